/*
 * Loading dialog whose text travels in the fragment arguments: onCreate reads it, onCreateView
 * inflates the layout and finds the text view, and onActivityCreated, which runs after both,
 * writes the text into that view.
 */
package com.quavivex.app.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quavivex.app.common.R;

public class ProgressDialogFragment extends DialogFragment {

  private String message;
  private TextView messageView;

  public static ProgressDialogFragment newInstance(String message) {
    Bundle args = new Bundle();
    args.putString("message", message);
    ProgressDialogFragment fragment = new ProgressDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    messageView.setText(message);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Bundle.getString with a default also returns the default when the stored value is null, so
      // newInstance(null) shows "loading...".
      message = getArguments().getString("message", "loading...");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (getDialog() != null) {
      // The title bar is removed before the content view is returned, which requestWindowFeature
      // needs.
      getDialog()
          .requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    View rootView = inflater.inflate(R.layout.dialog_progress_1, container, false);
    messageView = rootView.findViewById(R.id.tv_message);
    return rootView;
  }
}
