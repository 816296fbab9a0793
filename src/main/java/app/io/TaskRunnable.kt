/*
 * Packs many unrelated deferred actions into one Runnable: kind picks a branch of run, and payload
 * is cast to the object that branch acts on. A payload of the wrong type for its kind fails at the
 * cast with ClassCastException. Most branches act once. Kind 16 and the default branch post this
 * same runnable again through a handler, so they repeat until their own condition stops them.
 * Kinds 1, 2 and 4 all end in a channel's enterIdleMode.
 */
package app.io

import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import work.Worker
import channel.TransportHolder
import com.andrognito.patternlockview.PatternLockView
import com.example.base_module.views.MyRecyclerView
import com.example.base_module.views.PatternTab
import app.core.QuoteBinding
import drawable.LoadingDrawable
import fingerprint.FingerprintDialog
import fragment.DialogHost
import sheet.ExpandableSheet
import fragment.SheetFragment
import java.io.IOException
import java.util.Locale
import java.util.logging.Level
import overlay.CallPopupController
import rpc.ConnectivityState
import rpc.Status
import selection.Selector
import tasks.IncrementTask
import transport.ConnectionHandler
import transport.SocketWriter
import widget.ThemedView

class TaskRunnable(
    val payload: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Both transport fields are cleared before the old reconnect transport is shut
                // down, so the subchannel holds no reference to it while shutdown runs.
                val task = payload as AdCallbackAdapter
                val sub = task.subchannel as InternalSubchannel
                val staleTransport = sub.reconnectTransport
                sub.activeTransport = null
                sub.reconnectTransport = null
                staleTransport.shutdown(Status.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"))
            }
            1 -> {
                val holder = payload as TransportHolder
                (holder.channel as ChannelImpl).enterIdleMode()
            }
            2 -> {
                val channel = payload as ChannelImpl
                // Nothing happens without an lbPolicy. Otherwise the idle timer is cancelled, the
                // picker is cleared, the state becomes IDLE, and enterIdleMode runs at most once,
                // for the first of lookupKey or pickerHolder found among idleTriggers' values.
                if (channel.lbPolicy != null) {
                    channel.cancelIdleTimer(true)
                    channel.pickerHolder.setPicker(null)
                    channel.channelLogger.log(2, "Entering IDLE state")
                    channel.stateManager.setState(ConnectivityState.IDLE)
                    val sources = arrayOf<Any>(channel.lookupKey, channel.pickerHolder)
                    val triggers = channel.idleTriggers
                    for (source in sources) {
                        if (triggers.values.contains(source)) {
                            channel.enterIdleMode()
                            return
                        }
                    }
                }
            }
            3 -> {
                val timerTask = payload as IdleTimerTask
                val chan = timerTask.channel
                // The idle timer is cancelled on every run, but restartTimer starts only when
                // shutdownRequested is set.
                chan.idleTimer.cancel()
                if (chan.shutdownRequested) {
                    chan.restartTimer.start()
                }
            }
            4 -> {
                val holder = payload as ChannelHolder
                holder.channel.enterIdleMode()
            }
            5 -> {
                val task = payload as TransportTask
                val subchannel = task.subchannel
                val status = ChannelImpl.SHUTDOWN_STATUS
                // The shutdown status goes to a kind-18 AdCallbackAdapter, which runs on the
                // subchannel's own executor rather than on this thread.
                subchannel.executor.execute(AdCallbackAdapter(subchannel, 18, status))
            }
            6 -> {
                (payload as FlushTask).target.flush()
            }
            7 -> {
                val task = payload as CallTask
                if (!task.cancelled) {
                    task.delegate.cancel()
                }
            }
            8 -> {
                val changeTask = payload as CallStartTask
                val holder = changeTask.holder
                val delegate = holder.call as CallTask
                delegate.start(
                    changeTask.request
                )
            }
            9 -> {
                (payload as Reporter).report()
            }
            10 -> run {
                val writer = payload as SocketWriter
                // Writing buffered bytes, closing the sink and closing the socket each have their
                // own try block. An IOException in one step is reported to the listener and the
                // later steps still run. The buffer is written only when a sink exists and holds
                // at least one byte.
                try {
                    val sink = writer.sink
                    if (sink != null) {
                        val size = writer.buffer.size
                        if (size > 0) {
                            sink.write(writer.buffer, size)
                        }
                    }
                } catch (t: IOException) {
                    (writer.listener as ConnectionHandler).onError(t)
                }

                try {
                    val sink = writer.sink
                    sink?.close()
                } catch (t2: IOException) {
                    (writer.listener as ConnectionHandler).onError(t2)
                }

                try {
                    val socket = writer.socket
                    socket?.close()
                } catch (t3: IOException) {
                    (writer.listener as ConnectionHandler).onError(t3)
                }

                return
            }
            11 -> run {
                val task = payload as IncrementTask
                val observed = task.expected
                // The count doubles, so expected 8 gives next 16. If 2 * observed overflows to a
                // negative number, Math.max keeps observed. compareAndSet succeeds only if the
                // count still equals expected, and only then is the change logged, with {0} and
                // {1} filled from the array.
                val next = Math.max(2L * observed, observed)
                val counter = task.counter as Counter
                if (counter.count.compareAndSet(observed, next)) {
                    val message = "Increased {0} to {1}"
                    Counter.logger.log(Level.WARNING, message, arrayOf<Any>(counter.name, next))
                }
            }
            12 -> {
                val ch = payload as ConnectionHandler
                // The scheduled task is submitted first. Then, under ch.lock, pendingLimit is
                // raised to Int.MAX_VALUE before processQueue runs, so the queue is processed with
                // the limit at its maximum.
                ch.executor.execute(ch.scheduledTask)
                synchronized(ch.lock) {
                    ch.pendingLimit = Int.MAX_VALUE
                    ch.processQueue()
                }
            }
            13 -> {
                val holder = payload as LoadingDrawable
                // setRunning comes before invalidateSelf so that the redraw it requests sees the
                // running state.
                holder.setRunning(true)
                holder.invalidateSelf()
            }
            14 -> {
                (payload as Selector).select(0)
            }
            15 -> run {
                val runnable = payload as Worker
                try {
                    // Catching Throwable sends errors as well as exceptions from doWork to g.j, so
                    // nothing thrown by the work escapes run.
                    val output = runnable.doWork()
                    runnable.g.i(output)
                } catch (t: Throwable) {
                    runnable.g.j(t)
                }
            }
            16 -> run {
                val recycler = payload as MyRecyclerView
                // While scrollingUp or scrollingDown is set, the view scrolls autoScrollSpeed
                // pixels that way and posts this runnable again after autoScrollDelay ms. When
                // both flags are false, nothing is posted and the loop ends. If both are set,
                // scrollingUp wins.
                when {
                    recycler.scrollingUp -> {
                        recycler.scrollBy(0, -recycler.autoScrollSpeed)
                        recycler.autoScrollHandler.postDelayed(this, recycler.autoScrollDelay.toLong())
                    }
                    recycler.scrollingDown -> {
                        recycler.scrollBy(0, recycler.autoScrollSpeed)
                        recycler.autoScrollHandler.postDelayed(this, recycler.autoScrollDelay.toLong())
                    }
                }
            }
            17 -> run {
                val tab = payload as PatternTab
                val hashWhenErrorCleared = (tab.binding.quinary as PatternLockView)
                hashWhenErrorCleared.h()
                // Reset the computed hash when no hash is required
                if (tab.requiredHash.isEmpty()) {
                    tab.computedHash = ""
                }
            }
            18 -> run {
                val self = payload as ThemedView
                self.pendingState = null
                self.drawableStateChanged()
            }
            19 -> {
                // The menu view and its presenter are private to Toolbar: its public call
                // dismisses the same popups.
                (payload as Toolbar).dismissPopupMenus()
            }
            20 -> run {
                val controller = payload as FingerprintDialog
                val context = controller.findContext()
                // getString needs a context, so without one the dialog stays unchanged and only a
                // warning is logged.
                if (context != null) {
                    controller.statusView.setIconRes(1)
                    controller.statusView.setMessage(context.getString(2131952408))
                } else {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.")
                }
            }
            21 -> {
                val dialog = payload as DialogHost
                dialog.dismissListener.onDismiss(dialog.dialog)
            }
            22 -> run {
                val fragment = payload as SheetFragment
                if (fragment.pendingView != null) {
                    fragment.requireHelper()
                }
            }
            23 -> {
                (payload as ExpandableSheet).setExpanded(true)
            }
            else -> run {
                val controller = payload as CallPopupController
                // initialX holds elapsed seconds. From 3600 up it is shown as HH:MM:SS, below that
                // as MM:SS. For example, 3725 gives 1, 2 and 5, shown as 01:02:05, and 65 shows as
                // 01:05. Minutes are taken modulo the hour, so they stay below 60.
                val total = controller.initialX
                val hours = total / 3_600
                val minutes = total % 3_600 / 60
                val seconds = total % 60
                val formatted = if (total >= 3_600) {
                    java.lang.String.format(
                        Locale.getDefault(),
                        "%02d:%02d:%02d",
                        *arrayOf(hours, minutes, seconds)
                    )
                } else {
                    java.lang.String.format(
                        Locale.getDefault(),
                        "%02d:%02d",
                        *arrayOf(minutes, seconds)
                    )
                }
                ((controller.binding.quote as QuoteBinding).footerText as TextView).setText(formatted)
                // The count grows by one on each tick, and the branch posts itself again every
                // 1000 ms on every run.
                controller.initialX += 1
                controller.handler.postDelayed(this, 1_000)
            }
        }
    }
}
