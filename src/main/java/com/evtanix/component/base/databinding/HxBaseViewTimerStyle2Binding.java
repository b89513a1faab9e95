/*
 * Binds the views of the hx_base_view_timer_style2 layout to typed fields: two HXUIImageViews, two
 * HXUIRelativeLayouts and two HXUITextViews, under an HXUILinearLayout root. The inflate overloads
 * always inflate a separate root view, add it to a parent only on request, and then hand it to
 * bind. bind looks up six required ids in a fixed order and casts the root. It returns a binding
 * only if every lookup succeeds, and otherwise throws an exception naming the first missing id.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseViewTimerStyle2Binding implements ViewBinding {
  /**
   * Typed as HXUILinearLayout so getRoot can return the concrete type. bind enforces this with a
   * cast.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView date2SelectEndDateIv;

  @NonNull
  public final HXUIImageView date2SelectStartDateIv;

  @NonNull
  public final HXUIRelativeLayout rlEndTime;

  @NonNull
  public final HXUIRelativeLayout rlStartTime;

  @NonNull
  public final HXUITextView tvEndTime;

  @NonNull
  public final HXUITextView tvStartTime;

  private HxBaseViewTimerStyle2Binding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView date2SelectEndDateIv, @NonNull HXUIImageView date2SelectStartDateIv,
      @NonNull HXUIRelativeLayout rlEndTime, @NonNull HXUIRelativeLayout rlStartTime,
      @NonNull HXUITextView tvEndTime, @NonNull HXUITextView tvStartTime) {
    this.rootView = rootView;
    this.date2SelectEndDateIv = date2SelectEndDateIv;
    this.date2SelectStartDateIv = date2SelectStartDateIv;
    this.rlEndTime = rlEndTime;
    this.rlStartTime = rlStartTime;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewTimerStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewTimerStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive the root's layout params
    // from parent while leaving the attaching to the step below.
    View root = inflater.inflate(R.layout.hx_base_view_timer_style2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTimerStyle2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on a break id names the failed view. For
      // example, a missing rl_start_time leaves id at R.id.rl_start_time, and the four later
      // lookups never run.
      id = R.id.date2_select_end_date_iv;
      HXUIImageView date2SelectEndDateIv = rootView.findViewById(id);
      if (date2SelectEndDateIv == null) {
        break missingId;
      }

      id = R.id.date2_select_start_date_iv;
      HXUIImageView date2SelectStartDateIv = rootView.findViewById(id);
      if (date2SelectStartDateIv == null) {
        break missingId;
      }

      id = R.id.rl_end_time;
      HXUIRelativeLayout rlEndTime = rootView.findViewById(id);
      if (rlEndTime == null) {
        break missingId;
      }

      id = R.id.rl_start_time;
      HXUIRelativeLayout rlStartTime = rootView.findViewById(id);
      if (rlStartTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      HXUITextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      HXUITextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast runs only after all six lookups pass. A root that is not an HXUILinearLayout
      // throws ClassCastException here, not the missing-view exception.
      return new HxBaseViewTimerStyle2Binding((HXUILinearLayout) rootView, date2SelectEndDateIv,
          date2SelectStartDateIv, rlEndTime, rlStartTime, tvEndTime, tvStartTime);
    }
    // The numeric id becomes a package:type/entry name such as "…:id/rl_start_time" for the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
