/*
 * Binds the horizontal investment-item layout, whose root must be a TopicInvestmentItem, to eleven
 * typed child views. Both inflate overloads hand the inflated root to bind. bind resolves the
 * children one by one in a fixed order, stops at the first absent id and throws with that id's
 * resource name. The root is cast only after every lookup succeeds, so a missing child is reported
 * before a wrong root type. Instances come only from bind, through the private constructor, and
 * every field is final once set.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.investment.TopicInvestmentItem;
import com.evtanix.hq.uicomponent.etf.investment.widget.DecodeTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfThematicInvestmentsPageInvestmentItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final TopicInvestmentItem rootView;

  /**
   * The same id, ll_etf_container, is bound here as an HXUIConstraintLayout but as an
   * HXUILinearLayout in HxHqEtfTopicInvestmentItemBinding. Each binding therefore fits only its
   * own layout.
   */
  @NonNull
  public final HXUIConstraintLayout llEtfContainer;

  @NonNull
  public final HXUIFontFitTextView tvAmountTitle;

  @NonNull
  public final HXUIFontFitTextView tvAmountValue;

  /**
   * Typed as DecodeTextView here. bind's cast throws ClassCastException if the view with
   * tv_etf_decode in the layout is not a DecodeTextView or a subclass.
   */
  @NonNull
  public final DecodeTextView tvEtfDecode;

  @NonNull
  public final HXUITextView tvEtfName;

  @NonNull
  public final HXUIFontFitTextView tvEtfRiseThreeDayTitle;

  @NonNull
  public final HXUIFontFitTextView tvEtfRiseThreeDayValue;

  @NonNull
  public final HXUITextView tvIndexName;

  /**
   * tv_index_value is an HXUIDigitalTextView here, while the topic-item binding reads the same id
   * as an HXUIAutoAdaptContentTextView.
   */
  @NonNull
  public final HXUIDigitalTextView tvIndexValue;

  @NonNull
  public final HXUIFontFitTextView tvTotalValueTitle;

  @NonNull
  public final HXUIFontFitTextView tvTotalValueValue;

  private HxHqEtfThematicInvestmentsPageInvestmentItemHorizontalBinding(
      @NonNull TopicInvestmentItem rootView, @NonNull HXUIConstraintLayout llEtfContainer,
      @NonNull HXUIFontFitTextView tvAmountTitle, @NonNull HXUIFontFitTextView tvAmountValue,
      @NonNull DecodeTextView tvEtfDecode, @NonNull HXUITextView tvEtfName,
      @NonNull HXUIFontFitTextView tvEtfRiseThreeDayTitle,
      @NonNull HXUIFontFitTextView tvEtfRiseThreeDayValue, @NonNull HXUITextView tvIndexName,
      @NonNull HXUIDigitalTextView tvIndexValue, @NonNull HXUIFontFitTextView tvTotalValueTitle,
      @NonNull HXUIFontFitTextView tvTotalValueValue) {
    this.rootView = rootView;
    this.llEtfContainer = llEtfContainer;
    this.tvAmountTitle = tvAmountTitle;
    this.tvAmountValue = tvAmountValue;
    this.tvEtfDecode = tvEtfDecode;
    this.tvEtfName = tvEtfName;
    this.tvEtfRiseThreeDayTitle = tvEtfRiseThreeDayTitle;
    this.tvEtfRiseThreeDayValue = tvEtfRiseThreeDayValue;
    this.tvIndexName = tvIndexName;
    this.tvIndexValue = tvIndexValue;
    this.tvTotalValueTitle = tvTotalValueTitle;
    this.tvTotalValueValue = tvTotalValueValue;
  }

  @Override
  @NonNull
  public TopicInvestmentItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfThematicInvestmentsPageInvestmentItemHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same delegation as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfThematicInvestmentsPageInvestmentItemHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, so the returned view is this
    // layout's root and not the parent, which bind could not cast to TopicInvestmentItem.
    View root = inflater.inflate(R.layout.hx_hq_etf_thematic_investments_page_investment_item_horizontal, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfThematicInvestmentsPageInvestmentItemHorizontalBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id naming exactly the view that came
      // back null.
      id = R.id.ll_etf_container;
      HXUIConstraintLayout llEtfContainer = (HXUIConstraintLayout) rootView.findViewById(id);
      if (llEtfContainer == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      HXUIFontFitTextView tvAmountTitle = (HXUIFontFitTextView) rootView.findViewById(id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      HXUIFontFitTextView tvAmountValue = (HXUIFontFitTextView) rootView.findViewById(id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_etf_decode;
      DecodeTextView tvEtfDecode = (DecodeTextView) rootView.findViewById(id);
      if (tvEtfDecode == null) {
        break missingId;
      }

      id = R.id.tv_etf_name;
      HXUITextView tvEtfName = (HXUITextView) rootView.findViewById(id);
      if (tvEtfName == null) {
        break missingId;
      }

      id = R.id.tv_etf_rise_three_day_title;
      HXUIFontFitTextView tvEtfRiseThreeDayTitle = (HXUIFontFitTextView) rootView.findViewById(id);
      if (tvEtfRiseThreeDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_etf_rise_three_day_value;
      HXUIFontFitTextView tvEtfRiseThreeDayValue = (HXUIFontFitTextView) rootView.findViewById(id);
      if (tvEtfRiseThreeDayValue == null) {
        break missingId;
      }

      id = R.id.tv_index_name;
      HXUITextView tvIndexName = (HXUITextView) rootView.findViewById(id);
      if (tvIndexName == null) {
        break missingId;
      }

      id = R.id.tv_index_value;
      HXUIDigitalTextView tvIndexValue = (HXUIDigitalTextView) rootView.findViewById(id);
      if (tvIndexValue == null) {
        break missingId;
      }

      id = R.id.tv_total_value_title;
      HXUIFontFitTextView tvTotalValueTitle = (HXUIFontFitTextView) rootView.findViewById(id);
      if (tvTotalValueTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_value_value;
      HXUIFontFitTextView tvTotalValueValue = (HXUIFontFitTextView) rootView.findViewById(id);
      if (tvTotalValueValue == null) {
        break missingId;
      }

      // The TopicInvestmentItem cast happens last. A root of the wrong class therefore throws
      // ClassCastException only after all eleven children were found.
      return new HxHqEtfThematicInvestmentsPageInvestmentItemHorizontalBinding((TopicInvestmentItem) rootView, llEtfContainer, tvAmountTitle, tvAmountValue, tvEtfDecode, tvEtfName, tvEtfRiseThreeDayTitle, tvEtfRiseThreeDayValue, tvIndexName, tvIndexValue, tvTotalValueTitle, tvTotalValueValue);
    }
    // Example: with tv_index_name and tv_total_value_title both absent, the search stops at
    // tv_index_name, the earlier lookup. Only that id is named, and the last three lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the id's resource name. No binding is ever returned with a null
    // child, which keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
