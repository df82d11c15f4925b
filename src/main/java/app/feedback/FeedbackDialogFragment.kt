/*
 * Shows a feedback prompt as a bottom sheet, built from the "conversionElement" argument, which
 * has either an "nps" rating row or a row of pick-one options, plus a text step. The flow is as
 * follows. onViewCreated stores the argument in the fragment-scoped FeedbackViewModel and posts
 * the first FeedbackViewData. An observer then rebuilds the visible groups, the option views and
 * the action button on every emission. Option taps, the keyboard's Done action and the button
 * report back through setSelectedIndex or sendClick. When textResult emits, the sheet dismisses
 * and hands its message to the activity-scoped MainViewModel as a snackbar. The binding exists
 * only between onCreateView and onDestroyView.
 */
package app.feedback

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.views.customfont.FontTextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.snackbar.BottomSheetShowListener
import app.snackbar.SnackbarData
import main.MainViewModel
import logging.AppLog
import app.ui.binding.FragmentFeedbackElementBinding

/**
 * BottomSheetDialogFragment's default onCreateDialog returns a BottomSheetDialog, which is what
 * makes the cast in onCreateDialog hold.
 */
class FeedbackDialogFragment : BottomSheetDialogFragment() {

    /**
     * Koin creates this view model for this fragment alone, so its state ends with the fragment.
     */
    val viewModel: FeedbackViewModel by viewModel()

