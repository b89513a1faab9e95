/*
 * Binds the six child views of the ETF track index linkage layout to typed final fields, with the
 * root typed as StockLinkageEtfTrackIndexView. inflate builds the layout and then delegates to
 * bind. bind is also called directly by HxHangqingFenshiQuoteEtfFragmentEtfTrackBinding for the
 * copy of this layout nested inside it. An instance exists only when every required view was found
 * and the root cast succeeded.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.fenshi.etfrelated.StockLinkageEtfTrackIndexView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HxHangqingFenshiEtfTrackIndexLinkageViewBinding implements ViewBinding {
  @NonNull
  private final StockLinkageEtfTrackIndexView rootView;

  @NonNull
  public final HXUIImageView arrow;

  @NonNull
  public final View divide;

  @NonNull
  public final HXUIAutoAdaptContentTextView trackIndexIncrease;

  @NonNull
  public final HXUIAutoAdaptContentTextView trackIndexName;

  @NonNull
  public final HXUIAutoAdaptContentTextView trackIndexPrice;

  @NonNull
  public final HXUIAutoAdaptContentTextView trackIndexYield;

  private HxHangqingFenshiEtfTrackIndexLinkageViewBinding(
      @NonNull StockLinkageEtfTrackIndexView rootView, @NonNull HXUIImageView arrow,
      @NonNull View divide, @NonNull HXUIAutoAdaptContentTextView trackIndexIncrease,
      @NonNull HXUIAutoAdaptContentTextView trackIndexName,
      @NonNull HXUIAutoAdaptContentTextView trackIndexPrice,
      @NonNull HXUIAutoAdaptContentTextView trackIndexYield) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.divide = divide;
    this.trackIndexIncrease = trackIndexIncrease;
    this.trackIndexName = trackIndexName;
    this.trackIndexPrice = trackIndexPrice;
    this.trackIndexYield = trackIndexYield;
  }

  @Override
  @NonNull
  public StockLinkageEtfTrackIndexView getRoot() {
    // Returns the same root object that bind received, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static HxHangqingFenshiEtfTrackIndexLinkageViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingFenshiEtfTrackIndexLinkageViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. attach is false so that the
    // layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.hx_hangqing_fenshi_etf_track_index_linkage_view, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingFenshiEtfTrackIndexLinkageViewBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // Each lookup searches the whole subtree under rootView and returns the first match. If the
      // subtree holds another view with id arrow, that one may be returned instead of the intended
      // child.
      id = R.id.arrow;
      HXUIImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // divide is typed as plain View, so any view class in the layout satisfies this lookup.
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.track_index_increase;
      HXUIAutoAdaptContentTextView trackIndexIncrease = rootView.findViewById(id);
      if (trackIndexIncrease == null) {
        break missingId;
      }

      id = R.id.track_index_name;
      HXUIAutoAdaptContentTextView trackIndexName = rootView.findViewById(id);
      if (trackIndexName == null) {
        break missingId;
      }

      id = R.id.track_index_price;
      HXUIAutoAdaptContentTextView trackIndexPrice = rootView.findViewById(id);
      if (trackIndexPrice == null) {
        break missingId;
      }

      id = R.id.track_index_yield;
      HXUIAutoAdaptContentTextView trackIndexYield = rootView.findViewById(id);
      if (trackIndexYield == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if this layout is bound to a root of another class.
      // A nested include therefore must keep StockLinkageEtfTrackIndexView as its root.
      return new HxHangqingFenshiEtfTrackIndexLinkageViewBinding((StockLinkageEtfTrackIndexView) rootView,
          arrow, divide, trackIndexIncrease, trackIndexName, trackIndexPrice, trackIndexYield);
    }
    // The same exception type and message format as the other bindings in this package, naming the
    // first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
