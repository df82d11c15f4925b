/*
 * Checks that the custom widgets take their fonts, backgrounds and progress width from the app's
 * resources and theme, under Robolectric with native graphics so typefaces and drawables are
 * really loaded. Every test runs between setUp and tearDown: Koin is started with a minimal
 * configuration before any widget is built, and stopped afterwards so the next test can start it
 * again. Widgets are built on a context themed with the app theme, so the theme attributes they
 * read resolve. The helpers turn attribute pairs into an AttributeSet and force a view to an exact
 * size before its child widths are read.
 */
package ch.nzz.vamp.views

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.ToolbarBackBinding
import ch.nzz.vamp.views.customfont.FontButton
import ch.nzz.vamp.views.customfont.FontTextInputEditText
import ch.nzz.vamp.views.customfont.FontTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The custom widgets draw their state. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetsTest {

    /**
     * Themed wrapper around the test application, rebuilt before each test.
     */
    private lateinit var context: Context

    @Before
    fun setUp() {
        // startKoin throws if a Koin application is already running, which is why tearDown must
        // stop it after every test.
        startKoin {
            // The only binding is a FlavorConfigurator object that overrides none of its members,
            // so the widgets see the interface's own defaults.
            modules(module { single<config.FlavorConfigurator> { object : config.FlavorConfigurator {} } })
        }
        // Wrapping the application in AppTheme lets widgets resolve theme attributes such as the
        // input background.
        context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    }

    @After
    fun tearDown() {
        // Without this, the next test's startKoin call would fail because the context is still
        // running.
        stopKoin()
    }

    /**
     * Builds an AttributeSet from attribute resource ids and their string values; with no pairs it
     * is an empty set, as a layout with no attributes would give.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { (id, value) -> addAttribute(id, value) } }.build()

    @Test
    fun fontWidgetsApplyTheFlavorFonts() {
        // Fonts are looked up through ResourcesCompat, the same way the widgets get them, so the
        // instances can be compared.
        val regular: Typeface? = ResourcesCompat.getFont(context, R.font.regular_font)
        val bold: Typeface? = ResourcesCompat.getFont(context, R.font.bold_font)
        assertNotNull(regular)

        // assertSame checks identity, so the widget must hold the very Typeface instance the
        // resource lookup returned, not an equal copy.
        assertSame(regular, FontTextView(context, null).typeface)
        assertSame(regular, FontButton(context, null).typeface)
        // the settings toolbar's title is bold in its layout
        val toolbar = ToolbarBackBinding.inflate(LayoutInflater.from(context))
        // Inflating the real toolbar layout checks the font that its XML gives the title.
        assertSame(bold, toolbar.titleLabel.typeface)
    }

    @Test
    fun inputFieldTakesTheBackgroundItsAttributeNames() {
        val regular = FontTextInputEditText(context, null)
        // createdFromResId reports which drawable resource the background was inflated from; with
        // no attribute the plain input background is used.
        assertEquals(R.drawable.input_background, shadowOf(regular.background).createdFromResId)
        // Setting inputBackground to "tertiary" must switch the field to the tertiary drawable.
        val tertiary = FontTextInputEditText(context, attrs(R.attr.inputBackground to "tertiary"))
        assertEquals(R.drawable.input_background_tertiary, shadowOf(tertiary.background).createdFromResId)
    }

    @Test
    fun readingProgressViewShowsTheProgress() {
        // The view's first child is the frame that holds the progress bar.
        val view = ReadingProgressView(context, null)
        val frame = view.getChildAt(0)
        // The first layout pass gives the frame its 400 px width before any progress is set.
        layOut(view, 400)

        // half of the page read: the bar covers half of the frame
        view.updateProgress(100, 50)
        // Each update is followed by a new layout pass so that the bar's width is measured again
        // before it is read.
        layOut(view, 400)
        // With 100 as the total and 50 as the amount read, 50 / 100 of 400 px gives 200.
        assertEquals(200, frame.findViewById<View>(R.id.readingProgress)!!.width)

        // more read than the page holds: the bar stops at the frame's width
        view.updateProgress(100, 300)
        layOut(view, 400)
        // 300 of 100 would be 1200 px, but the width is clamped to the frame's 400.
        assertEquals(400, frame.findViewById<View>(R.id.readingProgress)!!.width)

        // nothing to measure against: a full bar
        view.updateProgress(0, 10)
        layOut(view, 400)
        // A total of 0 cannot be divided by, so the bar is drawn full at 400 px.
        assertEquals(400, frame.findViewById<View>(R.id.readingProgress)!!.width)
    }

    /**
     * EXACTLY specs force the view to width × 20 px whatever its layout params say; layout then
     * places it at the origin so the children get their final widths.
     */
    private fun layOut(view: View, width: Int) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, 20)
    }
}
