/*
 * Binds the ETF track fragment layout, whose single required child is an included ETF track index
 * linkage view. bind finds that child and then builds a nested
 * HxHangqingFenshiEtfTrackIndexLinkageViewBinding from it. The outer binding and the nested one
 * therefore share the same view objects.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingFenshiQuoteEtfFragmentEtfTrackBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * This is a full binding rather than a view, so its arrow, divide and track index fields are
   * reached through this field.
   */
  @NonNull
  public final HxHangqingFenshiEtfTrackIndexLinkageViewBinding kxianHeadEtfTrackIndex;

  private HxHangqingFenshiQuoteEtfFragmentEtfTrackBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HxHangqingFenshiEtfTrackIndexLinkageViewBinding kxianHeadEtfTrackIndex) {
    this.rootView = rootView;
    this.kxianHeadEtfTrackIndex = kxianHeadEtfTrackIndex;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingFenshiQuoteEtfFragmentEtfTrackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingFenshiQuoteEtfFragmentEtfTrackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_fenshi_quote_etf_fragment_etf_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingFenshiQuoteEtfFragmentEtfTrackBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.kxian_head_etf_track_index;
      // The include is first found as plain View; its concrete type is checked only by the cast
      // inside the nested bind.
      View kxianHeadEtfTrackIndex = rootView.findViewById(id);
      if (kxianHeadEtfTrackIndex == null) {
        break missingId;
      }
      // If any of the six inner views is missing, the nested bind throws with that inner id, for
      // example track_index_yield. In that case the exception below is never reached.
      HxHangqingFenshiEtfTrackIndexLinkageViewBinding binding_kxianHeadEtfTrackIndex = HxHangqingFenshiEtfTrackIndexLinkageViewBinding.bind(kxianHeadEtfTrackIndex);

      // Both lookups have succeeded here; the cast throws ClassCastException if the layout root is
      // not an HXUILinearLayout.
      return new HxHangqingFenshiQuoteEtfFragmentEtfTrackBinding((HXUILinearLayout) rootView,
          binding_kxianHeadEtfTrackIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
