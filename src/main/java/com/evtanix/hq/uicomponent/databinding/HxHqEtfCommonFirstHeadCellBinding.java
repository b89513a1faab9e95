/*
 * Binds the hx_hq_etf_common_first_head_cell layout, whose root is itself the single
 * HXUIAutoAdaptContentTextView; because there are no child lookups, bind only checks for null and
 * casts.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfCommonFirstHeadCellBinding implements ViewBinding {
  /**
   * rootView and tvHeader always hold the same object, because bind passes the cast root for both.
   */
  @NonNull
  private final HXUIAutoAdaptContentTextView rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvHeader;

  private HxHqEtfCommonFirstHeadCellBinding(@NonNull HXUIAutoAdaptContentTextView rootView,
      @NonNull HXUIAutoAdaptContentTextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public HXUIAutoAdaptContentTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfCommonFirstHeadCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfCommonFirstHeadCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.hx_hq_etf_common_first_head_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfCommonFirstHeadCellBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would pass silently and
    // yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    HXUIAutoAdaptContentTextView tvHeader = (HXUIAutoAdaptContentTextView) rootView;

    return new HxHqEtfCommonFirstHeadCellBinding((HXUIAutoAdaptContentTextView) rootView, tvHeader
    );
  }
}
