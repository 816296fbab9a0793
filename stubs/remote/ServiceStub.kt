// Stand-in for a Play services AIDL proxy (as the app names it): the remote binder and its
// interface descriptor.
package remote

import android.os.IBinder

class ServiceStub(@JvmField val remote: IBinder, @JvmField val descriptor: String)
