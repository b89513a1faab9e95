/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent. inflate adds the
 * layout's views to that parent and then binds the parent itself, so getRoot returns the container
 * that was passed in. bind finds the three text views by id in order and throws, naming the first
 * absent one.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfEvaluationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HXUITextView tvHigh;

  @NonNull
  public final HXUITextView tvLow;

  @NonNull
  public final HXUITextView tvMedium;

  private HxHqEtfEvaluationViewBinding(@NonNull View rootView, @NonNull HXUITextView tvHigh,
      @NonNull HXUITextView tvLow, @NonNull HXUITextView tvMedium) {
    this.rootView = rootView;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvMedium = tvMedium;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the two-argument inflate attaches the layout to it and returns it.
   * That is why bind receives parent rather than a fresh root.
   */
  @NonNull
  public static HxHqEtfEvaluationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check fails a null parent early, with the message parent, before the inflater is
    // called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.hx_hq_etf_evaluation_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HxHqEtfEvaluationViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_high;
      HXUITextView tvHigh = (HXUITextView) rootView.findViewById(id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      HXUITextView tvLow = (HXUITextView) rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_medium;
      HXUITextView tvMedium = (HXUITextView) rootView.findViewById(id);
      if (tvMedium == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new HxHqEtfEvaluationViewBinding(rootView, tvHigh, tvLow, tvMedium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
