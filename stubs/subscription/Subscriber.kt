// Stand-in for RxJava's single-value observer (as the app names it): the subscription handle, then
// one value, an error or completion.
package subscription

import disposable.Handle

interface Subscriber {
    fun onSubscribe(handle: Handle?)

    fun onSuccess(obj: Any?)

    fun onError(th: Throwable?)

    fun onComplete()
}
