/*
 * Holds a side menu child row with a light or dark child binding and the fragment's
 * ActionListener. The adapter's bind step fills the public state fields and styles the row from
 * them, comparing the accent color with the default background captured here when the holder is
 * created.
 */
package app.menu.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.koin.core.component.KoinComponent;

import androidx.core.content.ContextCompat;

import compat.GlobalConstants;

import org.koin.core.Koin;

import inject.InjectInitializer;


import androidx.viewbinding.ViewBinding;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.SideMenuItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.LazyThreadSafetyMode;

public final class SideMenuChildViewHolder extends RecyclerView.ViewHolder implements KoinComponent {
    public static final int DEFAULT_INDEX = 0;
    /**
     * These four fields are written by the adapter on each bind and start null or false until the
     * first bind.
     */
    public SideMenuItem.ChildItem childItem;
    public String itemName;
    public boolean brandStyle;
    public boolean countrySwitcher;
    public final ViewBinding binding;
    public final ActionListener listener;
    /**
     * The lazy value is resolved through this KoinComponent on first access, and SYNCHRONIZED mode
     * makes concurrent first accesses run the initializer once.
     */
    public final Lazy koinLazy;
    /**
     * Read once from the item view's context, so a later theme change does not update it for this
     * holder.
     */
    public final int backgroundColor;

    public SideMenuChildViewHolder(ViewBinding binding, ActionListener listener) {
        super(binding.getRoot());
        // Only listener is null-checked; binding is used at once by super and must not be null.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
        this.koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectInitializer(this, 1));
        Context context = itemView.getContext();
        Object lock = GlobalConstants.instance;
        this.backgroundColor = ContextCompat.getColor(context, R.color.action_menu_background);
    }

    @Override
    public final Koin getKoin() {
        // Uses the default KoinComponent lookup for the Koin instance that the lazy injection
        // resolves from.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
