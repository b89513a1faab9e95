/*
 * Binds the undervalued-index card item layout to typed references to its views. inflate builds
 * the view tree from the layout resource and can attach it to a parent; it then hands the tree to
 * bind. bind looks up each of the fourteen child views by id. It either returns a binding holding
 * all of them or throws, naming the first id it could not find. The constructor is private, so
 * every instance comes from bind, and every public field is non-null once built.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.etf.card.undervaluedindex.UndervaluedView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHqEtfCardUndervaluedIndexItemBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot. bind casts the view it is given to this type, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final UndervaluedView tsvValuation;

  @NonNull
  public final HXUITextView tvEtfName;

  @NonNull
  public final HXUITextView tvEtfRise;

  @NonNull
  public final HXUITextView tvEtfRiseTip;

  @NonNull
  public final HXUITextView tvEtfSize;

  @NonNull
  public final HXUITextView tvEtfSizeTip;

  @NonNull
  public final HXUITextView tvEtfVolume;

  @NonNull
  public final HXUITextView tvEtfVolumeTip;

  @NonNull
  public final HXUITextView tvIndexName;

  @NonNull
  public final HXUITextView tvIndexRise;

  @NonNull
  public final HXUITextView tvIndexUndervalueTime;

  @NonNull
  public final HXUITextView tvIndexUndervalueTimeBegin;

  @NonNull
  public final HXUITextView tvIndexUndervalueTimeEnd;

  @NonNull
  public final HXUIView vEtfBg;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * known to be non-null.
   */
  private HxHqEtfCardUndervaluedIndexItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull UndervaluedView tsvValuation, @NonNull HXUITextView tvEtfName,
      @NonNull HXUITextView tvEtfRise, @NonNull HXUITextView tvEtfRiseTip,
      @NonNull HXUITextView tvEtfSize, @NonNull HXUITextView tvEtfSizeTip,
      @NonNull HXUITextView tvEtfVolume, @NonNull HXUITextView tvEtfVolumeTip,
      @NonNull HXUITextView tvIndexName, @NonNull HXUITextView tvIndexRise,
      @NonNull HXUITextView tvIndexUndervalueTime,
      @NonNull HXUITextView tvIndexUndervalueTimeBegin,
      @NonNull HXUITextView tvIndexUndervalueTimeEnd, @NonNull HXUIView vEtfBg) {
    this.rootView = rootView;
    this.tsvValuation = tsvValuation;
    this.tvEtfName = tvEtfName;
    this.tvEtfRise = tvEtfRise;
    this.tvEtfRiseTip = tvEtfRiseTip;
    this.tvEtfSize = tvEtfSize;
    this.tvEtfSizeTip = tvEtfSizeTip;
    this.tvEtfVolume = tvEtfVolume;
    this.tvEtfVolumeTip = tvEtfVolumeTip;
    this.tvIndexName = tvIndexName;
    this.tvIndexRise = tvIndexRise;
    this.tvIndexUndervalueTime = tvIndexUndervalueTime;
    this.tvIndexUndervalueTimeBegin = tvIndexUndervalueTimeBegin;
    this.tvIndexUndervalueTimeEnd = tvIndexUndervalueTimeEnd;
    this.vEtfBg = vEtfBg;
  }

  /**
   * Returns the top-level layout typed as its concrete class, so callers need no cast.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the returned root is detached and the caller
   * must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static HxHqEtfCardUndervaluedIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfCardUndervaluedIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs, while a given parent still supplies layout params. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.hx_hq_etf_card_undervalued_index_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are looked up in a fixed order, and the first one that comes back null breaks out of the
   * labelled block while id still holds it. Example: if tv_etf_size is absent, the four lookups
   * before it succeed, the fifth breaks out, and the exception names tv_etf_size.
   */
  @NonNull
  public static HxHqEtfCardUndervaluedIndexItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tsv_valuation;
      // findViewById searches rootView and its descendants. The cast assumes the view with this id
      // is an UndervaluedView; a view of another type throws ClassCastException instead of taking
      // the missing-id path.
      UndervaluedView tsvValuation = (UndervaluedView) rootView.findViewById(id);
      if (tsvValuation == null) {
        break missingId;
      }

      id = R.id.tv_etf_name;
      HXUITextView tvEtfName = (HXUITextView) rootView.findViewById(id);
      if (tvEtfName == null) {
        break missingId;
      }

      id = R.id.tv_etf_rise;
      HXUITextView tvEtfRise = (HXUITextView) rootView.findViewById(id);
      if (tvEtfRise == null) {
        break missingId;
      }

      id = R.id.tv_etf_rise_tip;
      HXUITextView tvEtfRiseTip = (HXUITextView) rootView.findViewById(id);
      if (tvEtfRiseTip == null) {
        break missingId;
      }

      id = R.id.tv_etf_size;
      HXUITextView tvEtfSize = (HXUITextView) rootView.findViewById(id);
      if (tvEtfSize == null) {
        break missingId;
      }

      id = R.id.tv_etf_size_tip;
      HXUITextView tvEtfSizeTip = (HXUITextView) rootView.findViewById(id);
      if (tvEtfSizeTip == null) {
        break missingId;
      }

      id = R.id.tv_etf_volume;
      HXUITextView tvEtfVolume = (HXUITextView) rootView.findViewById(id);
      if (tvEtfVolume == null) {
        break missingId;
      }

      id = R.id.tv_etf_volume_tip;
      HXUITextView tvEtfVolumeTip = (HXUITextView) rootView.findViewById(id);
      if (tvEtfVolumeTip == null) {
        break missingId;
      }

      id = R.id.tv_index_name;
      HXUITextView tvIndexName = (HXUITextView) rootView.findViewById(id);
      if (tvIndexName == null) {
        break missingId;
      }

      id = R.id.tv_index_rise;
      HXUITextView tvIndexRise = (HXUITextView) rootView.findViewById(id);
      if (tvIndexRise == null) {
        break missingId;
      }

      id = R.id.tv_index_undervalue_time;
      HXUITextView tvIndexUndervalueTime = (HXUITextView) rootView.findViewById(id);
      if (tvIndexUndervalueTime == null) {
        break missingId;
      }

      id = R.id.tv_index_undervalue_time_begin;
      HXUITextView tvIndexUndervalueTimeBegin = (HXUITextView) rootView.findViewById(id);
      if (tvIndexUndervalueTimeBegin == null) {
        break missingId;
      }

      id = R.id.tv_index_undervalue_time_end;
      HXUITextView tvIndexUndervalueTimeEnd = (HXUITextView) rootView.findViewById(id);
      if (tvIndexUndervalueTimeEnd == null) {
        break missingId;
      }

      // This is the last check, and only when it passes does control reach the constructor, so a
      // binding never holds a null view.
      id = R.id.v_etf_bg;
      HXUIView vEtfBg = (HXUIView) rootView.findViewById(id);
      if (vEtfBg == null) {
        break missingId;
      }

      // The root is cast only after all child lookups have passed; a root of another type throws
      // ClassCastException here.
      return new HxHqEtfCardUndervaluedIndexItemBinding((HXUIConstraintLayout) rootView,
          tsvValuation, tvEtfName, tvEtfRise, tvEtfRiseTip, tvEtfSize, tvEtfSizeTip, tvEtfVolume,
          tvEtfVolumeTip, tvIndexName, tvIndexRise, tvIndexUndervalueTime,
          tvIndexUndervalueTimeBegin, tvIndexUndervalueTimeEnd, vEtfBg);
    }
    // Reached only through a break, so id is always assigned. getResourceName turns the int into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
