/*
 * Binds the hx_wt_item_ordinary_horizontal layout, exposing the same three child ids and field
 * types as HxWtItemOrdinaryCommonBinding but for a different layout resource. Either inflate
 * overload creates the layout and passes the root to bind, which resolves iv_menu_icon,
 * iv_sub_icon_tip and tv_menu_text in that order and throws a NullPointerException naming the
 * first one absent.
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

public final class HxWtItemOrdinaryHorizontalBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUIImageView ivSubIconTip;

  @NonNull
  public final HXUITextView tvMenuText;

  private HxWtItemOrdinaryHorizontalBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivMenuIcon, @NonNull HXUIImageView ivSubIconTip,
      @NonNull HXUITextView tvMenuText) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.ivSubIconTip = ivSubIconTip;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtItemOrdinaryHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemOrdinaryHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the root take layout params from parent without
    // attaching it; addView below then attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_item_ordinary_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemOrdinaryHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If iv_menu_icon and iv_sub_icon_tip are found but tv_menu_text is not, id is left at
    // R.id.tv_menu_text when the break exits, and that is the name reported.
    missingId: {
      id = R.id.iv_menu_icon;
      HXUIImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.iv_sub_icon_tip;
      HXUIImageView ivSubIconTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSubIconTip == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      HXUITextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast throws ClassCastException if
      // rootView is not an HXUIConstraintLayout.
      return new HxWtItemOrdinaryHorizontalBinding((HXUIConstraintLayout) rootView, ivMenuIcon,
          ivSubIconTip, tvMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
