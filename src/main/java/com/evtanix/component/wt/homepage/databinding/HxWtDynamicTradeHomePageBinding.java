/*
 * Binds R.layout.hx_wt_dynamic_trade_home_page. It holds a refresh header, a nested scroll
 * container, a SmartRefreshLayout and a recycler view, plus two included sections bound through
 * HxWtViewAdTopBinding and HxWtHomepageCustomTitleBarContainerBinding. bind checks the children in
 * a fixed order and throws a NullPointerException naming the first missing id. It constructs the
 * binding only after both nested binds succeed. As in the options variant, the root is also stored
 * as pullRefreshExpandableList, and both inflate overloads end in bind.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUINestedScrollView;
import com.evtanix.plat.android.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HxWtDynamicTradeHomePageBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final ClassicsHeader header;

  /**
   * Looked up separately from rvContent; bind requires both to exist independently, wherever they
   * sit in the hierarchy.
   */
  @NonNull
  public final HXUINestedScrollView nslRvContainer;

  @NonNull
  public final HXUIFrameLayout pullRefreshExpandableList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HXUIRecyclerView rvContent;

  @NonNull
  public final HxWtViewAdTopBinding topFixLayout;

  /**
   * Nested binding for the v_custom_titlebar include; its children are reached through that
   * binding, not through this class.
   */
  @NonNull
  public final HxWtHomepageCustomTitleBarContainerBinding vCustomTitlebar;

  private HxWtDynamicTradeHomePageBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull ClassicsHeader header, @NonNull HXUINestedScrollView nslRvContainer,
      @NonNull HXUIFrameLayout pullRefreshExpandableList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull HXUIRecyclerView rvContent, @NonNull HxWtViewAdTopBinding topFixLayout,
      @NonNull HxWtHomepageCustomTitleBarContainerBinding vCustomTitlebar) {
    this.rootView = rootView;
    this.header = header;
    this.nslRvContainer = nslRvContainer;
    this.pullRefreshExpandableList = pullRefreshExpandableList;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.topFixLayout = topFixLayout;
    this.vCustomTitlebar = vCustomTitlebar;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtDynamicTradeHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtDynamicTradeHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_dynamic_trade_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtDynamicTradeHomePageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.header;
      ClassicsHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nsl_rv_container;
      HXUINestedScrollView nslRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nslRvContainer == null) {
        break missingId;
      }

      // Same object as the root, cast before the remaining checks, so a root that is not an
      // HXUIFrameLayout throws ClassCastException before refreshLayout is looked up.
      HXUIFrameLayout pullRefreshExpandableList = (HXUIFrameLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      HXUIRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.top_fix_layout;
      // The top section must exist before its nested binding is built; when it is absent, id
      // identifies top_fix_layout in the message.
      View topFixLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFixLayout == null) {
        break missingId;
      }
      HxWtViewAdTopBinding binding_topFixLayout = HxWtViewAdTopBinding.bind(topFixLayout);

      id = R.id.v_custom_titlebar;
      View vCustomTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (vCustomTitlebar == null) {
        break missingId;
      }
      // Built after the top section's binding, so if both include roots are present, a failure
      // inside HxWtViewAdTopBinding.bind surfaces first.
      HxWtHomepageCustomTitleBarContainerBinding binding_vCustomTitlebar = HxWtHomepageCustomTitleBarContainerBinding.bind(vCustomTitlebar);

      // Reached only when all six lookups succeeded and both nested binds returned; the two nested
      // binding objects are stored in place of their raw views.
      return new HxWtDynamicTradeHomePageBinding((HXUIFrameLayout) rootView, header, nslRvContainer,
          pullRefreshExpandableList, refreshLayout, rvContent, binding_topFixLayout,
          binding_vCustomTitlebar);
    }
    // id holds the failing lookup's id; for example, a missing v_custom_titlebar gives a message
    // ending in id/v_custom_titlebar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
