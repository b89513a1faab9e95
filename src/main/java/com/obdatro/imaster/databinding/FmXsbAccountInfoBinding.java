/*
 * Binds the fm_xsb_account_info layout: a LinearLayout root holding two TextViews, a
 * ListContainerLayout and a RelativeLayout. Callers get an instance from an inflate overload or
 * from bind on an existing view; bind checks the four children in a fixed order and fails on the
 * first one missing. A returned instance therefore has every field set, and its root is the same
 * view the children were found under.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class FmXsbAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAllRight;

  @NonNull
  public final ListContainerLayout listViewLayout;

  @NonNull
  public final RelativeLayout stradeAccountTip;

  @NonNull
  public final TextView tvInfo;

  /**
   * Called only from bind once all four lookups have succeeded.
   */
  private FmXsbAccountInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAllRight,
      @NonNull ListContainerLayout listViewLayout, @NonNull RelativeLayout stradeAccountTip,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnAllRight = btnAllRight;
    this.listViewLayout = listViewLayout;
    this.stradeAccountTip = stradeAccountTip;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmXsbAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmXsbAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself; attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_xsb_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmXsbAccountInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      // Order decides what is reported: with btn_all_right present and list_view_layout missing,
      // the break leaves id at R.id.list_view_layout.
      id = R.id.btn_all_right;
      TextView btnAllRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAllRight == null) {
        break missingId;
      }

      id = R.id.list_view_layout;
      // The lookup infers the target type; a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
      ListContainerLayout listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      id = R.id.strade_account_tip;
      RelativeLayout stradeAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (stradeAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FmXsbAccountInfoBinding((LinearLayout) rootView, btnAllRight, listViewLayout,
          stradeAccountTip, tvInfo);
    }
    // Reached only by a break, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
