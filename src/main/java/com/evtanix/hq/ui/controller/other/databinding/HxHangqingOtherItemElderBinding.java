/*
 * Binds layout hx_hangqing_other_item_elder. Its structure matches the standard item, except that
 * label_text is an HXUIAutoAdaptContentTextView rather than an HXUITextView. inflate inflates the
 * layout unattached, adds it to the parent only when asked and then calls bind. bind finds both
 * children by id and throws a NullPointerException naming the first id whose view is missing.
 */
package com.evtanix.hq.ui.controller.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.other.view.HangQingOtherItem;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HxHangqingOtherItemElderBinding implements ViewBinding {
  @NonNull
  private final HangQingOtherItem rootView;

  @NonNull
  public final HXUIImageView labelImg;

  /**
   * Code that shares logic with the standard item binding must account for this different field
   * type.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView labelText;

  private HxHangqingOtherItemElderBinding(@NonNull HangQingOtherItem rootView,
      @NonNull HXUIImageView labelImg, @NonNull HXUIAutoAdaptContentTextView labelText) {
    this.rootView = rootView;
    this.labelImg = labelImg;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public HangQingOtherItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingOtherItemElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingOtherItemElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the item as the returned root. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_other_item_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingOtherItemElderBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so it identifies whichever view was missing.
    int id;
    missingId: {
      id = R.id.label_img;
      HXUIImageView labelImg = rootView.findViewById(id);
      if (labelImg == null) {
        break missingId;
      }

      id = R.id.label_text;
      HXUIAutoAdaptContentTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast to HangQingOtherItem. Any other root type throws ClassCastException here.
      return new HxHangqingOtherItemElderBinding((HangQingOtherItem) rootView, labelImg, labelText);
    }
    // This is reached only by a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
