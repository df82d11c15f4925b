/*
 * DiffUtil callback for two kinds of list, chosen by mode: mode 0 compares municipality items, and
 * any other mode compares notification settings and their sub items. DiffUtil first reads both
 * sizes. It then calls areItemsTheSame to pair rows, and calls areContentsTheSame on matched pairs
 * to decide whether a row needs rebinding. A null list reports size 0, and every comparison
 * returns false when either list is null.
 */
package app.gemeinde;

import androidx.recyclerview.widget.DiffUtil;

import ch.nzz.vamp.data.model.Airship;
import ch.nzz.vamp.data.model.Municipalities;
import ch.nzz.vamp.data.model.Notification;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MunicipalityDiffCallback extends DiffUtil.Callback {
    /**
     * 0 selects municipality comparison; every other value selects notification comparison.
     */
    public final int mode;
    public final List oldList;
    public final List newList;

    public MunicipalityDiffCallback(List oldList, List newList, int mode) {
        this.mode = mode;
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        int mode = this.mode;
        List list = this.newList;
        List list2 = this.oldList;
        boolean result = true;
        Notification notification;
        switch (mode) {
            case 0:
                if (list2 == null || list == null) {
                    return false;
                }
                Municipalities.GemeindeItem gemeindeItem = (Municipalities.GemeindeItem) list2.get(oldItemPosition);
                Municipalities.GemeindeItem gemeindeItem2 = (Municipalities.GemeindeItem) list.get(newItemPosition);
                // Contents match only when id, name and slug all match; the null-safe areEqual
                // treats two nulls as equal.
                if (!Intrinsics.areEqual(gemeindeItem.getId(), gemeindeItem2.getId()) || !Intrinsics.areEqual(gemeindeItem.getName(), gemeindeItem2.getName()) || !Intrinsics.areEqual(gemeindeItem.getSlug(), gemeindeItem2.getSlug())) {
                    return false;
                }
                return true;
            default:
                if (list == null || list2 == null) {
                    return false;
                }
                notification = (Notification) list.get(newItemPosition);
                Notification notification2 = (Notification) list2.get(oldItemPosition);
                // Sub items are tested before general settings, so a pair of sub items is judged
                // only by its user value.
                if (notification instanceof Airship.NotificationSetting.SubItem && (notification2 instanceof Airship.NotificationSetting.SubItem)) {
                    if (((Airship.NotificationSetting.SubItem) notification).getState().getUserValue() != ((Airship.NotificationSetting.SubItem) notification2).getState().getUserValue()) {
                        result = false;
                    }
                } else if (notification instanceof Airship.NotificationSetting && (notification2 instanceof Airship.NotificationSetting)) {
                    Airship.NotificationSetting.Configuration configuration1 = ((Airship.NotificationSetting) notification).getConfiguration();
                    Boolean value2 = null;
                    // A missing configuration maps to null. Two settings that both lack one count
                    // as equal, while one with a configuration and one without differ.
                    Boolean value1 = configuration1 != null ? Boolean.valueOf(configuration1.getUserValue()) : null;
                    Airship.NotificationSetting.Configuration configuration2 = ((Airship.NotificationSetting) notification2).getConfiguration();
                    if (configuration2 != null) {
                        value2 = Boolean.valueOf(configuration2.getUserValue());
                    }
                    return Intrinsics.areEqual(value1, value2);
                } else {
                    // Mixed or unknown pairs never have the same contents.
                    result = false;
                }
                return result;
        }
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        int mode = this.mode;
        List list = this.newList;
        List list2 = this.oldList;
        switch (mode) {
            case 0:
                if (list2 == null || list == null) {
                    return false;
                }
                // Identity here uses the items' own equals, while contents compare id, name and
                // slug field by field.
                return Intrinsics.areEqual(list.get(newItemPosition), list2.get(oldItemPosition));
            default:
                if (list == null || list2 == null) {
                    return false;
                }
                Notification notification = (Notification) list.get(newItemPosition);
                Notification notification2 = (Notification) list2.get(oldItemPosition);
                boolean oldIsSubItem = notification2 instanceof Airship.NotificationSetting.SubItem;
                boolean newIsSubItem = notification instanceof Airship.NotificationSetting.SubItem;
                // A sub item is never the same item as a top-level setting.
                if (oldIsSubItem != newIsSubItem) {
                    return false;
                }
                // Sub items match on title and state key; for example, the same title with a
                // different key gives false.
                if (oldIsSubItem) {
                    if (!Intrinsics.areEqual(((Airship.NotificationSetting.SubItem) notification2).getTitle(), ((Airship.NotificationSetting.SubItem) notification).getTitle()) || !Intrinsics.areEqual(((Airship.NotificationSetting.SubItem) notification2).getState().getKey(), ((Airship.NotificationSetting.SubItem) notification).getState().getKey())) {
                        return false;
                    }
                } else if ((notification2 instanceof Airship.NotificationSetting) && (notification instanceof Airship.NotificationSetting)) {
                    // Top-level settings match on title and description.
                    if (!Intrinsics.areEqual(((Airship.NotificationSetting) notification2).getTitle(), ((Airship.NotificationSetting) notification).getTitle()) || !Intrinsics.areEqual(((Airship.NotificationSetting) notification2).getDescription(), ((Airship.NotificationSetting) notification).getDescription())) {
                        return false;
                    }
                } else {
                    // A pair that is neither two sub items nor two settings is never the same
                    // item.
                    return false;
                }
                return true;
        }
    }

    @Override
    public int getNewListSize() {
        int mode = this.mode;
        List list = this.newList;
        // Both modes report size the same way: a null list counts as empty.
        int empty = 0;
        switch (mode) {
            case 0:
                if (list != null) {
                    return list.size();
                }
                return 0;
            default:
                return list != null ? list.size() : empty;
        }
    }

    @Override
    public int getOldListSize() {
        int mode = this.mode;
        List list = this.oldList;
        int empty = 0;
        switch (mode) {
            case 0:
                if (list != null) {
                    return list.size();
                }
                return 0;
            default:
                return list != null ? list.size() : empty;
        }
    }
}
