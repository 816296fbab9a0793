// Stand-in for lifecycle's ViewModel lookup by key: hands on to the served ViewModelProvider.
package modelstore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelLookup(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider(store, factory, extras)

    fun getViewModel(modelClass: KClass<*>, key: String): ViewModel =
        provider.get(key, modelClass.java as Class<ViewModel>)
}
