/*
 * Wraps an inflated stock_popwindow layout in one object that holds a final reference to each view
 * the layout must contain, so callers can set the popup's title and value text views and show or
 * hide its container layouts without searching the tree again. Both inflate overloads end in bind,
 * and bind is the only caller of the private constructor. bind looks up every required view by
 * resource id in a fixed order. It either returns a fully populated binding or throws on the first
 * id it cannot find. The root view is stored twice: once as the value getRoot returns and once as
 * the main field.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was bound to; a fresh inflation needs a new instance.
 */
public final class StockPopwindowBinding implements ViewBinding {
  /**
   * The root of the layout exactly as passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentPankouAgreementTransfer;

  @NonNull
  public final TextView fragmentPankouBusinessNum;

  @NonNull
  public final LinearLayout fragmentPankouContentLayout;

  @NonNull
  public final TextView fragmentPankouCostPriceValue;

  @NonNull
  public final TextView fragmentPankouFloatTitle;

  @NonNull
  public final TextView fragmentPankouFloatValue;

  @NonNull
  public final TextView fragmentPankouFloatValueTitle;

  @NonNull
  public final TextView fragmentPankouFloatValueValue;

  @NonNull
  public final TextView fragmentPankouInvolTitle;

  @NonNull
  public final TextView fragmentPankouInvolValue;

  @NonNull
  public final TextView fragmentPankouLimitdownTitle;

  @NonNull
  public final TextView fragmentPankouLimitdownValue;

  @NonNull
  public final TextView fragmentPankouLimitupTitle;

  @NonNull
  public final TextView fragmentPankouLimitupValue;

  @NonNull
  public final TextView fragmentPankouMatchQuantity;

  @NonNull
  public final LinearLayout fragmentPankouMoreLayout;

  @NonNull
  public final TextView fragmentPankouNoMatchQuantity;

  @NonNull
  public final TextView fragmentPankouOutvolTitle;

  @NonNull
  public final TextView fragmentPankouOutvolValue;

  @NonNull
  public final TextView fragmentPankouPeRatioTitle;

  @NonNull
  public final TextView fragmentPankouPeRatioValue;

  @NonNull
  public final TextView fragmentPankouSumCapitalTitle;

  @NonNull
  public final TextView fragmentPankouSumCapitalValue;

  @NonNull
  public final TextView fragmentPankouSwingTitle;

  @NonNull
  public final TextView fragmentPankouSwingValue;

  @NonNull
  public final TextView fragmentPankouTotalMarketvalueTitle;

  @NonNull
  public final TextView fragmentPankouTotalMarketvalueValue;

  @NonNull
  public final TextView fragmentPankouValuePerShareTitle;

  @NonNull
  public final TextView fragmentPankouValuePerShareValue;

  @NonNull
  public final TextView fragmentPankouVolumeTitle;

  @NonNull
  public final TextView fragmentPankouVolumeValue;

  @NonNull
  public final TextView fragmentPankouXsbRightsTitle;

  @NonNull
  public final TextView fragmentPankouXsbRightsValue;

  @NonNull
  public final TextView fragmentPankouYesterdayTitle;

  @NonNull
  public final TextView fragmentPankouYesterdayValue;

  @NonNull
  public final TextView fragmentPeCapitalTitle;

  @NonNull
  public final TextView fragmentPeCapitalValue;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final LinearLayout threeMarketLayout;

  /**
   * Private so that bind is the only way in. It only stores references and does no lookups or null
   * checks of its own, relying on bind to have rejected any missing view. Arguments must stay in
   * the same order as the call in bind, because most are TextView and a swapped pair would still
   * compile.
   */
  private StockPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentPankouAgreementTransfer,
      @NonNull TextView fragmentPankouBusinessNum,
      @NonNull LinearLayout fragmentPankouContentLayout,
      @NonNull TextView fragmentPankouCostPriceValue, @NonNull TextView fragmentPankouFloatTitle,
      @NonNull TextView fragmentPankouFloatValue,
      @NonNull TextView fragmentPankouFloatValueTitle,
      @NonNull TextView fragmentPankouFloatValueValue,
      @NonNull TextView fragmentPankouInvolTitle, @NonNull TextView fragmentPankouInvolValue,
      @NonNull TextView fragmentPankouLimitdownTitle,
      @NonNull TextView fragmentPankouLimitdownValue,
      @NonNull TextView fragmentPankouLimitupTitle, @NonNull TextView fragmentPankouLimitupValue,
      @NonNull TextView fragmentPankouMatchQuantity,
      @NonNull LinearLayout fragmentPankouMoreLayout,
      @NonNull TextView fragmentPankouNoMatchQuantity,
      @NonNull TextView fragmentPankouOutvolTitle, @NonNull TextView fragmentPankouOutvolValue,
      @NonNull TextView fragmentPankouPeRatioTitle, @NonNull TextView fragmentPankouPeRatioValue,
      @NonNull TextView fragmentPankouSumCapitalTitle,
      @NonNull TextView fragmentPankouSumCapitalValue,
      @NonNull TextView fragmentPankouSwingTitle, @NonNull TextView fragmentPankouSwingValue,
      @NonNull TextView fragmentPankouTotalMarketvalueTitle,
      @NonNull TextView fragmentPankouTotalMarketvalueValue,
      @NonNull TextView fragmentPankouValuePerShareTitle,
      @NonNull TextView fragmentPankouValuePerShareValue,
      @NonNull TextView fragmentPankouVolumeTitle,
      @NonNull TextView fragmentPankouVolumeValue,
      @NonNull TextView fragmentPankouXsbRightsTitle,
      @NonNull TextView fragmentPankouXsbRightsValue,
      @NonNull TextView fragmentPankouYesterdayTitle,
      @NonNull TextView fragmentPankouYesterdayValue,
      @NonNull TextView fragmentPeCapitalTitle, @NonNull TextView fragmentPeCapitalValue,
      @NonNull RelativeLayout main, @NonNull LinearLayout popLayout,
      @NonNull LinearLayout threeMarketLayout) {
    this.rootView = rootView;
    this.fragmentPankouAgreementTransfer = fragmentPankouAgreementTransfer;
    this.fragmentPankouBusinessNum = fragmentPankouBusinessNum;
    this.fragmentPankouContentLayout = fragmentPankouContentLayout;
    this.fragmentPankouCostPriceValue = fragmentPankouCostPriceValue;
    this.fragmentPankouFloatTitle = fragmentPankouFloatTitle;
    this.fragmentPankouFloatValue = fragmentPankouFloatValue;
    this.fragmentPankouFloatValueTitle = fragmentPankouFloatValueTitle;
    this.fragmentPankouFloatValueValue = fragmentPankouFloatValueValue;
    this.fragmentPankouInvolTitle = fragmentPankouInvolTitle;
    this.fragmentPankouInvolValue = fragmentPankouInvolValue;
    this.fragmentPankouLimitdownTitle = fragmentPankouLimitdownTitle;
    this.fragmentPankouLimitdownValue = fragmentPankouLimitdownValue;
    this.fragmentPankouLimitupTitle = fragmentPankouLimitupTitle;
    this.fragmentPankouLimitupValue = fragmentPankouLimitupValue;
    this.fragmentPankouMatchQuantity = fragmentPankouMatchQuantity;
    this.fragmentPankouMoreLayout = fragmentPankouMoreLayout;
    this.fragmentPankouNoMatchQuantity = fragmentPankouNoMatchQuantity;
    this.fragmentPankouOutvolTitle = fragmentPankouOutvolTitle;
    this.fragmentPankouOutvolValue = fragmentPankouOutvolValue;
    this.fragmentPankouPeRatioTitle = fragmentPankouPeRatioTitle;
    this.fragmentPankouPeRatioValue = fragmentPankouPeRatioValue;
    this.fragmentPankouSumCapitalTitle = fragmentPankouSumCapitalTitle;
    this.fragmentPankouSumCapitalValue = fragmentPankouSumCapitalValue;
    this.fragmentPankouSwingTitle = fragmentPankouSwingTitle;
    this.fragmentPankouSwingValue = fragmentPankouSwingValue;
    this.fragmentPankouTotalMarketvalueTitle = fragmentPankouTotalMarketvalueTitle;
    this.fragmentPankouTotalMarketvalueValue = fragmentPankouTotalMarketvalueValue;
    this.fragmentPankouValuePerShareTitle = fragmentPankouValuePerShareTitle;
    this.fragmentPankouValuePerShareValue = fragmentPankouValuePerShareValue;
    this.fragmentPankouVolumeTitle = fragmentPankouVolumeTitle;
    this.fragmentPankouVolumeValue = fragmentPankouVolumeValue;
    this.fragmentPankouXsbRightsTitle = fragmentPankouXsbRightsTitle;
    this.fragmentPankouXsbRightsValue = fragmentPankouXsbRightsValue;
    this.fragmentPankouYesterdayTitle = fragmentPankouYesterdayTitle;
    this.fragmentPankouYesterdayValue = fragmentPankouYesterdayValue;
    this.fragmentPeCapitalTitle = fragmentPeCapitalTitle;
    this.fragmentPeCapitalValue = fragmentPeCapitalValue;
    this.main = main;
    this.popLayout = popLayout;
    this.threeMarketLayout = threeMarketLayout;
  }

  /**
   * Satisfies ViewBinding and returns the root typed as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: it delegates with a null parent and attachToParent false, so the
   * root's layout parameters are not resolved against any container and nothing is attached.
   */
  @NonNull
  public static StockPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the returned view is the
    // layout's own root rather than the parent. The parent is still passed so LayoutInflater can
    // build layout parameters that match the parent's type.
    View root = inflater.inflate(R.layout.stock_popwindow, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing id throws after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Finds each required view under rootView and builds the binding. It accepts any view tree
   * carrying the matching ids, not only one produced by inflate. Lookups run in the order below
   * and stop at the first id with no view. A view found under an id but of another class fails
   * with ClassCastException at its assignment, because findChildViewById returns whatever type the
   * receiving variable declares.
   */
  @NonNull
  public static StockPopwindowBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    // Labeled block: each failed lookup breaks out of it to the throw below, skipping the
    // constructor. The only normal exit is the return at its end.
    missingId: {
      // Example: if this lookup succeeds but fragment_pankou_business_num is absent, id is
      // overwritten with that id, the next check breaks, and the exception names
      // fragment_pankou_business_num rather than this one.
      id = R.id.fragment_pankou_agreement_transfer;
      // findChildViewById returns null rather than throwing when no view beneath rootView has this
      // id, which is what lets each step turn absence into a break.
      TextView fragmentPankouAgreementTransfer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouAgreementTransfer == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_business_num;
      TextView fragmentPankouBusinessNum = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouBusinessNum == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_content_layout;
      // Container views are required too: a layout that drops this LinearLayout fails binding
      // exactly as a missing text view would.
      LinearLayout fragmentPankouContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouContentLayout == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_cost_price_value;
      TextView fragmentPankouCostPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouCostPriceValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_float_title;
      TextView fragmentPankouFloatTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouFloatTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_float_value;
      TextView fragmentPankouFloatValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouFloatValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_float_value_title;
      TextView fragmentPankouFloatValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouFloatValueTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_float_value_value;
      TextView fragmentPankouFloatValueValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouFloatValueValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_invol_title;
      TextView fragmentPankouInvolTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouInvolTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_invol_value;
      TextView fragmentPankouInvolValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouInvolValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_limitdown_title;
      TextView fragmentPankouLimitdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouLimitdownTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_limitdown_value;
      TextView fragmentPankouLimitdownValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouLimitdownValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_limitup_title;
      TextView fragmentPankouLimitupTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouLimitupTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_limitup_value;
      TextView fragmentPankouLimitupValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouLimitupValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_match_quantity;
      TextView fragmentPankouMatchQuantity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouMatchQuantity == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_more_layout;
      LinearLayout fragmentPankouMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouMoreLayout == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_no_match_quantity;
      TextView fragmentPankouNoMatchQuantity = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouNoMatchQuantity == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_outvol_title;
      TextView fragmentPankouOutvolTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouOutvolTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_outvol_value;
      TextView fragmentPankouOutvolValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouOutvolValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_pe_ratio_title;
      TextView fragmentPankouPeRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouPeRatioTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_pe_ratio_value;
      TextView fragmentPankouPeRatioValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouPeRatioValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_sum_capital_title;
      TextView fragmentPankouSumCapitalTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouSumCapitalTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_sum_capital_value;
      TextView fragmentPankouSumCapitalValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouSumCapitalValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_swing_title;
      TextView fragmentPankouSwingTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouSwingTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_swing_value;
      TextView fragmentPankouSwingValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouSwingValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_total_marketvalue_title;
      TextView fragmentPankouTotalMarketvalueTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouTotalMarketvalueTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_total_marketvalue_value;
      TextView fragmentPankouTotalMarketvalueValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouTotalMarketvalueValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_value_per_share_title;
      TextView fragmentPankouValuePerShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouValuePerShareTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_value_per_share_value;
      TextView fragmentPankouValuePerShareValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouValuePerShareValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_volume_title;
      TextView fragmentPankouVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouVolumeTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_volume_value;
      TextView fragmentPankouVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouVolumeValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_xsb_rights_title;
      TextView fragmentPankouXsbRightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouXsbRightsTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_xsb_rights_value;
      TextView fragmentPankouXsbRightsValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouXsbRightsValue == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_yesterday_title;
      TextView fragmentPankouYesterdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouYesterdayTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pankou_yesterday_value;
      TextView fragmentPankouYesterdayValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPankouYesterdayValue == null) {
        break missingId;
      }

      id = R.id.fragment_pe_capital_title;
      TextView fragmentPeCapitalTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPeCapitalTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pe_capital_value;
      TextView fragmentPeCapitalValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPeCapitalValue == null) {
        break missingId;
      }

      // main is not searched for; the root itself is cast. A tree whose root is not a
      // RelativeLayout therefore throws ClassCastException here, after all earlier lookups have
      // passed, instead of the missing-view exception. id still holds fragment_pe_capital_value at
      // this point, which has no effect because it is reassigned before the next break.
      RelativeLayout main = (RelativeLayout) rootView;

      // pop_layout and three_market_layout are checked after the root cast, so their absence is
      // reported only once the cast has succeeded.
      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.three_market_layout;
      LinearLayout threeMarketLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeMarketLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each constructor argument is non-null
      // as its annotation requires. The root is cast again to match the constructor's parameter
      // type.
      return new StockPopwindowBinding((RelativeLayout) rootView, fragmentPankouAgreementTransfer,
          fragmentPankouBusinessNum, fragmentPankouContentLayout, fragmentPankouCostPriceValue,
          fragmentPankouFloatTitle, fragmentPankouFloatValue, fragmentPankouFloatValueTitle,
          fragmentPankouFloatValueValue, fragmentPankouInvolTitle, fragmentPankouInvolValue,
          fragmentPankouLimitdownTitle, fragmentPankouLimitdownValue, fragmentPankouLimitupTitle,
          fragmentPankouLimitupValue, fragmentPankouMatchQuantity, fragmentPankouMoreLayout,
          fragmentPankouNoMatchQuantity, fragmentPankouOutvolTitle, fragmentPankouOutvolValue,
          fragmentPankouPeRatioTitle, fragmentPankouPeRatioValue, fragmentPankouSumCapitalTitle,
          fragmentPankouSumCapitalValue, fragmentPankouSwingTitle, fragmentPankouSwingValue,
          fragmentPankouTotalMarketvalueTitle, fragmentPankouTotalMarketvalueValue,
          fragmentPankouValuePerShareTitle, fragmentPankouValuePerShareValue,
          fragmentPankouVolumeTitle, fragmentPankouVolumeValue, fragmentPankouXsbRightsTitle,
          fragmentPankouXsbRightsValue, fragmentPankouYesterdayTitle, fragmentPankouYesterdayValue,
          fragmentPeCapitalTitle, fragmentPeCapitalValue, main, popLayout, threeMarketLayout);
    }
    // Turns the last id tried into its full resource name, of the form package:id/entry, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException and nothing is returned, so callers that want
    // to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
