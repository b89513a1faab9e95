/*
 * Binds a multi-select chooser row, made of a check box plus file name and file path text views
 * under a LinearLayout root. The inflate methods produce the row and pass it to bind. bind finds
 * filecheck, filename and filepath in that order, throws on the first absent one, and builds the
 * binding only after all three are found.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ExpandableMultipleChooserRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only field not in the single-select row binding; it is looked up first, so a layout
   * without it fails on filecheck even if both text views exist.
   */
  @NonNull
  public final CheckBox filecheck;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView filepath;

  private ExpandableMultipleChooserRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox filecheck, @NonNull TextView filename, @NonNull TextView filepath) {
    this.rootView = rootView;
    this.filecheck = filecheck;
    this.filename = filename;
    this.filepath = filepath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableMultipleChooserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableMultipleChooserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when given, still shapes the root's layout
    // parameters, and addView below is the only attachment.
    View root = inflater.inflate(R.layout.expandable_multiple_chooser_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableMultipleChooserRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.filecheck;
      CheckBox filecheck = ViewBindings.findChildViewById(rootView, id);
      if (filecheck == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.filepath;
      TextView filepath = ViewBindings.findChildViewById(rootView, id);
      if (filepath == null) {
        break missingId;
      }

      return new ExpandableMultipleChooserRowBinding((LinearLayout) rootView, filecheck, filename,
          filepath);
    }
    // For example, a layout with filecheck and filename but no filepath passes two checks, leaves
    // id equal to R.id.filepath and produces a message ending in package:id/filepath.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
