/*
 * Binds the hx_hangqing_bankuai_goods_elder layout to fields with the same names and types as
 * HxHangqingBankuaiGoodsBinding, so code that reads those fields can work with either layout.
 * inflate creates the tree and hands its root to bind, which finds each required view or throws.
 * The root view also serves as labelBar, so the layout's top element has to be a GoodsComponent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.goods.GoodsComponent;
import com.evtanix.hq.uicomponent.bankuai.goods.GoodsTab;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiGoodsElderBinding implements ViewBinding {
  /**
   * This holds the same reference as labelBar; both come from the single view passed to bind.
   */
  @NonNull
  private final GoodsComponent rootView;

  @NonNull
  public final GoodsTab goodHeader;

  /**
   * This is filled from the root view by a cast, not by an ID search, so a layout whose root is
   * some other class cannot be bound.
   */
  @NonNull
  public final GoodsComponent labelBar;

  @NonNull
  public final LinearLayout labelBarContent;

  @NonNull
  public final RelativeLayout leftClick;

  @NonNull
  public final HXUIView lineAfter;

  @NonNull
  public final HXUIView lineBefore;

  @NonNull
  public final HXUIImageView rightArrow;

  @NonNull
  public final RelativeLayout rightClick;

  @NonNull
  public final HXUITextView rightMore;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvCyld;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvQhld;

  @NonNull
  public final HXUITextView tvTip;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvXhld;

  /**
   * The constructor is only reachable through bind, so every field is known to be non-null once an
   * instance exists.
   */
  private HxHangqingBankuaiGoodsElderBinding(@NonNull GoodsComponent rootView,
      @NonNull GoodsTab goodHeader, @NonNull GoodsComponent labelBar,
      @NonNull LinearLayout labelBarContent, @NonNull RelativeLayout leftClick,
      @NonNull HXUIView lineAfter, @NonNull HXUIView lineBefore, @NonNull HXUIImageView rightArrow,
      @NonNull RelativeLayout rightClick, @NonNull HXUITextView rightMore,
      @NonNull HXUIAutoAdaptContentTextView tvCyld, @NonNull HXUIAutoAdaptContentTextView tvQhld,
      @NonNull HXUITextView tvTip, @NonNull HXUIAutoAdaptContentTextView tvXhld) {
    this.rootView = rootView;
    this.goodHeader = goodHeader;
    this.labelBar = labelBar;
    this.labelBarContent = labelBarContent;
    this.leftClick = leftClick;
    this.lineAfter = lineAfter;
    this.lineBefore = lineBefore;
    this.rightArrow = rightArrow;
    this.rightClick = rightClick;
    this.rightMore = rightMore;
    this.tvCyld = tvCyld;
    this.tvQhld = tvQhld;
    this.tvTip = tvTip;
    this.tvXhld = tvXhld;
  }

  @Override
  @NonNull
  public GoodsComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiGoodsElderBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating without a container. The result is unattached, and its root
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiGoodsElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When a parent is given, it is used only to build layout
    // params, and the explicit addView below does the attaching, so bind still gets the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_goods_elder, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiGoodsElderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its ID is reported.
    int id;
    // The ID being checked is stored in id before each lookup. Breaking out leaves that value in
    // place for the error message, and success returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.good_header;
      // The lookup covers the whole subtree under rootView. A view with the right ID but the wrong
      // class fails at this cast, before the null check.
      GoodsTab goodHeader = (GoodsTab) rootView.findViewById(id);
      if (goodHeader == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a GoodsComponent. It sits after
      // the good_header check, so a missing good_header wins the report.
      GoodsComponent labelBar = (GoodsComponent) rootView;

      id = R.id.label_bar_content;
      LinearLayout labelBarContent = (LinearLayout) rootView.findViewById(id);
      if (labelBarContent == null) {
        break missingId;
      }

      id = R.id.left_click;
      RelativeLayout leftClick = (RelativeLayout) rootView.findViewById(id);
      if (leftClick == null) {
        break missingId;
      }

      id = R.id.line_after;
      HXUIView lineAfter = (HXUIView) rootView.findViewById(id);
      if (lineAfter == null) {
        break missingId;
      }

      id = R.id.line_before;
      HXUIView lineBefore = (HXUIView) rootView.findViewById(id);
      if (lineBefore == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      HXUIImageView rightArrow = (HXUIImageView) rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_click;
      RelativeLayout rightClick = (RelativeLayout) rootView.findViewById(id);
      if (rightClick == null) {
        break missingId;
      }

      id = R.id.right_more;
      HXUITextView rightMore = (HXUITextView) rootView.findViewById(id);
      if (rightMore == null) {
        break missingId;
      }

      id = R.id.tv_cyld;
      HXUIAutoAdaptContentTextView tvCyld = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (tvCyld == null) {
        break missingId;
      }

      id = R.id.tv_qhld;
      HXUIAutoAdaptContentTextView tvQhld = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (tvQhld == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      HXUITextView tvTip = (HXUITextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_xhld;
      HXUIAutoAdaptContentTextView tvXhld = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (tvXhld == null) {
        break missingId;
      }

      // The cast to GoodsComponent has already succeeded for labelBar, so it cannot fail here.
      return new HxHangqingBankuaiGoodsElderBinding((GoodsComponent) rootView, goodHeader, labelBar,
          labelBarContent, leftClick, lineAfter, lineBefore, rightArrow, rightClick, rightMore,
          tvCyld, tvQhld, tvTip, tvXhld);
    }
    // For example, if tv_tip is the first ID that is absent, the checks from good_header through
    // tv_qhld pass, id equals R.id.tv_tip, and the thrown message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
