/*
 * Binds the deal reply drop-down choose layout, whose root is an HXUILinearLayout holding an
 * ImageView and an HXUITextView. bind resolves both children once, icon first, and returns the
 * holder; if either is missing it throws a NullPointerException naming that id.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Its root is a linear layout, unlike the constraint-layout roots of several binders in this
 * package, so getRoot returns an HXUILinearLayout.
 */
public final class HxuiBondTradingDealReplyDropDownChooseBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final HXUITextView tvContent;

  private HxuiBondTradingDealReplyDropDownChooseBinding(@NonNull HXUILinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull HXUITextView tvContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxuiBondTradingDealReplyDropDownChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root; a caller that adds it to a container later supplies the layout
    // params then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxuiBondTradingDealReplyDropDownChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; with a null parent a true flag throws at
    // addView.
    View root = inflater.inflate(R.layout.hxui_bond_trading_deal_reply_drop_down_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxuiBondTradingDealReplyDropDownChooseBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // The icon is checked before the text, so a layout missing both reports iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HXUITextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is an HXUILinearLayout, otherwise it throws
      // ClassCastException.
      return new HxuiBondTradingDealReplyDropDownChooseBinding((HXUILinearLayout) rootView, ivIcon,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the one whose lookup failed, turned into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
