package app.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// Emits onChange() on every preference change, and once at start when notifyInitial is set
fun <T> preferenceFlow(
  notifyInitial: Boolean,
  onChange: () -> T,
  preferences: SharedPreferences,
): Flow<T> = callbackFlow {
  val listener = PreferenceListener(this, onChange)
  // trySend drops the value if the buffer is full. This one is sent before the listener is
  // registered.
  if (notifyInitial) trySend(onChange.invoke())
  preferences.registerOnSharedPreferenceChangeListener(listener)
  // Unregistering here ends emissions once the collector is cancelled.
  awaitClose {
    preferences.unregisterOnSharedPreferenceChangeListener(
      listener,
    )
  }
}
