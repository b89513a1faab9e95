/*
 * Holds typed references to the views of the toolbar_content_market layout, so callers reach each
 * child without repeated lookups. Both inflate overloads lead into bind, which casts the root,
 * looks up each child by id in a fixed order and hands them all to the private constructor. A
 * binding therefore exists only when every lookup succeeded. The root also serves as
 * quntationDetailLl, so those two references always point to the same view. All fields are final
 * and set once, so a binding stays tied to the view tree it was built from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.views.RollTextView;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ToolbarContentMarketBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as quntationDetailLl, since bind casts the root
   * view once and passes it for both.
   */
  @NonNull
  private final SwipeBackLinearLayout rootView;

  /**
   * Not a child found by id but the root itself, so changes made through this field also affect
   * the view returned by getRoot.
   */
  @NonNull
  public final SwipeBackLinearLayout quntationDetailLl;

  @NonNull
  public final ImageView quntationDetialWrapBack;

  @NonNull
  public final LinearLayout quntationDetialWrapNewlayout1;

  @NonNull
  public final LinearLayout quntationDetialWrapNewlayout2;

  @NonNull
  public final ProgressBar quntationDetialWrapProgressbar;

  @NonNull
  public final ImageView quntationDetialWrapRefresh;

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

  @NonNull
  public final ImageView rlTitleTvLimitRate;

  @NonNull
  public final View titleDivider;

  /**
   * Stores the references without checking them; bind has already rejected any null lookup before
   * calling here.
   */
  private ToolbarContentMarketBinding(@NonNull SwipeBackLinearLayout rootView,
      @NonNull SwipeBackLinearLayout quntationDetailLl,
      @NonNull ImageView quntationDetialWrapBack, @NonNull LinearLayout quntationDetialWrapNewlayout1,
      @NonNull LinearLayout quntationDetialWrapNewlayout2,
      @NonNull ProgressBar quntationDetialWrapProgressbar,
      @NonNull ImageView quntationDetialWrapRefresh,
      @NonNull RollTextView quntationDetialWrapRolltext,
      @NonNull TextView quntationDetialWrapSubTitle, @NonNull TextView quntationDetialWrapTitle,
      @NonNull RelativeLayout quntationDetialWrapTitleTop,
      @NonNull RelativeLayout rlTitleDetailWrap, @NonNull TextView rlTitleDetailWrapDate,
      @NonNull TextView rlTitleDetailWrapPankouNow,
      @NonNull TextView rlTitleDetailWrapPankouUp,
      @NonNull TextView rlTitleDetailWrapPankouUppercent, @NonNull ImageView rlTitleDetailWrapSmt,
      @NonNull TextView rlTitleDetailWrapState, @NonNull TextView rlTitleDetailWrapTime,
      @NonNull LinearLayout rlTitleDetailWrapTop, @NonNull ImageView rlTitleImgRegisterStock,
      @NonNull ImageView rlTitleTvLimitRate, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.quntationDetailLl = quntationDetailLl;
    this.quntationDetialWrapBack = quntationDetialWrapBack;
    this.quntationDetialWrapNewlayout1 = quntationDetialWrapNewlayout1;
    this.quntationDetialWrapNewlayout2 = quntationDetialWrapNewlayout2;
    this.quntationDetialWrapProgressbar = quntationDetialWrapProgressbar;
    this.quntationDetialWrapRefresh = quntationDetialWrapRefresh;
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

  /**
   * Returns SwipeBackLinearLayout rather than plain View, which narrows the ViewBinding contract
   * so callers need no cast.
   */
  @Override
  @NonNull
  public SwipeBackLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no parent to build layout params
    // and the view is left detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent is used only to build the
    // root's layout params, and attaching is done by the next step.
    View root = inflater.inflate(R.layout.toolbar_content_market, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not only ones from inflate; the root must be a
   * SwipeBackLinearLayout, or the cast throws ClassCastException before any id is searched.
   */
  @NonNull
  public static ToolbarContentMarketBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported below.
    SwipeBackLinearLayout quntationDetailLl = (SwipeBackLinearLayout) rootView;

    // Declared outside the labeled block so it still holds the id of the failed lookup when a
    // break jumps to the code after the block.
    int id;
    // Each break skips the return below, so the throw is reached only when a lookup returned null;
    // for example, if rl_title_detail_wrap_date is absent, id stays R.id.rl_title_detail_wrap_date
    // and the later ids are never searched.
    missingId: {
      id = R.id.quntation_detial_wrap_back;
      // findViewById searches the root and all its descendants, and the result is cast to the
      // declared type; a view with this id but another class throws ClassCastException instead of
      // being reported as missing.
      ImageView quntationDetialWrapBack = rootView.findViewById(id);
      if (quntationDetialWrapBack == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_newlayout1;
      LinearLayout quntationDetialWrapNewlayout1 = rootView.findViewById(id);
      if (quntationDetialWrapNewlayout1 == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_newlayout2;
      LinearLayout quntationDetialWrapNewlayout2 = rootView.findViewById(id);
      if (quntationDetialWrapNewlayout2 == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_progressbar;
      ProgressBar quntationDetialWrapProgressbar = rootView.findViewById(id);
      if (quntationDetialWrapProgressbar == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_refresh;
      ImageView quntationDetialWrapRefresh = rootView.findViewById(id);
      if (quntationDetialWrapRefresh == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_rolltext;
      RollTextView quntationDetialWrapRolltext = rootView.findViewById(id);
      if (quntationDetialWrapRolltext == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_sub_title;
      TextView quntationDetialWrapSubTitle = rootView.findViewById(id);
      if (quntationDetialWrapSubTitle == null) {
        break missingId;
      }

      id = R.id.quntation_detial_wrap_title;
      TextView quntationDetialWrapTitle = rootView.findViewById(id);
      if (quntationDetialWrapTitle == null) {
        break missingId;
      }

      // This container is looked up like any leaf, and its children are still found through the
      // root rather than through it.
      id = R.id.quntation_detial_wrap_title_top;
      RelativeLayout quntationDetialWrapTitleTop = rootView.findViewById(id);
      if (quntationDetialWrapTitleTop == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap;
      RelativeLayout rlTitleDetailWrap = rootView.findViewById(id);
      if (rlTitleDetailWrap == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_date;
      TextView rlTitleDetailWrapDate = rootView.findViewById(id);
      if (rlTitleDetailWrapDate == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_pankou_now;
      TextView rlTitleDetailWrapPankouNow = rootView.findViewById(id);
      if (rlTitleDetailWrapPankouNow == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_pankou_up;
      TextView rlTitleDetailWrapPankouUp = rootView.findViewById(id);
      if (rlTitleDetailWrapPankouUp == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_pankou_uppercent;
      TextView rlTitleDetailWrapPankouUppercent = rootView.findViewById(id);
      if (rlTitleDetailWrapPankouUppercent == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_smt;
      ImageView rlTitleDetailWrapSmt = rootView.findViewById(id);
      if (rlTitleDetailWrapSmt == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_state;
      TextView rlTitleDetailWrapState = rootView.findViewById(id);
      if (rlTitleDetailWrapState == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_time;
      TextView rlTitleDetailWrapTime = rootView.findViewById(id);
      if (rlTitleDetailWrapTime == null) {
        break missingId;
      }

      id = R.id.rl_title_detail_wrap_top;
      LinearLayout rlTitleDetailWrapTop = rootView.findViewById(id);
      if (rlTitleDetailWrapTop == null) {
        break missingId;
      }

      id = R.id.rl_title_img_register_stock;
      ImageView rlTitleImgRegisterStock = rootView.findViewById(id);
      if (rlTitleImgRegisterStock == null) {
        break missingId;
      }

      id = R.id.rl_title_tv_limit_rate;
      ImageView rlTitleTvLimitRate = rootView.findViewById(id);
      if (rlTitleTvLimitRate == null) {
        break missingId;
      }

      // Typed only as View, so a view of any class with this id passes the lookup.
      id = R.id.title_divider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as rootView and once as quntationDetailLl,
      // so both fields hold the same object.
      return new ToolbarContentMarketBinding((SwipeBackLinearLayout) rootView, quntationDetailLl,
          quntationDetialWrapBack, quntationDetialWrapNewlayout1, quntationDetialWrapNewlayout2,
          quntationDetialWrapProgressbar, quntationDetialWrapRefresh, quntationDetialWrapRolltext,
          quntationDetialWrapSubTitle, quntationDetialWrapTitle, quntationDetialWrapTitleTop,
          rlTitleDetailWrap, rlTitleDetailWrapDate, rlTitleDetailWrapPankouNow,
          rlTitleDetailWrapPankouUp, rlTitleDetailWrapPankouUppercent, rlTitleDetailWrapSmt,
          rlTitleDetailWrapState, rlTitleDetailWrapTime, rlTitleDetailWrapTop,
          rlTitleImgRegisterStock, rlTitleTvLimitRate, titleDivider);
    }
    // The message uses the "package:type/entry" resource name, for example
    // com.obdatro.imaster:id/title_divider, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named per call, even if several are absent, and the failure
    // surfaces as NullPointerException, which callers must catch if they expect a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
