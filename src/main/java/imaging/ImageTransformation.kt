/*
 * A Glide BitmapTransformation that scales to the screen size captured at construction instead of
 * the size the request asks for. Its cache key, equals and hashCode all depend on that size, so
 * Glide reuses a transformed result only for a screen of the same size.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Fits a gallery image into the screen (keeping its proportions), so a large picture is not held at
 * a size the screen cannot show.
 */
class ImageTransformation(context: Context) : BitmapTransformation() {
    /**
     * Read once; a later change in screen size needs a new instance.
     */
    private val screenWidth = context.resources.displayMetrics.widthPixels
    private val screenHeight = context.resources.displayMetrics.heightPixels

    /**
     * fitCenter keeps the ratio and fits both limits: 4000x3000 on a 1080x1920 screen scales by
     * 0.27 to 1080x810.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.fitCenter(pool, toTransform, screenWidth, screenHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("imaging.ImageTransformation$screenWidth x $screenHeight".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean =
        other is ImageTransformation && other.screenWidth == screenWidth && other.screenHeight == screenHeight

    /**
     * 31 times the width plus the height: 1080x1920 gives 35400, matching equals on the same two
     * fields.
     */
    override fun hashCode(): Int = 31 * screenWidth + screenHeight
}
