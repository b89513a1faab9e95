/*
 * Binds the hx_wt_item_ordinary_transaction_elder layout to typed fields, differing from the plain
 * item binding in that the label is an HXUIAutoAdaptContentTextView. inflate creates the view tree
 * and hands its root to bind. bind resolves the background, icon and label in that order and
 * returns a holder only if all three exist, else throws.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HxWtItemOrdinaryTransactionElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivGridMenuBg;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvMenuText;

  private HxWtItemOrdinaryTransactionElderBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivGridMenuBg, @NonNull HXUIImageView ivMenuIcon,
      @NonNull HXUIAutoAdaptContentTextView tvMenuText) {
    this.rootView = rootView;
    this.ivGridMenuBg = ivGridMenuBg;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtItemOrdinaryTransactionElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so layout params must be supplied by whoever adds
    // the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemOrdinaryTransactionElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root params from parent while keeping
    // control of the add; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.hx_wt_item_ordinary_transaction_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemOrdinaryTransactionElderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each null result breaks to the error path below; reaching the return means all three views
    // were found.
    missingId: {
      id = R.id.iv_grid_menu_bg;
      HXUIImageView ivGridMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGridMenuBg == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      HXUIImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      // The found view is assigned to the auto-adapt text type, so a layout whose tv_menu_text is
      // another view class fails with ClassCastException here rather than returning null.
      HXUIAutoAdaptContentTextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      return new HxWtItemOrdinaryTransactionElderBinding((HXUIConstraintLayout) rootView,
          ivGridMenuBg, ivMenuIcon, tvMenuText);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
