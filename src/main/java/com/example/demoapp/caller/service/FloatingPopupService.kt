/*
 * A foreground service that owns the caller popup's lifetime. onStartCommand posts a notification,
 * enters the foreground, with the phone-call type where the code sets it, and may launch
 * CheckOverlayPermissionJob. From onCreate to onDestroy it is registered on the default EventBus
 * and handles call events. HidePopupEvent removes the popup view and ShowPopupEvent launches
 * HidePopupJob. CallEndedEvent and DismissPopupEvent hide the popup and stop the service, and
 * CallEndedEvent also opens CallEndActivity. popupHolder and the isCallEnded and isDismissed flags
 * decide whether onStartCommand starts a new popup job.
 */
package com.example.demoapp.caller.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import com.example.demoapp.caller.activity.CallEndActivity
import com.example.demoapp.caller.helper.CallerDataHelper
import com.example.demoapp.caller.receiver.CallStateReceiver
import events.CallEndedEvent
import events.CallEvent
import events.DismissPopupEvent
import events.HidePopupEvent
import events.ShowPopupEvent
import kotlinx.coroutines.launch
import app.notification.NotificationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import overlay.CallPopupController
import caller.popup.CheckOverlayPermissionJob
import caller.popup.HidePopupJob
import app.widget.TaggedDelegate
import app.ui4.CallUtils

class FloatingPopupService : Service() {

    /**
     * Once true, onStartCommand starts no new popup job for this instance. stopSelf ends the
     * instance, so a later start gets a new service with false.
     */
    var isCallEnded: Boolean = false

    /**
     * onStartCommand starts a popup job only while this is null.
     */
    var popupHolder: CallPopupController? = null

    var isDismissed: Boolean = false

    lateinit var callerPreference: TaggedDelegate

    /**
     * Drops the controller reference, removes the foreground notification and stops the service.
     * onDestroy calls it as well.
     */
    fun stopPopupService() {
        popupHolder = null
        if (Build.VERSION.SDK_INT >= 24) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        stopSelf()
    }

    /**
     * With sticky = true, an event sent with postSticky before this service registered is
     * delivered when it registers; events sent with plain post are not. Handlers run on the main
     * thread, where the view and window calls here belong.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Throws(PendingIntent.CanceledException::class)
    fun handleEvents(result: CallEvent) {
        if (result is HidePopupEvent) {
            val popupController: CallPopupController? = popupHolder
            if (popupController != null) {
                // Clearing these receiver flags lets the next call handle its number and off-hook
                // state again.
                CallStateReceiver.isNumberHandled = false
                CallStateReceiver.isCallEnded = false
                popupController.windowManager?.removeView(popupController.binding.root as ConstraintLayout)
            }
            (popupHolder?.binding?.root as ConstraintLayout?)?.visibility = View.GONE
            return
        }
        if (result is ShowPopupEvent) {
            // The handler returns right after launching, and HidePopupJob runs on whatever
            // dispatcher CallUtils.scope uses.
            CallUtils.scope.launch { HidePopupJob(this@FloatingPopupService)() }
            return
        }
        if (result is CallEndedEvent) {
            // Carries the event's hours and minutes to CallEndActivity as extras.
            val intent = Intent(this, CallEndActivity::class.java).putExtra("hours", result.hours).putExtra("minutes", result.minutes)
            intent.setAction("CALL_ENDED_ACTION")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            var flag: Int
            // From SDK 31 a PendingIntent has to declare its mutability, so FLAG_IMMUTABLE is
            // added there.
            if (Build.VERSION.SDK_INT >= 31) {
                flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                flag = PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so the latest hours and minutes are used.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent, flag)
            isDismissed = false
            isCallEnded = true
            val popupController: CallPopupController? = popupHolder
            if (popupController != null) {
                popupController.hidePopup()
            }
            stopPopupService()
            // send() can throw CanceledException, which is not caught here and is declared through
            // @Throws.
            pendingIntent.send()
            return
        }
        if (result is DismissPopupEvent) {
            // Unlike CallEndedEvent, this path opens no activity.
            isCallEnded = true
            val popupController: CallPopupController? = popupHolder
            if (popupController != null) {
                popupController.hidePopup()
            }
            stopPopupService()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        callerPreference = TaggedDelegate(this, 5)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        stopPopupService()
        super.onDestroy()
    }

    /**
     * Reaches startForeground on every start before any other work. The channel id is the package
     * name plus "CALLER_ID", and the channel and the builder both use it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val str: String = "CALLER_ID"
        if (Build.VERSION.SDK_INT >= 26) {
            val serviceName: String? = CallerDataHelper.with().callerName
            val channelId: String = packageName + str
            val _system: NotificationManager? = getSystemService(NotificationManager::class.java)
            NotificationHelper.noop()
            val notificationChannel = NotificationHelper.createLowChannel(channelId, serviceName)
            if (_system != null) {
                _system.createNotificationChannel(notificationChannel)
            }
        }
        val notificationBuilder = NotificationCompat.Builder(this, packageName + str)
        notificationBuilder.setContentTitle(CallerDataHelper.with().callerName ?: "")
        notificationBuilder.setPriority(3)
        notificationBuilder.setSmallIcon(CallerDataHelper.with().popupIcon ?: 0)
        val notification: Notification = notificationBuilder.build()
        val foregroundType: Int = if (Build.VERSION.SDK_INT >= 30) ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL else 0
        // The 34+ and 29+ branches call the same three-argument overload, which exists from SDK
        // 29. Below that only the two-argument form is available.
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(1, notification, foregroundType)
        } else {
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(1, notification, foregroundType)
            } else {
                startForeground(1, notification)
            }
        }
        try {
            // A new overlay job starts only for a START_FOREGROUND_SERVICE start, while no call
            // has ended, the app is in the background, no controller is held and the popup has not
            // been dismissed.
            if (intent?.action == "START_FOREGROUND_SERVICE" && !isCallEnded && !CallUtils.isAppInForeground(this) && popupHolder == null && !isDismissed) {
                CallUtils.scope.launch { CheckOverlayPermissionJob(this@FloatingPopupService)() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the process is killed, the system does not recreate the service until it is started
        // again.
        return START_NOT_STICKY
    }

}
