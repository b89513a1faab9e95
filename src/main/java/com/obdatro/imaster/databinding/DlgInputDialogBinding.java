/*
 * Binds the dlg_input_dialog layout: a LinearLayout root with two Buttons and an EditText. bind
 * finds the three children by id and constructs the binding only when all exist. Otherwise it
 * throws a NullPointerException carrying the name of the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class DlgInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dlgInputDlgCancel;

  /**
   * An EditText rather than a plain TextView, so editable-text methods are reachable without a
   * cast.
   */
  @NonNull
  public final EditText dlgInputDlgEt;

  @NonNull
  public final Button dlgInputDlgOk;

  private DlgInputDialogBinding(@NonNull LinearLayout rootView, @NonNull Button dlgInputDlgCancel,
      @NonNull EditText dlgInputDlgEt, @NonNull Button dlgInputDlgOk) {
    this.rootView = rootView;
    this.dlgInputDlgCancel = dlgInputDlgCancel;
    this.dlgInputDlgEt = dlgInputDlgEt;
    this.dlgInputDlgOk = dlgInputDlgOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's own root, while a non-null parent
    // contributes layout params. addView attaches only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dlg_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgInputDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is cancel, edit text, ok. If dlg_input_dlg_et is missing, id equals
    // R.id.dlg_input_dlg_et when the break fires, and dlg_input_dlg_ok is skipped.
    missingId: {
      id = R.id.dlg_input_dlg_cancel;
      Button dlgInputDlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (dlgInputDlgCancel == null) {
        break missingId;
      }

      id = R.id.dlg_input_dlg_et;
      EditText dlgInputDlgEt = ViewBindings.findChildViewById(rootView, id);
      if (dlgInputDlgEt == null) {
        break missingId;
      }

      id = R.id.dlg_input_dlg_ok;
      Button dlgInputDlgOk = ViewBindings.findChildViewById(rootView, id);
      if (dlgInputDlgOk == null) {
        break missingId;
      }

      // The cast runs after all three lookups succeed; any root other than a LinearLayout throws
      // ClassCastException.
      return new DlgInputDialogBinding((LinearLayout) rootView, dlgInputDlgCancel, dlgInputDlgEt,
          dlgInputDlgOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
