/*
 * Binds a rank item layout that is a single TextView, exposing it both as the root and as tvRank.
 * bind checks the view for null and casts it, with no id lookups. inflate builds it unattached and
 * adds it to the parent only when asked.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class HxHangqingGeguItemRankBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same object as the root, so changes made through either reference affect the one
   * view.
   */
  @NonNull
  public final TextView tvRank;

  private HxHangqingGeguItemRankBinding(@NonNull TextView rootView, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGeguItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the TextView as the return value that bind casts.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_item_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguItemRankBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taking the root as the child means any root that is not a TextView throws ClassCastException
    // here.
    TextView tvRank = (TextView) rootView;

    // Passes one object in both positions; no further validation happens.
    return new HxHangqingGeguItemRankBinding((TextView) rootView, tvRank);
  }
}
