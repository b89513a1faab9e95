/*
 * Binds the slide layout, rooted in an HqETFSlideView, to its one view pager. bind performs a
 * single lookup and throws naming vp_news_etf when the pager is absent, so inflate never returns a
 * binding with a null pager.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.view.HqETFSlideView;
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPager;
import com.evtanix.plat.android.R;

public final class HxHangqingEtfSlideBinding implements ViewBinding {
  @NonNull
  private final HqETFSlideView rootView;

  @NonNull
  public final HXUIViewPager vpNewsEtf;

  private HxHangqingEtfSlideBinding(@NonNull HqETFSlideView rootView,
      @NonNull HXUIViewPager vpNewsEtf) {
    this.rootView = rootView;
    this.vpNewsEtf = vpNewsEtf;
  }

  @Override
  @NonNull
  public HqETFSlideView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingEtfSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingEtfSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root that bind casts to
    // HqETFSlideView. Any parent only contributes layout parameters, and attaching goes through
    // addView.
    View root = inflater.inflate(R.layout.hx_hangqing_etf_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingEtfSlideBinding bind(@NonNull View rootView) {
    int id = R.id.vp_news_etf;
    HXUIViewPager vpNewsEtf = rootView.findViewById(id);
    if (vpNewsEtf == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of another type makes this cast throw ClassCastException.
    return new HxHangqingEtfSlideBinding((HqETFSlideView) rootView, vpNewsEtf);
  }
}
