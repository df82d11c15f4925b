/*
 * Lists the app's log files with multi-select. The user can delete, share or select all of them,
 * or open a single log or the log settings through the host LogActivity. initData rebuilds the
 * file list and the selected set from disk. The adapter reports taps and selection changes back,
 * and these update the set and the select-all or deselect-all menu items. The selection survives
 * recreation as file names matched back to freshly read files, and isAllSelected is reapplied when
 * the menu is inflated.
 */
package com.prirovan.connector.sdk.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.activity.LogActivity;
import com.prirovan.connector.sdk.adapter.LogOverviewAdapter;
import com.prirovan.connector.sdk.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogOverviewFragment extends Fragment {

  private static final String EXTRA_IS_ALL_SELECTED = "extra_is_all_selected";
  private static final String EXTRA_SELECTED_FILES = "extra_selected_files";

  private LogOverviewAdapter adapter;

  /**
   * Mirrors which of the two select menu items is shown: true shows deselect-all, false shows
   * select-all.
   */
  private boolean isAllSelected;

  private List<File> logFiles;
  private Menu menu;

  private RecyclerView recyclerView;
  private TextView emptyView;

  /**
   * Files the user has ticked; every initData call replaces it with a new empty set.
   */
  private Set<File> selectedFiles = new HashSet<>();

  private void deleteSelected() {

    // Confirmation is asked only when something is selected; otherwise a toast tells the user.
    if (selectedFiles.isEmpty()) {
      toastNoLogsSelected();
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      builder.setMessage("Delete the selected log files?");
      // One listener serves both buttons and tells them apart by the which argument.
      builder.setNegativeButton("No", getDeleteDialogListener());
      builder.setPositiveButton("Yes", getDeleteDialogListener());
      builder.create().show();
    }
  }

  private void deleteSelectedFiles() {
    for (File file : selectedFiles) {
      file.delete();
    }
    // Clearing first resets the menu, the adapter selection and the set, since the deleted files
    // can no longer be selected.
    toggleSelectedFiles(false);
    // Rereading from disk drops the deleted files from logFiles before the adapter is refreshed
    // with it.
    initData(null);
    adapter.initLogFiles(logFiles);
  }

  private DialogInterface.OnClickListener getDeleteDialogListener() {
    return new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

        switch (which) {
          case DialogInterface.BUTTON_POSITIVE:
            deleteSelectedFiles();
            break;
          case DialogInterface.BUTTON_NEGATIVE:
            dialog.cancel();
        }
      }
    };
  }

  private RecyclerView.Adapter initAdapter() {
    adapter = new LogOverviewAdapter();
    adapter.setOnLogClickListener(new LogOverviewAdapter.OnLogClickListener() {
      @Override
      public void onLogClicked(File f) {
        ((LogActivity) getActivity()).onLogClicked(f);
      }
    });
    adapter.setOnSelectionChangeListener(new LogOverviewAdapter.OnSelectionChangeListener() {
      @Override
      public void onSelectionChanged(File pF, boolean selected) {
        updateSelectedFiles(pF, selected);
        updateSelectAllMenu();
      }
    });
    // initData must have run already, as this hands the adapter the current file list and
    // selection.
    adapter.initLogFiles(logFiles);
    adapter.selectFiles(selectedFiles);
    return adapter;
  }

  private void initData(Bundle pS) {
    // Fresh containers come first, then the disk read, then the saved selection.
    logFiles = new ArrayList<File>();
    selectedFiles = new HashSet<File>();
    File[] files = FileUtil.getLogFiles(getContext());
    // Arrays.asList gives a fixed-size list backed by the array, so logFiles changes only through
    // a new read.
    logFiles = Arrays.asList(files);

    // On first creation pS is null, so nothing is selected and isAllSelected keeps its value,
    // false on a new fragment.
    if (pS != null) {
      restoreSelectedFiles(pS, files);
      isAllSelected = pS.getBoolean(EXTRA_IS_ALL_SELECTED);
    }
  }

  private void initRecycler() {
    RecyclerView.Adapter adapter = initAdapter();

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    recyclerView.setAdapter(adapter);
    // The empty text shows only when no log file was found.
    emptyView.setVisibility(logFiles.isEmpty() ? View.VISIBLE : View.GONE);
  }

  private void restoreSelectedFiles(Bundle pS, File[] pF) {

    // Files are matched by name, since the File objects from before recreation are not kept. A
    // saved file that has since vanished is simply not selected. Expects the list that
    // onSaveInstanceState wrote under this key.
    List<String> fileNames = pS.getStringArrayList(EXTRA_SELECTED_FILES);
    for (File file : pF) {
      if (fileNames.contains(file.getName())) {
        selectedFiles.add(file);
      }
    }
  }

  private void shareSelected() {
    ((LogActivity) getActivity()).shareLogs(selectedFiles);
  }

  private void showLogSettings() {
    ((LogActivity) getActivity()).showLogSettings();
  }

  private void toastNoLogsSelected() {
    Toast.makeText(getContext(), "No log files selected!", Toast.LENGTH_LONG).show();
  }

  private void toggleSelectAllMenuItems(Menu pM, boolean state) {

    // Returns before touching isAllSelected when the menu has not been created yet.
    if (pM == null) {
      return;
    }

    pM.findItem(R.id.action_select_all).setVisible(!state);
    pM.findItem(R.id.action_deselect_all).setVisible(state);
    isAllSelected = state;
  }

  private void toggleSelectedFiles(boolean select) {

    // Unlike toggleSelectAllMenuItems, this has no null check, so it expects onCreateOptionsMenu
    // to have run.
    menu.findItem(R.id.action_select_all).setVisible(!select);
    menu.findItem(R.id.action_deselect_all).setVisible(select);
    adapter.toggleSelectAll(select);
    isAllSelected = select;

    if (select) {
      // Selecting all copies every listed file into the set; files already in it are held once.
      selectedFiles.addAll(logFiles);
    } else {
      selectedFiles.clear();
    }
  }

  private void updateSelectAllMenu() {

    // Example with three files: ticking the third gives 3 == 3 and shows deselect-all. Unticking
    // one gives 2, which matches neither branch, so the menu stays as it was until the count
    // reaches 0. With no files at all, 0 == 0 takes the first branch.
    if (selectedFiles.size() == logFiles.size()) {
      toggleSelectAllMenuItems(menu, true);
    } else if (selectedFiles.size() == 0) {
      toggleSelectAllMenuItems(menu, false);
    }
  }

  private void updateSelectedFiles(File pF, boolean pS) {

    // Adding a file that is already selected has no effect, as the set holds each file once.
    if (pS) {
      selectedFiles.add(pF);
    } else if (selectedFiles.contains(pF)) {
      selectedFiles.remove(pF);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu pMenu, MenuInflater pInf) {
    super.onCreateOptionsMenu(pMenu, pInf);
    pInf.inflate(R.menu.log_overview, pMenu);
    menu = pMenu;
    // Reapplies the restored or current select-all state to the newly inflated menu.
    toggleSelectAllMenuItems(menu, isAllSelected);
    super.onCreateOptionsMenu(pMenu, pInf);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_log_overview, container, false);
    recyclerView = root.findViewById(R.id.log_overview_recycler);
    emptyView = root.findViewById(R.id.log_overview_empty_text);
    setHasOptionsMenu(true);
    // Runs before initRecycler because the adapter and the empty view read logFiles and
    // selectedFiles.
    initData(savedInstanceState);
    initRecycler();
    return root;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem pItem) {

    final int itemId = pItem.getItemId();

    if (itemId == R.id.action_delete) {
      deleteSelected();

      return true;
    } else if (itemId == R.id.action_deselect_all) {
      toggleSelectedFiles(false);

      return true;
    } else if (itemId == R.id.action_select_all) {
      toggleSelectedFiles(true);

      return true;
    } else if (itemId == R.id.action_share) {
      shareSelected();

      return true;
    } else if (itemId == R.id.action_settings) {
      showLogSettings();

      return true;
    } else {

      return super.onOptionsItemSelected(pItem);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle pS) {
    // Only names are saved; restoreSelectedFiles matches them back against the files found on
    // disk.
    ArrayList<String> fileNames = new ArrayList<String>();

    for (File file : selectedFiles) {
      fileNames.add(file.getName());
    }

    pS.putStringArrayList(EXTRA_SELECTED_FILES, fileNames);
    pS.putBoolean(EXTRA_IS_ALL_SELECTED, isAllSelected);
    super.onSaveInstanceState(pS);
  }

}
