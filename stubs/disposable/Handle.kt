// Stand-in for RxJava's Disposable (as the app names it): cancels a subscription.
package disposable

interface Handle {
    fun dispose()
}
