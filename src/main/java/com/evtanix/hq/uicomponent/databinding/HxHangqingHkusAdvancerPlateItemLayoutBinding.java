/*
 * Binds an item layout on an HXUIConstraintLayout root with three HXUIDigitalTextView values, two
 * title text views and a ConstraintLayout Barrier. inflate builds the tree detached, attaches it
 * when asked and calls bind. bind resolves all six ids in order and either returns one holder or
 * throws, naming the first id not found. The Barrier is required like the visible views, so a
 * layout without top_barrier cannot be bound.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkusAdvancerPlateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIDigitalTextView advancerPrice;

  @NonNull
  public final HXUIDigitalTextView advancerRate;

  @NonNull
  public final AppCompatTextView advancerTitle;

  @NonNull
  public final HXUIDigitalTextView plateRate;

  @NonNull
  public final HXUITextView plateTitle;

  /**
   * A Barrier is a View, so findViewById finds it by id like any other child. It positions other
   * views in the ConstraintLayout and shows no content itself.
   */
  @NonNull
  public final Barrier topBarrier;

  private HxHangqingHkusAdvancerPlateItemLayoutBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIDigitalTextView advancerPrice, @NonNull HXUIDigitalTextView advancerRate,
      @NonNull AppCompatTextView advancerTitle, @NonNull HXUIDigitalTextView plateRate,
      @NonNull HXUITextView plateTitle, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.advancerPrice = advancerPrice;
    this.advancerRate = advancerRate;
    this.advancerTitle = advancerTitle;
    this.plateRate = plateRate;
    this.plateTitle = plateTitle;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkusAdvancerPlateItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkusAdvancerPlateItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attachment happens through the addView below,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.hx_hangqing_hkus_advancer_plate_item_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkusAdvancerPlateItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Example: if advancer_title is missing, advancer_price and advancer_rate are found first. id
    // then holds advancer_title when the break happens, so the message names that resource.
    missingId: {
      id = R.id.advancer_price;
      HXUIDigitalTextView advancerPrice = rootView.findViewById(id);
      if (advancerPrice == null) {
        break missingId;
      }

      id = R.id.advancer_rate;
      HXUIDigitalTextView advancerRate = rootView.findViewById(id);
      if (advancerRate == null) {
        break missingId;
      }

      id = R.id.advancer_title;
      AppCompatTextView advancerTitle = rootView.findViewById(id);
      if (advancerTitle == null) {
        break missingId;
      }

      id = R.id.plate_rate;
      HXUIDigitalTextView plateRate = rootView.findViewById(id);
      if (plateRate == null) {
        break missingId;
      }

      id = R.id.plate_title;
      HXUITextView plateTitle = rootView.findViewById(id);
      if (plateTitle == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = rootView.findViewById(id);
      if (topBarrier == null) {
        break missingId;
      }

      // The root cast requires an HXUIConstraintLayout at the top of the layout.
      return new HxHangqingHkusAdvancerPlateItemLayoutBinding((HXUIConstraintLayout) rootView,
          advancerPrice, advancerRate, advancerTitle, plateRate, plateTitle, topBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
