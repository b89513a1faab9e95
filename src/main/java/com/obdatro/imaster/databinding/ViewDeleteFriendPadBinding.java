/*
 * Binds view_delete_friend_pad to an object holding its LinearLayout root, a Button and two
 * TextViews. Inflation goes through bind, which looks up delete_cancel, delete_confirm and
 * delete_tip in that order. It builds the binding only when all three exist; otherwise it throws
 * with the resource name of the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ViewDeleteFriendPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteCancel;

  /**
   * deleteConfirm is a TextView while deleteCancel is a Button, matching the types bind looks them
   * up with.
   */
  @NonNull
  public final TextView deleteConfirm;

  @NonNull
  public final TextView deleteTip;

  /**
   * Private, so bind is the only way to obtain an instance and all three children are non-null;
   * deleteConfirm and deleteTip share a type, so their order in the call in bind must match this
   * list.
   */
  private ViewDeleteFriendPadBinding(@NonNull LinearLayout rootView, @NonNull Button deleteCancel,
      @NonNull TextView deleteConfirm, @NonNull TextView deleteTip) {
    this.rootView = rootView;
    this.deleteCancel = deleteCancel;
    this.deleteConfirm = deleteConfirm;
    this.deleteTip = deleteTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeleteFriendPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeleteFriendPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the bound view is the layout root; attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_delete_friend_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeleteFriendPadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.delete_cancel;
      Button deleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (deleteCancel == null) {
        break missingId;
      }

      id = R.id.delete_confirm;
      TextView deleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deleteConfirm == null) {
        break missingId;
      }

      id = R.id.delete_tip;
      TextView deleteTip = ViewBindings.findChildViewById(rootView, id);
      if (deleteTip == null) {
        break missingId;
      }

      return new ViewDeleteFriendPadBinding((LinearLayout) rootView, deleteCancel, deleteConfirm,
          deleteTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
