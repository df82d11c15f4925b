package io.fenteno.ext

import android.app.Activity

/**
 * The presentation an intercepted action comes from, with the activity that shows it.
 */
data class PLYPresentationInfo(
    val activity: Activity? = null,
    val contentId: String? = null,
    val presentationId: String? = null,
    val placementId: String? = null,
    val audienceId: String? = null,
    val abTestId: String? = null,
    val abTestVariantId: String? = null
)
