package app.scope;

import android.util.SparseArray;

import app.actor.ActorCallback;
import app.actor.ActorCompletion;
import app.actor.ActorConsumer;
import app.actor.ActorLoop;
import app.actor.ActorMessage;
import app.actor.ActorUndelivered;
import app.backend.BackendLookup;
import app.channel.ClosedResult;
import app.channel.FailedResult;
import app.channel.MessageChannel;
import app.collections.IndexedMap;
import app.collections.LongKeyedArray;
import app.crash.StackTraceTrimmer;
import app.dispatch.JobPlanner;
import app.dispatch.TaskDispatcher;
import app.guard.AccessGuard;
import app.inject.ValueSource;
import app.picasso.JobKey;
import app.picasso.JobNode;
import app.picasso.WorkJob;
import app.picasso.WorkScope;
import app.provider.InstanceProvider;
import app.queue.Queues;
import app.statements.StatementBuilder;
import app.store.CallInterceptor;
import app.store.EntityStatement;
import app.store.QueryStatement;
import time.TimeUtil;

import com.torbetra.core.api.images.events.database.DpEventImageDB;
import com.google.android.gms.internal.ads.y7_2;
import com.google.android.gms.internal.measurement.f_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class represents an execution scope. It contains a variable map, a handle to a parent
 * scope, and a handle to the interceptor that is used for actually evaluating calls. Scopes are
 * used to keep track of bindings. They support referencing a parent scope, which creates a linked
 * list of scopes.
 */
public final class EvalScope implements ValueSource {
    // This scope's parent
    public final Object parent;

    // The methods that should be called to evaluate method calls
    public final Object interceptor;

    // Map that stores all of the interpreter's variables
    public final Object variableMap;
    public final Object constantMap;

    /**
     * The four fields are plain Object, so each constructor gives them different roles. Methods
     * cast them to one role, so calling a method meant for another constructor's layout throws
     * ClassCastException.
     */
    public EvalScope() {
        parent = new IndexedMap();
        interceptor = new SparseArray<>();
        variableMap = new LongKeyedArray();
        constantMap = new IndexedMap();
    }

    public EvalScope(DpEventImageDB database) {
        this.parent = database;
        interceptor = new EntityStatement(this, database, 7);
        variableMap = new QueryStatement(this, database, 1);
        constantMap = new StatementBuilder(this, database, 1);
    }

    public EvalScope(Object parent, Object interceptor, Object variableMap, Object constantMap) {
        this.parent = parent;
        this.interceptor = interceptor;
        this.variableMap = variableMap;
        this.constantMap = constantMap;
    }

    /**
     * Builds one scope per throwable in the cause chain. constantMap holds the scope for the
     * cause, and null ends the chain.
     */
    public EvalScope(Throwable error, StackTraceTrimmer trimmer) {
        parent = error.getLocalizedMessage();
        interceptor = error.getClass().getName();
        variableMap = trimmer.getTrimmedStackTrace(error.getStackTrace());
        Throwable cause = error.getCause();
        constantMap = cause != null ? new EvalScope(cause, trimmer) : null;
    }

    /**
     * A child scope gets fresh maps but shares the interceptor, so lookups fall through to the
     * parent.
     */
    public EvalScope(final EvalScope parent, final CallInterceptor interceptor) {
        // Initialize all of the properties of this object
        variableMap = new HashMap<>();
        constantMap = new HashMap<>();
        this.parent = parent;
        this.interceptor = interceptor;
    }

    public EvalScope(WorkScope scope, ActorCallback onComplete, ActorConsumer consumer) {
        ActorUndelivered undelivered = ActorUndelivered.INSTANCE;
        this.parent = scope;
        interceptor = consumer;
        variableMap = Queues.create(Integer.MAX_VALUE, 0, 6);
        constantMap = new AtomicInteger(0);
        // Completion is attached only when the scope's context carries a job.
        WorkJob job = (WorkJob) scope.getContext().get(JobKey.KEY);
        if (job != null) {
            ActorCompletion completion = new ActorCompletion(onComplete, this, undelivered, 0);
            ((JobNode) job).invokeOnCompletion(false, true, completion);
        }
    }

    /**
     * Queues a message; the consumer loop is started when the first pending message arrives.
     *
     * @param message The message to queue
     */
    public final void offer(ActorMessage message) {
        // A closed channel rethrows its cause unchanged, or a y7_2 when no cause was recorded.
        Object result = ((MessageChannel) variableMap).trySend(message);
        if (result instanceof ClosedResult) {
            Throwable cause = ((ClosedResult) result).cause;
            throw sneakyThrow(cause == null ? new y7_2("Channel was closed normally") : cause);
        }
        if (result instanceof FailedResult) {
            throw new IllegalStateException("Check failed.");
        }
        // getAndIncrement returns the old count, so only an offer that finds 0 launches a loop.
        // For example, three offers from 0 launch one loop and leave the count at 3.
        if (((AtomicInteger) constantMap).getAndIncrement() == 0) {
            TimeUtil.launch((WorkScope) this.parent, new ActorLoop(this, null));
        }
    }

