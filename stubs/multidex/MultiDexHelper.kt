// Stand-in for the multidex support library (as the app names it): the VM check reads the VM
// version as the library does; a VM without multidex support doesn't exist here, so the
// installation of secondary dex files is a no-op.
package multidex

import android.content.Context
import java.io.File

object MultiDexHelper {
    /** A VM from version 2.1 on loads secondary dex files itself. */
    @JvmStatic
    val isVmMultidexCapable: Boolean = run {
        val match = Regex("(\\d+)\\.(\\d+)").find(System.getProperty("java.vm.version") ?: "")
        val major = match?.groupValues?.get(1)?.toIntOrNull() ?: 0
        val minor = match?.groupValues?.get(2)?.toIntOrNull() ?: 0
        major > 2 || (major == 2 && minor >= 1)
    }

    @JvmStatic
    fun doInstallation(context: Context, sourceApk: File, dataDir: File) {}
}
