/*
 * Binds the hx_hangqing_bankuai_title_right_click_elder layout to an arrow image and a text view
 * found by ID. Its RelativeLayout root also serves as the rightClick field. inflate creates the
 * tree and calls bind, which throws if either child is missing.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiTitleRightClickElderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HXUIImageView rightArrow;

  /**
   * Holds the same object as rootView, the root of the layout, not a child found by ID.
   */
  @NonNull
  public final RelativeLayout rightClick;

  @NonNull
  public final HXUITextView rightMore;

  private HxHangqingBankuaiTitleRightClickElderBinding(@NonNull RelativeLayout rootView,
      @NonNull HXUIImageView rightArrow, @NonNull RelativeLayout rightClick,
      @NonNull HXUITextView rightMore) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.rightClick = rightClick;
    this.rightMore = rightMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingBankuaiTitleRightClickElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingBankuaiTitleRightClickElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so when attachToParent is true the root is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_bankuai_title_right_click_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingBankuaiTitleRightClickElderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.right_arrow;
      HXUIImageView rightArrow = (HXUIImageView) rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      // Taken from the root itself with no ID lookup, so id still holds R.id.right_arrow at this
      // point and this field can never be reported as missing.
      RelativeLayout rightClick = (RelativeLayout) rootView;

      id = R.id.right_more;
      HXUITextView rightMore = (HXUITextView) rootView.findViewById(id);
      if (rightMore == null) {
        break missingId;
      }

      return new HxHangqingBankuaiTitleRightClickElderBinding((RelativeLayout) rootView, rightArrow,
          rightClick, rightMore);
    }
    // Only right_arrow or right_more can reach this line, and the message shows the ID in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
