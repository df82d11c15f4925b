/*
 * Reacts to values that OnboardingFragment observes, with the constructor's kind choosing the
 * reaction. Kind 0 maps a Status onto the visibility of three views, kind 1 acts only on a
 * non-null list, kind 2 pops the navigation back stack whatever the value, and kind 3 restarts
 * into MainActivity on an EnvironmentException. Any other kind only reads a companion constant,
 * and since kind is fixed per instance, each observed stream needs its own observer.
 */
package app.onboarding

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.exception.EnvironmentException
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.onboarding.OnboardingFragment

internal class OnboardingObserver(
    private val fragment: OnboardingFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null binding, such as after the fragment's view is gone, drops the status
                // without touching any view.
                val status = value as Status?
                val binding = fragment.binding ?: return
                // Exactly one of the three views ends up visible: Loading shows imageOrText, Error
                // shows dividerView, and Idle, null or any other status shows actionView.
                when (status) {
                    Status.Loading -> {
                        (binding.imageOrText as View).setVisibility(View.VISIBLE)
                        (binding.actionView as View).setVisibility(View.GONE)
                        binding.dividerView.setVisibility(View.GONE)
                    }

                    Status.Error -> {
                        (binding.imageOrText as View).setVisibility(View.GONE)
                        (binding.actionView as View).setVisibility(View.GONE)
                        binding.dividerView.setVisibility(View.VISIBLE)
                    }

                    else -> {
                        (binding.imageOrText as View).setVisibility(View.GONE)
                        (binding.actionView as View).setVisibility(View.VISIBLE)
                        binding.dividerView.setVisibility(View.GONE)
                    }
                }
            }

            1 -> {
                val items = value as List<*>?
                if (items != null) {
                    // Resolves the lazily injected configurator
                    fragment.flavorConfigurator
                }
            }

            2 -> {
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
            }

            3 -> {
                // A null value or any other throwable is ignored, and nothing happens either when
                // the fragment has no activity.
                val throwable = value as Throwable?
                if (throwable is EnvironmentException) {
                    (fragment.getActivity() as AppCompatActivity?)?.also { activity ->
                        activity.finish()
                        // The current activity is finished first and is then still used to start
                        // MainActivity, built from the application context with the flags below.
                        val intent =
                            Intent(activity.getApplicationContext(), MainActivity::class.java)
                                .apply { setFlags(0x10008000) }
                        activity.startActivity(intent)
                    }
                }
            }

            else -> {
                OnboardingFragment.Companion.DEFAULT_VALUE
            }
        }
    }
}
