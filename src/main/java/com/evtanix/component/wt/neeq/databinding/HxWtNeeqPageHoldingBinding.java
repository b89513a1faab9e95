/*
 * Connects the views of the hx_wt_neeq_page_holding layout to typed fields, so callers do not need
 * their own findViewById calls. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required id in a fixed order and builds the binding only once all ten
 * are found. The root must be an HXUIConsecutiveScrollerLayout because bind casts it to that type.
 * Every field is final and set once in the private constructor, so a binding always points at the
 * views of the tree it was built from.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class HxWtNeeqPageHoldingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with its concrete scroller type
   * rather than as a plain View.
   */
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIView dividerOne;

  @NonNull
  public final HXUIImageView ivCountry;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIRelativeLayout rlAssets;

  @NonNull
  public final HXUITextView tvAvailable;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvAvailableValue;

  @NonNull
  public final HXUITextView tvCurrency;

  @NonNull
  public final HXUITextView tvGzlc;

  @NonNull
  public final HXUITextView tvTotalAssets;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTotalAssetsValue;

  private HxWtNeeqPageHoldingBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HXUIView dividerOne, @NonNull HXUIImageView ivCountry,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIRelativeLayout rlAssets,
      @NonNull HXUITextView tvAvailable, @NonNull HXUIAutoAdaptContentTextView tvAvailableValue,
      @NonNull HXUITextView tvCurrency, @NonNull HXUITextView tvGzlc,
      @NonNull HXUITextView tvTotalAssets,
      @NonNull HXUIAutoAdaptContentTextView tvTotalAssetsValue) {
    this.rootView = rootView;
    this.dividerOne = dividerOne;
    this.ivCountry = ivCountry;
    this.queryView = queryView;
    this.rlAssets = rlAssets;
    this.tvAvailable = tvAvailable;
    this.tvAvailableValue = tvAvailableValue;
    this.tvCurrency = tvCurrency;
    this.tvGzlc = tvGzlc;
    this.tvTotalAssets = tvTotalAssets;
    this.tvTotalAssetsValue = tvTotalAssetsValue;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HxWtNeeqPageHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root's layout params are
   * built for that parent. The root is then added by hand only when asked. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static HxWtNeeqPageHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_holding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id instead of returning null, so a layout
   * that no longer matches these fields fails at bind time.
   */
  @NonNull
  public static HxWtNeeqPageHoldingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call, and the return
    // inside the block is the only way out on success. For example, if divider_one is found but
    // iv_country is not, id still holds R.id.iv_country at the break, the other eight ids are
    // never searched, and the message names iv_country.
    missingId: {
      id = R.id.divider_one;
      HXUIView dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.iv_country;
      HXUIImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.rl_assets;
      HXUIRelativeLayout rlAssets = ViewBindings.findChildViewById(rootView, id);
      if (rlAssets == null) {
        break missingId;
      }

      id = R.id.tv_available;
      HXUITextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_available_value;
      HXUIAutoAdaptContentTextView tvAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableValue == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      HXUITextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_gzlc;
      HXUITextView tvGzlc = ViewBindings.findChildViewById(rootView, id);
      if (tvGzlc == null) {
        break missingId;
      }

      id = R.id.tv_total_assets;
      HXUITextView tvTotalAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssets == null) {
        break missingId;
      }

      id = R.id.tv_total_assets_value;
      HXUIAutoAdaptContentTextView tvTotalAssetsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssetsValue == null) {
        break missingId;
      }

      // The cast holds only if the inflated root is an HXUIConsecutiveScrollerLayout. Any other
      // root type throws ClassCastException here, even after every child lookup has succeeded.
      return new HxWtNeeqPageHoldingBinding((HXUIConsecutiveScrollerLayout) rootView, dividerOne,
          ivCountry, queryView, rlAssets, tvAvailable, tvAvailableValue, tvCurrency, tvGzlc,
          tvTotalAssets, tvTotalAssetsValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
