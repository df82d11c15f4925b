/*
 * Maps template weight names to Typefaces and loads named fonts. On Android P and later the exact
 * numeric weight is used; earlier versions have only bold and italic. applyFont looks in res/font
 * first and in assets second, on the IO dispatcher.
 */
package io.fenteno.common

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import io.fenteno.ext.PLYLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Typefaces for the font names and weights of templates.
 */
object FontHelper {

    /**
     * Numeric weights from 100 to 900; a name not listed falls back to 400.
     */
    private val weights = mapOf(
        "thin" to 100,
        "ultra_light" to 200,
        "light" to 300,
        "regular" to 400,
        "medium" to 500,
        "semi_bold" to 600,
        "bold" to 700,
        "heavy" to 800,
        "black" to 900
    )

    /**
     * The view's typeface at the weight named; "italic" keeps the weight and slants it. Unknown
     * names give the regular weight. Weights need Android P.
     */
    fun getTypeFace(weight: String, view: TextView): Typeface {
        // A view without a typeface starts from Typeface.DEFAULT.
        val base = view.typeface ?: Typeface.DEFAULT
        // Typeface.create with a numeric weight exists only from API 28.
        if (Build.VERSION.SDK_INT < 28) return getTypeFaceBeforeAndroidP(weight, view)
        val italic = weight == "italic"
        // Example: "semi_bold" gives 600 upright, "italic" on a 700 base gives 700 slanted, and
        // "book" gives 400.
        val value = if (italic) base.weight else weights[weight] ?: 400
        return Typeface.create(base, value, italic)
    }

    /**
     * Before Android P only bold and italic exist.
     */
    fun getTypeFaceBeforeAndroidP(weight: String, view: TextView): Typeface {
        // semi_bold and heavier map to BOLD, while medium and lighter stay NORMAL, so a bold base
        // loses its boldness.
        val style = when (weight) {
            "bold", "semi_bold", "heavy", "black" -> Typeface.BOLD
            "italic" -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        return Typeface.create(view.typeface ?: Typeface.DEFAULT, style)
    }

    /**
     * A font of the app's resources (res/font) or assets (fonts/NAME.ttf or .otf) under that
     * name; null when the app has none.
     */
    suspend fun applyFont(name: String, context: Context): Typeface? = withContext(Dispatchers.IO) {
        // Resource names allow only lowercase letters, digits and underscores: "Open Sans-Bold"
        // becomes "open_sans_bold".
        val resName = name.lowercase().replace(Regex("[^a-z0-9_]"), "_")
        // getIdentifier returns 0 when no font resource has that name.
        val id = context.resources.getIdentifier(resName, "font", context.packageName)
        if (id != 0) {
            // A resource that exists but fails to load gives null, and assets are not tried.
            return@withContext try {
                ResourcesCompat.getFont(context, id)
            } catch (e: Exception) {
                PLYLogger.w("Unable to load font $name", e)
                null
            }
        }
        // Assets use the name as given, not the sanitised one; .ttf is tried before .otf.
        listOf("ttf", "otf").firstNotNullOfOrNull { ext ->
            try {
                Typeface.createFromAsset(context.assets, "fonts/$name.$ext")
            } catch (e: RuntimeException) {
                null
            }
        }
    }
}
