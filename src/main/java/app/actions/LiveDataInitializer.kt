/*
 * Lazy producer for HomeViewModel: index 0 builds a MutableLiveData seeded with the current font
 * size, any other index shows the unknown-error snackbar.
 */
package app.actions

import androidx.lifecycle.MutableLiveData
import app.font.FontSizeProvider
import app.snackbar.SnackbarData
import ch.azmedien.az_live_baselland.R

/**
 * Lazy values and callbacks of HomeViewModel, selected by index.
 */
internal class LiveDataInitializer(
    private val viewModel: HomeViewModel, private val index: Int,
) : () -> Any {
    override fun invoke(): Any = when (index) {
        // The cast throws if fontChangeManager is not a FontSizeProvider.
        0 -> MutableLiveData((viewModel.fontChangeManager as FontSizeProvider).currentFontSize())
        else -> viewModel.showSnackbar(SnackbarData(textStringRes = R.string.error_unknown_desc))
    }
}
