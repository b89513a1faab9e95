/*
 * Binds the views of the hx_base_view_timer_style3 layout to typed fields: an HXUILinearLayout, an
 * HXUISimpleTabView and three HXUITextViews. inflate adds the layout's views directly into the
 * given parent and binds against that parent, so the parent serves as the root. bind looks up five
 * required ids in order and throws an exception naming the first one that is absent.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUISimpleTabView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseViewTimerStyle3Binding implements ViewBinding {
  /**
   * Holds whatever view bind searched, which is the parent when inflate is used. No cast is
   * applied, so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HXUILinearLayout llTimer;

  @NonNull
  public final HXUISimpleTabView tabTimer;

  @NonNull
  public final HXUITextView tvConfirm;

  @NonNull
  public final HXUITextView tvEndTime;

  @NonNull
  public final HXUITextView tvStartTime;

  private HxBaseViewTimerStyle3Binding(@NonNull View rootView,
      @NonNull HXUILinearLayout llTimer, @NonNull HXUISimpleTabView tabTimer,
      @NonNull HXUITextView tvConfirm, @NonNull HXUITextView tvEndTime,
      @NonNull HXUITextView tvStartTime) {
    this.rootView = rootView;
    this.llTimer = llTimer;
    this.tabTimer = tabTimer;
    this.tvConfirm = tvConfirm;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewTimerStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time. This check makes a null parent fail
    // immediately with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the inflated views to parent, which is why bind is called on
    // parent rather than on the return value.
    inflater.inflate(R.layout.hx_base_view_timer_style3, parent);
    return bind(parent);
  }

  @NonNull
  public static HxBaseViewTimerStyle3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is updated before every lookup so that the message after a break names the view that
      // was missing. For example, if tv_confirm is missing, the message carries R.id.tv_confirm's
      // name.
      id = R.id.ll_timer;
      HXUILinearLayout llTimer = rootView.findViewById(id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.tab_timer;
      HXUISimpleTabView tabTimer = rootView.findViewById(id);
      if (tabTimer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      HXUITextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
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

      return new HxBaseViewTimerStyle3Binding(rootView, llTimer, tabTimer, tvConfirm, tvEndTime,
          tvStartTime);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
