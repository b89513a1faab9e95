/*
 * Binds R.layout.hx_wt_dynamic_options_trade_home_page: a refresh header, a SmartRefreshLayout, a
 * recycler view, and an included top section wrapped in its own HxWtViewAdTopBinding. bind looks
 * up the children in order and stops at the first missing id with a NullPointerException naming
 * it. The root does double duty: it is returned by getRoot and also stored as
 * pullRefreshExpandableList, with no lookup for the latter. The inflate overloads inflate without
 * attaching, optionally add the root to parent, then call bind.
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
import com.evtanix.plat.android.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HxWtDynamicOptionsTradeHomePageBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final ClassicsHeader header;

  /**
   * Refers to the same object as the root, so changes made through it also apply to getRoot().
   */
  @NonNull
  public final HXUIFrameLayout pullRefreshExpandableList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HXUIRecyclerView rvContent;

  /**
   * Holds the included layout's binding rather than its raw view; its children are reached through
   * this object's own fields.
   */
  @NonNull
  public final HxWtViewAdTopBinding topFixLayout;

  private HxWtDynamicOptionsTradeHomePageBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull ClassicsHeader header, @NonNull HXUIFrameLayout pullRefreshExpandableList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull HXUIRecyclerView rvContent,
      @NonNull HxWtViewAdTopBinding topFixLayout) {
    this.rootView = rootView;
    this.header = header;
    this.pullRefreshExpandableList = pullRefreshExpandableList;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.topFixLayout = topFixLayout;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtDynamicOptionsTradeHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtDynamicOptionsTradeHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_dynamic_options_trade_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtDynamicOptionsTradeHomePageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.header;
      ClassicsHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing, but the cast runs before the later checks, so a
      // wrong root type throws ClassCastException even if later children are absent.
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
      // Kept as a plain View, because only its presence is checked here before it is handed to the
      // nested binding.
      View topFixLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFixLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and passes straight to the caller.
      HxWtViewAdTopBinding binding_topFixLayout = HxWtViewAdTopBinding.bind(topFixLayout);

      return new HxWtDynamicOptionsTradeHomePageBinding((HXUIFrameLayout) rootView, header,
          pullRefreshExpandableList, refreshLayout, rvContent, binding_topFixLayout);
    }
    // id holds the id whose lookup failed; for example, a missing rv_content yields a message
    // ending in id/rv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
