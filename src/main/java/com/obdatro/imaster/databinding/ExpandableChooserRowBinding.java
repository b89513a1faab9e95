/*
 * Binds the file name and file path text views of a chooser row layout rooted in a LinearLayout.
 * inflate either creates a detached row or attaches it to a given parent, then calls bind. bind
 * requires both views and reports the first missing id by its resource name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ExpandableChooserRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView filepath;

  private ExpandableChooserRowBinding(@NonNull LinearLayout rootView, @NonNull TextView filename,
      @NonNull TextView filepath) {
    this.rootView = rootView;
    this.filename = filename;
    this.filepath = filepath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableChooserRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout parameters; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableChooserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expandable_chooser_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableChooserRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // filename is checked before filepath, so if both are absent the exception names filename.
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

      // Throws ClassCastException instead of the missing-view error when both children are present
      // but the root is not a LinearLayout.
      return new ExpandableChooserRowBinding((LinearLayout) rootView, filename, filepath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
