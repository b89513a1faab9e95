/*
 * Holds typed references to the LinearLayout root of the deal_details_item layout and its three
 * children: a price TextMarqueeView, a time TextView and a volume TextMarqueeView. Callers either
 * inflate the layout through one of the two inflate overloads or hand an already inflated view to
 * bind. Both paths end in bind, which resolves the children once and builds the binding. The
 * fields are final and set only in the private constructor, so a binding keeps the views found at
 * bind time.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.TextMarqueeView;

public final class DealDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextMarqueeView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextMarqueeView tvVolume;

  private DealDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull TextMarqueeView tvPrice,
      @NonNull TextView tvTime, @NonNull TextMarqueeView tvVolume) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, so the call returns the inflated root
    // itself, which is what bind needs. With attachToRoot true the call would return the parent
    // instead.
    View root = inflater.inflate(R.layout.deal_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealDetailsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_price;
      TextMarqueeView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextMarqueeView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DealDetailsItemBinding((LinearLayout) rootView, tvPrice, tvTime, tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
