/*
 * Wraps one sub-item notification row built from an AudioSettingsBinding, and keeps the flavor
 * configurator and toggle listener from the adapter for binding and click handling.
 */
package app.onboarding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickDispatcher;

import app.ui.binding.AudioSettingsBinding;

import flavor.FlavorConfigurator;

import kotlin.jvm.internal.Intrinsics;

public final class SubItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final AudioSettingsBinding binding;
    public final FlavorConfigurator flavorConfigurator;
    public final ToggleListener listener;

    public SubItemViewHolder(AudioSettingsBinding binding, FlavorConfigurator flavorConfigurator, ToggleListener listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(flavorConfigurator, "flavorConfigurator");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.flavorConfigurator = flavorConfigurator;
        this.listener = listener;
        // The binding's content view must be a SwitchCompat, or this cast throws while the holder
        // is being built. Its clicks go to a ClickDispatcher that is given this holder and the
        // switch.
        View toggle = (SwitchCompat) binding.contentView;
        toggle.setOnClickListener(new ClickDispatcher(6, this, toggle));
    }
}
