/*
 * View model that holds the full municipality list and the user's selection, each as lazily
 * created LiveData. The constructor forces the list holder and fills it from the app-wide
 * municipalities data, or with null when none is loaded. removeGemeinde publishes a copy of the
 * selection without the given item.
 */
package app.gemeinde;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.m1_2;
import androidx.lifecycle.MutableLiveData;

import ch.nzz.vamp.VampApp;
import ch.nzz.vamp.data.model.Municipalities;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.Lazy;

import providers.SelectionProvider;

import java.util.ArrayList;
import java.util.List;

public final class MunicipalityViewModel extends ViewModel {
    public final Lazy municipalities;
    public final Lazy selected;

    public MunicipalityViewModel() {
        this.municipalities = kotlin.LazyKt.lazy(m1_2.g0);
        this.selected = kotlin.LazyKt.lazy(SelectionProvider.INSTANCE);
        MutableLiveData liveData = (MutableLiveData) this.municipalities.getValue();
        Municipalities municipalities2 = VampApp.Companion.getMunicipalities();
        // setValue must run on the main thread, so this view model has to be constructed there.
        liveData.setValue(municipalities2 != null ? municipalities2.getData() : null);
    }

    public final void removeGemeinde(Municipalities.GemeindeItem item) {
        List list = (List) getSelectedGemeinden().getValue();
        // A null selection is treated as empty.
        List current = list == null ? EmptyList.INSTANCE : list;
        MutableLiveData mutableSelected = getSelectedGemeinden();
        // Removal works on a copy, so the list observers already hold is not mutated and a new
        // value is published.
        List arrayList = CollectionsKt.toMutableList(current);
        // remove uses equals and drops only the first match; an item that is absent still
        // republishes an unchanged copy.
        arrayList.remove(item);
        mutableSelected.setValue(arrayList);
    }

    public final MutableLiveData getSelectedGemeinden() {
        return (MutableLiveData) this.selected.getValue();
    }
}
