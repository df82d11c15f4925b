/*
 * Navigation directions with a fixed action id that carry one nullable Region argument. As a data
 * class, two directions with equal regions are equal.
 */
package regions

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.Region

/**
 * The onboarding's way from the third step to the submit step, with the region chosen in the region
 * step (null when there was none) as the submit step's "region" argument.
 */
data class RegionSelectAction(val region: Region?) : NavDirections {
    override fun getActionId(): Int = R.id.action_onBoardingThirdStepFragment_to_onboardingSubmitFragment

    /**
     * A null region is still put under "region", so the destination reads the key as null rather
     * than missing.
     */
    override fun getArguments(): Bundle = Bundle().apply { putParcelable("region", region) }
}
