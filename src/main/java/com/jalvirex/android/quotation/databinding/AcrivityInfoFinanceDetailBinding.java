/*
 * Binds the views of the acrivity_info_finance_detail layout to typed fields. inflate builds the
 * layout and hands its root to bind, which looks up each required child by id in a fixed order.
 * bind stops at the first missing child and throws a NullPointerException that names its id. When
 * every lookup succeeds, the private constructor receives them all, so each public field of a
 * returned binding is non-null.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.RelationActionListView;

/**
 * 个股详情-资料-财务信息-详细信息-整张表
 */
public final class AcrivityInfoFinanceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind casts the root for both.
   */
  @NonNull
  public final LinearLayout activityFinanceDetailsLl;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ProgressBar fragmentAbListInfoProgressbar;

  @NonNull
  public final LinearLayout llFinanceDetailListLoading;

  @NonNull
  public final RelationActionListView lvDetailTableCol1;

  @NonNull
  public final RadioButton rbSeasonAll;

  @NonNull
  public final RadioButton rbSeasonFirst;

  @NonNull
  public final RadioButton rbSeasonHalf;

  @NonNull
  public final RadioButton rbSeasonThird;

  @NonNull
  public final RadioButton rbSeasonYear;

  @NonNull
  public final RadioGroup rgSeason;

  @NonNull
  public final TextView tvStockNameInFinanceTable;

  @NonNull
  public final ViewPager vpDetailTableCol2;

  private AcrivityInfoFinanceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityFinanceDetailsLl, @NonNull BaseTitle baseTitle,
      @NonNull ProgressBar fragmentAbListInfoProgressbar,
      @NonNull LinearLayout llFinanceDetailListLoading,
      @NonNull RelationActionListView lvDetailTableCol1, @NonNull RadioButton rbSeasonAll,
      @NonNull RadioButton rbSeasonFirst, @NonNull RadioButton rbSeasonHalf,
      @NonNull RadioButton rbSeasonThird, @NonNull RadioButton rbSeasonYear,
      @NonNull RadioGroup rgSeason, @NonNull TextView tvStockNameInFinanceTable,
      @NonNull ViewPager vpDetailTableCol2) {
    this.rootView = rootView;
    this.activityFinanceDetailsLl = activityFinanceDetailsLl;
    this.baseTitle = baseTitle;
    this.fragmentAbListInfoProgressbar = fragmentAbListInfoProgressbar;
    this.llFinanceDetailListLoading = llFinanceDetailListLoading;
    this.lvDetailTableCol1 = lvDetailTableCol1;
    this.rbSeasonAll = rbSeasonAll;
    this.rbSeasonFirst = rbSeasonFirst;
    this.rbSeasonHalf = rbSeasonHalf;
    this.rbSeasonThird = rbSeasonThird;
    this.rbSeasonYear = rbSeasonYear;
    this.rgSeason = rgSeason;
    this.tvStockNameInFinanceTable = tvStockNameInFinanceTable;
    this.vpDetailTableCol2 = vpDetailTableCol2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcrivityInfoFinanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a layout
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcrivityInfoFinanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The step below
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.acrivity_info_finance_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcrivityInfoFinanceDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the error after the block can name the view that
    // failed.
    int id;
    // A break out of this labeled block skips the return and reaches the throw at its end.
    missingId: {
      // The root itself is cast, not looked up, because findChildViewById searches only the root's
      // descendants; a root of another type throws ClassCastException.
      LinearLayout activityFinanceDetailsLl = (LinearLayout) rootView;

      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.fragment_ab_list_info_progressbar;
      ProgressBar fragmentAbListInfoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAbListInfoProgressbar == null) {
        break missingId;
      }

      id = R.id.ll_finance_detail_list_loading;
      LinearLayout llFinanceDetailListLoading = ViewBindings.findChildViewById(rootView, id);
      if (llFinanceDetailListLoading == null) {
        break missingId;
      }

      id = R.id.lv_detailTableCol_1;
      RelationActionListView lvDetailTableCol1 = ViewBindings.findChildViewById(rootView, id);
      if (lvDetailTableCol1 == null) {
        break missingId;
      }

      id = R.id.rb_seasonAll;
      RadioButton rbSeasonAll = ViewBindings.findChildViewById(rootView, id);
      if (rbSeasonAll == null) {
        break missingId;
      }

      id = R.id.rb_seasonFirst;
      RadioButton rbSeasonFirst = ViewBindings.findChildViewById(rootView, id);
      if (rbSeasonFirst == null) {
        break missingId;
      }

      id = R.id.rb_seasonHalf;
      RadioButton rbSeasonHalf = ViewBindings.findChildViewById(rootView, id);
      if (rbSeasonHalf == null) {
        break missingId;
      }

      id = R.id.rb_seasonThird;
      RadioButton rbSeasonThird = ViewBindings.findChildViewById(rootView, id);
      if (rbSeasonThird == null) {
        break missingId;
      }

      id = R.id.rb_seasonYear;
      RadioButton rbSeasonYear = ViewBindings.findChildViewById(rootView, id);
      if (rbSeasonYear == null) {
        break missingId;
      }

      id = R.id.rg_season;
      RadioGroup rgSeason = ViewBindings.findChildViewById(rootView, id);
      if (rgSeason == null) {
        break missingId;
      }

      id = R.id.tv_stockNameInFinanceTable;
      TextView tvStockNameInFinanceTable = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNameInFinanceTable == null) {
        break missingId;
      }

      id = R.id.vp_detailTableCol_2;
      ViewPager vpDetailTableCol2 = ViewBindings.findChildViewById(rootView, id);
      if (vpDetailTableCol2 == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is passed twice, once as rootView and once as
      // activityFinanceDetailsLl.
      return new AcrivityInfoFinanceDetailBinding((LinearLayout) rootView, activityFinanceDetailsLl,
          baseTitle, fragmentAbListInfoProgressbar, llFinanceDetailListLoading, lvDetailTableCol1,
          rbSeasonAll, rbSeasonFirst, rbSeasonHalf, rbSeasonThird, rbSeasonYear, rgSeason,
          tvStockNameInFinanceTable, vpDetailTableCol2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if rb_seasonHalf is absent, the six earlier lookups pass and id still holds
    // R.id.rb_seasonHalf. The message then ends with that id's full resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
