/*
 * Shows one log file, its name and its contents formatted by FileUtil, with menu actions to delete
 * or share it. The file arrives as a Serializable argument read in onCreate, before onCreateView
 * uses it. Both menu actions call into the host activity.
 */
package com.prirovan.connector.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.activity.LogActivity;
import com.prirovan.connector.sdk.util.FileUtil;

import java.io.File;

public class LogDetailFragment extends Fragment {

  /**
   * Key under which the caller puts the log File in the fragment arguments; onCreateView needs it
   * to be present.
   */
  public static String ARG_LOG_FILE = "arg_log_file";

  private static int INDENT_SPACES = 2;

  private File file;
  private TextView fileName;
  private TextView text;

  private void deleteLog() {
    // After deleting, the back press leaves this screen, since the file it shows is gone.
    file.delete();
    getActivity().onBackPressed();
  }

  private void shareLog() {
    ((LogActivity) getActivity()).shareLog(file);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    file = (File) getArguments().getSerializable(ARG_LOG_FILE);
  }

  @Override
  public void onCreateOptionsMenu(Menu pMenu, MenuInflater pInf) {
    super.onCreateOptionsMenu(pMenu, pInf);
    pInf.inflate(R.menu.log_detail, pMenu);
    super.onCreateOptionsMenu(pMenu, pInf);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_log_detail, container, false);
    fileName = root.findViewById(R.id.log_file_name);
    fileName.setText(file.getName());
    text = root.findViewById(R.id.log_detail_text);
    text.setText(FileUtil.getFormattedLogFromFile(file, INDENT_SPACES));
    // Without this call, the delete and share items from the log_detail menu would not be added.
    setHasOptionsMenu(true);
    return root;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem pItem) {

    final int itemId = pItem.getItemId();

    if (itemId == R.id.action_delete) {
      deleteLog();

      return true;
    } else if (itemId == R.id.action_share) {
      shareLog();

      return true;
    } else {

      return super.onOptionsItemSelected(pItem);
    }
  }
}
