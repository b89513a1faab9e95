/*
 * Binds the stock_view_high_score_fly_dragon layout, exposing its LinearLayout root, a
 * MultiConsecutiveWinsLinearLayout under layout_dynamic and a TextView under tv_date_num. Both
 * inflate overloads inflate without attaching and then call bind. bind looks up the two children
 * in order and throws a NullPointerException naming the first one that is absent. Only bind calls
 * the private constructor.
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

import com.obdatro.imaster.shortline.view.MultiConsecutiveWinsLinearLayout;
import com.jalvirex.android.quotation.R;

public final class StockViewHighScoreFlyDragonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiConsecutiveWinsLinearLayout layoutDynamic;

  @NonNull
  public final TextView tvDateNum;

  private StockViewHighScoreFlyDragonBinding(@NonNull LinearLayout rootView,
      @NonNull MultiConsecutiveWinsLinearLayout layoutDynamic, @NonNull TextView tvDateNum) {
    this.rootView = rootView;
    this.layoutDynamic = layoutDynamic;
    this.tvDateNum = tvDateNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockViewHighScoreFlyDragonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockViewHighScoreFlyDragonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters match its type; attaching happens afterwards
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stock_view_high_score_fly_dragon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockViewHighScoreFlyDragonBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      id = R.id.layout_dynamic;
      // Looked up first, so if both views are missing the exception names layout_dynamic.
      MultiConsecutiveWinsLinearLayout layoutDynamic = ViewBindings.findChildViewById(rootView, id);
      if (layoutDynamic == null) {
        break missingId;
      }

      id = R.id.tv_date_num;
      TextView tvDateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDateNum == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      return new StockViewHighScoreFlyDragonBinding((LinearLayout) rootView, layoutDynamic,
          tvDateNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
