/*
 * Binds the views of the page_wt_hkstockconnect_ggt_behav_declare layout to typed final fields, so
 * page code can reach each widget without doing its own lookups. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up every required child by resource id in a fixed order and hands
 * them all to the private constructor. A binding object therefore only exists when every view was
 * found. Once built, an instance only holds references and adds no behaviour or state beyond them.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * Holds one final reference per required view. All of them are public so page code reads them
 * directly, and none can be reassigned after construction.
 */
public final class PageWtHkstockconnectGgtBehavDeclareBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to this type, so
   * the layout's top element must be an HXUIConsecutiveScrollerLayout.
   */
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIView HXUIView1;

  @NonNull
  public final HXUIView HXUIView2;

  @NonNull
  public final HXUIView HXUIView3;

  @NonNull
  public final HXUIView HXUIView4;

  @NonNull
  public final HXUIView HXUIView6;

  @NonNull
  public final HXUIButton btnConfirm;

  @NonNull
  public final HXUIEditText etAmount;

  @NonNull
  public final HXUIEditText etBehavCode;

  @NonNull
  public final HXUIEditText etStockCode;

  @NonNull
  public final HXUIEditText etTradeNum;

  /**
   * A ConstraintLayout Group, so setting its visibility shows or hides all the views it references
   * together. groupTradeNum works the same way.
   */
  @NonNull
  public final Group groupAmount;

  @NonNull
  public final Group groupTradeNum;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowImage2;

  @NonNull
  public final HXUIImageView ivGgtType;

  @NonNull
  public final HXUIImageView ivOperateTypeArrow;

  /**
   * Holds the same object as rootView. bind takes it from the root itself rather than searching
   * for it among the children.
   */
  @NonNull
  public final HXUIConsecutiveScrollerLayout layoutScroll;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIRadioButton rbChexiao;

  @NonNull
  public final HXUIRadioButton rbQuery;

  @NonNull
  public final HXUIRadioButton rbShenbao;

  @NonNull
  public final HXUIRadioGroup rgType;

  @NonNull
  public final HXUITextView tvBankPassword;

  @NonNull
  public final HXUITextView tvListTitle;

  @NonNull
  public final HXUITextView tvOperatType;

  @NonNull
  public final HXUITextView tvSblx;

  @NonNull
  public final HXUITextView tvSbsl;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUITextView tvTradeNum;

  @NonNull
  public final HXUITextView tvYwlx;

  @NonNull
  public final HXUITextView tvZqdm;

  @NonNull
  public final HXUIView viewBehavCodeLayout;

  @NonNull
  public final HXUIView viewBottom;

  @NonNull
  public final HXUIView viewOperatType;

  @NonNull
  public final HXUIView viewStockClickArea;

  @NonNull
  public final HXUIView viewTradeNumDivider;

  /**
   * Private, so instances come only from bind, which has already rejected every null. The
   * constructor just stores the references and performs no checks of its own.
   */
  private PageWtHkstockconnectGgtBehavDeclareBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView, @NonNull HXUIView HXUIView1,
      @NonNull HXUIView HXUIView2, @NonNull HXUIView HXUIView3, @NonNull HXUIView HXUIView4,
      @NonNull HXUIView HXUIView6, @NonNull HXUIButton btnConfirm, @NonNull HXUIEditText etAmount,
      @NonNull HXUIEditText etBehavCode, @NonNull HXUIEditText etStockCode,
      @NonNull HXUIEditText etTradeNum, @NonNull Group groupAmount, @NonNull Group groupTradeNum,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrowImage2,
      @NonNull HXUIImageView ivGgtType, @NonNull HXUIImageView ivOperateTypeArrow,
      @NonNull HXUIConsecutiveScrollerLayout layoutScroll, @NonNull HXBaseQueryView queryView,
      @NonNull HXUIRadioButton rbChexiao, @NonNull HXUIRadioButton rbQuery,
      @NonNull HXUIRadioButton rbShenbao, @NonNull HXUIRadioGroup rgType,
      @NonNull HXUITextView tvBankPassword, @NonNull HXUITextView tvListTitle,
      @NonNull HXUITextView tvOperatType, @NonNull HXUITextView tvSblx,
      @NonNull HXUITextView tvSbsl, @NonNull HXUITextView tvStockName,
      @NonNull HXUITextView tvTradeNum, @NonNull HXUITextView tvYwlx,
      @NonNull HXUITextView tvZqdm, @NonNull HXUIView viewBehavCodeLayout,
      @NonNull HXUIView viewBottom, @NonNull HXUIView viewOperatType,
      @NonNull HXUIView viewStockClickArea, @NonNull HXUIView viewTradeNumDivider) {
    this.rootView = rootView;
    this.HXUIView1 = HXUIView1;
    this.HXUIView2 = HXUIView2;
    this.HXUIView3 = HXUIView3;
    this.HXUIView4 = HXUIView4;
    this.HXUIView6 = HXUIView6;
    this.btnConfirm = btnConfirm;
    this.etAmount = etAmount;
    this.etBehavCode = etBehavCode;
    this.etStockCode = etStockCode;
    this.etTradeNum = etTradeNum;
    this.groupAmount = groupAmount;
    this.groupTradeNum = groupTradeNum;
    this.ivArrow = ivArrow;
    this.ivArrowImage2 = ivArrowImage2;
    this.ivGgtType = ivGgtType;
    this.ivOperateTypeArrow = ivOperateTypeArrow;
    this.layoutScroll = layoutScroll;
    this.queryView = queryView;
    this.rbChexiao = rbChexiao;
    this.rbQuery = rbQuery;
    this.rbShenbao = rbShenbao;
    this.rgType = rgType;
    this.tvBankPassword = tvBankPassword;
    this.tvListTitle = tvListTitle;
    this.tvOperatType = tvOperatType;
    this.tvSblx = tvSblx;
    this.tvSbsl = tvSbsl;
    this.tvStockName = tvStockName;
    this.tvTradeNum = tvTradeNum;
    this.tvYwlx = tvYwlx;
    this.tvZqdm = tvZqdm;
    this.viewBehavCodeLayout = viewBehavCodeLayout;
    this.viewBottom = viewBottom;
    this.viewOperatType = viewOperatType;
    this.viewStockClickArea = viewStockClickArea;
    this.viewTradeNumDivider = viewTradeNumDivider;
  }

  /**
   * Satisfies ViewBinding with the narrower root type, so callers get the scroller layout without
   * a cast.
   */
  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and is not
   * attached, and the caller must add it to a hierarchy.
   */
  @NonNull
  public static PageWtHkstockconnectGgtBehavDeclareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch in the three-argument method
    // never runs on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtHkstockconnectGgtBehavDeclareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that LayoutInflater returns the inflated root
    // itself rather than the parent. A given parent still supplies layout params for the root, and
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect_ggt_behav_declare, parent, false);
    // Attaching happens only after inflation has succeeded. bind then runs on the same root
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id in lookup order. For example, if the
   * layout lacked R.id.et_amount, the HXUIView and btn_confirm lookups succeed, id is left at
   * R.id.et_amount, and the message carries that resource's full name.
   */
  @NonNull
  public static PageWtHkstockconnectGgtBehavDeclareBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failing lookup is still readable
    // after a break.
    int id;
    // Labeled block: every failed lookup breaks out of it to the error path below, and the only
    // normal exit is the return at its end.
    missingId: {
      // Each step assigns id before looking the view up, which is what lets the error path report
      // the exact view that was not found. Swapping those two statements would report the previous
      // id instead.
      id = R.id.HXUIView1;
      // findChildViewById searches the root's descendants and yields null when nothing matches.
      // Its generic return type is inferred from the variable, so a view of another class under
      // this id fails with ClassCastException here rather than later at use.
      HXUIView HXUIView1 = ViewBindings.findChildViewById(rootView, id);
      if (HXUIView1 == null) {
        break missingId;
      }

      id = R.id.HXUIView2;
      HXUIView HXUIView2 = ViewBindings.findChildViewById(rootView, id);
      if (HXUIView2 == null) {
        break missingId;
      }

      id = R.id.HXUIView3;
      HXUIView HXUIView3 = ViewBindings.findChildViewById(rootView, id);
      if (HXUIView3 == null) {
        break missingId;
      }

      id = R.id.HXUIView4;
      HXUIView HXUIView4 = ViewBindings.findChildViewById(rootView, id);
      if (HXUIView4 == null) {
        break missingId;
      }

      id = R.id.HXUIView6;
      HXUIView HXUIView6 = ViewBindings.findChildViewById(rootView, id);
      if (HXUIView6 == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      HXUIButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_amount;
      HXUIEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_behav_code;
      HXUIEditText etBehavCode = ViewBindings.findChildViewById(rootView, id);
      if (etBehavCode == null) {
        break missingId;
      }

      id = R.id.et_stock_code;
      HXUIEditText etStockCode = ViewBindings.findChildViewById(rootView, id);
      if (etStockCode == null) {
        break missingId;
      }

      id = R.id.et_trade_num;
      HXUIEditText etTradeNum = ViewBindings.findChildViewById(rootView, id);
      if (etTradeNum == null) {
        break missingId;
      }

      id = R.id.group_amount;
      Group groupAmount = ViewBindings.findChildViewById(rootView, id);
      if (groupAmount == null) {
        break missingId;
      }

      id = R.id.group_trade_num;
      Group groupTradeNum = ViewBindings.findChildViewById(rootView, id);
      if (groupTradeNum == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_image_2;
      ImageView ivArrowImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowImage2 == null) {
        break missingId;
      }

      id = R.id.iv_ggt_type;
      HXUIImageView ivGgtType = ViewBindings.findChildViewById(rootView, id);
      if (ivGgtType == null) {
        break missingId;
      }

      id = R.id.iv_operate_type_arrow;
      HXUIImageView ivOperateTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOperateTypeArrow == null) {
        break missingId;
      }

      // No lookup and no null check happen here. The root is cast, so a root of another class
      // fails at this point with ClassCastException instead of reaching the missing-id path.
      HXUIConsecutiveScrollerLayout layoutScroll = (HXUIConsecutiveScrollerLayout) rootView;

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.rb_chexiao;
      HXUIRadioButton rbChexiao = ViewBindings.findChildViewById(rootView, id);
      if (rbChexiao == null) {
        break missingId;
      }

      id = R.id.rb_query;
      HXUIRadioButton rbQuery = ViewBindings.findChildViewById(rootView, id);
      if (rbQuery == null) {
        break missingId;
      }

      id = R.id.rb_shenbao;
      HXUIRadioButton rbShenbao = ViewBindings.findChildViewById(rootView, id);
      if (rbShenbao == null) {
        break missingId;
      }

      id = R.id.rg_type;
      HXUIRadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tv_bank_password;
      HXUITextView tvBankPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvBankPassword == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      HXUITextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_operat_type;
      HXUITextView tvOperatType = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatType == null) {
        break missingId;
      }

      id = R.id.tv_sblx;
      HXUITextView tvSblx = ViewBindings.findChildViewById(rootView, id);
      if (tvSblx == null) {
        break missingId;
      }

      id = R.id.tv_sbsl;
      HXUITextView tvSbsl = ViewBindings.findChildViewById(rootView, id);
      if (tvSbsl == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_trade_num;
      HXUITextView tvTradeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNum == null) {
        break missingId;
      }

      id = R.id.tv_ywlx;
      HXUITextView tvYwlx = ViewBindings.findChildViewById(rootView, id);
      if (tvYwlx == null) {
        break missingId;
      }

      id = R.id.tv_zqdm;
      HXUITextView tvZqdm = ViewBindings.findChildViewById(rootView, id);
      if (tvZqdm == null) {
        break missingId;
      }

      id = R.id.view_behav_code_layout;
      HXUIView viewBehavCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewBehavCodeLayout == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      HXUIView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_operat_type;
      HXUIView viewOperatType = ViewBindings.findChildViewById(rootView, id);
      if (viewOperatType == null) {
        break missingId;
      }

      id = R.id.view_stock_click_area;
      HXUIView viewStockClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewStockClickArea == null) {
        break missingId;
      }

      // Last lookup. After it, every local passed to the constructor is known to be non-null.
      id = R.id.view_trade_num_divider;
      HXUIView viewTradeNumDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTradeNumDivider == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded. The root is cast again for the rootView
      // field, so rootView and layoutScroll end up holding the same object.
      return new PageWtHkstockconnectGgtBehavDeclareBinding((HXUIConsecutiveScrollerLayout) rootView,
          HXUIView1, HXUIView2, HXUIView3, HXUIView4, HXUIView6, btnConfirm, etAmount, etBehavCode,
          etStockCode, etTradeNum, groupAmount, groupTradeNum, ivArrow, ivArrowImage2, ivGgtType,
          ivOperateTypeArrow, layoutScroll, queryView, rbChexiao, rbQuery, rbShenbao, rgType,
          tvBankPassword, tvListTitle, tvOperatType, tvSblx, tvSbsl, tvStockName, tvTradeNum,
          tvYwlx, tvZqdm, viewBehavCodeLayout, viewBottom, viewOperatType, viewStockClickArea,
          viewTradeNumDivider);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException itself if
    // the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a partially filled binding, since every field is declared
    // @NonNull and page code reads them without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
