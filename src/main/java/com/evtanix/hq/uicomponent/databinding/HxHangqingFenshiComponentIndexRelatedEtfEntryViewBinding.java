/*
 * Holds typed references to the views of the index-related ETF entry layout, so callers do not
 * have to look them up again. Both inflate overloads build the layout from resources and hand its
 * root to bind. bind finds ten child views by id, requires every one of them, and wraps them
 * together with the root cast to IndexRelatedEtfView. Every field is final and is set once in the
 * private constructor, so bind is the only way to get an instance.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.fenshi.etfrelated.IndexRelatedEtfView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingFenshiComponentIndexRelatedEtfEntryViewBinding implements ViewBinding {
  @NonNull
  private final IndexRelatedEtfView rootView;

  @NonNull
  public final HXUIImageView etfEntryArrow;

  @NonNull
  public final HXUILinearLayout etfEntryDetail;

  @NonNull
  public final View etfEntryDivide;

  @NonNull
  public final HXUIAutoAdaptContentTextView etfEntryIncrease;

  @NonNull
  public final HXUIAutoAdaptContentTextView etfEntryName;

  @NonNull
  public final HXUIAutoAdaptContentTextView etfEntryPrice;

  @NonNull
  public final HXUIImageView etfEntryQuestion;

  @NonNull
  public final HXUILinearLayout etfEntryRelated;

  @NonNull
  public final HXUIAutoAdaptContentTextView etfEntryRelatedEtfTv;

  @NonNull
  public final HXUIAutoAdaptContentTextView etfEntryTrack;

  private HxHangqingFenshiComponentIndexRelatedEtfEntryViewBinding(@NonNull IndexRelatedEtfView rootView,
      @NonNull HXUIImageView etfEntryArrow, @NonNull HXUILinearLayout etfEntryDetail,
      @NonNull View etfEntryDivide, @NonNull HXUIAutoAdaptContentTextView etfEntryIncrease,
      @NonNull HXUIAutoAdaptContentTextView etfEntryName,
      @NonNull HXUIAutoAdaptContentTextView etfEntryPrice,
      @NonNull HXUIImageView etfEntryQuestion, @NonNull HXUILinearLayout etfEntryRelated,
      @NonNull HXUIAutoAdaptContentTextView etfEntryRelatedEtfTv,
      @NonNull HXUIAutoAdaptContentTextView etfEntryTrack) {
    this.rootView = rootView;
    this.etfEntryArrow = etfEntryArrow;
    this.etfEntryDetail = etfEntryDetail;
    this.etfEntryDivide = etfEntryDivide;
    this.etfEntryIncrease = etfEntryIncrease;
    this.etfEntryName = etfEntryName;
    this.etfEntryPrice = etfEntryPrice;
    this.etfEntryQuestion = etfEntryQuestion;
    this.etfEntryRelated = etfEntryRelated;
    this.etfEntryRelatedEtfTv = etfEntryRelatedEtfTv;
    this.etfEntryTrack = etfEntryTrack;
  }

  @Override
  @NonNull
  public IndexRelatedEtfView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingFenshiComponentIndexRelatedEtfEntryViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot turn the root's layout attributes into layout
    // params, so the caller must supply params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingFenshiComponentIndexRelatedEtfEntryViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root's layout attributes become params
    // for that parent. The returned view is still the layout root; with attach set to true
    // LayoutInflater would return the parent, and bind could not use that.
    View root = inflater.inflate(R.layout.hx_hangqing_fenshi_component_index_related_etf_entry_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingFenshiComponentIndexRelatedEtfEntryViewBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves id naming the view that was not found.
      // Checks run in this order, so if both etf_entry_name and etf_entry_track are absent, only
      // etf_entry_name is reported.
      id = R.id.etf_entry_arrow;
      HXUIImageView etfEntryArrow = rootView.findViewById(id);
      if (etfEntryArrow == null) {
        break missingId;
      }

      id = R.id.etf_entry_detail;
      HXUILinearLayout etfEntryDetail = rootView.findViewById(id);
      if (etfEntryDetail == null) {
        break missingId;
      }

      id = R.id.etf_entry_divide;
      View etfEntryDivide = rootView.findViewById(id);
      if (etfEntryDivide == null) {
        break missingId;
      }

      id = R.id.etf_entry_increase;
      HXUIAutoAdaptContentTextView etfEntryIncrease = rootView.findViewById(id);
      if (etfEntryIncrease == null) {
        break missingId;
      }

      id = R.id.etf_entry_name;
      HXUIAutoAdaptContentTextView etfEntryName = rootView.findViewById(id);
      if (etfEntryName == null) {
        break missingId;
      }

      id = R.id.etf_entry_price;
      HXUIAutoAdaptContentTextView etfEntryPrice = rootView.findViewById(id);
      if (etfEntryPrice == null) {
        break missingId;
      }

      id = R.id.etf_entry_question;
      HXUIImageView etfEntryQuestion = rootView.findViewById(id);
      if (etfEntryQuestion == null) {
        break missingId;
      }

      id = R.id.etf_entry_related;
      HXUILinearLayout etfEntryRelated = rootView.findViewById(id);
      if (etfEntryRelated == null) {
        break missingId;
      }

      id = R.id.etf_entry_related_etf_tv;
      HXUIAutoAdaptContentTextView etfEntryRelatedEtfTv = rootView.findViewById(id);
      if (etfEntryRelatedEtfTv == null) {
        break missingId;
      }

      id = R.id.etf_entry_track;
      HXUIAutoAdaptContentTextView etfEntryTrack = rootView.findViewById(id);
      if (etfEntryTrack == null) {
        break missingId;
      }

      // This line runs only when all ten lookups succeeded. The cast throws ClassCastException if
      // the layout root is not an IndexRelatedEtfView.
      return new HxHangqingFenshiComponentIndexRelatedEtfEntryViewBinding((IndexRelatedEtfView) rootView,
          etfEntryArrow, etfEntryDetail, etfEntryDivide, etfEntryIncrease, etfEntryName,
          etfEntryPrice, etfEntryQuestion, etfEntryRelated, etfEntryRelatedEtfTv, etfEntryTrack);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
