/*
 * Binds the handicap_item layout, whose LinearLayout root holds a divider View and three
 * TextMarqueeView children. These use the same ids as the horizontal item binding. Both inflate
 * paths end in bind, which fetches the four children in order and builds the instance only when
 * none is missing.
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

public final class HandicapItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View field, so no subclass check applies to the divider lookup.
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
   * Private; bind is the sole caller and passes only views it has found.
   */
  private HandicapItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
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
  public static HandicapItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandicapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root, which bind expects; addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.handicap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandicapItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextMarqueeView tvName = ViewBindings.findChildViewById(rootView, id);
      // A view of another class under tv_name throws ClassCastException at this assignment,
      // because the generic lookup's cast lands here.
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

      // A root that is not a LinearLayout fails this cast only after the four children are found.
      return new HandicapItemBinding((LinearLayout) rootView, divider, tvName, tvPrice, tvVolume);
    }
    // The message carries the full resource name of whichever id failed first; for example,
    // divider when every child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
