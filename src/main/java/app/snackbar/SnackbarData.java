/*
 * Immutable value describing one snackbar. It carries the text as a string or a string resource,
 * optional follow-up action text and flag, a country to roll back to, a duration and three
 * ActivityHolder values. The constructor applies defaults chosen by a bit mask, and equals,
 * hashCode and toString all cover the same ten fields in the same order.
 */
package app.snackbar;

import ch.nzz.vamp.data.model.CountryModel;

public final class SnackbarData {
    public final String followUpActionText;
    public final boolean hasFollowUpAction;
    public final CountryModel countryToRollback;
    public final String text;
    public final Integer textStringRes;
    public final String itemId;
    public final long duration;
    public final app.actions.ActivityHolder countryChanger;
    public final app.actions.ActivityHolder loginOpener;
    public final app.actions.ActivityHolder bookmarksListOpener;

    // Each set bit in the last argument makes the matching field take its default
    public SnackbarData(String str, Integer num, String str2, boolean z, CountryModel countryModel, app.actions.ActivityHolder activityHolder, app.actions.ActivityHolder activityHolder2, app.actions.ActivityHolder activityHolder3, int i) {
        // itemId has no parameter, so every instance stores null there and the field never makes
        // two instances differ.
        String str3 = null;
        // Mask bits map to parameters: 1 is text, 2 textStringRes, 4 followUpActionText, 8
        // hasFollowUpAction, 0x20 countryToRollback, 0x40 duration, and 0x80, 0x100 and 0x200 the
        // three holders. For example, mask 0x41 forces text to null and duration to 3000.
        str = (i & 1) != 0 ? null : str;
        num = (i & 2) != 0 ? null : num;
        str2 = (i & 4) != 0 ? null : str2;
        z = (i & 8) != 0 ? false : z;
        countryModel = (i & 0x20) != 0 ? null : countryModel;
        // Duration has no parameter: it is 3000 when bit 0x40 is set and 0 otherwise, so mask 0x40
        // gives 3000 and mask 0 gives 0.
        long j = (i & 0x40) != 0 ? 3000L : 0L;
        activityHolder = (i & 0x80) != 0 ? null : activityHolder;
        activityHolder2 = (i & 0x100) != 0 ? null : activityHolder2;
        activityHolder3 = (i & 0x200) != 0 ? null : activityHolder3;
        this.text = str;
        this.textStringRes = num;
        this.followUpActionText = str2;
        this.hasFollowUpAction = z;
        this.itemId = str3;
        this.countryToRollback = countryModel;
        this.duration = j;
        // The holder parameters land in order as bookmarksListOpener, countryChanger and
        // loginOpener, so callers must pass them in that order.
        this.bookmarksListOpener = activityHolder;
        this.countryChanger = activityHolder2;
        this.loginOpener = activityHolder3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnackbarData)) {
            return false;
        }
        SnackbarData snackbarData = (SnackbarData) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, snackbarData.text)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.textStringRes, snackbarData.textStringRes)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.followUpActionText, snackbarData.followUpActionText)) {
            return false;
        }
        if (this.hasFollowUpAction != snackbarData.hasFollowUpAction) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.itemId, snackbarData.itemId)) {
            return false;
        }
        // Unlike the other object fields, countryToRollback is compared by identity, so only the
        // very same CountryModel instance counts as equal.
        if (this.countryToRollback != snackbarData.countryToRollback) {
            return false;
        }
        if (this.duration != snackbarData.duration) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bookmarksListOpener, snackbarData.bookmarksListOpener)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.countryChanger, snackbarData.countryChanger)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.loginOpener, snackbarData.loginOpener)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.text;
        // Each step adds the next field's hash, counting null as 0 and true as 1, then multiplies
        // by 31. Worked example: an instance whose only non-default field is
        // hasFollowUpAction=true hashes to 31^6, which is 887503681.
        int i = (str == null ? 0 : str.hashCode()) * 31;
        Integer num = this.textStringRes;
        int hashCode = (i + (num == null ? 0 : num.hashCode())) * 31;
        String str2 = this.followUpActionText;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        int i4 = (hashCode2 + (this.hasFollowUpAction ? 1 : 0)) * 31;
        String str3 = this.itemId;
        int hashCode3 = (i4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        CountryModel countryModel = this.countryToRollback;
        // The duration hash is added after the country term is multiplied, so it gets the same
        // single 31 step as every other field.
        int hashCode4 = (Long.hashCode(this.duration) + ((hashCode3 + (countryModel == null ? 0 : countryModel.hashCode())) * 31)) * 31;
        app.actions.ActivityHolder activityHolder = this.bookmarksListOpener;
        int hashCode5 = (hashCode4 + (activityHolder == null ? 0 : activityHolder.hashCode())) * 31;
        app.actions.ActivityHolder activityHolder2 = this.countryChanger;
        int hashCode6 = (hashCode5 + (activityHolder2 == null ? 0 : activityHolder2.hashCode())) * 31;
        app.actions.ActivityHolder activityHolder3 = this.loginOpener;
        return hashCode6 + (activityHolder3 == null ? 0 : activityHolder3.hashCode());
    }

    @Override
    public final String toString() {
        return "SnackbarData(text=" + this.text + ", textStringRes=" + this.textStringRes + ", followUpActionText=" + this.followUpActionText + ", hasFollowUpAction=" + this.hasFollowUpAction + ", itemId=" + this.itemId + ", countryToRollback=" + this.countryToRollback + ", duration=" + this.duration + ", bookmarksListOpener=" + this.bookmarksListOpener + ", countryChanger=" + this.countryChanger + ", loginOpener=" + this.loginOpener + ")";
    }
}
