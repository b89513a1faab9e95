/*
 * Binds the views of the fm_f10 layout to typed fields so callers can reach them without doing
 * their own lookups. A caller gets an instance from one of the inflate methods, which build the
 * view tree and hand it to bind, or calls bind directly on a tree it already has. bind finds each
 * required child by id, and the private constructor only stores what bind found, so every public
 * field refers to a view inside the tree that getRoot returns. If any child is absent, no instance
 * is made and bind throws instead.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.ListInScrollView;

/**
 * Holds one reference per required child view; all fields are final and set once in the
 * constructor from a single bind call, so an instance never mixes views from two different trees.
 */
public final class FmF10Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields can be used without null checks because bind stops before construction when
   * any lookup returns null.
   */
  @NonNull
  public final LinearLayout fragmentInfoF10Loading;

  @NonNull
  public final LinearLayout fragmentInfoF10LoadingError;

  @NonNull
  public final ProgressBar fragmentInfoF10Progressbar;

  @NonNull
  public final TextView fragmentInfoIssueprice;

  @NonNull
  public final TextView fragmentInfoIssuevol;

  @NonNull
  public final TextView fragmentInfoMainBusiness;

  @NonNull
  public final TextView fragmentInfoMainBusinessMore;

  @NonNull
  public final TextView fragmentInfoOnelevelName;

  @NonNull
  public final TextView fragmentInfoProfileCompanyName;

  @NonNull
  public final LinearLayout fragmentInfoProfileLl;

  @NonNull
  public final TextView fragmentInfoProfileTimeToMarket;

  @NonNull
  public final TextView fragmentInfoShareholderFlowA;

  @NonNull
  public final LinearLayout fragmentInfoShareholderLl;

  @NonNull
  public final TextView fragmentInfoShareholderNumberOfShareholders;

  @NonNull
  public final TextView fragmentInfoShareholderTotalShareCapital;

  @NonNull
  public final TextView fragmentInfoState;

  /**
   * Declared as plain View, so bind accepts any view class carrying this id, and callers must cast
   * it if they need a subtype.
   */
  @NonNull
  public final View icon;

  @NonNull
  public final LinearLayout llFhps;

  @NonNull
  public final LinearLayout llZysr;

  /**
   * bind assigns whatever view carries this id to ListInScrollView, so the layout must declare
   * that class for the id or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ListInScrollView lvFhps;

  @NonNull
  public final ListInScrollView lvZysr;

  @NonNull
  public final TextView tvFhpsMore;

  @NonNull
  public final TextView tvGbgdEndDate;

  @NonNull
  public final TextView tvGbgdMore;

  @NonNull
  public final TextView tvGbgdName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZysrEndDate;

  @NonNull
  public final TextView tvZysrMore;

  /**
   * Only bind calls this, and only after every lookup has succeeded; it performs no checks of its
   * own and copies each argument into the matching field.
   */
  private FmF10Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentInfoF10Loading,
      @NonNull LinearLayout fragmentInfoF10LoadingError, @NonNull ProgressBar fragmentInfoF10Progressbar,
      @NonNull TextView fragmentInfoIssueprice, @NonNull TextView fragmentInfoIssuevol,
      @NonNull TextView fragmentInfoMainBusiness, @NonNull TextView fragmentInfoMainBusinessMore,
      @NonNull TextView fragmentInfoOnelevelName, @NonNull TextView fragmentInfoProfileCompanyName,
      @NonNull LinearLayout fragmentInfoProfileLl,
      @NonNull TextView fragmentInfoProfileTimeToMarket, @NonNull TextView fragmentInfoShareholderFlowA,
      @NonNull LinearLayout fragmentInfoShareholderLl,
      @NonNull TextView fragmentInfoShareholderNumberOfShareholders,
      @NonNull TextView fragmentInfoShareholderTotalShareCapital, @NonNull TextView fragmentInfoState,
      @NonNull View icon, @NonNull LinearLayout llFhps, @NonNull LinearLayout llZysr,
      @NonNull ListInScrollView lvFhps, @NonNull ListInScrollView lvZysr, @NonNull TextView tvFhpsMore,
      @NonNull TextView tvGbgdEndDate, @NonNull TextView tvGbgdMore, @NonNull TextView tvGbgdName,
      @NonNull TextView tvName, @NonNull TextView tvZysrEndDate, @NonNull TextView tvZysrMore) {
    this.rootView = rootView;
    this.fragmentInfoF10Loading = fragmentInfoF10Loading;
    this.fragmentInfoF10LoadingError = fragmentInfoF10LoadingError;
    this.fragmentInfoF10Progressbar = fragmentInfoF10Progressbar;
    this.fragmentInfoIssueprice = fragmentInfoIssueprice;
    this.fragmentInfoIssuevol = fragmentInfoIssuevol;
    this.fragmentInfoMainBusiness = fragmentInfoMainBusiness;
    this.fragmentInfoMainBusinessMore = fragmentInfoMainBusinessMore;
    this.fragmentInfoOnelevelName = fragmentInfoOnelevelName;
    this.fragmentInfoProfileCompanyName = fragmentInfoProfileCompanyName;
    this.fragmentInfoProfileLl = fragmentInfoProfileLl;
    this.fragmentInfoProfileTimeToMarket = fragmentInfoProfileTimeToMarket;
    this.fragmentInfoShareholderFlowA = fragmentInfoShareholderFlowA;
    this.fragmentInfoShareholderLl = fragmentInfoShareholderLl;
    this.fragmentInfoShareholderNumberOfShareholders = fragmentInfoShareholderNumberOfShareholders;
    this.fragmentInfoShareholderTotalShareCapital = fragmentInfoShareholderTotalShareCapital;
    this.fragmentInfoState = fragmentInfoState;
    this.icon = icon;
    this.llFhps = llFhps;
    this.llZysr = llZysr;
    this.lvFhps = lvFhps;
    this.lvZysr = lvZysr;
    this.tvFhpsMore = tvFhpsMore;
    this.tvGbgdEndDate = tvGbgdEndDate;
    this.tvGbgdMore = tvGbgdMore;
    this.tvGbgdName = tvGbgdName;
    this.tvName = tvName;
    this.tvZysrEndDate = tvZysrEndDate;
    this.tvZysrMore = tvZysrMore;
  }

  /**
   * Returns the LinearLayout passed to bind; every other field is a view found beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static FmF10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fm_f10 and then binds it. attachToParent true requires a non-null parent,
   * because parent.addView is then called on it.
   */
  @NonNull
  public static FmF10Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout parameters for the root, so
    // the returned View is the layout's own root rather than parent; bind needs that view to find
    // the children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fm_f10, parent, false);
    // Attaching by hand after inflating keeps root pointing at the inflated view while still
    // adding it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required id in a fixed order and fails on the first one that is absent; when all
   * are present it returns a binding whose root is rootView. rootView must be a LinearLayout,
   * since the final step casts it.
   */
  @NonNull
  public static FmF10Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is set before every lookup, so when a break leaves the block it still names the view that
    // was not found, and the code after the block reports it.
    missingId: {
      id = R.id.fragment_info_f10_loading;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches, which is what lets each step fall through to
      // the break.
      LinearLayout fragmentInfoF10Loading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoF10Loading == null) {
        break missingId;
      }

      id = R.id.fragment_info_f10_loading_error;
      LinearLayout fragmentInfoF10LoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoF10LoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_info_f10_progressbar;
      ProgressBar fragmentInfoF10Progressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoF10Progressbar == null) {
        break missingId;
      }

      id = R.id.fragment_info_issueprice;
      TextView fragmentInfoIssueprice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoIssueprice == null) {
        break missingId;
      }

      id = R.id.fragment_info_issuevol;
      TextView fragmentInfoIssuevol = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoIssuevol == null) {
        break missingId;
      }

      id = R.id.fragment_info_main_business;
      TextView fragmentInfoMainBusiness = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoMainBusiness == null) {
        break missingId;
      }

      id = R.id.fragment_info_main_business_more;
      TextView fragmentInfoMainBusinessMore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoMainBusinessMore == null) {
        break missingId;
      }

      id = R.id.fragment_info_onelevel_name;
      TextView fragmentInfoOnelevelName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoOnelevelName == null) {
        break missingId;
      }

      id = R.id.fragment_info_profile_company_name;
      TextView fragmentInfoProfileCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoProfileCompanyName == null) {
        break missingId;
      }

      id = R.id.fragment_info_profile_ll;
      LinearLayout fragmentInfoProfileLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoProfileLl == null) {
        break missingId;
      }

      id = R.id.fragment_info_profile_time_to_market;
      TextView fragmentInfoProfileTimeToMarket = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoProfileTimeToMarket == null) {
        break missingId;
      }

      id = R.id.fragment_info_shareholder_flow_a;
      TextView fragmentInfoShareholderFlowA = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoShareholderFlowA == null) {
        break missingId;
      }

      id = R.id.fragment_info_shareholder_ll;
      LinearLayout fragmentInfoShareholderLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoShareholderLl == null) {
        break missingId;
      }

      id = R.id.fragment_info_shareholder_number_of_shareholders;
      TextView fragmentInfoShareholderNumberOfShareholders = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoShareholderNumberOfShareholders == null) {
        break missingId;
      }

      id = R.id.fragment_info_shareholder_total_share_capital;
      TextView fragmentInfoShareholderTotalShareCapital = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoShareholderTotalShareCapital == null) {
        break missingId;
      }

      id = R.id.fragment_info_state;
      TextView fragmentInfoState = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoState == null) {
        break missingId;
      }

      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_fhps;
      LinearLayout llFhps = ViewBindings.findChildViewById(rootView, id);
      if (llFhps == null) {
        break missingId;
      }

      id = R.id.ll_zysr;
      LinearLayout llZysr = ViewBindings.findChildViewById(rootView, id);
      if (llZysr == null) {
        break missingId;
      }

      id = R.id.lv_fhps;
      ListInScrollView lvFhps = ViewBindings.findChildViewById(rootView, id);
      if (lvFhps == null) {
        break missingId;
      }

      id = R.id.lv_zysr;
      ListInScrollView lvZysr = ViewBindings.findChildViewById(rootView, id);
      if (lvZysr == null) {
        break missingId;
      }

      id = R.id.tv_fhps_more;
      TextView tvFhpsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFhpsMore == null) {
        break missingId;
      }

      id = R.id.tv_gbgd_end_date;
      TextView tvGbgdEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGbgdEndDate == null) {
        break missingId;
      }

      id = R.id.tv_gbgd_more;
      TextView tvGbgdMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGbgdMore == null) {
        break missingId;
      }

      id = R.id.tv_gbgd_name;
      TextView tvGbgdName = ViewBindings.findChildViewById(rootView, id);
      if (tvGbgdName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_zysr_end_date;
      TextView tvZysrEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvZysrEndDate == null) {
        break missingId;
      }

      id = R.id.tv_zysr_more;
      TextView tvZysrMore = ViewBindings.findChildViewById(rootView, id);
      if (tvZysrMore == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast still throws ClassCastException if
      // rootView is not a LinearLayout, even though every child was found.
      return new FmF10Binding((LinearLayout) rootView, fragmentInfoF10Loading,
          fragmentInfoF10LoadingError, fragmentInfoF10Progressbar, fragmentInfoIssueprice,
          fragmentInfoIssuevol, fragmentInfoMainBusiness, fragmentInfoMainBusinessMore,
          fragmentInfoOnelevelName, fragmentInfoProfileCompanyName, fragmentInfoProfileLl,
          fragmentInfoProfileTimeToMarket, fragmentInfoShareholderFlowA, fragmentInfoShareholderLl,
          fragmentInfoShareholderNumberOfShareholders, fragmentInfoShareholderTotalShareCapital,
          fragmentInfoState, icon, llFhps, llZysr, lvFhps, lvZysr, tvFhpsMore, tvGbgdEndDate,
          tvGbgdMore, tvGbgdName, tvName, tvZysrEndDate, tvZysrMore);
    }
    // Turns the numeric id into its resource name for the message. For example, if
    // fragment_info_f10_loading is present but fragment_info_f10_loading_error is not, the second
    // break leaves id at R.id.fragment_info_f10_loading_error, and the message ends with that name
    // in package:id/entry form. When several views are missing, only the first in lookup order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes the failure surface during bind instead of as a null field that is
    // dereferenced later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
