/*
 * Binds the views of the page_wt_bondconversionresale_conversion layout to typed, final fields so
 * page code can reach them without repeated lookups. Either inflate overload creates the view tree
 * and hands it to bind. Bind finds each required child by id, casts it to its widget type and
 * passes it to the private constructor. Bind fails with a NullPointerException naming the first id
 * it cannot find, so a returned binding always has every field non-null. The root is a
 * HXUIConsecutiveScrollerLayout and is exposed both through getRoot and through the pageContainer
 * field.
 */
package com.evtanix.component.wt.bondconversionresale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * Instances come only from bind, called directly or through inflate; the fields are fixed at
 * construction and hold views that belong to the inflated tree.
 */
public final class PageWtBondconversionresaleConversionBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIConstraintLayout clHeadview;

  @NonNull
  public final HXUIEditText etInputNum;

  @NonNull
  public final HXUIEditText etResalePrice;

  @NonNull
  public final Guideline glEndMargin;

  @NonNull
  public final Guideline glStartMargin;

  @NonNull
  public final Group gpResalePrice;

  @NonNull
  public final Group groupStockType;

  @NonNull
  public final HXUIView hvDivider;

  @NonNull
  public final HXUIImageView ivStockTypeArrow;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final HXUILinearLayout llVolumeInput;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it and rootView always
   * refer to one view.
   */
  @NonNull
  public final HXUIConsecutiveScrollerLayout pageContainer;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIRadioButton rbTabChicang;

  @NonNull
  public final HXUIRadioButton rbTabXsg;

  @NonNull
  public final HXUIRadioGroup rgTabbar;

  @NonNull
  public final HXUITextView tvBondCode;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvBondName;

  @NonNull
  public final HXUITextView tvBtn;

  @NonNull
  public final HXUITextView tvCodeLabel;

  @NonNull
  public final HXUITextView tvPriceLabel;

  @NonNull
  public final HXUITextView tvStockTypeContent;

  @NonNull
  public final HXUITextView tvStockTypeLabel;

  @NonNull
  public final HXUITextView tvTradevolumeLabel;

  @NonNull
  public final HXUITextView tvZghsAvailLabel;

  @NonNull
  public final HXUITextView tvZghsAvalNum;

  @NonNull
  public final HXUIView vStockTypeLayout;

  @NonNull
  public final HXUIView vwBtnBg;

  @NonNull
  public final HXUIView vwLine1;

  @NonNull
  public final HXUIView vwLine2;

  @NonNull
  public final HXUIView vwLine3;

  @NonNull
  public final HXUIView vwNumAdd;

  @NonNull
  public final HXUIView vwNumSub;

  /**
   * Assigns each argument to its same-named field with no checks; it is private so that only bind,
   * after its null checks, can build an instance.
   */
  private PageWtBondconversionresaleConversionBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView, @NonNull HXUIConstraintLayout clHeadview,
      @NonNull HXUIEditText etInputNum, @NonNull HXUIEditText etResalePrice,
      @NonNull Guideline glEndMargin, @NonNull Guideline glStartMargin,
      @NonNull Group gpResalePrice, @NonNull Group groupStockType, @NonNull HXUIView hvDivider,
      @NonNull HXUIImageView ivStockTypeArrow, @NonNull LinearLayout llRoot,
      @NonNull HXUILinearLayout llVolumeInput, @NonNull HXUIConsecutiveScrollerLayout pageContainer,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIRadioButton rbTabChicang,
      @NonNull HXUIRadioButton rbTabXsg, @NonNull HXUIRadioGroup rgTabbar,
      @NonNull HXUITextView tvBondCode, @NonNull HXUIAutoAdaptContentTextView tvBondName,
      @NonNull HXUITextView tvBtn, @NonNull HXUITextView tvCodeLabel,
      @NonNull HXUITextView tvPriceLabel, @NonNull HXUITextView tvStockTypeContent,
      @NonNull HXUITextView tvStockTypeLabel, @NonNull HXUITextView tvTradevolumeLabel,
      @NonNull HXUITextView tvZghsAvailLabel, @NonNull HXUITextView tvZghsAvalNum,
      @NonNull HXUIView vStockTypeLayout, @NonNull HXUIView vwBtnBg, @NonNull HXUIView vwLine1,
      @NonNull HXUIView vwLine2, @NonNull HXUIView vwLine3, @NonNull HXUIView vwNumAdd,
      @NonNull HXUIView vwNumSub) {
    this.rootView = rootView;
    this.clHeadview = clHeadview;
    this.etInputNum = etInputNum;
    this.etResalePrice = etResalePrice;
    this.glEndMargin = glEndMargin;
    this.glStartMargin = glStartMargin;
    this.gpResalePrice = gpResalePrice;
    this.groupStockType = groupStockType;
    this.hvDivider = hvDivider;
    this.ivStockTypeArrow = ivStockTypeArrow;
    this.llRoot = llRoot;
    this.llVolumeInput = llVolumeInput;
    this.pageContainer = pageContainer;
    this.queryView = queryView;
    this.rbTabChicang = rbTabChicang;
    this.rbTabXsg = rbTabXsg;
    this.rgTabbar = rgTabbar;
    this.tvBondCode = tvBondCode;
    this.tvBondName = tvBondName;
    this.tvBtn = tvBtn;
    this.tvCodeLabel = tvCodeLabel;
    this.tvPriceLabel = tvPriceLabel;
    this.tvStockTypeContent = tvStockTypeContent;
    this.tvStockTypeLabel = tvStockTypeLabel;
    this.tvTradevolumeLabel = tvTradevolumeLabel;
    this.tvZghsAvailLabel = tvZghsAvailLabel;
    this.tvZghsAvalNum = tvZghsAvalNum;
    this.vStockTypeLayout = vStockTypeLayout;
    this.vwBtnBg = vwBtnBg;
    this.vwLine1 = vwLine1;
    this.vwLine2 = vwLine2;
    this.vwLine3 = vwLine3;
    this.vwNumAdd = vwNumAdd;
    this.vwNumSub = vwNumSub;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    // When the binding came from inflate with attachToParent false, the caller must attach this
    // view, since nothing else adds it to a hierarchy.
    return rootView;
  }

  @NonNull
  public static PageWtBondconversionresaleConversionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondconversionresaleConversionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout params. Attaching is
    // done by the addView below, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.page_wt_bondconversionresale_conversion, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondconversionresaleConversionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the exception;
    // finishing it normally always returns.
    missingId: {
      id = R.id.cl_headview;
      // findViewById searches the root and its descendants; a view of another class under this id
      // raises ClassCastException here rather than the missing-view error.
      HXUIConstraintLayout clHeadview = (HXUIConstraintLayout) rootView.findViewById(id);
      if (clHeadview == null) {
        break missingId;
      }

      id = R.id.et_input_num;
      HXUIEditText etInputNum = (HXUIEditText) rootView.findViewById(id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.et_resale_price;
      HXUIEditText etResalePrice = (HXUIEditText) rootView.findViewById(id);
      if (etResalePrice == null) {
        break missingId;
      }

      id = R.id.gl_end_margin;
      Guideline glEndMargin = (Guideline) rootView.findViewById(id);
      if (glEndMargin == null) {
        break missingId;
      }

      id = R.id.gl_start_margin;
      Guideline glStartMargin = (Guideline) rootView.findViewById(id);
      if (glStartMargin == null) {
        break missingId;
      }

      id = R.id.gp_resale_price;
      Group gpResalePrice = (Group) rootView.findViewById(id);
      if (gpResalePrice == null) {
        break missingId;
      }

      id = R.id.group_stock_type;
      Group groupStockType = (Group) rootView.findViewById(id);
      if (groupStockType == null) {
        break missingId;
      }

      id = R.id.hv_divider;
      HXUIView hvDivider = (HXUIView) rootView.findViewById(id);
      if (hvDivider == null) {
        break missingId;
      }

      id = R.id.iv_stock_type_arrow;
      HXUIImageView ivStockTypeArrow = (HXUIImageView) rootView.findViewById(id);
      if (ivStockTypeArrow == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llVolumeInput;
      HXUILinearLayout llVolumeInput = (HXUILinearLayout) rootView.findViewById(id);
      if (llVolumeInput == null) {
        break missingId;
      }

      // Takes the root itself instead of doing a lookup, so id is left unchanged and this step can
      // fail only through the cast.
      HXUIConsecutiveScrollerLayout pageContainer = (HXUIConsecutiveScrollerLayout) rootView;

      id = R.id.query_view;
      HXBaseQueryView queryView = (HXBaseQueryView) rootView.findViewById(id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.rb_tab_chicang;
      HXUIRadioButton rbTabChicang = (HXUIRadioButton) rootView.findViewById(id);
      if (rbTabChicang == null) {
        break missingId;
      }

      id = R.id.rb_tab_xsg;
      HXUIRadioButton rbTabXsg = (HXUIRadioButton) rootView.findViewById(id);
      if (rbTabXsg == null) {
        break missingId;
      }

      id = R.id.rg_tabbar;
      HXUIRadioGroup rgTabbar = (HXUIRadioGroup) rootView.findViewById(id);
      if (rgTabbar == null) {
        break missingId;
      }

      id = R.id.tv_bond_code;
      HXUITextView tvBondCode = (HXUITextView) rootView.findViewById(id);
      if (tvBondCode == null) {
        break missingId;
      }

      id = R.id.tv_bond_name;
      HXUIAutoAdaptContentTextView tvBondName = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (tvBondName == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      HXUITextView tvBtn = (HXUITextView) rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_code_label;
      HXUITextView tvCodeLabel = (HXUITextView) rootView.findViewById(id);
      if (tvCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      HXUITextView tvPriceLabel = (HXUITextView) rootView.findViewById(id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_stock_type_content;
      HXUITextView tvStockTypeContent = (HXUITextView) rootView.findViewById(id);
      if (tvStockTypeContent == null) {
        break missingId;
      }

      id = R.id.tv_stock_type_label;
      HXUITextView tvStockTypeLabel = (HXUITextView) rootView.findViewById(id);
      if (tvStockTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_tradevolume_label;
      HXUITextView tvTradevolumeLabel = (HXUITextView) rootView.findViewById(id);
      if (tvTradevolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_zghs_avail_label;
      HXUITextView tvZghsAvailLabel = (HXUITextView) rootView.findViewById(id);
      if (tvZghsAvailLabel == null) {
        break missingId;
      }

      id = R.id.tv_zghs_aval_num;
      HXUITextView tvZghsAvalNum = (HXUITextView) rootView.findViewById(id);
      if (tvZghsAvalNum == null) {
        break missingId;
      }

      id = R.id.v_stock_type_layout;
      HXUIView vStockTypeLayout = (HXUIView) rootView.findViewById(id);
      if (vStockTypeLayout == null) {
        break missingId;
      }

      id = R.id.vw_btn_bg;
      HXUIView vwBtnBg = (HXUIView) rootView.findViewById(id);
      if (vwBtnBg == null) {
        break missingId;
      }

      id = R.id.vw_line1;
      HXUIView vwLine1 = (HXUIView) rootView.findViewById(id);
      if (vwLine1 == null) {
        break missingId;
      }

      id = R.id.vw_line2;
      HXUIView vwLine2 = (HXUIView) rootView.findViewById(id);
      if (vwLine2 == null) {
        break missingId;
      }

      id = R.id.vw_line3;
      HXUIView vwLine3 = (HXUIView) rootView.findViewById(id);
      if (vwLine3 == null) {
        break missingId;
      }

      id = R.id.vw_num_add;
      HXUIView vwNumAdd = (HXUIView) rootView.findViewById(id);
      if (vwNumAdd == null) {
        break missingId;
      }

      id = R.id.vw_num_sub;
      HXUIView vwNumSub = (HXUIView) rootView.findViewById(id);
      if (vwNumSub == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned views; the root is cast a second time for the
      // rootView field. The argument order must match the constructor's parameter list, since many
      // parameters share a type and a swap would still compile.
      return new PageWtBondconversionresaleConversionBinding((HXUIConsecutiveScrollerLayout) rootView,
          clHeadview, etInputNum, etResalePrice, glEndMargin, glStartMargin, gpResalePrice,
          groupStockType, hvDivider, ivStockTypeArrow, llRoot, llVolumeInput, pageContainer,
          queryView, rbTabChicang, rbTabXsg, rgTabbar, tvBondCode, tvBondName, tvBtn, tvCodeLabel,
          tvPriceLabel, tvStockTypeContent, tvStockTypeLabel, tvTradevolumeLabel, tvZghsAvailLabel,
          tvZghsAvalNum, vStockTypeLayout, vwBtnBg, vwLine1, vwLine2, vwLine3, vwNumAdd, vwNumSub);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry, so
    // the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException here instead of a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
