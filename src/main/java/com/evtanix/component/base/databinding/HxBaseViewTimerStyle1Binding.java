/*
 * Binds the views of the hx_base_view_timer_style1 layout to typed fields: two HXUIView dividers,
 * two HXUILinearLayouts, an HXUIImageView and two HXUITextViews. Callers can pass a parent to
 * inflate, which adds the layout's views into that parent and then binds against the parent.
 * Callers can also pass an existing view straight to bind. bind looks up seven required ids in a
 * fixed order. It either returns a binding with every field set or throws an exception naming the
 * first id it could not find.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxBaseViewTimerStyle1Binding implements ViewBinding {
  /**
   * Holds the view that bind searched, which is the parent after inflate. It is typed as plain
   * View because bind accepts any view and does not cast it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HXUIView dividerBottom;

  @NonNull
  public final HXUIView dividerTop;

  @NonNull
  public final HXUILinearLayout llEndTime;

  @NonNull
  public final HXUILinearLayout llStartTime;

  @NonNull
  public final HXUIImageView startEndImg;

  @NonNull
  public final HXUITextView tvEndTime;

  @NonNull
  public final HXUITextView tvStartTime;

  /**
   * Private, so instances come only from bind, which reaches this call only after all seven
   * lookups return non-null.
   */
  private HxBaseViewTimerStyle1Binding(@NonNull View rootView, @NonNull HXUIView dividerBottom,
      @NonNull HXUIView dividerTop, @NonNull HXUILinearLayout llEndTime,
      @NonNull HXUILinearLayout llStartTime, @NonNull HXUIImageView startEndImg,
      @NonNull HXUITextView tvEndTime, @NonNull HXUITextView tvStartTime) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.startEndImg = startEndImg;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewTimerStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent fails here with the message "parent"
    // rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why bind searches
    // parent itself and why getRoot later returns that parent, not a separately inflated view.
    inflater.inflate(R.layout.hx_base_view_timer_style1, parent);
    return bind(parent);
  }

  @NonNull
  public static HxBaseViewTimerStyle1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup, so after any break it still holds the id that failed.
      // For example, if tv_end_time is absent, id is R.id.tv_end_time when the break runs.
      id = R.id.divider_bottom;
      HXUIView dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      HXUIView dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      HXUILinearLayout llEndTime = rootView.findViewById(id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      HXUILinearLayout llStartTime = rootView.findViewById(id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.start_end_img;
      HXUIImageView startEndImg = rootView.findViewById(id);
      if (startEndImg == null) {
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

      return new HxBaseViewTimerStyle1Binding(rootView, dividerBottom, dividerTop, llEndTime,
          llStartTime, startEndImg, tvEndTime, tvStartTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
