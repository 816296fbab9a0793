/*
 * Static wrappers for notification channels, receiver registration, content queries, foreground
 * services and canvas clipping. createAvailabilityChannel and getAvailabilityChannel share one
 * channel id, so the lookup finds a channel only after one built here has been registered with
 * NotificationManager. Channels from the create methods are not yet registered; callers configure
 * them, for example with enableLights, setBypassDnd or setReminderDescription, and then submit
 * them.
 */
package app.notification;

import receivers.BroadcastReceiverCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;

public abstract class NotificationHelper {
    public static NotificationChannel createAvailabilityChannel(String name) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static NotificationChannel createCallRemindersChannel() {
        return new NotificationChannel("call_channel_reminders", "Call Reminders channel", 4);
    }

    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, 4);
    }

    public static NotificationChannel createLowChannel(String id, String name) {
        // Importance 3 is IMPORTANCE_DEFAULT, one step below the other create methods.
        return new NotificationChannel(id, name, 3);
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null until a channel with this id has been created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void noop() {
    }

    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, String[] projection) {
        // Uses the Bundle overload with no query arguments and no cancellation signal; the cursor
        // may be null and the caller owns it and must close it.
        return contentResolver.query(uri, projection, null, null);
    }

    public static void registerExportedReceiver(Context context, com.facebook.internal.c_2 receiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so broadcasts from other apps can reach receiver.
        context.registerReceiver(receiver, intentFilter, 2);
    }

    public static void setBypassDnd(NotificationChannel notificationChannel) {
        // Takes effect only if set before the channel is registered.
        notificationChannel.setBypassDnd(true);
    }

    public static void setReminderDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Notification channel for the reminders");
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        // The started service has to call startForeground soon after, or the system stops it.
        context.startForegroundService(intent);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void registerReceiver(Context context, BroadcastReceiverCompat broadcastReceiverCompat, IntentFilter intentFilter, int flags) {
        // flags is passed through unchanged, so the caller chooses exported or not exported.
        context.registerReceiver(broadcastReceiverCompat, intentFilter, flags);
    }

    public static void registerReceiverWithPermission(Context context, BroadcastReceiverCompat broadcastReceiverCompat, IntentFilter intentFilter, int flags) {
        // Only senders that hold the named permission can deliver to this receiver; the null
        // scheduler runs onReceive on the main thread.
        context.registerReceiver(broadcastReceiverCompat, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }
}
