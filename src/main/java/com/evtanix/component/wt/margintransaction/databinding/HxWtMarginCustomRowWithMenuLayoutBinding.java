/*
 * Binds a row layout with a menu: an HXUIRelativeLayout root containing four HXUILinearLayout
 * containers (flMenu, llColumn, llColumnContainer, llFixColumnContainer) and an HXUIRecyclerView,
 * rlvMenu. Instances come only from inflate or bind. The private constructor only stores
 * references, so every field is non-null once a binding exists. bind looks up the five children in
 * declaration order and stops at the first one that is absent.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class HxWtMarginCustomRowWithMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUILinearLayout flMenu;

  @NonNull
  public final HXUILinearLayout llColumn;

  @NonNull
  public final HXUILinearLayout llColumnContainer;

  @NonNull
  public final HXUILinearLayout llFixColumnContainer;

  @NonNull
  public final HXUIRecyclerView rlvMenu;

  private HxWtMarginCustomRowWithMenuLayoutBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUILinearLayout flMenu, @NonNull HXUILinearLayout llColumn,
      @NonNull HXUILinearLayout llColumnContainer, @NonNull HXUILinearLayout llFixColumnContainer,
      @NonNull HXUIRecyclerView rlvMenu) {
    this.rootView = rootView;
    this.flMenu = flMenu;
    this.llColumn = llColumn;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
    this.rlvMenu = rlvMenu;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginCustomRowWithMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginCustomRowWithMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is left to the
    // explicit addView, so attachToParent alone decides it. A true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.hx_wt_margin_custom_row_with_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginCustomRowWithMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when break jumps out, id identifies exactly
    // the view that was missing. If fl_menu and ll_column are present but ll_column_container is
    // absent, the thrown message names ll_column_container and the remaining two IDs are never
    // searched.
    missingId: {
      id = R.id.fl_menu;
      HXUILinearLayout flMenu = ViewBindings.findChildViewById(rootView, id);
      if (flMenu == null) {
        break missingId;
      }

      id = R.id.ll_column;
      HXUILinearLayout llColumn = ViewBindings.findChildViewById(rootView, id);
      if (llColumn == null) {
        break missingId;
      }

      id = R.id.ll_column_container;
      HXUILinearLayout llColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColumnContainer == null) {
        break missingId;
      }

      id = R.id.ll_fix_column_container;
      HXUILinearLayout llFixColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFixColumnContainer == null) {
        break missingId;
      }

      id = R.id.rlv_menu;
      HXUIRecyclerView rlvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlvMenu == null) {
        break missingId;
      }

      return new HxWtMarginCustomRowWithMenuLayoutBinding((HXUIRelativeLayout) rootView, flMenu,
          llColumn, llColumnContainer, llFixColumnContainer, rlvMenu);
    }
    // Only one missing ID is ever reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
