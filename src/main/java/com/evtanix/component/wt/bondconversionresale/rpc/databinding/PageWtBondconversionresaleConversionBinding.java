/*
 * Holds typed references to the views of the page_wt_bondconversionresale_conversion layout, whose
 * root is an HXUIConsecutiveScrollerLayout. Callers either inflate the layout with one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which resolves
 * each required child by id and hands them all to the private constructor. Every public field is
 * final and set once, so a binding reflects the view tree as it was at bind time. A layout lacking
 * any listed id makes bind throw rather than return a partly filled binding.
 */
package com.evtanix.component.wt.bondconversionresale.rpc.databinding;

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

public final class PageWtBondconversionresaleConversionBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot. bind casts the view it is given to
   * HXUIConsecutiveScrollerLayout, so a root of another class fails with a ClassCastException once
   * the earlier lookups succeed.
   */
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIConstraintLayout clHeadview;

  @NonNull
  public final HXUIEditText etInputNum;

  @NonNull
  public final HXUIEditText etResalePrice;

  /**
   * The two guidelines are ConstraintLayout helpers that position the views constrained to them
   * and are not drawn themselves.
   */
  @NonNull
  public final Guideline glEndMargin;

  @NonNull
  public final Guideline glStartMargin;

  /**
   * A ConstraintLayout Group, so setting its visibility changes the visibility of every view it
   * references at once.
   */
  @NonNull
  public final Group gpResalePrice;

  /**
   * Also a Group: toggling it shows or hides all of its referenced views together.
   */
  @NonNull
  public final Group groupStockType;

  @NonNull
  public final HXUIView hvDivider;

  @NonNull
  public final HXUIImageView ivStockTypeArrow;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Looked up by the camel-case id llVolumeInput, unlike the snake-case ids used for the other
   * children here, so the layout must keep that exact spelling.
   */
  @NonNull
  public final HXUILinearLayout llVolumeInput;

  /**
   * Refers to the same object as rootView. bind assigns the root itself here instead of searching
   * by id, so this field always equals getRoot().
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

  private PageWtBondconversionresaleConversionBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView, @NonNull HXUIConstraintLayout clHeadview,
      @NonNull HXUIEditText etInputNum, @NonNull HXUIEditText etResalePrice,
      @NonNull Guideline glEndMargin, @NonNull Guideline glStartMargin, @NonNull Group gpResalePrice,
      @NonNull Group groupStockType, @NonNull HXUIView hvDivider,
      @NonNull HXUIImageView ivStockTypeArrow, @NonNull LinearLayout llRoot,
      @NonNull HXUILinearLayout llVolumeInput,
      @NonNull HXUIConsecutiveScrollerLayout pageContainer, @NonNull HXBaseQueryView queryView,
      @NonNull HXUIRadioButton rbTabChicang, @NonNull HXUIRadioButton rbTabXsg,
      @NonNull HXUIRadioGroup rgTabbar, @NonNull HXUITextView tvBondCode,
      @NonNull HXUIAutoAdaptContentTextView tvBondName, @NonNull HXUITextView tvBtn,
      @NonNull HXUITextView tvCodeLabel, @NonNull HXUITextView tvPriceLabel,
      @NonNull HXUITextView tvStockTypeContent, @NonNull HXUITextView tvStockTypeLabel,
      @NonNull HXUITextView tvTradevolumeLabel, @NonNull HXUITextView tvZghsAvailLabel,
      @NonNull HXUITextView tvZghsAvalNum, @NonNull HXUIView vStockTypeLayout,
      @NonNull HXUIView vwBtnBg, @NonNull HXUIView vwLine1, @NonNull HXUIView vwLine2,
      @NonNull HXUIView vwLine3, @NonNull HXUIView vwNumAdd, @NonNull HXUIView vwNumSub) {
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

  /**
   * Narrows the ViewBinding return type, so callers get the HXUIConsecutiveScrollerLayout directly
   * without a cast.
   */
  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no LayoutParams from a
   * parent, and the caller has to add getRoot() to a container itself.
   */
  @NonNull
  public static PageWtBondconversionresaleConversionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static PageWtBondconversionresaleConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new layout root instead of the parent. A
    // parent, when given, only supplies LayoutParams for that root, and the attaching is done on
    // the next line.
    View root = inflater.inflate(R.layout.page_wt_bondconversionresale_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing, the exception is
    // thrown while root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static PageWtBondconversionresaleConversionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup break past the return to the throw below, with id
    // still holding the id that failed. For example, if tv_btn is absent, every later lookup is
    // skipped and the message names tv_btn.
    missingId: {
      id = R.id.cl_headview;
      // findViewById searches rootView and its descendants. Its result type is inferred from this
      // variable, so a view of a different class under this id raises a ClassCastException instead
      // of the missing-view exception.
      HXUIConstraintLayout clHeadview = rootView.findViewById(id);
      if (clHeadview == null) {
        break missingId;
      }

      id = R.id.et_input_num;
      HXUIEditText etInputNum = rootView.findViewById(id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.et_resale_price;
      HXUIEditText etResalePrice = rootView.findViewById(id);
      if (etResalePrice == null) {
        break missingId;
      }

      id = R.id.gl_end_margin;
      Guideline glEndMargin = rootView.findViewById(id);
      if (glEndMargin == null) {
        break missingId;
      }

      id = R.id.gl_start_margin;
      Guideline glStartMargin = rootView.findViewById(id);
      if (glStartMargin == null) {
        break missingId;
      }

      id = R.id.gp_resale_price;
      Group gpResalePrice = rootView.findViewById(id);
      if (gpResalePrice == null) {
        break missingId;
      }

      id = R.id.group_stock_type;
      Group groupStockType = rootView.findViewById(id);
      if (groupStockType == null) {
        break missingId;
      }

      id = R.id.hv_divider;
      HXUIView hvDivider = rootView.findViewById(id);
      if (hvDivider == null) {
        break missingId;
      }

      id = R.id.iv_stock_type_arrow;
      HXUIImageView ivStockTypeArrow = rootView.findViewById(id);
      if (ivStockTypeArrow == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llVolumeInput;
      HXUILinearLayout llVolumeInput = rootView.findViewById(id);
      if (llVolumeInput == null) {
        break missingId;
      }

      // There is no lookup and no null check here. The root itself becomes pageContainer, and the
      // cast fails with a ClassCastException if the root is not an HXUIConsecutiveScrollerLayout.
      HXUIConsecutiveScrollerLayout pageContainer = (HXUIConsecutiveScrollerLayout) rootView;

      id = R.id.query_view;
      HXBaseQueryView queryView = rootView.findViewById(id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.rb_tab_chicang;
      HXUIRadioButton rbTabChicang = rootView.findViewById(id);
      if (rbTabChicang == null) {
        break missingId;
      }

      id = R.id.rb_tab_xsg;
      HXUIRadioButton rbTabXsg = rootView.findViewById(id);
      if (rbTabXsg == null) {
        break missingId;
      }

      id = R.id.rg_tabbar;
      HXUIRadioGroup rgTabbar = rootView.findViewById(id);
      if (rgTabbar == null) {
        break missingId;
      }

      id = R.id.tv_bond_code;
      HXUITextView tvBondCode = rootView.findViewById(id);
      if (tvBondCode == null) {
        break missingId;
      }

      id = R.id.tv_bond_name;
      HXUIAutoAdaptContentTextView tvBondName = rootView.findViewById(id);
      if (tvBondName == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      HXUITextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_code_label;
      HXUITextView tvCodeLabel = rootView.findViewById(id);
      if (tvCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      HXUITextView tvPriceLabel = rootView.findViewById(id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_stock_type_content;
      HXUITextView tvStockTypeContent = rootView.findViewById(id);
      if (tvStockTypeContent == null) {
        break missingId;
      }

      id = R.id.tv_stock_type_label;
      HXUITextView tvStockTypeLabel = rootView.findViewById(id);
      if (tvStockTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_tradevolume_label;
      HXUITextView tvTradevolumeLabel = rootView.findViewById(id);
      if (tvTradevolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_zghs_avail_label;
      HXUITextView tvZghsAvailLabel = rootView.findViewById(id);
      if (tvZghsAvailLabel == null) {
        break missingId;
      }

      id = R.id.tv_zghs_aval_num;
      HXUITextView tvZghsAvalNum = rootView.findViewById(id);
      if (tvZghsAvalNum == null) {
        break missingId;
      }

      id = R.id.v_stock_type_layout;
      HXUIView vStockTypeLayout = rootView.findViewById(id);
      if (vStockTypeLayout == null) {
        break missingId;
      }

      id = R.id.vw_btn_bg;
      HXUIView vwBtnBg = rootView.findViewById(id);
      if (vwBtnBg == null) {
        break missingId;
      }

      id = R.id.vw_line1;
      HXUIView vwLine1 = rootView.findViewById(id);
      if (vwLine1 == null) {
        break missingId;
      }

      id = R.id.vw_line2;
      HXUIView vwLine2 = rootView.findViewById(id);
      if (vwLine2 == null) {
        break missingId;
      }

      id = R.id.vw_line3;
      HXUIView vwLine3 = rootView.findViewById(id);
      if (vwLine3 == null) {
        break missingId;
      }

      id = R.id.vw_num_add;
      HXUIView vwNumAdd = rootView.findViewById(id);
      if (vwNumAdd == null) {
        break missingId;
      }

      id = R.id.vw_num_sub;
      HXUIView vwNumSub = rootView.findViewById(id);
      if (vwNumSub == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter list exactly, and the root is passed
      // twice: once as rootView and once as pageContainer.
      return new PageWtBondconversionresaleConversionBinding((HXUIConsecutiveScrollerLayout) rootView,
          clHeadview, etInputNum, etResalePrice, glEndMargin, glStartMargin, gpResalePrice,
          groupStockType, hvDivider, ivStockTypeArrow, llRoot, llVolumeInput, pageContainer,
          queryView, rbTabChicang, rbTabXsg, rgTabbar, tvBondCode, tvBondName, tvBtn, tvCodeLabel,
          tvPriceLabel, tvStockTypeContent, tvStockTypeLabel, tvTradevolumeLabel, tvZghsAvailLabel,
          tvZghsAvalNum, vStockTypeLayout, vwBtnBg, vwLine1, vwLine2, vwLine3, vwNumAdd, vwNumSub);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // these resources do not know would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException, so code that catches binding failures has to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
