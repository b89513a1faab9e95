/*
 * Binds the icon and title views of the hx_wt_bse_home_menu_grid_item layout to typed fields.
 * inflate creates the layout and passes it to bind, which finds iv_menu_icon and then tv_title.
 * bind throws NullPointerException naming the first absent id, and the root must be an
 * HXUIConstraintLayout.
 */
package com.evtanix.component.wt.bse.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 宫格布局子控件，ConstraintLayout布局
 */
public final class HxWtBseHomeMenuGridItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUITextView tvTitle;

  private HxWtBseHomeMenuGridItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivMenuIcon, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseHomeMenuGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseHomeMenuGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from the parent, and
    // the root rather than the parent is bound. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_bse_home_menu_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseHomeMenuGridItemBinding bind(@NonNull View rootView) {
    int id;
    // id survives the break, so the exception names whichever lookup came back null. If both views
    // are missing, iv_menu_icon is the one reported, since it is checked first.
    missingId: {
      id = R.id.iv_menu_icon;
      HXUIImageView ivMenuIcon = rootView.findViewById(id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HxWtBseHomeMenuGridItemBinding((HXUIConstraintLayout) rootView, ivMenuIcon,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
