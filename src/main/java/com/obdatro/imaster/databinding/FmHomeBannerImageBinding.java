/*
 * Binds R.layout.fm_home_banner_image, whose root must be a RelativeLayout, to an object exposing
 * that root and the one ImageView found under simple_banner_iv. Both inflate overloads end in
 * bind, which throws if that child is absent.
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
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmHomeBannerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView simpleBannerIv;

  /**
   * Private; bind calls it only after the ImageView lookup has succeeded.
   */
  private FmHomeBannerImageBinding(@NonNull RelativeLayout rootView,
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
  public static FmHomeBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_home_banner_image, parent, false);
    // When true, parent must be non-null; the root was inflated unattached, so this addView is the
    // only step that attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeBannerImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.simple_banner_iv;
      // A view found under this ID that is not an ImageView fails on this assignment with
      // ClassCastException, not with the missing-ID message.
      ImageView simpleBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (simpleBannerIv == null) {
        break missingId;
      }

      return new FmHomeBannerImageBinding((RelativeLayout) rootView, simpleBannerIv);
    }
    // Only simple_banner_iv can reach this point, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
