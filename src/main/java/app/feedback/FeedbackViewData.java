/*
 * Immutable value holding the feedback dialog's state: which of the three steps are visible, the
 * two texts, the confirm button state, the option list and the selected index. Callers derive each
 * new state with copy$default, whose bit mask chooses for each field between the old value and
 * either an argument or a fixed default. The view model posts the result to LiveData. equals and
 * hashCode cover all nine fields, so two states with equal content compare equal.
 */
package app.feedback;

import java.util.List;

import html.HtmlBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * State shown by the feedback dialog.
 */
public final class FeedbackViewData {
    public final boolean stepOneRateVisible;
    public final boolean stepOnePickVisible;
    public final boolean stepTwoVisible;
    public final String mainText;
    public final String legendText;
    public final boolean confirmButtonEnabled;
    /**
     * Boxed, so unlike the other flags it can be null; copy$default resets it to null when bit
     * 0x40 is clear.
     */
    public final Boolean itemsCheckable;
    public final List<String> items;
    /**
     * -1 means nothing is selected, as the click handlers treat it.
     */
    public final int selectedItemIndex;

    /**
     * Arguments follow field order.
     */
    public FeedbackViewData(boolean z, boolean z2, boolean z3, String str, String str2, boolean z4, Boolean bool, List<String> list, int i) {
        this.stepOneRateVisible = z;
        this.stepOnePickVisible = z2;
        this.stepTwoVisible = z3;
        this.mainText = str;
        this.legendText = str2;
        this.confirmButtonEnabled = z4;
        this.itemsCheckable = bool;
        this.items = list;
        this.selectedItemIndex = i;
    }

    // Copies the data; a set bit in the mask keeps the matching old value, a clear bit takes the argument or the default.
    public static FeedbackViewData copy$default(FeedbackViewData viewData, boolean stepTwoVisible, boolean confirmButtonEnabled, int selectedItemIndex, int mask) {
        // Bits follow field order, from 1 for stepOneRateVisible up to 0x100 for
        // selectedItemIndex. Only stepTwoVisible, confirmButtonEnabled and selectedItemIndex can
        // take an argument; every other cleared field falls back to false or null. For example,
        // mask 504 clears bits 1, 2 and 4, so both step-one flags become false and stepTwoVisible
        // takes the argument.
        boolean newStepOneRateVisible = (mask & 1) != 0 ? viewData.stepOneRateVisible : false;
        boolean newStepOnePickVisible = (mask & 2) != 0 ? viewData.stepOnePickVisible : false;
        boolean newStepTwoVisible = (mask & 4) != 0 ? viewData.stepTwoVisible : stepTwoVisible;
        String newMainText = (mask & 8) != 0 ? viewData.mainText : null;
        String newLegendText = (mask & 0x10) != 0 ? viewData.legendText : null;
        boolean newConfirmButtonEnabled = (mask & 0x20) != 0 ? viewData.confirmButtonEnabled : confirmButtonEnabled;
        Boolean newItemsCheckable = (mask & 0x40) != 0 ? viewData.itemsCheckable : null;
        List<String> newItems = (mask & 0x80) != 0 ? viewData.items : null;
        int newSelectedItemIndex = (mask & 0x100) != 0 ? viewData.selectedItemIndex : selectedItemIndex;
        return new FeedbackViewData(newStepOneRateVisible, newStepOnePickVisible, newStepTwoVisible, newMainText, newLegendText, newConfirmButtonEnabled, newItemsCheckable, newItems, newSelectedItemIndex);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedbackViewData)) {
            return false;
        }
        FeedbackViewData other = (FeedbackViewData) o;
        // Fields are compared in declaration order; nullable ones go through Intrinsics.areEqual,
        // which treats two nulls as equal.
        if (this.stepOneRateVisible != other.stepOneRateVisible) {
            return false;
        }
        if (this.stepOnePickVisible != other.stepOnePickVisible) {
            return false;
        }
        if (this.stepTwoVisible != other.stepTwoVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mainText, other.mainText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legendText, other.legendText)) {
            return false;
        }
        if (this.confirmButtonEnabled != other.confirmButtonEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemsCheckable, other.itemsCheckable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, other.items)) {
            return false;
        }
        return this.selectedItemIndex == other.selectedItemIndex;
    }

    @Override
    public final int hashCode() {
        // A multiplier-31 hash over exactly the fields used in equals, with null mapped to 0 and
        // each boolean to 1 or 0, so equal objects hash equally.
        int result = (this.stepOneRateVisible ? 1 : 0) * 31;
        result = (result + (this.stepOnePickVisible ? 1 : 0)) * 31;
        result = (result + (this.stepTwoVisible ? 1 : 0)) * 31;
        result = (result + (this.mainText == null ? 0 : this.mainText.hashCode())) * 31;
        result = (result + (this.legendText == null ? 0 : this.legendText.hashCode())) * 31;
        result = (result + (this.confirmButtonEnabled ? 1 : 0)) * 31;
        result = (result + (this.itemsCheckable == null ? 0 : this.itemsCheckable.hashCode())) * 31;
        result = (result + (this.items == null ? 0 : this.items.hashCode())) * 31;
        // The last field is added without a further multiplication.
        return Integer.hashCode(this.selectedItemIndex) + result;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Lists every field in declaration order; HtmlBuilder.finish receives the builder together
        // with the index and the ')' that end the text.
        return HtmlBuilder.finish(new StringBuilder("ViewData(stepOneRateVisible=").append(this.stepOneRateVisible).append(", stepOnePickVisible=").append(this.stepOnePickVisible).append(", stepTwoVisible=").append(this.stepTwoVisible).append(", mainText=").append(this.mainText).append(", legendText=").append(this.legendText).append(", confirmButtonEnabled=").append(this.confirmButtonEnabled).append(", itemsCheckable=").append(this.itemsCheckable).append(", items=").append(this.items).append(", selectedItemIndex="), this.selectedItemIndex, ')');
    }
}
