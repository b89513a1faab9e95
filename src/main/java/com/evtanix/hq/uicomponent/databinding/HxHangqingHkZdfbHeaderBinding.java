/*
 * Binds five views of a header layout that is inflated straight into a caller-supplied parent
 * instead of being returned as a separate root. inflate attaches the inflated layout to parent and
 * then binds parent itself, so getRoot returns that parent and the lookups search everything it
 * contains.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class HxHangqingHkZdfbHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView todayFallDiffTv;

  @NonNull
  public final TextView todayFallTv;

  @NonNull
  public final TextView todayRiseDiffTv;

  @NonNull
  public final TextView todayRiseTv;

  private HxHangqingHkZdfbHeaderBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull TextView todayFallDiffTv, @NonNull TextView todayFallTv,
      @NonNull TextView todayRiseDiffTv, @NonNull TextView todayRiseTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.todayFallDiffTv = todayFallDiffTv;
    this.todayFallTv = todayFallTv;
    this.todayRiseDiffTv = todayRiseDiffTv;
    this.todayRiseTv = todayRiseTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkZdfbHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation. This class offers no
    // detached variant of inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.hx_hangqing_hk_zdfb_header, parent);
    // Binding the parent, not the inflated view, means findViewById searches the whole parent. If
    // parent already held a view with one of these ids, the first match findViewById returns is
    // the one bound.
    return bind(parent);
  }

  @NonNull
  public static HxHangqingHkZdfbHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.today_fall_diff_tv;
      TextView todayFallDiffTv = rootView.findViewById(id);
      if (todayFallDiffTv == null) {
        break missingId;
      }

      id = R.id.today_fall_tv;
      TextView todayFallTv = rootView.findViewById(id);
      if (todayFallTv == null) {
        break missingId;
      }

      id = R.id.today_rise_diff_tv;
      TextView todayRiseDiffTv = rootView.findViewById(id);
      if (todayRiseDiffTv == null) {
        break missingId;
      }

      id = R.id.today_rise_tv;
      TextView todayRiseTv = rootView.findViewById(id);
      if (todayRiseTv == null) {
        break missingId;
      }

      // rootView is not cast here, so any View can serve as the root of this holder.
      return new HxHangqingHkZdfbHeaderBinding(rootView, divider, todayFallDiffTv, todayFallTv,
          todayRiseDiffTv, todayRiseTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
