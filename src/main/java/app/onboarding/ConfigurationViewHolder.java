/*
 * Wraps one top-level notification setting row built from a DrawerBinding, and keeps the flavor
 * configurator and toggle listener the adapter passed in so that later binding and click handling
 * can reach them.
 */
package app.onboarding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickDispatcher;

import app.ui.binding.DrawerBinding;

import flavor.FlavorConfigurator;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final DrawerBinding binding;
    public final FlavorConfigurator flavorConfigurator;
    public final ToggleListener listener;

    public ConfigurationViewHolder(DrawerBinding binding, FlavorConfigurator flavorConfigurator, ToggleListener listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(flavorConfigurator, "flavorConfigurator");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.flavorConfigurator = flavorConfigurator;
        this.listener = listener;
        // The binding's main view must be a SwitchCompat, or this cast throws while the holder is
        // being built. Its clicks go to a ClickDispatcher that is given this holder and the
        // switch.
        View toggle = (SwitchCompat) binding.mainView;
        toggle.setOnClickListener(new ClickDispatcher(5, this, toggle));
    }
}
