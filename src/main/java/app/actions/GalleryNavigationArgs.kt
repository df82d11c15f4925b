/*
 * Navigation directions to the gallery destination, packing the gallery data, department string
 * and article id into a Bundle under fixed keys.
 */
package app.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.GalleryData
import java.io.Serializable

data class GalleryNavigationArgs(
    val galleryData: GalleryData,
    val departament: String,
    val articleId: String
) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_galleryFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The check is on the declared class GalleryData, not the runtime object, so every
            // instance takes the same branch; Parcelable wins if both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(GalleryData::class.java)) {
                result.putParcelable("galleryData", this.galleryData as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(GalleryData::class.java)) {
                    // Reached only when GalleryData implements neither interface, in which case
                    // every call to getArguments throws.
                    throw UnsupportedOperationException(GalleryData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("galleryData", this.galleryData as Serializable)
            }

            result.putString("departament", this.departament)
            result.putString("articleId", this.articleId)
            return result
        }

    override fun toString(): String =
        "ActionGlobalGalleryFragment(galleryData=$galleryData, departament=$departament, articleId=$articleId)"
}
