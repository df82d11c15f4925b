/*
 * RecyclerView adapter for the settings list: each SettingsModel in items is shown as a plain
 * setting row, or as a log-message row when isLogMessage() is true. getItemViewType picks the type
 * for each position, and onCreateViewHolder inflates and binds the matching layout and attaches a
 * click listener. onBindViewHolder then fills the holder from the model at that position. The list
 * is kept by reference, so changes to it show only after the adapter is notified.
 */
package settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.actions.ClickDispatcher;
import app.ui.binding.LogItemBinding;
import app.ui.binding.ToolbarBinding;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.SettingsModel;
import ch.nzz.vamp.settings.SettingsFragment;
import ch.nzz.vamp.views.customfont.FontTextView;

import java.util.List;

public final class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * These are the view type codes. getItemViewType returns them and onCreateViewHolder branches
     * on them, so the two must stay in step.
     */
    private static final int LOG_MESSAGE = 2;
    private static final int SIMPLE_SETTING = 1;
    /**
     * Raw list: each element is cast to SettingsModel when it is typed or bound, so any other
     * element type fails with ClassCastException.
     */
    public final List items;
    public final SettingsCallback settingsFragment;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public SettingsAdapter(List items, SettingsFragment settingsFragment) {
        super();
        this.items = items;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: a model whose isLogMessage() is true gives 2 and is inflated from item_log; any
        // other model gives 1 and uses item_settings.
        return ((SettingsModel) items.get(position)).isLogMessage() ? LOG_MESSAGE : SIMPLE_SETTING;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        RecyclerView.ViewHolder viewHolder;
        inflater = LayoutInflater.from(parent.getContext());
        if (viewType == SIMPLE_SETTING) {
            // SettingsItemViewHolder
            View view = inflater.inflate(R.layout.item_settings, parent, false);
            // missingId is moved forward before each lookup. If a lookup returns null, missingId
            // still names the view that was not found, and the exception below reports that
            // resource name.
            int missingId = R.id.settingsImage;
            ToolbarBinding binding = null;
            ImageView settingsImage = (ImageView) ViewBindings.findChildViewById(view, R.id.settingsImage);
            if (settingsImage != null) {
                missingId = R.id.settingsInfo;
                FontTextView settingsInfo = (FontTextView) ViewBindings.findChildViewById(view, R.id.settingsInfo);
                if (settingsInfo != null) {
                    missingId = R.id.settingsName;
                    FontTextView settingsName = (FontTextView) ViewBindings.findChildViewById(view, R.id.settingsName);
                    if (settingsName != null) {
                        missingId = R.id.settingsSeparator;
                        View settingsSeparator = ViewBindings.findChildViewById(view, R.id.settingsSeparator);
                        if (settingsSeparator != null) {
                            // The binding is built only when all four child views exist; otherwise
                            // it stays null and the next check throws.
                            binding = new ToolbarBinding((ConstraintLayout) view, settingsImage, settingsInfo, settingsName, settingsSeparator);
                        }
                    }
                }
            }
            if (binding == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            SettingsItemViewHolder simpleHolder = new SettingsItemViewHolder(binding);
            viewHolder = simpleHolder;
        } else {
            // Only the two known view types are accepted, and any other code fails at once.
            if (viewType != LOG_MESSAGE) throw new UnsupportedOperationException("View type non existent");
            View view = inflater.inflate(R.layout.item_log, parent, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            LogItemBinding binding = new LogItemBinding((TextView) view);
            LogMessageViewHolder viewHolder1 = new LogMessageViewHolder(binding);

            viewHolder = viewHolder1;

        }
        // Both row kinds get a ClickDispatcher built from this adapter and the holder. It is
        // created once per holder, not on each bind.
        viewHolder.itemView.setOnClickListener(new ClickDispatcher(8, this, viewHolder));
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Holders are told apart by class, matching the types made in onCreateViewHolder. The
        // binding fields are used as named: dividerView takes the title and rootContainer takes
        // the info text.
        if (holder instanceof SettingsItemViewHolder) {
            ((FontTextView) ((SettingsItemViewHolder) holder).binding.dividerView).setText((CharSequence) ((SettingsModel) item).getTitle());
            FontTextView componentTitle = (FontTextView) ((SettingsItemViewHolder) holder).binding.dividerView;

            Context context = ((SettingsItemViewHolder) holder).itemView.getContext();

            // Models flagged by getGrayText() get the tertiary text colour and all others the
            // primary one. The colour is set on every bind because holders are reused.
            componentTitle.setTextColor(ContextCompat.getColor(context, ((SettingsModel) item).getGrayText() ? R.color.text_tertiary : R.color.text_primary));

            FontTextView componentInfo = (FontTextView) ((SettingsItemViewHolder) holder).binding.rootContainer;
            boolean show = ((SettingsModel) item).getShowInfo();
            // GONE is used rather than INVISIBLE, so a hidden info text, icon or separator takes
            // no space in the row.
            int visibility = show ? View.VISIBLE : View.GONE;
            componentInfo.setVisibility(visibility);
            ((FontTextView) ((SettingsItemViewHolder) holder).binding.rootContainer).setText((CharSequence) ((SettingsModel) item).getInfo());
            ImageView icon = (ImageView) ((SettingsItemViewHolder) holder).binding.imageOrText;
            boolean show_icon = ((SettingsModel) item).getShowIcon();
            int visibility_icon = show_icon ? View.VISIBLE : View.GONE;
            icon.setVisibility(visibility_icon);
            View separatorView = (View) ((SettingsItemViewHolder) holder).binding.actionView;
            boolean show_separator = ((SettingsModel) item).getShowSeparator();
            int visibility_separator = !show_separator ? View.GONE : View.VISIBLE;
            separatorView.setVisibility(visibility_separator);
        } else {
            // Any other holder type is left unchanged.
            if (!(holder instanceof LogMessageViewHolder)) return;
            ((LogMessageViewHolder) holder).binding.textView.setText((CharSequence) ((SettingsModel) item).getTitle());
        }
    }

}
