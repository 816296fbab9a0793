/*
 * Performs one of seven unrelated jobs, chosen by id, each casting the untyped dialog field to
 * what it needs: confirm a list choice, dispatch a list, ask to create a text document, set or
 * clear the ad-free state, place or dial a call, count context elements for a flow check, or open
 * a new contact form. Only branch 5 returns a number; every other branch ends by returning Unit,
 * so the caller must expect the result type that matches the id it built.
 */
@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("DEPRECATION_ERROR")

package app.calendar.prompt

import androidx.core.content.ContextCompat
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.appcompat.app.AlertDialog
import ads.AdActivityRegistry
import app.billing.NetworkUtils
import app.extensions.showError
import app.extensions.showMessage
import app.extensions.showToast
import app.reminder2.SettingsFragment
import app.ui.Component
import app.ui.callbacks.DispatchRunnable
import app.ui2.AppScreen
import com.example.base_module.activities.SubscriptionActivity
import com.example.demoapp.caller.activity.CallEndActivity
import com.selrabex.common.utilities.ads.AdModuleController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

class MultiActionCallback(val dialog: Any?, val id: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when(id) {
      // p1 says whether the positive button was pressed; the listener only hears the choice then,
      // but the dialog is dismissed either way.
      0 -> {
        val positive = p1 as Boolean
        val listItem = (p2 as Number).toInt()
        val dialog = dialog as Component
        if(positive) (dialog.listener as Function1<Int, Any?>).invoke(listItem)
        (dialog.dialog as AlertDialog?)?.dismiss()
      }
      1 -> {
        val dialog = dialog as List<*>
        // p2 may be null; it goes with the held list into a DispatchRunnable that is handed off
        // for later execution.
        val id2 = p2 as Int?
        com.facebook.internal.E_2.M(DispatchRunnable(id2, 12, dialog))
      }
      2 -> {
        val id = p1 as String
        // p2 becomes the suggested file name in the save dialog; the result comes back through the
        // screen's onActivityResult under request code 1006.
        val id2 = p2 as String
        val context = dialog as AppScreen
        val intent = Intent("android.intent.action.CREATE_DOCUMENT")
        intent.type = "text/plain"
        intent.putExtra("android.intent.extra.TITLE", id2)
        intent.addCategory("android.intent.category.OPENABLE")
        try {
          context.startActivityForResult(intent, 1006)
        } catch (e:ActivityNotFoundException) {
          // No app can handle the document request, so a toast is shown; any other failure is
          // passed to showError.
          context.showToast(2131953370, 1)
        } catch (e:Exception) {
          context.showError(e)
        }
      }
      3 -> {
        val positive = p1 as Boolean
        val listItem = p2 as Int?
        val activity = dialog as SubscriptionActivity
        // On success the ad-free flag is written both through NetworkUtils and the ad module, the
        // onAdFree hook runs, and finishAffinity closes every activity in the task.
        if(positive) {
          NetworkUtils.setAdFree(activity, true)
          AdModuleController.with().setIsAppAdFree(true)
          activity.showMessage(activity.getString(2131953390), 0)
          AdActivityRegistry.onAdFree.invoke()
          activity.finishAffinity()
        } else {
          NetworkUtils.setAdFree(activity, false)
          AdModuleController.with().setIsAppAdFree(false)
          // On failure the ad-free flag is cleared, and the message shown depends on whether p2
          // equals 1.
          if(listItem == 1) {
            activity.showMessage(activity.getString(2131952034), 0)
          } else{
            activity.showMessage(activity.getString(2131953347), 0)
          }
        }
      }
      4 -> {
        val id = p1 as String
        val remember = p2 as Boolean
        val activity = dialog as CallEndActivity
        // An empty number opens the plain dialer; otherwise the call is placed directly only when
        // CALL_PHONE is granted, and DIAL just prefills the number.
        val intent = if (id.isEmpty()) {
          Intent("android.intent.action.DIAL")
        } else {
          val action = if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) "android.intent.action.CALL" else "android.intent.action.DIAL"
          Intent(action, Uri.parse("tel:$id"))
        }

        // If no activity resolves the intent, a chooser is started for it instead.
        if (intent.resolveActivity(activity.packageManager) != null) {
          activity.startActivity(intent)
        } else {
          activity.startActivity(Intent.createChooser(intent, null))
        }

        // The call state is cleared and the screen closed whichever intent was started.
        activity.clearCallState()
        activity.finish()
      }
      5 -> {
        // Runs as a fold step over context elements, with ds as the running count.
        val ds = (p1 as Number).toInt()
        val `$this$fold` = p2 as CoroutineContext.Element
        val key = `$this$fold`.key
        val j = (dialog as r9.m_2).g.get(key)
        // For non-Job elements the stored element for that key must be the same instance: ds 2
        // then yields 3, while a different instance yields Integer.MIN_VALUE.
        if (key !== Job.Key) {
          return if (`$this$fold` !== j) {
            Integer.MIN_VALUE
          } else {
            ds + 1
          }
        }
        val result = j as Job?
        var collected: Job? = `$this$fold` as Job
        var unwrappedChild: Job? = null
        // Walk up through scope coroutines until the collector's job or a non-scope job is reached
        while (collected != null) {
          if (collected === result || collected !is s9.r_2) {
            unwrappedChild = collected
            break
          }
          // A missing ChildHandle ends the walk with unwrappedChild left null.
          val h = n9.d0_2.c.get(collected as n9.d0_2) as ChildHandle?
          collected = h?.parent
        }
        val c = unwrappedChild
        // The job reached must be the expected job by identity; when both are null the check
        // passes.
        if(c !== result) {
          throw IllegalStateException("Flow invariant is violated:\n" +
              "\t\tEmission from another coroutine is detected.\n" +
              "\t\tChild of " + c + ", expected child of " + result + ".\n" +
              "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
              "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
          )
        }
        // A Job element adds one to the count only when an expected job exists, so ds 4 gives 5,
        // or 4 when result is null.
        return if (result == null) ds else ds + 1
      }
      else -> {
        val number = p1 as String
        val toNewContact = p2 as Boolean
        val fragment = dialog as SettingsFragment
        val intent = Intent(Intent.ACTION_INSERT)
        intent.data = ContactsContract.Contacts.CONTENT_URI
        intent.putExtra("phone", number)
        // The contact form opens only while the fragment has a context; otherwise nothing happens.
        val context = fragment.context
        if (context != null) {
          context.startActivity(intent)
        }
      }
    }
    return Unit
  }
}
