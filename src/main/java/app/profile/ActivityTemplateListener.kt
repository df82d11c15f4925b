package app.profile

import androidx.appcompat.app.AppCompatActivity

/**
 * Listener for the composer's templates of a page in the activity; the app shows its paywalls
 * through [ActivityExperienceListener], so templates get no handling of their own.
 */
class ActivityTemplateListener(
    private val activity: AppCompatActivity,
    private val manager: PianoSubscriptionManager
) : ri.a_2
