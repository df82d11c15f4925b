package ch.nzz.vamp.inappautomation

import android.view.View
import com.urbanairship.iam.ButtonInfo
import com.urbanairship.iam.InAppActionUtils
import com.urbanairship.iam.ResolutionInfo
import com.urbanairship.iam.modal.ModalActivity

/**
 * Our customization to UrbanAirship ModalActivity
 *
 * This implementation is merely a duplicate of [InAppAutomationFullScreenActivity]. The message is finished
 * before the actions of the clicked button are run.
 */
class InAppAutomationModalActivity : ModalActivity() {
    /**
     * Finishing the message before running the button actions means any action starts after the
     * modal is dismissed.
     */
    override fun onButtonClicked(view: View, buttonInfo: ButtonInfo) {
        // A missing display handler makes the click a no-op.
        displayHandler?.let {
            it.finished(ResolutionInfo.buttonPressed(buttonInfo), displayTime)
            finish()
            InAppActionUtils.runActions(buttonInfo)
        }
    }
}
