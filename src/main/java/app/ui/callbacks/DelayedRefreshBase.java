package app.ui.callbacks;

import android.Manifest;
import android.os.Build;
import android.os.Handler;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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

    /** Hands callback whether files can be written under path (storage permission below Android 10). */
    public void checkStorageAccess(String path, Function1<Object, Unit> callback) {
        askPermission(Build.VERSION.SDK_INT < 29 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : null, 10101, callback::invoke);
    }

    /** Hands callback whether the folder exists, or could be made, and takes files. */
    public void checkFolderAccess(String path, Function1<Object, Unit> callback) {
        File folder = new File(path);
        boolean usable = (folder.isDirectory() || folder.mkdirs()) && folder.canWrite();
        callback.invoke(usable);
    }

    /** Hands callback whether reminders may post notifications (asking from Android 13 on). */
    public void checkReminderPermission(Function1<Object, Unit> callback) {
        handleNotificationPermission(callback::invoke);
    }
}
