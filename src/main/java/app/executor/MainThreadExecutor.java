/*
 * Groups two dispatch paths: mainExecutor posts work to a Handler on the main Looper, while post
 * and serialExecutor both feed one SerialExecutor that wraps the given ExecutorService.
 */
package app.executor;

import app.liveData.SerialExecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import app.scheduling.ExecutorScheduler;

public final class MainThreadExecutor implements Dispatcher {
    public final SwitchExecutor mainExecutor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SerialExecutor executor;
    public final ExecutorScheduler serialExecutor;

    public MainThreadExecutor(ExecutorService executorService) {
        this.mainExecutor = new SwitchExecutor(this, 0);
        this.executor = new SerialExecutor(executorService);
        this.serialExecutor = new ExecutorScheduler(executor);
    }

    /**
     * Runs through the SerialExecutor on the ExecutorService, not on the main thread.
     */
    public final void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
