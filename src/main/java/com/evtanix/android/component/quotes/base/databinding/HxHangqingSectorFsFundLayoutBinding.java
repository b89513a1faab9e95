/*
 * Binds the views of the hx_hangqing_sector_fs_fund_layout resource, whose root must be a
 * FundTabBrieflyLayout, to typed final fields. Both inflate overloads inflate the layout and call
 * bind, and bind finds nine required children by id before calling the private constructor. The
 * children mix platform, androidx and HXUI widget types, including a NestedScrollView and an
 * HXUIRecyclerView. Because bind throws on the first missing id, a returned binding never holds a
 * null field.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.fenshitab.fund.FundTabBrieflyLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingSectorFsFundLayoutBinding implements ViewBinding {
  @NonNull
  private final FundTabBrieflyLayout rootView;

  @NonNull
  public final HXUIView divider;

  @NonNull
  public final HXUITextView emptyView;

  @NonNull
  public final NestedScrollView fundTabScrollView;

  @NonNull
  public final HXUILinearLayout headerLayout;

  @NonNull
  public final HXUITextView innerFundTab;

  @NonNull
  public final HXUIImageView ivGoEtfZone;

  @NonNull
  public final HXUILinearLayout llEmptyContainer;

  @NonNull
  public final HXUIRecyclerView recyclerView;

  @NonNull
  public final HXUITextView tvEtfZone;

  private HxHangqingSectorFsFundLayoutBinding(@NonNull FundTabBrieflyLayout rootView,
      @NonNull HXUIView divider, @NonNull HXUITextView emptyView,
      @NonNull NestedScrollView fundTabScrollView, @NonNull HXUILinearLayout headerLayout,
      @NonNull HXUITextView innerFundTab, @NonNull HXUIImageView ivGoEtfZone,
      @NonNull HXUILinearLayout llEmptyContainer, @NonNull HXUIRecyclerView recyclerView,
      @NonNull HXUITextView tvEtfZone) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyView = emptyView;
    this.fundTabScrollView = fundTabScrollView;
    this.headerLayout = headerLayout;
    this.innerFundTab = innerFundTab;
    this.ivGoEtfZone = ivGoEtfZone;
    this.llEmptyContainer = llEmptyContainer;
    this.recyclerView = recyclerView;
    this.tvEtfZone = tvEtfZone;
  }

  /**
   * Returns the root typed as FundTabBrieflyLayout rather than plain View.
   */
  @Override
  @NonNull
  public FundTabBrieflyLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no parent LayoutParams.
   */
  @NonNull
  public static HxHangqingSectorFsFundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingSectorFsFundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the inflated root; when requested, the
    // attach happens separately through addView.
    View root = inflater.inflate(R.layout.hx_hangqing_sector_fs_fund_layout, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingSectorFsFundLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order divider, empty_view, fund_tab_scrollView and so on; if both divider and
    // recycler_view are absent, the message names divider.
    missingId: {
      id = R.id.divider;
      HXUIView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_view;
      HXUITextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fund_tab_scrollView;
      // The declared type on the left decides the cast, so a view under fund_tab_scrollView that
      // is not a NestedScrollView throws ClassCastException.
      NestedScrollView fundTabScrollView = rootView.findViewById(id);
      if (fundTabScrollView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      HXUILinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.inner_fund_tab;
      HXUITextView innerFundTab = rootView.findViewById(id);
      if (innerFundTab == null) {
        break missingId;
      }

      id = R.id.iv_go_etf_zone;
      HXUIImageView ivGoEtfZone = rootView.findViewById(id);
      if (ivGoEtfZone == null) {
        break missingId;
      }

      id = R.id.ll_empty_container;
      HXUILinearLayout llEmptyContainer = rootView.findViewById(id);
      if (llEmptyContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HXUIRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_etf_zone;
      HXUITextView tvEtfZone = rootView.findViewById(id);
      if (tvEtfZone == null) {
        break missingId;
      }

      // The root cast succeeds only when the inflated top-level view is a FundTabBrieflyLayout.
      return new HxHangqingSectorFsFundLayoutBinding((FundTabBrieflyLayout) rootView, divider,
          emptyView, fundTabScrollView, headerLayout, innerFundTab, ivGoEtfZone, llEmptyContainer,
          recyclerView, tvEtfZone);
    }
    // id is the value set just before the failed lookup; getResourceName expands it to a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
