/*
 * Binds a layout whose LinearLayout root is exposed both through getRoot and as
 * stockDealRootItemLayout, together with a time TextView and price and volume views of the app's
 * TextMarqueeView type. inflate creates the layout and passes the root to bind. bind resolves the
 * three children by id in order and throws a NullPointerException naming the first one missing.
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

public final class StockDealDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stockDealRootItemLayout;

  @NonNull
  public final TextMarqueeView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextMarqueeView tvVolume;

  private StockDealDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stockDealRootItemLayout, @NonNull TextMarqueeView tvPrice,
      @NonNull TextView tvTime, @NonNull TextMarqueeView tvVolume) {
    this.rootView = rootView;
    this.stockDealRootItemLayout = stockDealRootItemLayout;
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
  public static StockDealDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDealDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; a true attachToParent with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.stock_deal_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDealDetailsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This field is the root itself rather than a searched child, so it has no null check and
      // can never be reported missing. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout stockDealRootItemLayout = (LinearLayout) rootView;

      id = R.id.tv_price;
      // findChildViewById is generic, so the result is assigned straight to TextMarqueeView; a
      // view with this id of another type would fail the cast instead of yielding null.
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

      // rootView and stockDealRootItemLayout are the same object here, so getRoot() and the field
      // refer to one view.
      return new StockDealDetailsItemBinding((LinearLayout) rootView, stockDealRootItemLayout,
          tvPrice, tvTime, tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
