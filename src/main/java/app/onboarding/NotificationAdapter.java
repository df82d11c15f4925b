/*
 * Shows notification settings in a RecyclerView with two kinds of row: a setting row with a title,
 * a description and an optional switch, and a sub-item row with a title and a switch.
 * getItemViewType maps each Notification to a view type, onCreateViewHolder inflates and checks
 * the matching layout, and onBindViewHolder fills that holder from the same list position. The
 * list may be null and is replaced through setData, which diffs the old list against the new one.
 * The flavor configurator and toggle listener are handed to every holder.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AudioSettingsBinding;
import app.ui.binding.DrawerBinding;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.Airship;
import ch.nzz.vamp.data.model.Notification;
import ch.nzz.vamp.views.customfont.FontTextView;

import app.gemeinde.MunicipalityDiffCallback;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;

import app.navigation2.ConfigFactory;
import flavor.FlavorConfigurator;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FlavorConfigurator flavorConfigurator;
    public final ToggleListener listener;
    /**
     * May be null, and then the adapter reports no rows; replace it through setData so that
     * RecyclerView is told which rows changed.
     */
    public List<? extends Notification> notifications;

    public NotificationAdapter(List<? extends Notification> list, FlavorConfigurator flavorConfigurator, ToggleListener listener) {
        Intrinsics.checkNotNullParameter(flavorConfigurator, "flavorConfigurator");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.notifications = list;
        this.flavorConfigurator = flavorConfigurator;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        try {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
            ToggleListener toggleListener = this.listener;
            FlavorConfigurator flavorConfigurator = this.flavorConfigurator;
            // Type 0 builds a setting row and type 1 a sub-item row, matching getItemViewType; any
            // other type ends in the exception below.
            if (viewType != 0) {
                if (viewType != 1) {
                    // This checked Exception leaves the method through sneakyThrow in the catch,
                    // so callers get it unchanged even though onCreateViewHolder declares none.
                    throw new Exception("View type not supported");
                }
                View viewInflate = layoutInflaterFrom.inflate(R.layout.notification_setting_subitem_view, viewGroup, false);
                ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                // missingId always holds the id being looked up, so when a lookup returns null the
                // message below names that child; the checks stop at the first missing one.
                int missingId = R.id.onboarding_notification_subitem_switch;
                SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(viewInflate, missingId);
                if (switchCompat != null) {
                    missingId = R.id.onboarding_notification_subitem_title;
                    FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(viewInflate, missingId);
                    if (fontTextView != null) {
                        AudioSettingsBinding audioSettingsBinding = new AudioSettingsBinding(constraintLayout, constraintLayout, switchCompat, fontTextView);
                        return new SubItemViewHolder(audioSettingsBinding, flavorConfigurator, toggleListener);
                    }
                }
                String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId));
                throw new NullPointerException(strConcat);
            }
            View viewInflate2 = layoutInflaterFrom.inflate(R.layout.notification_setting_configuration_view, viewGroup, false);
            int missingId = R.id.onboarding_notification_configuration_description;
            FontTextView fontTextView2 = (FontTextView) ViewBindings.findChildViewById(viewInflate2, missingId);
            if (fontTextView2 != null) {
                missingId = R.id.onboarding_notification_configuration_switch;
                SwitchCompat switchCompat2 = (SwitchCompat) ViewBindings.findChildViewById(viewInflate2, missingId);
                if (switchCompat2 != null) {
                    missingId = R.id.onboarding_notification_configuration_title;
                    FontTextView fontTextView3 = (FontTextView) ViewBindings.findChildViewById(viewInflate2, missingId);
                    if (fontTextView3 != null) {
                        missingId = R.id.top_separator;
                        View separatorView = ViewBindings.findChildViewById(viewInflate2, missingId);
                        if (separatorView != null) {
                            missingId = R.id.top_space;
                            Space space = (Space) ViewBindings.findChildViewById(viewInflate2, missingId);
                            if (space != null) {
                                // The setting row gets its description, switch, title, separator
                                // and top space from the inflated layout.
                                DrawerBinding drawerBinding = new DrawerBinding((ConstraintLayout) viewInflate2, fontTextView2, switchCompat2, fontTextView3, separatorView, space, 7);
                                return new ConfigurationViewHolder(drawerBinding, flavorConfigurator, toggleListener);
                            }
                        }
                    }
                }
            }
            String strConcat2 = "Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(missingId));
            throw new NullPointerException(strConcat2);
        } catch (Throwable thrown) {
            // Every throwable, including the NullPointerException for a missing child, is rethrown
            // as it is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

    @Override
    public int getItemViewType(int position) {
        // SubItem is tested before NotificationSetting, so a SubItem that is also a
        // NotificationSetting gets type 1; any other Notification throws
        // NoWhenBranchMatchedException.
        List<? extends Notification> list = this.notifications;
        if (list != null) {
            Notification notification = list.get(position);
            if (notification instanceof Airship.NotificationSetting.SubItem) {
                return 1;
            }
            if (notification instanceof Airship.NotificationSetting) {
                return 0;
            }
            throw new NoWhenBranchMatchedException();
        }
        // With no list the adapter reports 0 rows, so RecyclerView has no position to ask about
        // here.
        return -1;
    }

    @Override
    public int getItemCount() {
        List<? extends Notification> list = this.notifications;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<? extends Notification> list = this.notifications;
        Unit unit = null;
        // A null list leaves notification null, and the method then returns without binding
        // anything.
        Notification notification = list != null ? list.get(position) : null;
        if (holder instanceof SubItemViewHolder) {
            // This cast relies on getItemViewType having chosen this holder's type for the same
            // position; an item of the other kind would throw ClassCastException.
            Airship.NotificationSetting.SubItem subItem = (Airship.NotificationSetting.SubItem) notification;
            if (subItem != null) {
                SubItemViewHolder subItemViewHolder = (SubItemViewHolder) holder;
                AudioSettingsBinding audioSettingsBinding = subItemViewHolder.binding;
                audioSettingsBinding.titleView.setText(subItem.getTitle());
                SwitchCompat switchCompat = (SwitchCompat) audioSettingsBinding.contentView;
                Intrinsics.checkNotNullExpressionValue(switchCompat, "this");
                ((ConfigFactory) subItemViewHolder.flavorConfigurator).getClass();
                switchCompat.setChecked(subItem.getState().getValue());
                return;
            }
            return;
        }
        if (holder instanceof ConfigurationViewHolder) {
            Airship.NotificationSetting notificationSetting = (Airship.NotificationSetting) notification;
            if (notificationSetting != null) {
                ConfigurationViewHolder configurationViewHolder = (ConfigurationViewHolder) holder;
                DrawerBinding drawerBinding = configurationViewHolder.binding;
                ((FontTextView) drawerBinding.menuContent).setText(notificationSetting.getTitle());
                SwitchCompat switchCompat2 = (SwitchCompat) drawerBinding.mainView;
                Intrinsics.checkNotNullExpressionValue(switchCompat2, "this");
                ((ConfigFactory) configurationViewHolder.flavorConfigurator).getClass();
                Airship.NotificationSetting.Configuration configuration = notificationSetting.getConfiguration();
                // A setting without a configuration hides its switch with GONE, so the switch
                // takes no space. With a configuration, the switch shows and reflects its value;
                // unit stays null only in the case without one.
                if (configuration != null) {
                    switchCompat2.setChecked(notificationSetting.getConfiguration().getValue());
                    switchCompat2.setVisibility(View.VISIBLE);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    switchCompat2.setVisibility(View.GONE);
                }
                ((FontTextView) drawerBinding.sidebarContent).setText(notificationSetting.getDescription());
                // Only the row at adapter position 0 hides its top space and separator (8 is
                // View.GONE and 0 is View.VISIBLE). For example, positions 0, 1 and 2 give GONE,
                // VISIBLE, VISIBLE, and NO_POSITION (-1) also counts as visible.
                int visibility = configurationViewHolder.getAdapterPosition() == 0 ? 8 : 0;
                ((Space) drawerBinding.bottomView).setVisibility(visibility);
                drawerBinding.topBar.setVisibility(visibility);
            }
        }
    }

    /**
     * Shows list in place of the current rows; only the rows that differ (by the notification
     * kind of MunicipalityDiffCallback) are redrawn.
     */
    public final void setData(List<? extends Notification> list) {
        // The diff is computed before the field is swapped because the callback compares the old
        // list with the new one; true asks DiffUtil to detect moved items.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MunicipalityDiffCallback(this.notifications, list, 1), true);
        this.notifications = list;
        // Updates are dispatched after the swap, so that getItemCount and binding already see the
        // new list when RecyclerView applies them.
        diffResult.dispatchUpdatesTo(this);
    }
}
