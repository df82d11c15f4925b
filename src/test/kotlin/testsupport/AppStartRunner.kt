/*
 * A Robolectric runner that turns on content-provider installation and sets a default handler for
 * uncaught exceptions, both before each test's normal setup.
 */
package testsupport

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric, plus a step Android takes before Application.onCreate that Robolectric leaves out by
 * default: installing the manifest's content providers (Firebase's init provider among them). Like
 * Android's runtime it also has a default handler for exceptions no thread catches, which prints
 * them (Crashlytics hands on to it; without one Crashlytics ends the JVM).
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is looked up by name on the runtime class of the test environment and called
        // reflectively with true.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // An existing default handler is kept; one is added only when none is set.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("FATAL EXCEPTION in " + thread.name)
                e.printStackTrace()
            }
        }
        // Called last, so both settings are in place before the application is created.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
