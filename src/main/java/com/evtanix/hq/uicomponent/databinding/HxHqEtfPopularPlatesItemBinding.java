/*
 * Binds the hx_hq_etf_popular_plates_item layout to its HXUILinearLayout root and two text views.
 * bind finds both by id and throws naming the first absent one, and the inflate overloads go
 * through bind.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfPopularPlatesItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvPlatesName;

  @NonNull
  public final HXUITextView tvRise;

  private HxHqEtfPopularPlatesItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvPlatesName, @NonNull HXUITextView tvRise) {
    this.rootView = rootView;
    this.tvPlatesName = tvPlatesName;
    this.tvRise = tvRise;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfPopularPlatesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfPopularPlatesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hq_etf_popular_plates_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfPopularPlatesItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Both fields come from lookups; the root itself is not bound as a child field.
      id = R.id.tv_plates_name;
      HXUITextView tvPlatesName = rootView.findViewById(id);
      if (tvPlatesName == null) {
        break missingId;
      }

      id = R.id.tv_rise;
      HXUITextView tvRise = rootView.findViewById(id);
      if (tvRise == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not an HXUILinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new HxHqEtfPopularPlatesItemBinding((HXUILinearLayout) rootView, tvPlatesName, tvRise);
    }
    // If tv_plates_name is missing, tv_rise is never searched, and the message names
    // tv_plates_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
