/*
 * Routes native crash-session queries to a component held in an atomic reference, and queues
 * session-opening work on a deferred provider. While that reference is empty, queries answer with
 * a shared empty session or false. The constructor registers a callback on the provider.
 * deferOpenSession logs at verbose level, then registers an open-session task carrying the id,
 * generator, start time in seconds and metadata.
 */
package app.crash.session;

import app.ui.callbacks.CrashCallback;

import inject.DeferredProvider;

import android.util.Log;

import tasks.OpenSessionTask;

import model.SessionMetadata;

import utils.AdsUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionManager {

    public static final NativeSession NO_OP_SESSION = new NativeSession();

    public final DeferredProvider deferredProvider;

    /**
     * Starts empty. Each query reads it once into a local, so a concurrent set cannot change the
     * value between the null check and the delegated call.
     */
    public final AtomicReference<NativeSessionManager> nativeComponentRef = new AtomicReference<>(
            null);

    public NativeSessionManager(DeferredProvider deferredProvider) {

        this.deferredProvider = deferredProvider;

        deferredProvider.register(new CrashCallback(this, 21));
    }

    public final NativeSession getSession(String sessionId) {
        NativeSessionManager nativeSessionManager =
                nativeComponentRef.get();
        if (nativeSessionManager == null) {
            // Callers never get null here: the shared NO_OP_SESSION is returned while no component
            // is held.
            return NO_OP_SESSION;
        }
        return nativeSessionManager.getSession(sessionId);
    }

    public final boolean hasSession() {
        NativeSessionManager nativeSessionManager =
                nativeComponentRef.get();
        return nativeSessionManager != null && nativeSessionManager.hasSession();
    }

    public final boolean hasSessionFor(String sessionId) {
        NativeSessionManager nativeSessionManager =
                nativeComponentRef.get();
        return nativeSessionManager != null && nativeSessionManager
                .hasSessionFor(sessionId);
    }

    public final void deferOpenSession(String sessionId, String generator, long startedAtSeconds,
                                       SessionMetadata staticSessionData) {

        String message = AdsUtils.concat("Deferring native open session: ", sessionId);
        // The message is built before this check, so the concatenation happens even when verbose
        // logging is off. Level 2 is Log.VERBOSE, which matches the Log.v call.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        OpenSessionTask openSessionTask = new OpenSessionTask(2, startedAtSeconds, sessionId, generator,
                staticSessionData);

        // The task is only registered here, not run; when it executes is up to the provider.
        deferredProvider.register(openSessionTask);
    }
}
