package app.storage

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

/** Sends onChange() into the preference flow each time a preference changes. */
class PreferenceListener<T>(
  private val scope: ProducerScope<T>,
  private val onChange: () -> T,
) : SharedPreferences.OnSharedPreferenceChangeListener {
  override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
    scope.trySend(onChange.invoke())
  }
}
