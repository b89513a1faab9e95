/*
 * Binds one item view for the dpflipper to typed final fields. The root is an HXUIRelativeLayout
 * holding an image, a title text and an abstract text. inflate creates the tree and passes its
 * root to bind. bind checks the image, abstract and title ids in that order, storing the id it is
 * checking so that the first null lookup can be reported by name.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenDpflipperItemBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIImageView ivHqHushenDpflipper;

  @NonNull
  public final HXUITextView tvHqHushenDpflipperAbstract;

  @NonNull
  public final HXUITextView tvHqHushenDpflipperTitle;

  private HxHangqingHushenDpflipperItemBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIImageView ivHqHushenDpflipper,
      @NonNull HXUITextView tvHqHushenDpflipperAbstract,
      @NonNull HXUITextView tvHqHushenDpflipperTitle) {
    this.rootView = rootView;
    this.ivHqHushenDpflipper = ivHqHushenDpflipper;
    this.tvHqHushenDpflipperAbstract = tvHqHushenDpflipperAbstract;
    this.tvHqHushenDpflipperTitle = tvHqHushenDpflipperTitle;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the item root comes back unattached, and the layout params written on the XML
   * root are not applied.
   */
  @NonNull
  public static HxHangqingHushenDpflipperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenDpflipperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only path that attaches the
    // view, and with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_dpflipper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenDpflipperItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.iv_hq_hushen_dpflipper;
      // A view with this id but of another class throws ClassCastException at this assignment
      // rather than being reported as missing.
      HXUIImageView ivHqHushenDpflipper = rootView.findViewById(id);
      if (ivHqHushenDpflipper == null) {
        break missingId;
      }

      id = R.id.tv_hq_hushen_dpflipper_abstract;
      HXUITextView tvHqHushenDpflipperAbstract = rootView.findViewById(id);
      if (tvHqHushenDpflipperAbstract == null) {
        break missingId;
      }

      id = R.id.tv_hq_hushen_dpflipper_title;
      HXUITextView tvHqHushenDpflipperTitle = rootView.findViewById(id);
      if (tvHqHushenDpflipperTitle == null) {
        break missingId;
      }

      // Casting the root requires the item layout's root to be an HXUIRelativeLayout.
      return new HxHangqingHushenDpflipperItemBinding((HXUIRelativeLayout) rootView,
          ivHqHushenDpflipper, tvHqHushenDpflipperAbstract, tvHqHushenDpflipperTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
