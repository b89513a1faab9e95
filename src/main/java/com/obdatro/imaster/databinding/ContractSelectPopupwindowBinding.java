/*
 * Binds the contract_select_popupwindow layout, a LinearLayout root holding an empty-state view, a
 * RecyclerView and cancel and OK text views, into typed fields. Both inflate overloads lead into
 * bind, which resolves the four children by id in field order. It throws a NullPointerException
 * for the first one missing, so a returned binding has every field set.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.view.MyEmptyView;

public final class ContractSelectPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyEmptyView layoutEmptyView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private ContractSelectPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull MyEmptyView layoutEmptyView, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.layoutEmptyView = layoutEmptyView;
    this.recyclerview = recyclerview;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractSelectPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached; the caller is left to attach getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractSelectPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contract_select_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractSelectPopupwindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layout_empty_view;
      // findChildViewById searches only the root's descendants, so an id carried by the root
      // itself would not count as found here.
      MyEmptyView layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Checked last, so when tv_ok and an earlier id are both absent the message reports the
      // earlier one, for example layout_empty_view.
      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other view type throws ClassCastException
      // here, after all four lookups have succeeded.
      return new ContractSelectPopupwindowBinding((LinearLayout) rootView, layoutEmptyView,
          recyclerview, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
