/*
 * Binds a layout rooted in a FrameLayout to an arrow ImageView, a RelativeLayout container and six
 * TextViews named for 5, 15, 30 and 60 minutes, quarter and year. inflate creates the layout and
 * hands its root to bind. bind looks up the eight children by id and throws a NullPointerException
 * naming the first one it cannot find; otherwise it returns a holder of final references.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class StockDialogKlineMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvMinute15;

  @NonNull
  public final TextView tvMinute30;

  @NonNull
  public final TextView tvMinute5;

  @NonNull
  public final TextView tvMinute60;

  @NonNull
  public final TextView tvQuaterK;

  @NonNull
  public final TextView tvYearK;

  private StockDialogKlineMoreBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout container, @NonNull TextView tvMinute15,
      @NonNull TextView tvMinute30, @NonNull TextView tvMinute5, @NonNull TextView tvMinute60,
      @NonNull TextView tvQuaterK, @NonNull TextView tvYearK) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.tvMinute15 = tvMinute15;
    this.tvMinute30 = tvMinute30;
    this.tvMinute5 = tvMinute5;
    this.tvMinute60 = tvMinute60;
    this.tvQuaterK = tvQuaterK;
    this.tvYearK = tvYearK;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDialogKlineMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are dropped and the view stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDialogKlineMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself for bind; when attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.stock_dialog_kline_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDialogKlineMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written before its lookup, so on a break id names the first missing view in the
    // order arrow, container, tv_minute_15, tv_minute_30, tv_minute_5, tv_minute_60, tv_quater_k,
    // tv_year_k.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_minute_15;
      TextView tvMinute15 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute15 == null) {
        break missingId;
      }

      id = R.id.tv_minute_30;
      TextView tvMinute30 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute30 == null) {
        break missingId;
      }

      id = R.id.tv_minute_5;
      TextView tvMinute5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute5 == null) {
        break missingId;
      }

      id = R.id.tv_minute_60;
      TextView tvMinute60 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute60 == null) {
        break missingId;
      }

      id = R.id.tv_quater_k;
      TextView tvQuaterK = ViewBindings.findChildViewById(rootView, id);
      if (tvQuaterK == null) {
        break missingId;
      }

      id = R.id.tv_year_k;
      TextView tvYearK = ViewBindings.findChildViewById(rootView, id);
      if (tvYearK == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new StockDialogKlineMoreBinding((FrameLayout) rootView, arrow, container, tvMinute15,
          tvMinute30, tvMinute5, tvMinute60, tvQuaterK, tvYearK);
    }
    // getResourceName converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
