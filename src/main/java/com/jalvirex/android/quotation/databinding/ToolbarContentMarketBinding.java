/*
 * Binds a layout whose root is a SwipeBackLinearLayout and which holds twenty more views, each
 * found by id, in public final fields. inflate loads the layout, adds it to a parent when asked,
 * and passes the root to bind. bind runs the lookups in a fixed sequence, and the first one that
 * finds nothing breaks out to a NullPointerException naming that view's resource. The root itself
 * is exposed twice, as the private root behind getRoot and as the public quntationDetailLl, and
 * both refer to one object. Only after every lookup succeeds does the private constructor build
 * the binding, so a caller never sees a partly filled binding.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.RollTextView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;

public final class ToolbarContentMarketBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLinearLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  /**
   * Refers to the same object as the private root, because bind passes the cast root both as the
   * root and as this field; changes through either one affect the same view.
   */
  @NonNull
  public final SwipeBackLinearLayout quntationDetailLl;

  @NonNull
  public final ImageView quntationDetialWrapBack;

  @NonNull
  public final LinearLayout quntationDetialWrapNewlayout1;

  @NonNull
  public final LinearLayout quntationDetialWrapNewlayout2;

  /**
   * Held as a RollTextView, so the view with this id must be of that type or bind fails on the
   * cast from the lookup.
   */
  @NonNull
  public final RollTextView quntationDetialWrapRolltext;

  @NonNull
  public final TextView quntationDetialWrapSubTitle;

  @NonNull
  public final TextView quntationDetialWrapTitle;

  @NonNull
  public final RelativeLayout quntationDetialWrapTitleTop;

  @NonNull
  public final RelativeLayout rlTitleDetailWrap;

  @NonNull
  public final TextView rlTitleDetailWrapDate;

  @NonNull
  public final TextView rlTitleDetailWrapPankouNow;

  @NonNull
  public final TextView rlTitleDetailWrapPankouUp;

  @NonNull
  public final TextView rlTitleDetailWrapPankouUppercent;

  @NonNull
  public final ImageView rlTitleDetailWrapSmt;

  @NonNull
  public final TextView rlTitleDetailWrapState;

  @NonNull
  public final TextView rlTitleDetailWrapTime;

  @NonNull
  public final LinearLayout rlTitleDetailWrapTop;

  @NonNull
  public final ImageView rlTitleImgRegisterStock;

  /**
   * Held as an ImageView; bind casts the view with this id to ImageView, so a view of another type
   * there ends in a ClassCastException.
   */
  @NonNull
  public final ImageView rlTitleTvLimitRate;

  /**
   * Kept as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View titleDivider;

  /**
   * Only bind calls this private constructor, after all twenty lookups have succeeded, so none of
   * its arguments is null.
   */
  private ToolbarContentMarketBinding(@NonNull SwipeBackLinearLayout rootView,
      @NonNull ImageView btnSearch, @NonNull SwipeBackLinearLayout quntationDetailLl,
      @NonNull ImageView quntationDetialWrapBack,
      @NonNull LinearLayout quntationDetialWrapNewlayout1,
      @NonNull LinearLayout quntationDetialWrapNewlayout2,
      @NonNull RollTextView quntationDetialWrapRolltext,
      @NonNull TextView quntationDetialWrapSubTitle, @NonNull TextView quntationDetialWrapTitle,
      @NonNull RelativeLayout quntationDetialWrapTitleTop,
      @NonNull RelativeLayout rlTitleDetailWrap, @NonNull TextView rlTitleDetailWrapDate,
      @NonNull TextView rlTitleDetailWrapPankouNow, @NonNull TextView rlTitleDetailWrapPankouUp,
      @NonNull TextView rlTitleDetailWrapPankouUppercent,
      @NonNull ImageView rlTitleDetailWrapSmt, @NonNull TextView rlTitleDetailWrapState,
      @NonNull TextView rlTitleDetailWrapTime, @NonNull LinearLayout rlTitleDetailWrapTop,
      @NonNull ImageView rlTitleImgRegisterStock, @NonNull ImageView rlTitleTvLimitRate,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.quntationDetailLl = quntationDetailLl;
    this.quntationDetialWrapBack = quntationDetialWrapBack;
    this.quntationDetialWrapNewlayout1 = quntationDetialWrapNewlayout1;
    this.quntationDetialWrapNewlayout2 = quntationDetialWrapNewlayout2;
    this.quntationDetialWrapRolltext = quntationDetialWrapRolltext;
    this.quntationDetialWrapSubTitle = quntationDetialWrapSubTitle;
    this.quntationDetialWrapTitle = quntationDetialWrapTitle;
    this.quntationDetialWrapTitleTop = quntationDetialWrapTitleTop;
    this.rlTitleDetailWrap = rlTitleDetailWrap;
    this.rlTitleDetailWrapDate = rlTitleDetailWrapDate;
    this.rlTitleDetailWrapPankouNow = rlTitleDetailWrapPankouNow;
    this.rlTitleDetailWrapPankouUp = rlTitleDetailWrapPankouUp;
    this.rlTitleDetailWrapPankouUppercent = rlTitleDetailWrapPankouUppercent;
    this.rlTitleDetailWrapSmt = rlTitleDetailWrapSmt;
    this.rlTitleDetailWrapState = rlTitleDetailWrapState;
    this.rlTitleDetailWrapTime = rlTitleDetailWrapTime;
    this.rlTitleDetailWrapTop = rlTitleDetailWrapTop;
    this.rlTitleImgRegisterStock = rlTitleImgRegisterStock;
    this.rlTitleTvLimitRate = rlTitleTvLimitRate;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public SwipeBackLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the view detached, with no parent against which to resolve the root's layout
   * attributes.
   */
  @NonNull
  public static ToolbarContentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout's own root, which bind must
    // receive; with true it would return the parent.
    View root = inflater.inflate(R.layout.toolbar_content_market, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContentMarketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw; only the return at
    // its end leaves the method normally.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // This field comes from a cast of the root rather than from a lookup. A root that is not a
      // SwipeBackLinearLayout fails here with a ClassCastException, after btn_search has been
      // found but before any other lookup runs.
      SwipeBackLinearLayout quntationDetailLl = (SwipeBackLinearLayout) rootView;

      id = R.id.quntation_detial_wrap_back;
      ImageView quntationDetialWrapBack = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapBack == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_newlayout1;
      LinearLayout quntationDetialWrapNewlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapNewlayout1 == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_newlayout2;
      LinearLayout quntationDetialWrapNewlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapNewlayout2 == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_rolltext;
      RollTextView quntationDetialWrapRolltext = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapRolltext == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_sub_title;
      TextView quntationDetialWrapSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapSubTitle == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_title;
      TextView quntationDetialWrapTitle = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapTitle == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_title_top;
      RelativeLayout quntationDetialWrapTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialWrapTitleTop == null) {
        break missingId;
      }

      // The report names the first id that is missing in this sequence. If several views are
      // missing, only that one appears, and it need not be the outermost one in the layout.
      id = R.id.rl_title_detail_wrap;
      RelativeLayout rlTitleDetailWrap = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleDetailWrap == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_date;
      TextView rlTitleDetailWrapDate = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleDetailWrapDate == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_pankou_now;
      TextView rlTitleDetailWrapPankouNow = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleDetailWrapPankouNow == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_pankou_up;
      TextView rlTitleDetailWrapPankouUp = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleDetailWrapPankouUp == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_pankou_uppercent;
      TextView rlTitleDetailWrapPankouUppercent = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleDetailWrapPankouUppercent == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_smt;
      ImageView rlTitleDetailWrapSmt = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleDetailWrapSmt == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_state;
      TextView rlTitleDetailWrapState = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleDetailWrapState == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_time;
      TextView rlTitleDetailWrapTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleDetailWrapTime == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_top;
      LinearLayout rlTitleDetailWrapTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleDetailWrapTop == null) {
        break missingId;
      }

      id = R.id.rl_title_img_register_stock;
      ImageView rlTitleImgRegisterStock = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleImgRegisterStock == null) {
        break missingId;
      }

      id = R.id.rl_title_tv_limit_rate;
      ImageView rlTitleTvLimitRate = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleTvLimitRate == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held as quntationDetailLl.
      return new ToolbarContentMarketBinding((SwipeBackLinearLayout) rootView, btnSearch,
          quntationDetailLl, quntationDetialWrapBack, quntationDetialWrapNewlayout1,
          quntationDetialWrapNewlayout2, quntationDetialWrapRolltext, quntationDetialWrapSubTitle,
          quntationDetialWrapTitle, quntationDetialWrapTitleTop, rlTitleDetailWrap,
          rlTitleDetailWrapDate, rlTitleDetailWrapPankouNow, rlTitleDetailWrapPankouUp,
          rlTitleDetailWrapPankouUppercent, rlTitleDetailWrapSmt, rlTitleDetailWrapState,
          rlTitleDetailWrapTime, rlTitleDetailWrapTop, rlTitleImgRegisterStock, rlTitleTvLimitRate,
          titleDivider);
    }
    // For example, if only rl_title_detail_wrap_date is absent, the nine lookups before it
    // succeed, id is left at that tenth id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and is thrown before any binding is created, so no binding with a
    // null field can exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
