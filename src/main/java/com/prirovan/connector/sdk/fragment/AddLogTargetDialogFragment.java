/*
 * Dialog that lets the user build a log target from a type spinner, a level spinner and an enabled
 * switch, and hands it to a registered listener. onCreateView inflates the layout, binds the views
 * and wires the two buttons. It then locks the dialog so that only those buttons close it.
 */
package com.prirovan.connector.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.model.C1LogTarget;

public class AddLogTargetDialogFragment extends DialogFragment {

  public interface OnAddC1LogTargetListener {
    void addC1LogTarget(C1LogTarget logTarget);
  }

  private Button abortButton;
  private Button addButton;
  private OnAddC1LogTargetListener addCallback;
  private Switch enabledSwitch;
  private Spinner levelSpinner;
  private Spinner typeSpinner;

  /**
   * Must run before init, which attaches listeners to the buttons found here.
   */
  private void bindViews(View pRoot) {
    enabledSwitch = pRoot.findViewById(R.id.add_log_target_switch);
    typeSpinner = pRoot.findViewById(R.id.add_log_target_type_spinner);
    levelSpinner = pRoot.findViewById(R.id.add_log_target_level_spinner);
    abortButton = pRoot.findViewById(R.id.add_log_target_abort);
    addButton = pRoot.findViewById(R.id.add_log_target_add);
  }

  private void init() {
    // Relies on the dialog already existing when onCreateView runs, as DialogFragment creates it
    // before the view.
    getDialog().setTitle(R.string.add_log_target_title);

    abortButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View pD) {
        dismiss();
      }
    });

    addButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View pD) {
        // With no listener the dialog still closes, but no target is created.
        if (addCallback != null) {
          // valueOf needs the spinner text to match an enum constant name exactly, case included;
          // any other text throws IllegalArgumentException before the callback runs.
          C1LogTarget.C1LogType logType = C1LogTarget.C1LogType.valueOf(typeSpinner.getSelectedItem().toString());
          C1LogTarget.C1LogLevel logLevel = C1LogTarget.C1LogLevel.valueOf(levelSpinner.getSelectedItem().toString());
          addCallback.addC1LogTarget(new C1LogTarget(logLevel, logType, enabledSwitch.isChecked()));
        }
        dismiss();
      }
    });
  }

  /**
   * Back presses and outside touches no longer close the dialog, leaving the abort and add buttons
   * as the only ways out.
   */
  public void initDialogBehaviour() {
    getDialog().setCancelable(false);
    getDialog().setCanceledOnTouchOutside(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.sdk_dialogFragment);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.dialog_fragment_add_log_target, container, false);
    bindViews(root);
    init();
    initDialogBehaviour();
    return root;
  }

  /**
   * Must be set before the add button is pressed, since the listener is read only at click time.
   */
  public void setOnAddC1LogTargetListener(OnAddC1LogTargetListener listener) {
    addCallback = listener;
  }
}
