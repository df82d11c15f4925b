// Stands in for the process-name lookup of a library's start-up components (library code cut from
// the app), under the names the shared lambda class (androidx/lifecycle/j1_2, case 1) uses.
package startup

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

class StartupComponents(@JvmField val processNames: ProcessNames)

class ProcessNames {
    /** The name of the process that [application] runs in, or null when it can't be found. */
    fun currentName(application: Application): String? {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName()
        }
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
}
