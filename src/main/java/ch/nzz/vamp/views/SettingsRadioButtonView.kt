/*
 * Builds a labelled radio button row from XML attributes. initialize, run from init, inflates the
 * layout, reads the label and the divider flag from the view's styleable attributes, and lets the
 * lazily injected flavor configurator adjust the radio button. Checked state and click listeners
 * are forwarded to the inner radio button and label.
 */
package ch.nzz.vamp.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ch.azmedien.az_live_baselland.R
import app.ui.binding.AudioSettingsBinding
import org.koin.core.component.KoinComponent as InjectionComponent
import flavor.FlavorConfigurator
import kotlin.LazyThreadSafetyMode
import providers.JsBridge

class SettingsRadioButtonView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), InjectionComponent {

    private val flavorConfigurator: FlavorConfigurator by lazy(LazyThreadSafetyMode.SYNCHRONIZED, JsBridge(this, 9))
    private lateinit var binding: AudioSettingsBinding

    lateinit var label: String
    var showDivider = false

    init {
        initialize(attrs)
    }

    fun initialize(set: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.settings_radio_button_view, this, false)
        addView(root)
        binding = AudioSettingsBinding.bind(root)
        val array: TypedArray =
            getContext()
                .obtainStyledAttributes(set, R.styleable.SettingsRadioButtonView)
        // Indices 0 and 1 are positions in the SettingsRadioButtonView styleable array, and a
        // missing label becomes an empty string. The array is recycled only after both reads.
        label = array.getString(0) ?: ""
        showDivider = array.getBoolean(1, false)
        array.recycle()
        binding.label.text = label
        if (showDivider) {
            binding.divider.visibility = VISIBLE
        }
        flavorConfigurator.configureRadioButton(binding.radioButton)
    }

    fun setChecked(x: Boolean) {
        binding.radioButton.isChecked = x
    }

    /**
     * The radio button's state as a property, for screens that read and write it as isChecked.
     */
    var isChecked: Boolean
        get() = binding.radioButton.isChecked
        /**
         * The JVM name is changed so that this setter does not clash with the explicit
         * setChecked(Boolean) function.
         */
        @JvmName("setCheckedState") set(value) = setChecked(value)

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.label.setOnClickListener(listener)
        binding.radioButton.setOnClickListener(listener)
    }
}
