/*
 * Shows and edits the log settings taken from C1ConnectorSettingsReference in a RecyclerView. One
 * LogSettingsAdapter and one C1LogSettings object are shared with the interaction listeners, so
 * their changes act on the same settings the adapter shows. Adding a target opens
 * AddLogTargetDialogFragment, and its result is added to the settings before the adapter is
 * reinitialised.
 */
package com.prirovan.connector.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.adapter.LogSettingsAdapter;
import com.prirovan.connector.sdk.logging.C1ConnectorSettingsReference;
import com.prirovan.connector.sdk.model.C1LogSettings;
import com.prirovan.connector.sdk.model.C1LogTarget;

public class LogSettingsFragment extends Fragment {

  private LogSettingsAdapter adapter;
  private C1LogSettings logSettings;
  private RecyclerView logTargetsRecycler;

  private RecyclerView.Adapter initAdapter() {
    adapter = new LogSettingsAdapter(logSettings);
    // Both listeners get the same settings object and adapter used here, together with the
    // context.
    adapter.setLogSettingsInteractionListener(new MyLogSettingsInteractionListener(getContext(), logSettings, adapter));
    adapter.setLogTargetInteractionListener(new MyLogTargetInteractionListener(getContext(), logSettings, adapter));
    adapter.setAddTargetClickListener(new LogSettingsAdapter.OnAddTargetClickListener() {

      @Override
      public void onAddTargetClicked() {
        // Uses the activity's fragment manager, so the dialog is attached to the host activity
        // rather than to this fragment.
        showDialogFragment(getActivity().getSupportFragmentManager(), new AddLogTargetDialogFragment());
      }
    });
    adapter.init(logSettings);
    return adapter;
  }

  private void initRecycler(RecyclerView.Adapter pAdapter) {
    logTargetsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    logTargetsRecycler.setAdapter(pAdapter);
  }

  private void showDialogFragment(FragmentManager manager, AddLogTargetDialogFragment fragment) {
    fragment.setOnAddC1LogTargetListener(new AddLogTargetDialogFragment.OnAddC1LogTargetListener() {
      @Override
      public void addC1LogTarget(C1LogTarget pTarget) {
        logSettings.addTarget(pTarget);
        adapter.init(logSettings);
      }
    });
    FragmentTransaction transaction = manager.beginTransaction();
    // The dialog is added with no container view and tagged with its class name.
    transaction.add(fragment, fragment.getClass().getSimpleName());
    transaction.commit();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read in onCreate so the settings exist before onCreateView builds the adapter.
    logSettings = C1ConnectorSettingsReference.getC1ConnectorSettings().getC1LogSettings();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The layout's root is itself the RecyclerView, so it is cast and returned as the fragment's
    // view.
    logTargetsRecycler = (RecyclerView) inflater.inflate(R.layout.fragment_log_settings, container, false);

    RecyclerView.Adapter adapter = initAdapter();
    initRecycler(adapter);
    return logTargetsRecycler;
  }

}
