/*
 * Binds the banner item layout, whose root is a RelativeLayout, to its single image view. Either
 * inflate overload loads the layout and hands the root to bind, which fails fast if the image view
 * is missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class SimpleImageBannerLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView simpleBannerIv;

  private SimpleImageBannerLayoutItemBinding(@NonNull RelativeLayout rootView,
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
  public static SimpleImageBannerLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleImageBannerLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root, sized with params from the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_image_banner_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleImageBannerLayoutItemBinding bind(@NonNull View rootView) {
    // A single child needs no labelled block: the lookup either succeeds or throws at once with
    // the full package:type/entry name of simple_banner_iv.
    ImageView simpleBannerIv = rootView.findViewById(R.id.simple_banner_iv);
    if (simpleBannerIv == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.simple_banner_iv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Unlike most layouts bound here, the root is cast to RelativeLayout. Any other root type
    // throws ClassCastException.
    return new SimpleImageBannerLayoutItemBinding((RelativeLayout) rootView, simpleBannerIv);
  }
}
