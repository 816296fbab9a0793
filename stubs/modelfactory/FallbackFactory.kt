// Stand-in for lifecycle's fallback ViewModel factory: hands on to the served NewInstanceFactory.
package modelfactory

import androidx.lifecycle.ViewModelProvider

object FallbackFactory : ViewModelProvider.Factory by ViewModelProvider.NewInstanceFactory()
