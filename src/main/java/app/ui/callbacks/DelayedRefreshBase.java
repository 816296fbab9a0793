package app.ui.callbacks;

import android.os.Handler;

import app.ui2.AppScreen;

import app.functions.ActionCallback;

public abstract class DelayedRefreshBase extends AppScreen {
    /**
     * Quiet period in milliseconds after the last content change before the refresh runs.
     */
    public final long delayMillis = 3000L;
    public final Handler handler;
    public final DataChangeObserver observer;
    public ActionCallback callback;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Both Handlers bind to the constructing thread's Looper.
     */
    public DelayedRefreshBase() {
        this.handler = new Handler();
        Handler handler = new Handler();
        this.observer = new DataChangeObserver(this, handler);
    }
}
