/*
 * Gives typed access to the seven required child views of a layout whose root is an
 * HKZhangDieFenBuComponent: an image, three text views, a container, a plain view and a
 * ZhangDieFenBuGraph. inflate creates the tree without attaching, optionally adds it to the
 * parent, and delegates to bind. bind checks each id in a fixed order and stops at the first one
 * not found, so the thrown exception names only the earliest missing view. When all seven are
 * present, it returns one holder whose final fields point into the same tree.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuGraph;
import com.evtanix.hq.uicomponent.hkus.zdfb.hk.HKZhangDieFenBuComponent;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkZdfbComponentBinding implements ViewBinding {
  @NonNull
  private final HKZhangDieFenBuComponent rootView;

  @NonNull
  public final HXUIImageView ivTip;

  @NonNull
  public final HXUITextView marketStateInitTips;

  @NonNull
  public final HXUIRelativeLayout marketStateZdNumContainer;

  /**
   * Typed as plain View, so callers that need a specific subclass must cast it themselves.
   */
  @NonNull
  public final View marketStateZdView;

  @NonNull
  public final HXUITextView webLayoutTitle;

  @NonNull
  public final HXUITextView webUnfoldButton;

  @NonNull
  public final ZhangDieFenBuGraph zdfbGraph;

  private HxHangqingHkZdfbComponentBinding(@NonNull HKZhangDieFenBuComponent rootView,
      @NonNull HXUIImageView ivTip, @NonNull HXUITextView marketStateInitTips,
      @NonNull HXUIRelativeLayout marketStateZdNumContainer, @NonNull View marketStateZdView,
      @NonNull HXUITextView webLayoutTitle, @NonNull HXUITextView webUnfoldButton,
      @NonNull ZhangDieFenBuGraph zdfbGraph) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.marketStateInitTips = marketStateInitTips;
    this.marketStateZdNumContainer = marketStateZdNumContainer;
    this.marketStateZdView = marketStateZdView;
    this.webLayoutTitle = webLayoutTitle;
    this.webUnfoldButton = webUnfoldButton;
    this.zdfbGraph = zdfbGraph;
  }

  @Override
  @NonNull
  public HKZhangDieFenBuComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkZdfbComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkZdfbComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params, and the addView below does
    // the actual attaching. Passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.hx_hangqing_hk_zdfb_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkZdfbComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in the same order as the fields. For example, if both iv_tip and zdfb_graph are
    // absent, the error names only iv_tip, because the first break leaves the block.
    missingId: {
      id = R.id.iv_tip;
      HXUIImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.market_state_init_tips;
      HXUITextView marketStateInitTips = rootView.findViewById(id);
      if (marketStateInitTips == null) {
        break missingId;
      }

      id = R.id.market_state_zd_num_container;
      HXUIRelativeLayout marketStateZdNumContainer = rootView.findViewById(id);
      if (marketStateZdNumContainer == null) {
        break missingId;
      }

      id = R.id.market_state_zd_view;
      View marketStateZdView = rootView.findViewById(id);
      if (marketStateZdView == null) {
        break missingId;
      }

      id = R.id.web_layout_title;
      HXUITextView webLayoutTitle = rootView.findViewById(id);
      if (webLayoutTitle == null) {
        break missingId;
      }

      id = R.id.web_unfold_button;
      HXUITextView webUnfoldButton = rootView.findViewById(id);
      if (webUnfoldButton == null) {
        break missingId;
      }

      id = R.id.zdfb_graph;
      ZhangDieFenBuGraph zdfbGraph = rootView.findViewById(id);
      if (zdfbGraph == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root cast needs the layout's top element to be an
      // HKZhangDieFenBuComponent.
      return new HxHangqingHkZdfbComponentBinding((HKZhangDieFenBuComponent) rootView, ivTip,
          marketStateInitTips, marketStateZdNumContainer, marketStateZdView, webLayoutTitle,
          webUnfoldButton, zdfbGraph);
    }
    // id still holds the value assigned just before the failed lookup, which is how the message
    // names the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
