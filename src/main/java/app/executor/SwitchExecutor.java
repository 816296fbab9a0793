/*
 * An Executor whose kind picks where work goes: 0 posts to a MainThreadExecutor's main-Looper
 * Handler, 1 enqueues on a ClientSession's scheduler, and any other value wraps the runnable in a
 * RunnableWrapper and hands it to target as an Executor.
 */
package app.executor;

import app.session.ClientSession;

import app.tasks.RunnableWrapper;

import java.util.concurrent.Executor;

public final class SwitchExecutor implements Executor {
    public final int kind;
    public final Object target;

    public SwitchExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // target must be the type its kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((MainThreadExecutor) this.target).mainHandler.post(runnable);
                return;
            case 1:
                ((ClientSession) this.target).getScheduler().enqueue(runnable);
                return;
            default:
                RunnableWrapper runnableWrapper = new RunnableWrapper(runnable, 2);
                ((Executor) this.target).execute(runnableWrapper);
                return;
        }
    }
}
