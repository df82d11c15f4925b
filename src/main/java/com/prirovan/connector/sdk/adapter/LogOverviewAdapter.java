/*
 * Shows log files as rows with a name and a checkbox. initLogFiles copies and reverse-sorts the
 * incoming list, diffs it against the current list by file name and swaps it in. Checkbox states
 * live in a name-keyed map that selectFiles and toggleSelectAll rebuild and that each row's
 * checkbox updates. Row clicks and checkbox changes find their file from the row's adapter
 * position at the moment of the event.
 */
package com.prirovan.connector.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.prirovan.connector.sdk.R;

import androidx.recyclerview.widget.DiffUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists log files newest-first by name and keeps a per-name checkbox state that each row shows
 * whenever it is bound.
 */
public class LogOverviewAdapter extends RecyclerView.Adapter<LogOverviewAdapter.LogFileViewHolder> {

    /**
     * Only ever replaced, never mutated, so the diff callback in initLogFiles can read the old
     * contents while the diff runs.
     */
    private List<File> logFiles = new ArrayList<>();
    private OnLogClickListener onLogClickListener;
    private OnSelectionChangeListener onSelectionChangeListener;

    /**
     * Keyed by file name, not File; a name without an entry is shown unchecked.
     */
    private Map<String, Boolean> toggleSelectionMap = new HashMap<>();

    @Override
    public void onBindViewHolder(LogFileViewHolder holder, int position) {
        final File file = logFiles.get(position);
        holder.name.setText(file.getName());

        // apply selection
        String fileName = file.getName();
        // Boolean.TRUE.equals turns a missing entry (null) into unchecked. Changing the checked
        // state of a recycled row here fires the checked-change listener set up in the view
        // holder.
        holder.checkBox.setChecked(Boolean.TRUE.equals(toggleSelectionMap.get(fileName)));
    }

    @Override
    public LogOverviewAdapter.LogFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_log_file;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        // Replaces the layout params from the inflated layout so each row fills the list's width
        // and wraps its content's height.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return new LogFileViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.logFiles.size();
    }

    /**
     * Checks exactly the given files; any other file loses its checked state because the map is
     * rebuilt.
     */
    public void selectFiles(Set<File> files) {
        selectFiles(files, true);
    }

    /**
     * Replaces the kept states rather than merging them, then rebinds every row so the new
     * states are applied.
     */
    private void selectFiles(Collection<File> files, boolean selected) {
        toggleSelectionMap = new HashMap<>();
        for (File file: files) {
            toggleSelectionMap.put(file.getName(), selected);
        }
        notifyDataSetChanged();
    }

    public void initLogFiles(List<File> logFiles) {
        // sort descending
        final List<File> newFiles = new ArrayList<>(logFiles);
        // File compares by abstract pathname, so the reversed order is descending by path. For two
        // files in one directory, "b.log" comes before "a.log".
        Collections.sort(newFiles, Collections.reverseOrder());

        // Move detection is off (false below), so a file that changes position is dispatched as a
        // removal plus an insertion rather than a move.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return LogOverviewAdapter.this.logFiles.size();
            }

            @Override
            public int getNewListSize() {
                return newFiles.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // calculateDiff runs this callback synchronously, so
                // LogOverviewAdapter.this.logFiles is still the old list here. An item's identity
                // is its file name.
                return LogOverviewAdapter.this.logFiles.get(oldItemPosition).getName()
                        .equals(newFiles.get(newItemPosition).getName());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Contents are compared by name as well, so a file kept under the same name is
                // never reported as changed and the diff does not rebind its row.
                return LogOverviewAdapter.this.logFiles.get(oldItemPosition).getName()
                        .equals(newFiles.get(newItemPosition).getName());
            }
        }, false);

        // the new list must be set before dispatching the updates
        this.logFiles = newFiles;
        diffResult.dispatchUpdatesTo(this);
    }

    public void setOnLogClickListener(OnLogClickListener onLogClickListener) {
        this.onLogClickListener = onLogClickListener;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    public void toggleSelectAll(boolean selected) {
        selectFiles(logFiles, selected);
    }

    public interface OnLogClickListener {
        void onLogClicked(File logFile);
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(File logFile, boolean isSelected);
    }

    /**
     * Non-static, so its listeners read the adapter's current listeners, list and map when an
     * event fires.
     */
    public class LogFileViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        CheckBox checkBox;

        public LogFileViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLogClickListener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION means the row no longer maps to an item, for example right
                        // after notifyDataSetChanged; the click is then dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            onLogClickListener.onLogClicked(logFiles.get(position));
                        }
                    }
                }
            });

            name = view.findViewById(R.id.log_file_name);
            checkBox = view.findViewById(R.id.log_file_checked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (onSelectionChangeListener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            toggleSelectionMap.put(logFiles.get(position).getName(), isChecked);
                            onSelectionChangeListener.onSelectionChanged(logFiles.get(position), isChecked);
                        }
                    }
                }
            });
        }
    }
}
