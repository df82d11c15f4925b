/*
 * Starts a full-screen paywall from intent extras. newIntent stores a parcelable Properties under
 * one key. onCreate reads it back, repacks its fields into the argument bundle a PLYTemplateView
 * is built with, and adds that view to the layout's container.
 */
package io.fenteno.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import io.fenteno.R
import io.fenteno.ext.PLYPresentationDisplayMode
import io.fenteno.ext.PLYPresentationViewProperties
import io.fenteno.views.template.PLYTemplateView
import kotlinx.parcelize.Parcelize

/**
 * Shows one presentation full screen; closing the paywall finishes the activity.
 */
class PLYActivity : AppCompatActivity() {

    /**
     * Parcelable so the whole set travels as one intent extra.
     */
    @Parcelize
    data class Properties(
        val presentationId: String? = null,
        val placementId: String? = null,
        val displayMode: PLYPresentationDisplayMode = PLYPresentationDisplayMode.DEFAULT,
        val backgroundColor: String? = null,
        val progressColor: String? = null
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ply_activity)

        // Without the extra, every field takes its default: no ids, the default display mode and
        // no colours.
        val properties = intent.getParcelableExtra<Properties>(EXTRA_PROPERTIES) ?: Properties()
        val arguments = Bundle().apply {
            putParcelable("properties", PLYPresentationViewProperties(
                placementId = properties.placementId,
                presentationId = properties.presentationId
            ))
            // The display mode travels as its enum name.
            putString("displayMode", properties.displayMode.name)
            putString("backgroundColor", properties.backgroundColor)
            putString("progressColor", properties.progressColor)
        }

        val templateView = PLYTemplateView(this, arguments)
        templateView.callbackPaywallClose = { finish() }
        // If the layout has no such container, the view is never attached and nothing is shown.
        findViewById<FrameLayout>(R.id.fragmentContainer)?.addView(
            templateView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    companion object {
        private const val EXTRA_PROPERTIES = "properties"

        /**
         * The only place the extra is written; onCreate reads it back under the same key.
         */
        fun newIntent(context: Context, properties: Properties): Intent {
            return Intent(context, PLYActivity::class.java).putExtra(EXTRA_PROPERTIES, properties)
        }
    }
}
