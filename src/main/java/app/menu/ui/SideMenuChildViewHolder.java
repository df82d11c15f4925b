package app.menu.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import component.KoinHolder;

import compat.ColorResolver;
import compat.GlobalConstants;

import container.KoinContainer;

import inject.InjectInitializer;

import koinsupport.KoinDefaults;

import viewbinding.BindingHolder;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.SideMenuItem;

import checks.RuntimeChecks;

import com.google.android.gms.internal.measurement.LazyFactory;

import util.LazyValue;

import kotlin.LazyThreadSafetyMode;

/**
 * Row holder for a single child item; its fields are filled by SideMenuAdapter.onBindViewHolder on
 * every bind.
 */
public final class SideMenuChildViewHolder extends RecyclerView.ViewHolder implements KoinHolder {
    public static final int DEFAULT_INDEX = 0;
    public SideMenuItem.ChildItem childItem;
    public String itemName;
    public boolean brandStyle;
    public boolean countrySwitcher;
    public final BindingHolder binding;
    public final ActionListener listener;
    public final LazyValue koinLazy;
    public final int backgroundColor;

    public SideMenuChildViewHolder(BindingHolder binding, ActionListener listener) {
        super(binding.getRoot());
        RuntimeChecks.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
        // The injected value is created on first access only, guarded for use across threads.
        this.koinLazy = LazyFactory.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectInitializer(this, 1));
        Context context = itemView.getContext();
        Object lock = GlobalConstants.instance;
        // Resolved once per holder from its own context and reused as the non-brand background on
        // every bind.
        this.backgroundColor = ColorResolver.resolve(context, R.color.action_menu_background);
    }

    @Override
    public final KoinContainer getKoin() {
        return KoinDefaults.defaultKoin(this);
    }
}
