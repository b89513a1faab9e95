/*
 * Binds the handicap_horizontal_item layout: a LinearLayout root with a divider View and three
 * TextMarqueeView children. inflate creates the tree and optionally attaches it, then bind looks
 * up each child. bind constructs the instance only when all four exist; otherwise it throws with
 * the missing id's name.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.TextMarqueeView;

public final class HandicapHorizontalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextMarqueeView tvName;

  @NonNull
  public final TextMarqueeView tvPrice;

  @NonNull
  public final TextMarqueeView tvVolume;

  /**
   * Reached only from bind, once every child lookup has returned non-null.
   */
  private HandicapHorizontalItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextMarqueeView tvName, @NonNull TextMarqueeView tvPrice,
      @NonNull TextMarqueeView tvVolume) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandicapHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandicapHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; the parent only lends layout params until
    // it is attached below.
    View root = inflater.inflate(R.layout.handicap_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandicapHorizontalItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ids are shared R constants, but the search is confined to this root, so matching ids
      // in other layouts do not interfere.
      id = R.id.tv_name;
      TextMarqueeView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextMarqueeView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextMarqueeView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout.
      return new HandicapHorizontalItemBinding((LinearLayout) rootView, divider, tvName, tvPrice,
          tvVolume);
    }
    // If tv_price and tv_volume are both missing, the check on tv_price breaks first and its name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
