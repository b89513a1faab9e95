/*
 * Binds the view_hangqing_ggt_login_tip layout, whose root must be a HangQingGgtLoginTip, to two
 * typed children: a close ImageView and a login TextView. inflate builds the tree and calls bind,
 * which finds both ids or throws a NullPointerException naming the first one missing.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.hangqing.HangQingGgtLoginTip;
import com.evtanix.plat.android.R;

public final class ViewHangqingGgtLoginTipBinding implements ViewBinding {
  @NonNull
  private final HangQingGgtLoginTip rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLogin;

  /**
   * Reached only from bind once both children are known to be non-null.
   */
  private ViewHangqingGgtLoginTipBinding(@NonNull HangQingGgtLoginTip rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public HangQingGgtLoginTip getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHangqingGgtLoginTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHangqingGgtLoginTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned; addView attaches it when requested, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.view_hangqing_ggt_login_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHangqingGgtLoginTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // iv_close is checked before tv_login, so if both are absent the message names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a HangQingGgtLoginTip, or ClassCastException is
      // thrown.
      return new ViewHangqingGgtLoginTipBinding((HangQingGgtLoginTip) rootView, ivClose, tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
