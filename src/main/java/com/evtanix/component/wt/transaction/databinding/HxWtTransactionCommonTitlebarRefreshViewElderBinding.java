/*
 * Binds the hx_wt_transaction_common_titlebar_refresh_view_elder layout, an HXUILinearLayout root
 * with an HXUIImageView and an HXUITextView below it. Both inflate overloads pass the new root to
 * bind. bind looks up the image first and then the text view, and it returns an instance only when
 * both are found. Any other outcome ends in a NullPointerException that names the missing id.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionCommonTitlebarRefreshViewElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivTitlebarRight;

  @NonNull
  public final HXUITextView tvTitlebarRight;

  /**
   * Only bind calls this, after both lookups have succeeded, so neither field is ever null.
   */
  private HxWtTransactionCommonTitlebarRefreshViewElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivTitlebarRight, @NonNull HXUITextView tvTitlebarRight) {
    this.rootView = rootView;
    this.ivTitlebarRight = ivTitlebarRight;
    this.tvTitlebarRight = tvTitlebarRight;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionCommonTitlebarRefreshViewElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionCommonTitlebarRefreshViewElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the layout gets parent's layout parameters while the
    // returned view is still the new root.
    View root = inflater.inflate(R.layout.hx_wt_transaction_common_titlebar_refresh_view_elder, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionCommonTitlebarRefreshViewElderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.iv_titlebar_right;
      HXUIImageView ivTitlebarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlebarRight == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_right;
      HXUITextView tvTitlebarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlebarRight == null) {
        break missingId;
      }

      // A root that is not an HXUILinearLayout throws ClassCastException on this cast.
      return new HxWtTransactionCommonTitlebarRefreshViewElderBinding((HXUILinearLayout) rootView,
          ivTitlebarRight, tvTitlebarRight);
    }
    // For example, if iv_titlebar_right is absent, the text view is never looked up and the
    // message names iv_titlebar_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
