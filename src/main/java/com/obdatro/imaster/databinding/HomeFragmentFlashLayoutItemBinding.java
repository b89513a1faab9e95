/*
 * Wraps the inflated home_fragment_flash_layout_item layout in typed references to its
 * RelativeLayout root and five child views. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each required child by id and either builds the holder or throws on
 * the first one that is absent. Callers then read the public final fields directly and use getRoot
 * to place the view on screen.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class HomeFragmentFlashLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView homeFragmentFlashContentTv;

  @NonNull
  public final LinearLayout homeFragmentFlashImageLl;

  @NonNull
  public final LinearLayout homeFragmentFlashPlateLl;

  @NonNull
  public final LinearLayout homeFragmentFlashStockLl;

  @NonNull
  public final TextView homeFragmentFlashTimeTv;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup.
   */
  private HomeFragmentFlashLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView homeFragmentFlashContentTv, @NonNull LinearLayout homeFragmentFlashImageLl,
      @NonNull LinearLayout homeFragmentFlashPlateLl, @NonNull LinearLayout homeFragmentFlashStockLl,
      @NonNull TextView homeFragmentFlashTimeTv) {
    this.rootView = rootView;
    this.homeFragmentFlashContentTv = homeFragmentFlashContentTv;
    this.homeFragmentFlashImageLl = homeFragmentFlashImageLl;
    this.homeFragmentFlashPlateLl = homeFragmentFlashPlateLl;
    this.homeFragmentFlashStockLl = homeFragmentFlashStockLl;
    this.homeFragmentFlashTimeTv = homeFragmentFlashTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentFlashLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not turned into LayoutParams until
    // some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentFlashLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching LayoutParams are built; attachment is always false
    // here and left to the addView below. A true attachToParent requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_fragment_flash_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentFlashLayoutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null breaks out of the labelled block while id
      // still holds that lookup's id. When several views are missing, only the first one is
      // reported.
      id = R.id.home_fragment_flash_content_tv;
      TextView homeFragmentFlashContentTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentFlashContentTv == null) {
        break missingId;
      }

      id = R.id.home_fragment_flash_image_ll;
      LinearLayout homeFragmentFlashImageLl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentFlashImageLl == null) {
        break missingId;
      }

      id = R.id.home_fragment_flash_plate_ll;
      LinearLayout homeFragmentFlashPlateLl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentFlashPlateLl == null) {
        break missingId;
      }

      id = R.id.home_fragment_flash_stock_ll;
      LinearLayout homeFragmentFlashStockLl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentFlashStockLl == null) {
        break missingId;
      }

      id = R.id.home_fragment_flash_time_tv;
      TextView homeFragmentFlashTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentFlashTimeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view being bound is not a RelativeLayout.
      return new HomeFragmentFlashLayoutItemBinding((RelativeLayout) rootView,
          homeFragmentFlashContentTv, homeFragmentFlashImageLl, homeFragmentFlashPlateLl,
          homeFragmentFlashStockLl, homeFragmentFlashTimeTv);
    }
    // If the plate view were missing, getResourceName would return a package:type/entry name
    // ending in id/home_fragment_flash_plate_ll, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
