/*
 * Binds the close button, title text and list container of a dialog layout to final fields, with
 * the layout's root held as a LinearLayout. Both inflate paths finish in bind, which looks up
 * btn_close, dlg_title and list_view_layout in that order. It throws a NullPointerException naming
 * the first id it cannot find, and builds the binding only after all three are found.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class DlgXsbRightInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView dlgTitle;

  /**
   * Typed as ListContainerLayout from the project's widget package; findChildViewById returns it
   * through a generic type, so a view with this id but of another class fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ListContainerLayout listViewLayout;

  private DlgXsbRightInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView dlgTitle, @NonNull ListContainerLayout listViewLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dlgTitle = dlgTitle;
    this.listViewLayout = listViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgXsbRightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgXsbRightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; it receives the view through addView when
    // attachToParent is true, so a null parent with true fails there.
    View root = inflater.inflate(R.layout.dlg_xsb_right_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgXsbRightInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dlg_title;
      TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = R.id.list_view_layout;
      ListContainerLayout listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      return new DlgXsbRightInfoBinding((LinearLayout) rootView, btnClose, dlgTitle,
          listViewLayout);
    }
    // Reached only by a break, after which id still holds the id whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
