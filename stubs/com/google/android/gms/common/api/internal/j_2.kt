// Stand-in for Play services' RemoteCall (as the app names it): runs a call on the connected
// client and completes the task.
package com.google.android.gms.common.api.internal

import apiclient.ApiClient
import com.google.android.gms.tasks.TaskCompletionSource

interface j_2 {
    fun accept(apiClient: ApiClient, tcs: TaskCompletionSource<Void>)
}
