/*
 * Factory whose every call returns a new, separate live data with no value set.
 */
package providers

import androidx.lifecycle.MutableLiveData
import ch.nzz.vamp.data.model.Municipalities

/**
 * Makes the live data that holds the municipalities selected on the municipality sheet
 * (MunicipalityViewModel); it starts empty (null).
 */
object SelectionProvider : () -> MutableLiveData<List<Municipalities.GemeindeItem>?> {
    /**
     * Each caller gets its own instance, so the first observer sees no value until one is posted.
     */
    override fun invoke(): MutableLiveData<List<Municipalities.GemeindeItem>?> = MutableLiveData()
}
