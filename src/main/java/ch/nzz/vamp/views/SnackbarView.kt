package ch.nzz.vamp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ch.azmedien.az_live_baselland.R
import app.ui.binding.ToolbarBinding
import app.snackbar.SnackbarData

class SnackbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    @JvmField
    var dataModel: SnackbarData? = null

    /**
     * The shown snackbar's data, under the name the event handler uses; it is dataModel, and
     * reading it before it is set throws as an unset lateinit would.
     */
    var snackbarData: SnackbarData
        get() = dataModel ?: throw UninitializedPropertyAccessException("snackbarData")
        set(value) {
            dataModel = value
        }

    var binding: ToolbarBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.snackbar, this, false)
        addView(root)
        binding = ToolbarBinding.bindSnackbar(root)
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
