/*
 * Coroutine body that, once run, calls the stored two-argument callback with true and null and
 * finishes with Unit. invoke builds a fresh copy through create, bound to the same callback and
 * the caller's continuation, and runs it immediately. Arguments that are not a CoroutineScope and
 * a Continuation2 make the casts throw ClassCastException.
 */
package app.types;

import app.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import continuation.Continuation2;

import suspend.SuspendLambda;

import kotlin.Unit;

public final class ToggleTrueContinuation extends SuspendLambda implements Function2 {

    public final Function2 callback;

    public ToggleTrueContinuation(Function2 function2, Continuation2 continuation2) {
        super(2, continuation2);
        this.callback = function2;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ToggleTrueContinuation(this.callback, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToggleTrueContinuation) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown here, so the callback never sees a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        this.callback.invoke(Boolean.TRUE, null);
        return Unit.INSTANCE;
    }
}
