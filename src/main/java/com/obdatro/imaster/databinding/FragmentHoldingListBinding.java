/*
 * Binds the fragment_holding_list layout, whose root is a LinearLayout, to two RecyclerViews, two
 * LinearLayouts and a CustomHorizontalScrollView. inflate always finishes in bind. bind looks up
 * the five ids in order and either returns an instance holding every one of them or throws a
 * NullPointerException naming the first one absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.torvotra.ui.common.CustomHorizontalScrollView;

public final class FragmentHoldingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentTradeCommonLv;

  @NonNull
  public final LinearLayout fragmentTradeCommonViewContainer;

  /**
   * This field is typed as CustomHorizontalScrollView. The view under hor_scrollview must be one,
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomHorizontalScrollView horScrollview;

  @NonNull
  public final LinearLayout llTopRoot;

  @NonNull
  public final RecyclerView rvTabRight;

  private FragmentHoldingListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentTradeCommonLv,
      @NonNull LinearLayout fragmentTradeCommonViewContainer,
      @NonNull CustomHorizontalScrollView horScrollview, @NonNull LinearLayout llTopRoot,
      @NonNull RecyclerView rvTabRight) {
    this.rootView = rootView;
    this.fragmentTradeCommonLv = fragmentTradeCommonLv;
    this.fragmentTradeCommonViewContainer = fragmentTradeCommonViewContainer;
    this.horScrollview = horScrollview;
    this.llTopRoot = llTopRoot;
    this.rvTabRight = rvTabRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoldingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHoldingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_holding_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoldingListBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    // The checks run fragment_trade_common_lv, fragment_trade_common_view_container,
    // hor_scrollview, ll_top_root, rv_tab_right. For example, with only ll_top_root missing, the
    // first three are found and the message names ll_top_root.
    missingId: {
      id = R.id.fragment_trade_common_lv;
      RecyclerView fragmentTradeCommonLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradeCommonLv == null) {
        break missingId;
      }

      id = R.id.fragment_trade_common_view_container;
      LinearLayout fragmentTradeCommonViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradeCommonViewContainer == null) {
        break missingId;
      }

      id = R.id.hor_scrollview;
      CustomHorizontalScrollView horScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horScrollview == null) {
        break missingId;
      }

      id = R.id.ll_top_root;
      LinearLayout llTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (llTopRoot == null) {
        break missingId;
      }

      id = R.id.rv_tab_right;
      RecyclerView rvTabRight = ViewBindings.findChildViewById(rootView, id);
      if (rvTabRight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FragmentHoldingListBinding((LinearLayout) rootView, fragmentTradeCommonLv,
          fragmentTradeCommonViewContainer, horScrollview, llTopRoot, rvTabRight);
    }
    // id still holds the failed lookup, and it is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
