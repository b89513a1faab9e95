/*
 * Binds the hx_hangqing_us_zdfb_component layout, whose USZhangDieFenBuComponent root contains
 * eleven views. These include tip texts, a divider, a go-top image, title containers and a
 * ZhangDieFenBu graph and header. bind looks the eleven up in a fixed order, stops at the first
 * absent one, and passes all of them to the private constructor at once. A returned binding
 * therefore always has every field set. Both inflate overloads end in bind.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.AutoScaleTextView;
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuGraph;
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuHeader;
import com.evtanix.hq.uicomponent.hkus.zdfb.us.USZhangDieFenBuComponent;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingUsZdfbComponentBinding implements ViewBinding {
  @NonNull
  private final USZhangDieFenBuComponent rootView;

  @NonNull
  public final AutoScaleTextView bidTips;

  @NonNull
  public final HXUIView divide;

  @NonNull
  public final HXUIImageView goTop;

  @NonNull
  public final HXUILinearLayout llRiseAndFallMore;

  @NonNull
  public final HXUITextView marketStateInitTips;

  @NonNull
  public final HXUIRelativeLayout marketStateZdNumContainer;

  /**
   * Declared only as View, so the lookup checks presence and not type.
   */
  @NonNull
  public final View marketStateZdView;

  @NonNull
  public final HXUIRelativeLayout rlTitleLayout;

  @NonNull
  public final HXUITextView title;

  /**
   * Like every field here it is final, and it is assigned once, in the constructor.
   */
  @NonNull
  public final ZhangDieFenBuGraph zdfbGraph;

  @NonNull
  public final ZhangDieFenBuHeader zdfbHeader;

  private HxHangqingUsZdfbComponentBinding(@NonNull USZhangDieFenBuComponent rootView,
      @NonNull AutoScaleTextView bidTips, @NonNull HXUIView divide, @NonNull HXUIImageView goTop,
      @NonNull HXUILinearLayout llRiseAndFallMore, @NonNull HXUITextView marketStateInitTips,
      @NonNull HXUIRelativeLayout marketStateZdNumContainer, @NonNull View marketStateZdView,
      @NonNull HXUIRelativeLayout rlTitleLayout, @NonNull HXUITextView title,
      @NonNull ZhangDieFenBuGraph zdfbGraph, @NonNull ZhangDieFenBuHeader zdfbHeader) {
    this.rootView = rootView;
    this.bidTips = bidTips;
    this.divide = divide;
    this.goTop = goTop;
    this.llRiseAndFallMore = llRiseAndFallMore;
    this.marketStateInitTips = marketStateInitTips;
    this.marketStateZdNumContainer = marketStateZdNumContainer;
    this.marketStateZdView = marketStateZdView;
    this.rlTitleLayout = rlTitleLayout;
    this.title = title;
    this.zdfbGraph = zdfbGraph;
    this.zdfbHeader = zdfbHeader;
  }

  @Override
  @NonNull
  public USZhangDieFenBuComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingUsZdfbComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingUsZdfbComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent can supply layout params; adding happens below only
    // on request, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_us_zdfb_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingUsZdfbComponentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    // Each lookup sets id before calling findViewById. A break therefore carries the id of the
    // failed view and skips every later lookup, so with eleven checks only the first gap is ever
    // reported.
    missingId: {
      id = R.id.bid_tips;
      // findViewById searches the whole subtree, so nested views are found, and the assignment
      // casts the result to the declared class. A view of the wrong class throws
      // ClassCastException here rather than reaching the null check.
      AutoScaleTextView bidTips = rootView.findViewById(id);
      if (bidTips == null) {
        break missingId;
      }

      id = R.id.divide;
      HXUIView divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.go_top;
      HXUIImageView goTop = rootView.findViewById(id);
      if (goTop == null) {
        break missingId;
      }

      id = R.id.ll_rise_and_fall_more;
      HXUILinearLayout llRiseAndFallMore = rootView.findViewById(id);
      if (llRiseAndFallMore == null) {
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

      id = R.id.rl_title_layout;
      HXUIRelativeLayout rlTitleLayout = rootView.findViewById(id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = R.id.title;
      HXUITextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zdfb_graph;
      ZhangDieFenBuGraph zdfbGraph = rootView.findViewById(id);
      if (zdfbGraph == null) {
        break missingId;
      }

      // Last required lookup; passing it means all eleven children exist.
      id = R.id.zdfb_header;
      ZhangDieFenBuHeader zdfbHeader = rootView.findViewById(id);
      if (zdfbHeader == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, and it throws ClassCastException
      // if the root is not a USZhangDieFenBuComponent. The arguments must follow the constructor's
      // parameter order, because several share a type and a swap would still compile. For example,
      // rlTitleLayout and marketStateZdNumContainer are both HXUIRelativeLayout.
      return new HxHangqingUsZdfbComponentBinding((USZhangDieFenBuComponent) rootView, bidTips,
          divide, goTop, llRiseAndFallMore, marketStateInitTips, marketStateZdNumContainer,
          marketStateZdView, rlTitleLayout, title, zdfbGraph, zdfbHeader);
    }
    // Resolves the failed id to its resource name, so the exception names the view that is missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
