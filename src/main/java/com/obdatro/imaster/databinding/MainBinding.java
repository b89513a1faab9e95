/*
 * Binds the main layout: an expandable list, an empty text, and a save panel with a label, a name
 * field and a save button, all under a LinearLayout root. Each view is a public final field set
 * once by bind, which looks up all six ids and refuses to build the holder if any is missing.
 * Callers reach bind through inflate, or call it directly when the view already exists.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Button fileSaveButton;

  @NonNull
  public final TextView fileSaveLabel;

  @NonNull
  public final EditText fileSaveName;

  @NonNull
  public final RelativeLayout fileSavePanel;

  @NonNull
  public final ExpandableListView list;

  private MainBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull Button fileSaveButton, @NonNull TextView fileSaveLabel,
      @NonNull EditText fileSaveName, @NonNull RelativeLayout fileSavePanel,
      @NonNull ExpandableListView list) {
    this.rootView = rootView;
    this.empty = empty;
    this.fileSaveButton = fileSaveButton;
    this.fileSaveLabel = fileSaveLabel;
    this.fileSaveName = fileSaveName;
    this.fileSavePanel = fileSavePanel;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured by addView after inflation rather than by the inflater, so a true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // The six checks run top to bottom, and the first absent id ends the block; a layout missing
    // both file_save_label and list reports only file_save_label.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.file_save_button;
      Button fileSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (fileSaveButton == null) {
        break missingId;
      }

      id = R.id.file_save_label;
      TextView fileSaveLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileSaveLabel == null) {
        break missingId;
      }

      id = R.id.file_save_name;
      // The generic lookup result is cast at this assignment, so a view with this id that is not
      // an EditText throws ClassCastException rather than being treated as missing.
      EditText fileSaveName = ViewBindings.findChildViewById(rootView, id);
      if (fileSaveName == null) {
        break missingId;
      }

      id = R.id.file_save_panel;
      RelativeLayout fileSavePanel = ViewBindings.findChildViewById(rootView, id);
      if (fileSavePanel == null) {
        break missingId;
      }

      id = R.id.list;
      ExpandableListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new MainBinding((LinearLayout) rootView, empty, fileSaveButton, fileSaveLabel,
          fileSaveName, fileSavePanel, list);
    }
    // Reachable only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
