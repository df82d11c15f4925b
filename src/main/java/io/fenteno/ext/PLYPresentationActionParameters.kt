package io.fenteno.ext

import android.net.Uri
import io.fenteno.models.PLYPlan

/**
 * What an action needs: the url and title to navigate to, the plan to buy, the presentation or
 * placement to open, and whether a close closes every stacked paywall.
 */
data class PLYPresentationActionParameters(
    val plan: PLYPlan? = null,
    val url: Uri? = null,
    val title: String? = null,
    val presentation: String? = null,
    val placement: String? = null,
    val closeAll: Boolean = false
)
