/*
 * Feeds a RecyclerView with one settings row at position 0, followed by one row per log target
 * taken from a C1LogSettings. init copies the settings' targets into the adapter and redraws
 * everything. removeTarget drops one target from that copy and animates only its row. Rows and
 * list indexes are shifted by OFFSET_LOG_SETTINGS in both directions, so both mappings must change
 * together. The settings and target views get their interaction listeners when their holders are
 * created, so those setters must be called before the list first lays out.
 */
package com.prirovan.connector.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.model.C1LogSettings;
import com.prirovan.connector.sdk.model.C1LogTarget;
import com.prirovan.connector.sdk.view.LogSettingsView;
import com.prirovan.connector.sdk.view.LogTargetView;

import java.util.ArrayList;
import java.util.List;

public class LogSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_LOG_SETTINGS = 68763;
    private static final int TYPE_LOG_TARGET = 754132;
    private static final int TYPE_ADD_TARGET = 859234;

    /**
     * Number of rows ahead of the targets. With 3 targets, getItemCount is 4 and position 2 binds
     * logTargets.get(1).
     */
    private static final int OFFSET_LOG_SETTINGS = 1;

    private C1LogSettings logSettings;
    /**
     * Stays empty until init runs, so an adapter built only through the constructor shows just the
     * settings row.
     */
    private List<C1LogTarget> logTargets = new ArrayList<>();

    private LogSettingsView.OnLogSettingsInteractionListener logSettingsInteractionListener;
    private LogTargetView.OnLogTargetInteractionListener logTargetInteractionListener;
    private OnAddTargetClickListener addTargetClickListener;

    public LogSettingsAdapter(C1LogSettings logSettings) {
        this.logSettings = logSettings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        RecyclerView.ViewHolder vh = null;
        // viewType comes from getItemViewType. A value without a case leaves vh null and is
        // rejected below.
        switch (viewType) {
            case TYPE_LOG_SETTINGS:
                LogSettingsView settingsView = new LogSettingsView(context);
                vh = new LogSettingsViewHolder(settingsView);
                break;
            case TYPE_LOG_TARGET:
                LogTargetView targetView = new LogTargetView(context);
                // Gives each target row the full width of the list, with its height set by its
                // content.
                targetView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
                vh = new LogTargetViewHolder(targetView);
                break;
            case TYPE_ADD_TARGET:
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.item_log_target_add, parent, false);
                vh = new AddTargetViewHolder(view);
                break;
        }

        if (vh == null) {
            throw new IllegalArgumentException("Unsupported ViewHolder type");
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_LOG_SETTINGS:
                // The cast holds because onCreateViewHolder builds this holder type for the same
                // view type. Each bind hands the whole settings object to the view again.
                LogSettingsView settingsView = ((LogSettingsViewHolder) holder).getLogSettingsView();
                settingsView.setLogSettings(logSettings);
                break;
            case TYPE_LOG_TARGET:
                C1LogTarget target = logTargets.get(position - OFFSET_LOG_SETTINGS);
                LogTargetView targetView = ((LogTargetViewHolder) holder).getLogTargetView();
                targetView.setLogTarget(target);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return logTargets.size() + OFFSET_LOG_SETTINGS;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0) {
            viewType = TYPE_LOG_SETTINGS;
        } else {
            viewType = TYPE_LOG_TARGET;
        }

        return viewType;
    }

    public void init(C1LogSettings logSettings) {
        this.logSettings = logSettings;
        // Copies the targets, so later removals change only this adapter's list and not the one
        // held by logSettings.
        this.logTargets = new ArrayList<>(logSettings.getTargets());
        notifyDataSetChanged();
    }

    public void removeTarget(C1LogTarget logTarget) {
        // remove target
        int index = logTargets.indexOf(logTarget);
        if (index < 0) {
            return;
        }
        logTargets.remove(index);
        notifyItemRemoved(index + OFFSET_LOG_SETTINGS);
    }

    public void setAddTargetClickListener(OnAddTargetClickListener addTargetClickListener) {
        this.addTargetClickListener = addTargetClickListener;
    }

    public void setLogSettingsInteractionListener(LogSettingsView.OnLogSettingsInteractionListener logSettingsInteractionListener) {
        this.logSettingsInteractionListener = logSettingsInteractionListener;
    }

    public void setLogTargetInteractionListener(LogTargetView.OnLogTargetInteractionListener logTargetInteractionListener) {
        this.logTargetInteractionListener = logTargetInteractionListener;
    }

    public interface OnAddTargetClickListener {
        void onAddTargetClicked();
    }

    public class AddTargetViewHolder extends RecyclerView.ViewHolder {

        public AddTargetViewHolder(View itemView) {
            super(itemView);

            // apply click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addTargetClickListener != null) {
                        addTargetClickListener.onAddTargetClicked();
                    }
                }
            });
        }
    }

    public class LogSettingsViewHolder extends RecyclerView.ViewHolder {

        public LogSettingsViewHolder(LogSettingsView logSettingsView) {
            super(logSettingsView);
            // Captures the listener field as it is at creation. A listener set later does not
            // reach holders that already exist.
            logSettingsView.setInteractionListener(logSettingsInteractionListener);
        }

        public LogSettingsView getLogSettingsView() {
            return (LogSettingsView) itemView;
        }
    }

    public class LogTargetViewHolder extends RecyclerView.ViewHolder {

        public LogTargetViewHolder(LogTargetView logTargetView) {
            super(logTargetView);
            logTargetView.setInteractionListener(logTargetInteractionListener);
        }

        public LogTargetView getLogTargetView() {
            return (LogTargetView) itemView;
        }
    }
}
