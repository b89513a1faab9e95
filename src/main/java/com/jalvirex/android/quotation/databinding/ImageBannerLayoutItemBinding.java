/*
 * Binds a banner item whose RelativeLayout root holds a single image view, giving callers the
 * image through a field and the root through getRoot. inflate builds the item, and bind checks
 * that the image exists before wrapping it.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ImageBannerLayoutItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the other bindings here. bind casts the root to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView simpleBannerIv;

  private ImageBannerLayoutItemBinding(@NonNull RelativeLayout rootView,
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
  public static ImageBannerLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBannerLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against the parent to get its layout params. It is added afterwards only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.image_banner_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBannerLayoutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the only failure this block can report is the missing banner image id.
    missingId: {
      id = R.id.simple_banner_iv;
      ImageView simpleBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (simpleBannerIv == null) {
        break missingId;
      }

      // Throws a ClassCastException if the item root is not a RelativeLayout.
      return new ImageBannerLayoutItemBinding((RelativeLayout) rootView, simpleBannerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
