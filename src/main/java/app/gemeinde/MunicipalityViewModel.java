package app.gemeinde;

import androidx.lifecycle.l1_2;
import androidx.lifecycle.m1_2;
import androidx.lifecycle.r0_2;

import ch.nzz.vamp.VampApp;
import ch.nzz.vamp.data.model.Municipalities;

import collections.CollectionsKt;
import collections.EmptyList;

import delegates.Lazy;

import providers.SelectionProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the full municipality list and the current selection as lazily created live data.
 */
public final class MunicipalityViewModel extends l1_2 {
    public final Lazy municipalities;
    public final Lazy selected;

    public MunicipalityViewModel() {
        this.municipalities = com.google.android.gms.internal.measurement.i_2.q(m1_2.g0);
        this.selected = com.google.android.gms.internal.measurement.i_2.q(SelectionProvider.INSTANCE);
        r0_2 liveData = (r0_2) this.municipalities.getValue();
        Municipalities municipalities2 = VampApp.municipalities;
        // The list is filled once at creation from the app-wide data; if that is absent it is set
        // to null.
        liveData.j(municipalities2 != null ? municipalities2.getData() : null);
    }

    public final void removeItem(Municipalities.GemeindeItem item) {
        List list = (List) getSelected().d();
        // A missing selection is treated as empty, so removing from it stores an empty list.
        List current = list == null ? EmptyList.INSTANCE : list;
        r0_2 mutableSelected = getSelected();
        ArrayList arrayList = CollectionsKt.toMutableList(current);
        // Only the first equal entry is removed; an item not present leaves a copy of the same
        // contents.
        arrayList.remove(item);
        // A new list is stored instead of mutating the old one, so observers see a changed value.
        mutableSelected.j(arrayList);
    }

    public final r0_2 getSelected() {
        return (r0_2) this.selected.getValue();
    }
}
