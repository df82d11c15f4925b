/*
 * Renders a Label component as a text view and keeps its text current. updateText launches a
 * coroutine that picks the intro or regular text, fills countdown tags and then plan tags, and
 * wraps the result in a SpannableStringBuilder. Whole-text strike and underline spans go on first,
 * then each highlight's spans, then the text is set on the view. draw applies colour, font,
 * padding and alignment, and calls updateText again when the component state has changed. While
 * the label is shown, a countdown job calls updateText once a second; onHidden and onDestroy
 * cancel it.
 */
package io.fenteno.views.template.children

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import io.fenteno.common.CountdownHelper
import io.fenteno.common.FontHelper
import io.fenteno.common.PlanTagHelper
import io.fenteno.common.getDeviceType
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.models.PLYPlan
import io.fenteno.views.parseColor
import io.fenteno.views.px
import io.fenteno.views.template.models.Font
import io.fenteno.views.template.models.Highlight
import io.fenteno.views.template.models.HighlightRange
import io.fenteno.views.template.models.Label
import io.fenteno.views.template.views.PLYTextView

internal class LabelView(
    override val context: Context,
    override val component: Label
) : ChildView<Label>(context, component) {
    override val view: PLYTextView =
        PLYTextView(context)

    /**
     * Holds the once-a-second refresh loop; null until the first startCountdown, and it is checked
     * there so only one loop runs at a time.
     */
    private var countdownJob: Job? = null

    private suspend fun fillProductInfo(text: String?, plan: PLYPlan?): String {
        if (text == null) return ""
        return PlanTagHelper.parse(plan, text)
    }

    private fun addPlanToEvents(plan: PLYPlan) {
        PLYEvent.addPlan(plan)
    }

    /**
     * Highlights with no range get no styling, but their action still makes the view clickable
     * through LinkMovementMethod.
     */
    private fun applyHighlights(_component: Label, spannedText: Spannable) {
        _component.highlights?.forEach { highlight ->
            highlight.range?.let { range ->
                setClickableSpan(spannedText, highlight, range)
                // Makes the pressed-link background transparent, so tapping a highlight shows no
                // coloured box.
                view.highlightColor = Color.parseColor("#00FFFFFF")

                highlight.style().font?.let {
                    setHighlightFont(it, spannedText, range)
                }

                highlight.style().color?.let {
                    setSpan(spannedText, ForegroundColorSpan(
                        it.parseColor(Color.BLACK)
                    ), range.start, range.end)
                }

                highlight.style().strike?.let {
                    setSpan(spannedText, StrikethroughSpan(), range.start, range.end)
                }

                highlight.style().underline?.let {
                    setSpan(spannedText, UnderlineSpan(), range.start, range.end)
                }

                highlight.style().alignment?.let { alignment ->
                    setSpan(spannedText, when(alignment) {
                        "right" -> {
                            AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL)
                        }
                        "center" -> {
                            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
                        }
                        else -> AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL)
                    }, range.start, range.end)
                }
            }

            highlight.action?.let { action ->
                view.movementMethod = LinkMovementMethod.getInstance()
                // On TV, focus follows the label's own alpha and focusable flag, and is only set
                // when some highlight has an action.
                if(context.getDeviceType() == "TV") {
                    handleFocusForTv(_component)
                    // a fully transparent label is not focusable
                    componentView.isFocusable = _component.style().alpha != 0f && _component.focusable != false
                    componentView.isFocusableInTouchMode = _component.style().alpha != 0f && _component.focusable != false
                }
            }
        }
    }

    /**
     * Countdown tags are filled before plan tags, so PlanTagHelper.parse sees text whose countdown
     * values are already in place.
     */
    private suspend fun computeText(originalText: String, plan: PLYPlan?): Spannable {
        val textWithCount = when (component.countdownDate) {
            null -> { originalText }
            else -> withCountdown(originalText)
        }

        val textWithProduct = fillProductInfo(textWithCount, plan)

        val spannedText = SpannableStringBuilder()
        spannedText.append(textWithProduct)
        return spannedText
    }

    private fun setClickableSpan(
        spannable: Spannable,
        highlight: Highlight,
        range: HighlightRange
    ) {
        // The span only starts the highlight's action; updateDrawState hides link colour,
        // background and underline so the text keeps its own highlight styling.
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                highlight.action?.let {
                    launch {
                        startAction(highlight.action)
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.linkColor = Color.parseColor("#00FFFFFF")
                ds.bgColor = Color.parseColor("#00FFFFFF")
                ds.isUnderlineText = false
            }
        }
        setSpan(spannable, span, range.start, range.end)
    }

    private fun setHighlightFont(font: Font, spannable: Spannable, range: HighlightRange) {
        // AbsoluteSizeSpan with dip=true treats the size as dp; toFloat().toInt() drops any
        // fraction, so 14.7 becomes 14.
        font.size?.let { size ->
            setSpan(spannable, AbsoluteSizeSpan(size.toFloat().toInt(), true), range.start, range.end)
        }

        font.weight?.let { weight ->
            if (Build.VERSION.SDK_INT >= 28) {
                setSpan(spannable, TypefaceSpan(FontHelper.getTypeFace(weight, view)), range.start, range.end)
            } else {
                val style = when (weight) {
                    "bold" -> Typeface.BOLD
                    "italic" -> Typeface.ITALIC
                    else -> null
                }

                style?.let {
                    setSpan(spannable, StyleSpan(it), range.start, range.end)
                }
            }
        }
    }

    /**
     * The defaults cover the whole text. Example: text length 10 and range 4..15 throws, so the
     * span is set on 4..10 instead; range 12..15 sets nothing and is only logged.
     */
    private fun setSpan(spannable: Spannable, span: Any, start: Int = 0, end: Int = spannable.length) {
        try {
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span start is covered and text
            // inserted at its end is not.
            spannable.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            // Spans past the text end throw, so the span is retried clamped to the current length;
            // a start outside the text is skipped.
            if (start in 0..spannable.length) {
                spannable.setSpan(span, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            PLYLogger.d("Unable to apply ${span.javaClass.simpleName} in range $start to $end so we apply until end of text", e)
        } catch (e: Exception) {
            PLYLogger.e("Unable to apply ${span.javaClass.simpleName}", e)
        }
    }

    private fun startCountdown() {
        if (component.countdownDate == null) return
        // This stops setup and onDisplayed from each starting a loop when both run.
        if (countdownJob?.isActive == true) return

        // The loop waits on Dispatchers.Default and switches to Main only to call updateText,
        // which launches its own coroutine, so a tick does not wait for the text to be rebuilt.
        // Cancelling the job stops the loop at its next delay.
        countdownJob = launch(Dispatchers.Default) {
            while (isActive) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    updateText()
                }
            }
        }
    }

    private fun withCountdown(text: String): String {
        var result = text
        // Each tag is applied in enum order, and each parse receives the output of the previous
        // one.
        CountdownHelper.CountdownTag.values().forEach { tag ->
            result = CountdownHelper.parse(tag, component.countdownDate, result)
        }
        return result
    }

    @SuppressLint("RtlHardcoded")
    override fun draw() {
        super.draw()
        val style = component.style()
        // In the normal state the view starts black and centred; the colour and alignment below
        // then override these defaults.
        if (component.state == ComponentState.normal) {
            view.setTextColor(Color.BLACK)
            view.gravity = Gravity.CENTER
        }

        style.color?.let {
            view.setTextColor(it.parseColor(Color.BLACK))
        }

        // TextView.setTextSize(float) reads the value as sp.
        style.font?.size?.let {
            view.textSize = it.toFloat()
        }

        when (val beforeChildName = style.font?.name){
            null -> {}
            "" -> {}
            else -> {
                // The named font loads inside a coroutine, while the weight typeface below is set
                // right away. Which typeface the view ends with therefore depends on when this
                // coroutine finishes.
                launch {
                    val typeface = FontHelper.applyFont(beforeChildName, context)
                    typeface?.let {
                        view.typeface = it
                    }
                    typeface?.let {
                        view.includeFontPadding = false
                    }
                }
            }
        }

        style.font?.weight?.let {
            if (Build.VERSION.SDK_INT >= 28){
                val typeFace = FontHelper.getTypeFace(it, view)
                view.typeface = typeFace
            } else {
                val typeFace = FontHelper.getTypeFaceBeforeAndroidP(it, view)
                view.typeface = typeFace
            }
        }

        (style.padding ?: component.defaultStyle().padding)?.let {
            if (it > 0) {
                view.setPaddingRelative(
                    it.px().roundToInt(),
                    it.px().roundToInt(),
                    it.px().roundToInt(),
                    it.px().roundToInt()
                )
            }
        }

        // An unknown alignment, or none in either style, gives centred text.
        view.gravity = when (style.alignment ?: component.defaultStyle().alignment) {
            "left" -> Gravity.LEFT or Gravity.CENTER_VERTICAL
            "center" -> Gravity.CENTER
            "right" -> Gravity.RIGHT or Gravity.CENTER_VERTICAL
            "start" -> Gravity.START or Gravity.CENTER_VERTICAL
            "natural" -> Gravity.START or Gravity.CENTER_VERTICAL
            "end" -> Gravity.END or Gravity.CENTER_VERTICAL
            "unnatural" -> Gravity.END or Gravity.CENTER_VERTICAL
            else -> Gravity.CENTER
        }

        // Spans are built only in updateText, so a state change since the last draw rebuilds the
        // text to match.
        if (previousState != null && previousState != component.state) {
            updateText()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownJob?.cancel()
    }

    override fun onDisplayed() {
        super.onDisplayed()
        startCountdown()
    }

    override fun onHidden() {
        super.onHidden()
        countdownJob?.cancel()
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        updateText()
        startCountdown()
    }

    /**
     * Runs as a launched coroutine because computeText suspends on tag parsing. Each call rebuilds
     * the spans from scratch, including on every countdown tick.
     */
    fun updateText() = launch {
        val plan = component.plan()
        plan?.let {
            // The plan is registered with PLYEvent on every call, once per tick while a countdown
            // runs.
            addPlanToEvents(it)
        }

        // Intro text is used only when it is non-blank and the plan reports an intro offer. A null
        // plan or a blank introText falls back to text.
        val displayIntroText = !component.introText.isNullOrBlank() && plan?.hasIntroOffer() == true
        val text = if (displayIntroText) component.introText else component.text

        // A null text becomes an empty string, so the spans below still apply to an empty builder.
        val spannedText = computeText(text ?: "", plan)

        // Whole-text spans are added before highlights, so highlight spans sit on top of them.
        component.style().strike?.let {
            setSpan(spannedText, StrikethroughSpan())
        }
        component.style().underline?.let {
            setSpan(spannedText, UnderlineSpan())
        }

        applyHighlights(
            component,
            spannedText
        )

        //setup text
        view.text = spannedText

        // Turns off single-line mode so long text wraps onto several lines.
        view.setSingleLine(false)
    }
}
