// Stand-in for Firebase Crashlytics' BreadcrumbSource as the app names it: hands the receiver that
// turns analytics events into breadcrumbs to whoever produces them.
package breadcrumbs

import crashlytics.BreadcrumbReceiver

interface BreadcrumbProvider {
    fun registerBreadcrumbHandler(handler: BreadcrumbReceiver)
}
