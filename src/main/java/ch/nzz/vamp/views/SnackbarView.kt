package ch.nzz.vamp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ch.azmedien.az_live_baselland.R
import app.ui.binding.ToolbarBinding
import app.snackbar.SnackbarData

class SnackbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var dataModel: SnackbarData? = null

    private var binding: ToolbarBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.snackbar, this, false)
        addView(root)
        binding = ToolbarBinding.bind(root)
    }

    /**
     * Clearing the binding on detach drops references to the inflated views; code reading the
     * binding afterwards sees null.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
