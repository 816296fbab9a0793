// Stand-in for the Kotlin runtime's internal SuspendLambda (the base of compiled suspend lambdas):
// create() makes a fresh run bound to a completion, resumeWith() runs invokeSuspend and hands its
// result or failure on to the completion.
package suspend;

import continuation.Continuation2;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SuspendLambda implements Continuation2 {
    public final int arity;
    public final Continuation2 completion;

    public SuspendLambda(int arity, Continuation2 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Continuation2 create(Object value, Continuation2 completion);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
