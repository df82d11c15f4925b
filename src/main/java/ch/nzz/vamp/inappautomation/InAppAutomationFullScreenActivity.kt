package ch.nzz.vamp.inappautomation

import android.view.View
import com.urbanairship.iam.ButtonInfo
import com.urbanairship.iam.InAppActionUtils
import com.urbanairship.iam.ResolutionInfo
import com.urbanairship.iam.fullscreen.FullScreenActivity

/**
 * Our customization to UrbanAirship FullScreenActivity
 *
 * This implementation is merely a duplicate of [InAppAutomationModalActivity]. The message is finished
 * before the actions of the clicked button are run.
 */
class InAppAutomationFullScreenActivity : FullScreenActivity() {
    /**
     * The message is finished and the activity closed before the button actions run, so the
     * actions run after the message is dismissed.
     */
    override fun onButtonClicked(view: View, buttonInfo: ButtonInfo) {
        // Without a display handler the click is ignored and no actions run.
        displayHandler?.let {
            it.finished(ResolutionInfo.buttonPressed(buttonInfo), displayTime)
            finish()
            InAppActionUtils.runActions(buttonInfo)
        }
    }
}
