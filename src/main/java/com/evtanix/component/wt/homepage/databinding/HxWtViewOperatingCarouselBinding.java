/*
 * Binds the operating carousel layout: a frame-layout root holding a single image and a view
 * pager. inflate creates the layout and passes its root to bind, which looks up the image and then
 * the pager by id and wraps both with the root. The first id not found is thrown as a
 * NullPointerException carrying its resource name.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager;
import com.evtanix.plat.android.R;

public final class HxWtViewOperatingCarouselBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HXUIImageView ivOneImg;

  @NonNull
  public final HXUIViewPager vpOperatingCarousel;

  private HxWtViewOperatingCarouselBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HXUIImageView ivOneImg, @NonNull HXUIViewPager vpOperatingCarousel) {
    this.rootView = rootView;
    this.ivOneImg = ivOneImg;
    this.vpOperatingCarousel = vpOperatingCarousel;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewOperatingCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewOperatingCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only shapes root's layout params; root itself is attached below and bound,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_view_operating_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewOperatingCarouselBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name below.
    int id;
    missingId: {
      // The image is looked up first, so with both views absent only iv_one_img is reported.
      id = R.id.iv_one_img;
      HXUIImageView ivOneImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOneImg == null) {
        break missingId;
      }

      id = R.id.vp_operating_carousel;
      HXUIViewPager vpOperatingCarousel = ViewBindings.findChildViewById(rootView, id);
      if (vpOperatingCarousel == null) {
        break missingId;
      }

      // The root is cast after both lookups; a root that is not an HXUIFrameLayout throws
      // ClassCastException, not the missing-view error.
      return new HxWtViewOperatingCarouselBinding((HXUIFrameLayout) rootView, ivOneImg,
          vpOperatingCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
