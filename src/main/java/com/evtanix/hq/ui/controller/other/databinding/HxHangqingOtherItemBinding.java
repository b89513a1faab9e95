/*
 * Binds layout hx_hangqing_other_item, whose root must be a HangQingOtherItem with two required
 * children, label_img and label_text. inflate inflates without attaching, adds the root to the
 * parent on request and passes it to bind. bind throws a NullPointerException naming the first
 * child id it cannot find.
 */
package com.evtanix.hq.ui.controller.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.other.view.HangQingOtherItem;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingOtherItemBinding implements ViewBinding {
  @NonNull
  private final HangQingOtherItem rootView;

  @NonNull
  public final HXUIImageView labelImg;

  @NonNull
  public final HXUITextView labelText;

  private HxHangqingOtherItemBinding(@NonNull HangQingOtherItem rootView,
      @NonNull HXUIImageView labelImg, @NonNull HXUITextView labelText) {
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
  public static HxHangqingOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind gets the item root. Requesting attachment with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingOtherItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a failure reports the right view.
    int id;
    missingId: {
      id = R.id.label_img;
      HXUIImageView labelImg = rootView.findViewById(id);
      if (labelImg == null) {
        break missingId;
      }

      id = R.id.label_text;
      HXUITextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // Both children were found. The root cast throws ClassCastException if the layout root is
      // not a HangQingOtherItem.
      return new HxHangqingOtherItemBinding((HangQingOtherItem) rootView, labelImg, labelText);
    }
    // This is reached only through a break when a lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