    public final EvalScope newChild() {
        return new EvalScope(this, (CallInterceptor) interceptor);
    }

    /**
     * This method evaluates a node that this interpreter owns.
     *
     * @param nodeToEvaluate The node that is to be evaluated
     * @return The result of evaluating the specified node.
     */
    public final com.google.android.gms.internal.measurement.n_2 evaluate(final com.google.android.gms.internal.measurement.n_2 nodeToEvaluate) {
        return ((CallInterceptor) interceptor).evaluate(this, nodeToEvaluate);
    }

    /**
     * Evaluates a block and returns the result.
     *
     * @param nodeToEvaluate The node that is to be evaluated
     * @return The result of evaluating the specified node.
     */
    public final com.google.android.gms.internal.measurement.n_2 evaluateStatements(final com.google.android.gms.internal.measurement.d_2 nodeToEvaluate) {
        // An empty block returns n_2.k.
        com.google.android.gms.internal.measurement.n_2 result = com.google.android.gms.internal.measurement.n_2.k;

        Iterator iterator = nodeToEvaluate.u();
        while (iterator.hasNext()) {
            int i = (Integer) iterator.next();
            result = ((CallInterceptor) interceptor).evaluate(this, nodeToEvaluate.s(i));

            // Stop evaluating the block once an f_2 result comes back
            if (result instanceof f_2) {
                break;
            }
        }

        // This is the last statement's result, or the f_2 that stopped the block.
        return result;
    }

    /**
     * This method gets the value of a variable.
     *
     * @param name The name of the variable that we want to look up
     * @return The value of the variable
     */
    public final com.google.android.gms.internal.measurement.n_2 getVariable(final String name) {
        // The local map is checked first, so a child binding shadows a parent's binding of the
        // same name.
        if (((Map) variableMap).containsKey(name)) {
            return (com.google.android.gms.internal.measurement.n_2) ((Map) variableMap).get(name);
        }

        // If we reach here, then this scope doesn't have the variable
        EvalScope parentScope = (EvalScope) parent;
        if (null != parentScope) {
            return parentScope.getVariable(name);
        }

        // This is reached only at the root scope when no scope in the chain holds the name.
        throw new IllegalArgumentException(String.format("%s is not defined", name));
    }

    /**
     * This method declares a variable.
     *
     * @param name  The name of the variable that we want to declare
     * @param value The value that we want to set to the variable
     */
    public final void declareVariable(final String name, final com.google.android.gms.internal.measurement.n_2 value) {
        // Names in constantMap are never redeclared, and the call is silently ignored.
        if (((Map) constantMap).containsKey(name)) {
            return;
        }
        // A null value removes only this scope's binding, which can expose a parent's binding
        // again.
        if (null == value) {
            ((Map) variableMap).remove(name);
        } else {
            ((Map) variableMap).put(name, value);
        }
    }

    /**
     * This method sets the value of a variable.
     *
     * @param name  The name of the variable that will have its value set
     * @param value The value that we want to set to the variable
     */
    public final void setVariable(final String name, final com.google.android.gms.internal.measurement.n_2 value) {
        EvalScope parentScope = (EvalScope) parent;
        // Assignment goes to the nearest scope that already binds the name. Only when no ancestor
        // binds it is the name created here.
        if (!((Map) variableMap).containsKey(name) && parentScope != null && parentScope.isDefined(name)) {
            parentScope.setVariable(name, value);
            return;
        }
        // The constant check runs only after the target scope is chosen, and a parent applies its
        // own check when recursed into.
        if (((Map) constantMap).containsKey(name)) {
            return;
        }
        if (null == value) {
            ((Map) variableMap).remove(name);
        } else {
            ((Map) variableMap).put(name, value);
        }
    }

    @Override
    public final Object get() {
        // This applies only when all four fields are InstanceProviders. Each get() is called in
        // field order.
        Executor executor = (Executor) ((InstanceProvider) parent).get();
        BackendLookup backendLookup = (BackendLookup) ((InstanceProvider) interceptor).get();
        JobPlanner jobPlanner = (JobPlanner) ((InstanceProvider) variableMap).get();
        AccessGuard accessGuard = (AccessGuard) ((InstanceProvider) constantMap).get();
        return new TaskDispatcher(executor, backendLookup, jobPlanner, accessGuard);
    }

    /**
     * This method returns whether a variable is defined in this or a parent scope.
     *
     * @param name The name of the variable that we want query
     * @return Whether the variable is defined in this or a parent scope.
     */
    public final boolean isDefined(final String name) {

        // constantMap is not consulted, so a name held only there reports false.
        if (((Map) variableMap).containsKey(name)) {
            return true;
        }
        EvalScope parentScope = (EvalScope) parent;
        if (null != parentScope) {
            return parentScope.isDefined(name);
        }
        return false;

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable, checked or not, propagates. The method
        // never returns; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
