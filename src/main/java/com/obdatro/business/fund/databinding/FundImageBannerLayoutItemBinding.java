/*
 * Binds one fund_image_banner_layout_item view: a RelativeLayout root holding one ImageView. bind
 * checks that single child inline and throws if it is absent. The inflate overloads produce the
 * root and delegate to bind.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundImageBannerLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView simpleBannerIv;

  private FundImageBannerLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView simpleBannerIv) {
    this.rootView = rootView;
    this.simpleBannerIv = simpleBannerIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundImageBannerLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundImageBannerLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent, usually a list or pager container, lets the item root get matching
    // LayoutParams even when attachToParent is false.
    View root = inflater.inflate(R.layout.fund_image_banner_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundImageBannerLayoutItemBinding bind(@NonNull View rootView) {
    // One child means one lookup, so the id to report is known without tracking.
    int id = R.id.simple_banner_iv;
    ImageView simpleBannerIv = ViewBindings.findChildViewById(rootView, id);
    if (simpleBannerIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when simple_banner_iv exists; the root must be a RelativeLayout for this cast
    // to succeed.
    return new FundImageBannerLayoutItemBinding((RelativeLayout) rootView, simpleBannerIv);
  }
}
