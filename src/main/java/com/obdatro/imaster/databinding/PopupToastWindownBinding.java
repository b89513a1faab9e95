/*
 * Gives typed access to the single text view of the popup_toast_windown layout. Both inflate
 * overloads create the tree, and bind checks that tv_toast_msg is present before building the
 * binding. The one-argument inflate never attaches, because it passes a null parent and false.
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

public final class PopupToastWindownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToastMsg;

  private PopupToastWindownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToastMsg) {
    this.rootView = rootView;
    this.tvToastMsg = tvToastMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupToastWindownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupToastWindownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; only the explicit branch below adds the root to parent.
    View root = inflater.inflate(R.layout.popup_toast_windown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToastWindownBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_toast_msg;
      TextView tvToastMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvToastMsg == null) {
        break missingId;
      }

      return new PopupToastWindownBinding((LinearLayout) rootView, tvToastMsg);
    }
    // Only tv_toast_msg is looked up, so a missing-view failure always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
