/*
 * Carries what a paywall view is asked to show and its callbacks, and lets the request travel in a
 * Parcel. The five parcelled fields are written and read back in one fixed order.
 */
package io.fenteno.ext

import android.os.Parcel
import android.os.Parcelable
import io.fenteno.models.PLYPlan

/**
 * What a paywall view is asked to show and whom it tells: the presentation or placement, a
 * presentation already cached, whether the close button may show, and the app's callbacks.
 * Only the ids and the flag are parcelled; the callbacks live as long as the process.
 */
data class PLYPresentationViewProperties(
    val placementId: String? = null,
    val presentationId: String? = null,
    val cachedPresentationId: String? = null,
    val contentId: String? = null,
    val displayCloseButton: Boolean? = null,
    val onClose: (() -> Unit)? = null,
    val onLoaded: ((Boolean) -> Unit)? = null,
    val resultHandler: ((PLYProductViewResult, PLYPlan?) -> Unit)? = null
) : Parcelable {

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order createFromParcel reads them, so a new field must be added at
     * the same place in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(placementId)
        out.writeString(presentationId)
        out.writeString(cachedPresentationId)
        out.writeString(contentId)
        // writeValue keeps a null flag distinct from false.
        out.writeValue(displayCloseButton)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PLYPresentationViewProperties> {
        /**
         * A rebuilt instance has null onClose, onLoaded and resultHandler, so it has no callbacks
         * to call.
         */
        override fun createFromParcel(parcel: Parcel) = PLYPresentationViewProperties(
            placementId = parcel.readString(),
            presentationId = parcel.readString(),
            cachedPresentationId = parcel.readString(),
            contentId = parcel.readString(),
            displayCloseButton = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        )

        override fun newArray(size: Int): Array<PLYPresentationViewProperties?> = arrayOfNulls(size)
    }
}
