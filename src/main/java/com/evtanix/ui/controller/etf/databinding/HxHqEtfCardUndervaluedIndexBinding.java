/*
 * Binds the undervalued-index card, whose layout is inflated straight into a caller's parent, to
 * its image view, recycler view, indicator view and two text views. There is no parentless
 * inflate: the parent is mandatory, and bind then treats that parent as the root, so getRoot
 * returns the caller's own container. bind looks up the five ids in order and throws naming the
 * first absent one.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfCardUndervaluedIndexBinding implements ViewBinding {
  /**
   * Plain View, because the root is whatever container the layout was inflated into, not a fixed
   * widget type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HXUIImageView ivMore;

  @NonNull
  public final HqCustomRecyclerView rvIndex;

  @NonNull
  public final View slidingIndicator;

  @NonNull
  public final HXUITextView tvMore;

  @NonNull
  public final HXUITextView tvUndervaluedIndex;

  private HxHqEtfCardUndervaluedIndexBinding(@NonNull View rootView,
      @NonNull HXUIImageView ivMore, @NonNull HqCustomRecyclerView rvIndex,
      @NonNull View slidingIndicator, @NonNull HXUITextView tvMore,
      @NonNull HXUITextView tvUndervaluedIndex) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.rvIndex = rvIndex;
    this.slidingIndicator = slidingIndicator;
    this.tvMore = tvMore;
    this.tvUndervaluedIndex = tvUndervaluedIndex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfCardUndervaluedIndexBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so this check fails fast with the
    // parameter name before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind is given
    // parent rather than the inflater's return value.
    inflater.inflate(R.layout.hx_hq_etf_card_undervalued_index, parent);
    return bind(parent);
  }

  @NonNull
  public static HxHqEtfCardUndervaluedIndexBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_more;
      HXUIImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_index;
      HqCustomRecyclerView rvIndex = rootView.findViewById(id);
      if (rvIndex == null) {
        break missingId;
      }

      id = R.id.sliding_indicator;
      View slidingIndicator = rootView.findViewById(id);
      if (slidingIndicator == null) {
        break missingId;
      }

      id = R.id.tv_more;
      HXUITextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_undervalued_index;
      HXUITextView tvUndervaluedIndex = rootView.findViewById(id);
      if (tvUndervaluedIndex == null) {
        break missingId;
      }

      // No cast is needed here, since the root is kept as a plain View of any type.
      return new HxHqEtfCardUndervaluedIndexBinding(rootView, ivMore, rvIndex, slidingIndicator,
          tvMore, tvUndervaluedIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
