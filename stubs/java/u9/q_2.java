/*
 * Stand-in for u9.q_2, the obfuscated Firebase Remote Config ConfigContainer.Builder: A holds the
 * configs as JSON, a() builds the container.
 */
package u9;

import org.json.JSONException;
import org.json.JSONObject;

import he.d_2;

public final class q_2 {
    public JSONObject A = new JSONObject();

    public d_2 a() throws JSONException {
        return new d_2(A);
    }
}
