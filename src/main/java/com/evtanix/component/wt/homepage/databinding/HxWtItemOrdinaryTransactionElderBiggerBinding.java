/*
 * Binds the hx_wt_item_ordinary_transaction_elder_bigger layout, whose root is a frame layout, to
 * typed fields for a background image, an icon and a text view. Both inflate overloads end in
 * bind, which finds each child by id in order and either constructs the holder or throws for the
 * first missing one. Callers with a root from elsewhere can call bind directly.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtItemOrdinaryTransactionElderBiggerBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HXUIImageView ivGridMenuBg;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUITextView tvMenuText;

  private HxWtItemOrdinaryTransactionElderBiggerBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HXUIImageView ivGridMenuBg, @NonNull HXUIImageView ivMenuIcon,
      @NonNull HXUITextView tvMenuText) {
    this.rootView = rootView;
    this.ivGridMenuBg = ivGridMenuBg;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtItemOrdinaryTransactionElderBiggerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemOrdinaryTransactionElderBiggerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens below, so the returned
    // binding always wraps the inflated root itself. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hx_wt_item_ordinary_transaction_elder_bigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemOrdinaryTransactionElderBiggerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, so reaching the
    // code after it means exactly one lookup returned null.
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

      // The root is cast rather than looked up, so a root that is not an HXUIFrameLayout fails
      // here with ClassCastException.
      return new HxWtItemOrdinaryTransactionElderBiggerBinding((HXUIFrameLayout) rootView,
          ivGridMenuBg, ivMenuIcon, tvMenuText);
    }
    // The message names the id that failed, e.g. if tv_menu_text alone is absent, its resource
    // name is reported after both image views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
