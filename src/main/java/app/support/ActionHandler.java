/*
 * Declares a handler that takes a named action with a JSON payload, reports the outcome as a
 * boolean and exposes an executor.
 */
package app.support;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface ActionHandler {
    Executor getExecutor();

    boolean handle(String actionName, JSONObject jsonObject);
}