    /**
     * sharedViewModel resolves the host activity's MainViewModel, so the snackbar request outlives
     * this dismissed sheet.
     */
    private val sharedViewModel: MainViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener is attached here rather than in onViewCreated because it needs the dialog
        // object itself, which exists only at this point.
        dialog.setOnShowListener(
            BottomSheetShowListener(
                dialog as BottomSheetDialog, 3
            )
        )
        return dialog
    }

    /**
     * Null before onCreateView and after onDestroyView, which is why every use below goes through
     * a safe call.
     */
    private var binding: FragmentFeedbackElementBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFeedbackElementBinding.inflate(inflater, container, false)
        // The cast cannot fail because binding was assigned on the previous line.
        return binding?.root as View

    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.event("ScreenExit")
        // The exit log uses only the class name, while the entry log in onViewCreated may append
        // the arguments.
        AppLog.screen(FeedbackDialogFragment::class.java.simpleName)
        // Dropping the binding releases the view hierarchy, which can be destroyed while the
        // fragment instance stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With null arguments this yields just the class name; otherwise it appends ", arguments:
        // " followed by the Bundle's toString output.
        val logString = "${this::class.java.simpleName}${arguments?.toString()?.let { ", arguments: $it" }.orEmpty()}"
        AppLog.event("ScreenEnter")
        AppLog.screen(logString)

        binding?.apply {
            closeButton.setOnClickListener {
                dismiss()
            }
            feedbackEditText.setOnEditorActionListener { _, actionId, _ ->
                // Sends the typed feedback when "Done" is pressed on the soft keyboard
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    viewModel.sendClick(feedbackEditText.text.toString())
                    // Returning true consumes the Done action so the keyboard does not apply its
                    // default handling.
                    true
                } else {
                    false
                }
            }
        }


        // requireArguments throws if the fragment was created without a Bundle. A missing key only
        // gives null, and then the block below is skipped and no view data is posted.
        viewModel.conversionElement =
            requireArguments().getParcelable("conversionElement")
        viewModel.conversionElement?.settings?.let {

            // The "nps" type picks the rating row, and every other type gets the pick-one row.
            val isNps = it.type == "nps"

            // postValue delivers later on the main thread, and the observer registered below still
            // receives it because LiveData hands its latest value to new active observers. The
            // trailing -1 matches the "nothing selected" value that the confirm button checks.
            viewModel.viewData.postValue(
                FeedbackViewData(
                    isNps,
                    !isNps,
                    false,
                    it.text,
                    it.textLegend,
                    false,
                    isNps,
                    it.options?.map { it?.value ?: "" }.orEmpty(),
                    -1
                )
            )
        }

        // Each emission rebuilds all option views from scratch, so the view data is the only
        // source of selection and visibility state.
        viewModel.viewData.observe(viewLifecycleOwner) { feedbackViewData ->
            binding?.let {
                val stepOneRateVisible = feedbackViewData.stepOneRateVisible
                it.stepOneVariantPickOneGroup.visibility =
                    if (feedbackViewData.stepOnePickVisible) View.VISIBLE else View.GONE
                it.stepOneVariantRateGroup.visibility =
                    if (stepOneRateVisible) View.VISIBLE else View.GONE
                it.stepTwoOnlyGroup.visibility =
                    if (feedbackViewData.stepTwoVisible) View.VISIBLE else View.GONE
                it.message.text = feedbackViewData.mainText?.let { text ->
                    HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
                }
                it.legend.text = feedbackViewData.legendText?.let { text ->
                    HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
                }
                // A null itemsCheckable counts as false and falls through to the pick-one row.
                if (feedbackViewData.itemsCheckable == true) {
                    val container = binding?.optionsContainer
                    container?.let {
                        // Clearing first prevents duplicate items when the observer fires again
                        // after a selection.
                        it.removeAllViews()

                        // Separators hide on both sides of the selection and after the last item.
                        // For example, with five items and selectedItemIndex 2, items 1 and 2 hide
                        // theirs because they are adjacent or selected. Item 4 hides its separator
                        // because it is last, and items 0 and 3 keep theirs.
                        feedbackViewData.items?.forEachIndexed { index, item ->
                            val previousSelected = index == feedbackViewData.selectedItemIndex - 1
                            val isSelected = index == feedbackViewData.selectedItemIndex
                            val isLastItem = index == (feedbackViewData.items.size - 1)
                            val feedbackRateItem =
                                LayoutInflater.from(requireContext())
                                    .inflate(R.layout.feedback_rate_item, container, false)
                            // The explicit throw names the missing resource, so a mismatched item
                            // layout fails with a readable message.
                            val rateView = feedbackRateItem.findViewById<FontTextView>(R.id.rate)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        feedbackRateItem.resources.getResourceName(R.id.rate)
                                    }"
                                )
                            val separator = feedbackRateItem.findViewById<View>(R.id.separator)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: ${
                                        feedbackRateItem.resources.getResourceName(R.id.separator)
                                    }"
                                )
                            // The item layout's root must be a ConstraintLayout, because a root of
                            // any other type makes this cast throw.
                            val rateItemView = feedbackRateItem as ConstraintLayout?
                            rateView.text = item
                            if(isSelected) {
                                rateView.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.input_rating_content_selected
                                    )
                                )
                                // Only the selected item gets a background, and unselected items
                                // keep the layout's own background because each one is freshly
                                // inflated.
                                rateItemView?.background = ColorDrawable(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.input_rating_background_selected
                                    )
                                )
                            } else {
                                rateView.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.input_rating_content
                                    )
                                )
                            }
                            if(previousSelected || isSelected) {
                                separator.visibility = View.INVISIBLE
                            } else {
                                separator.visibility = View.VISIBLE
                            }
                            if(isLastItem) {
                                separator.visibility = View.INVISIBLE
                            }
                            // A tap only reports the index, and the highlight changes only when
                            // new view data arrives with that selectedItemIndex.
                            rateItemView?.setOnClickListener {
                                viewModel.setSelectedIndex(index)
                            }
                            // Zero width with weight 1 gives every item an equal share of the row.
                            container.addView(
                                rateItemView,
                                LinearLayout.LayoutParams(
                                    0,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    1f
                                )
                            )
                        }
                    }
                } else {
                    val container = binding?.pickOptionsContainer
                    container?.let {
                        it.removeAllViews()

                        feedbackViewData.items?.forEachIndexed { index, item ->
                            val feedbackRateItemBinding =
                                LayoutInflater.from(requireContext())
                                    .inflate(R.layout.feedback_pick_item, container, false)

                            val feedbackRateItemBindingText =
                                feedbackRateItemBinding.findViewById<FontTextView>(R.id.pick_item_value)
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: ${
                                            feedbackRateItemBinding.resources.getResourceName(
                                                R.id.pick_item_value
                                            )
                                        }"
                                    )

                            // The pick item layout's root must be a FrameLayout for this cast to
                            // succeed.
                            val feedBackRateView = (feedbackRateItemBinding as FrameLayout)
                            feedbackRateItemBindingText.text = item
                            feedBackRateView.setOnClickListener {
                                // In the pick variant a tap sends the option's label at once, with
                                // no confirm step.
                                viewModel.sendClick(item)
                            }
                            container.addView(
                                feedBackRateView,
                                LinearLayout.LayoutParams(
                                    0,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    1f
                                )
                            )
                            // Spacers with weight 0.1 sit between items only. For three items the
                            // weights are 1, 0.1, 1, 0.1 and 1, totalling 3.2, so each item gets
                            // 1/3.2 of the width.
                            if(index != feedbackViewData.items.size - 1) {
                                val space = Space(requireContext())
                                container.addView(space, LinearLayout.LayoutParams(0, 0, 0.1f))
                            }
                        }
                    }
                }
                // Here it still refers to the binding from the enclosing let.
                it.let {
                    val actionVisibility =
                        if(stepOneRateVisible || feedbackViewData.stepTwoVisible) View.VISIBLE else View.GONE
                    with(it.confirmButton) {
                        visibility = actionVisibility
                        if (stepOneRateVisible) {
                            text =
                                getString(R.string.confirm_button_label)
                        }
                        // If both step flags were true, the send label would win because it is
                        // assigned last.
                        if (feedbackViewData.stepTwoVisible) {
                            text = getString(R.string.send_button_label)
                        }
                        // The rating step stays disabled until an item is selected, and -1 means
                        // no selection.
                        isEnabled = if(stepOneRateVisible) {
                            feedbackViewData.selectedItemIndex != -1
                        } else {
                            true
                        }
                        // The lowered alpha is the only visual cue that the button is disabled.
                        alpha = if (isEnabled) 1f else 0.5f
                        setOnClickListener { _ ->
                            // The rating step confirms the selected rating, otherwise the typed text is sent
                            if (stepOneRateVisible) {
                                // No text is passed in the rating step.
                                viewModel.sendClick()
                            } else {
                                viewModel.sendClick(it.feedbackEditText.text.toString())
                            }
                        }

                    }

                }
            }
        }

        // The sheet dismisses on every emission, but the snackbar is shown only the first time the
        // event's content is read, so a redelivered event does not show it twice.
        viewModel.textResult.observe(viewLifecycleOwner) { event ->
            dismiss()
            event?.getContentIfNotHandled()?.let {
                sharedViewModel.showSnackbar(
                    SnackbarData(
                        text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).trim().toString()
                    )
                )
            }
        }
    }

    internal companion object {
        internal const val DEFAULT_INDEX = 0
    }

}
