/*
 * Binds the topic investment-item layout, rooted at a TopicInvestmentItem, to fourteen typed child
 * views. The inflate overloads inflate the layout resource and pass its root to bind; bind can
 * also be called on a view inflated elsewhere. bind looks up every child by id in alphabetical
 * order of id, stops at the first one that is null, and throws with that id's resource name. Only
 * after all fourteen are found is the root cast and the private constructor called.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.investment.TopicInvestmentItem;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfTopicInvestmentItemBinding implements ViewBinding {
  /**
   * Same root class as the horizontal item binding. The two bindings differ in layout resource, in
   * their set of ids and in the classes read for shared ids, so a root must be bound with the
   * binding whose layout produced it.
   */
  @NonNull
  private final TopicInvestmentItem rootView;

  @NonNull
  public final HXUIImageView ivEtfMore;

  /**
   * ll_etf_container is read as an HXUILinearLayout here but as an HXUIConstraintLayout in the
   * horizontal binding. bind's cast must match the class actually used in this layout.
   */
  @NonNull
  public final HXUILinearLayout llEtfContainer;

  @NonNull
  public final HXUILinearLayout llMultiDayRiseContainer;

  @NonNull
  public final HXUIFontFitTextView tvEtfCode;

  /**
   * tv_etf_decode is a plain HXUITextView here, while the horizontal binding requires a
   * DecodeTextView for the same id.
   */
  @NonNull
  public final HXUITextView tvEtfDecode;

  /**
   * tvEtfName and tvIndexValue both use HXUIAutoAdaptContentTextView. tv_index_value in the
   * horizontal binding is an HXUIDigitalTextView, so the two layouts are not interchangeable.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView tvEtfName;

  @NonNull
  public final HXUIFontFitTextView tvEtfRise;

  @NonNull
  public final HXUIFontFitTextView tvEtfRiseThreeDayValue;

  @NonNull
  public final HXUIFontFitTextView tvEtfTodayRiseValue;

  @NonNull
  public final HXUITextView tvGoToCheckInvestment;

  @NonNull
  public final HXUITextView tvIndexName;

  @NonNull
  public final HXUITextView tvIndexRiseThreeDayTitle;

  @NonNull
  public final HXUIDigitalTextView tvIndexRiseThreeDayValue;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvIndexValue;

  private HxHqEtfTopicInvestmentItemBinding(@NonNull TopicInvestmentItem rootView,
      @NonNull HXUIImageView ivEtfMore, @NonNull HXUILinearLayout llEtfContainer,
      @NonNull HXUILinearLayout llMultiDayRiseContainer, @NonNull HXUIFontFitTextView tvEtfCode,
      @NonNull HXUITextView tvEtfDecode, @NonNull HXUIAutoAdaptContentTextView tvEtfName,
      @NonNull HXUIFontFitTextView tvEtfRise,
      @NonNull HXUIFontFitTextView tvEtfRiseThreeDayValue,
      @NonNull HXUIFontFitTextView tvEtfTodayRiseValue,
      @NonNull HXUITextView tvGoToCheckInvestment, @NonNull HXUITextView tvIndexName,
      @NonNull HXUITextView tvIndexRiseThreeDayTitle,
      @NonNull HXUIDigitalTextView tvIndexRiseThreeDayValue,
      @NonNull HXUIAutoAdaptContentTextView tvIndexValue) {
    this.rootView = rootView;
    this.ivEtfMore = ivEtfMore;
    this.llEtfContainer = llEtfContainer;
    this.llMultiDayRiseContainer = llMultiDayRiseContainer;
    this.tvEtfCode = tvEtfCode;
    this.tvEtfDecode = tvEtfDecode;
    this.tvEtfName = tvEtfName;
    this.tvEtfRise = tvEtfRise;
    this.tvEtfRiseThreeDayValue = tvEtfRiseThreeDayValue;
    this.tvEtfTodayRiseValue = tvEtfTodayRiseValue;
    this.tvGoToCheckInvestment = tvGoToCheckInvestment;
    this.tvIndexName = tvIndexName;
    this.tvIndexRiseThreeDayTitle = tvIndexRiseThreeDayTitle;
    this.tvIndexRiseThreeDayValue = tvIndexRiseThreeDayValue;
    this.tvIndexValue = tvIndexValue;
  }

  @Override
  @NonNull
  public TopicInvestmentItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfTopicInvestmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfTopicInvestmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as this layout's TopicInvestmentItem. Passing true
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.hx_hq_etf_topic_investment_item, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfTopicInvestmentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run from iv_etf_more to tv_index_value in alphabetical order of id. That order
      // decides which id a failure reports when several are missing.
      id = R.id.iv_etf_more;
      HXUIImageView ivEtfMore = (HXUIImageView) rootView.findViewById(id);
      if (ivEtfMore == null) {
        break missingId;
      }

      id = R.id.ll_etf_container;
      HXUILinearLayout llEtfContainer = (HXUILinearLayout) rootView.findViewById(id);
      if (llEtfContainer == null) {
        break missingId;
      }

      id = R.id.ll_multi_day_rise_container;
      HXUILinearLayout llMultiDayRiseContainer = (HXUILinearLayout) rootView.findViewById(id);
      if (llMultiDayRiseContainer == null) {
        break missingId;
      }

      id = R.id.tv_etf_code;
      HXUIFontFitTextView tvEtfCode = (HXUIFontFitTextView) rootView.findViewById(id);
      if (tvEtfCode == null) {
        break missingId;
      }

      id = R.id.tv_etf_decode;
      HXUITextView tvEtfDecode = (HXUITextView) rootView.findViewById(id);
      if (tvEtfDecode == null) {
        break missingId;
      }

      id = R.id.tv_etf_name;
      HXUIAutoAdaptContentTextView tvEtfName = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (tvEtfName == null) {
        break missingId;
      }

      id = R.id.tv_etf_rise;
      HXUIFontFitTextView tvEtfRise = (HXUIFontFitTextView) rootView.findViewById(id);
      if (tvEtfRise == null) {
        break missingId;
      }

      id = R.id.tv_etf_rise_three_day_value;
      HXUIFontFitTextView tvEtfRiseThreeDayValue = (HXUIFontFitTextView) rootView.findViewById(id);
      if (tvEtfRiseThreeDayValue == null) {
        break missingId;
      }

      id = R.id.tv_etf_today_rise_value;
      HXUIFontFitTextView tvEtfTodayRiseValue = (HXUIFontFitTextView) rootView.findViewById(id);
      if (tvEtfTodayRiseValue == null) {
        break missingId;
      }

      id = R.id.tv_go_to_check_investment;
      HXUITextView tvGoToCheckInvestment = (HXUITextView) rootView.findViewById(id);
      if (tvGoToCheckInvestment == null) {
        break missingId;
      }

      id = R.id.tv_index_name;
      HXUITextView tvIndexName = (HXUITextView) rootView.findViewById(id);
      if (tvIndexName == null) {
        break missingId;
      }

      id = R.id.tv_index_rise_three_day_title;
      HXUITextView tvIndexRiseThreeDayTitle = (HXUITextView) rootView.findViewById(id);
      if (tvIndexRiseThreeDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_index_rise_three_day_value;
      HXUIDigitalTextView tvIndexRiseThreeDayValue = (HXUIDigitalTextView) rootView.findViewById(id);
      if (tvIndexRiseThreeDayValue == null) {
        break missingId;
      }

      id = R.id.tv_index_value;
      HXUIAutoAdaptContentTextView tvIndexValue = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
      if (tvIndexValue == null) {
        break missingId;
      }

      // The root cast comes after all fourteen lookups, so a wrong root class surfaces as
      // ClassCastException only when every child exists.
      return new HxHqEtfTopicInvestmentItemBinding((TopicInvestmentItem) rootView, ivEtfMore,
          llEtfContainer, llMultiDayRiseContainer, tvEtfCode, tvEtfDecode, tvEtfName, tvEtfRise,
          tvEtfRiseThreeDayValue, tvEtfTodayRiseValue, tvGoToCheckInvestment, tvIndexName,
          tvIndexRiseThreeDayTitle, tvIndexRiseThreeDayValue, tvIndexValue);
    }
    // Example: if ll_multi_day_rise_container and tv_go_to_check_investment are both absent, the
    // break happens at the third lookup. Only ll_multi_day_rise_container is named, and the
    // remaining eleven lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message ends with the id's resource name, in
    // package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
