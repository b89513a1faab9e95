/*
 * Binds layout_fenshi_cross_popup_info to four required views, three TextViews and one
 * TextMarqueeView, held under a LinearLayout root. inflate creates the tree and bind checks each
 * child in turn, throwing with the resource name of the first one that is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.jalvirex.android.quotation.views.TextMarqueeView;

/**
 * 十字线弹窗内容 - 均价、价格、涨幅、成交数量
 */
public final class LayoutFenshiCrossPopupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMean;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRate;

  /**
   * Unlike the other three fields this is a TextMarqueeView, and bind looks it up with that type.
   */
  @NonNull
  public final TextMarqueeView tvVolume;

  /**
   * Private; bind calls it only after all four views were found.
   */
  private LayoutFenshiCrossPopupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMean, @NonNull TextView tvPrice, @NonNull TextView tvRate,
      @NonNull TextMarqueeView tvVolume) {
    this.rootView = rootView;
    this.tvMean = tvMean;
    this.tvPrice = tvPrice;
    this.tvRate = tvRate;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFenshiCrossPopupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFenshiCrossPopupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the popup's own root, not the parent.
    View root = inflater.inflate(R.layout.layout_fenshi_cross_popup_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFenshiCrossPopupInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // id is updated before each lookup so that, after a break, it still identifies the view whose
    // lookup gave null.
    missingId: {
      id = R.id.tv_mean;
      TextView tvMean = rootView.findViewById(id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextMarqueeView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutFenshiCrossPopupInfoBinding((LinearLayout) rootView, tvMean, tvPrice, tvRate,
          tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
