/*
 * Binds the hx_wt_item_ordinary_transaction layout to typed fields. Either inflate overload
 * inflates the layout and passes its root to bind, which looks up three child views by id. bind
 * then builds the holder, or throws naming the first id it could not find. Every field is final
 * and set once in the private constructor, so a holder only exists with all three views present.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtItemOrdinaryTransactionBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivGridMenuBg;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUITextView tvMenuText;

  private HxWtItemOrdinaryTransactionBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivGridMenuBg, @NonNull HXUIImageView ivMenuIcon,
      @NonNull HXUITextView tvMenuText) {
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
  public static HxWtItemOrdinaryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemOrdinaryTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; the explicit addView below does the attach. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.hx_wt_item_ordinary_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemOrdinaryTransactionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A found view falls through to the next lookup and finally to the return inside the block;
    // any null breaks out early. The statements after the block therefore run only on failure,
    // with id still holding the id that was not found.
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
      HXUITextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      return new HxWtItemOrdinaryTransactionBinding((HXUIConstraintLayout) rootView, ivGridMenuBg,
          ivMenuIcon, tvMenuText);
    }
    // Lookups run in a fixed order, so the first absent view is reported: with iv_grid_menu_bg
    // present and iv_menu_icon absent, the message carries iv_menu_icon's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
