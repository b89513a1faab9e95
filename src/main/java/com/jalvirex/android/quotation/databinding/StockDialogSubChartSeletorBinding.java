/*
 * Binds a LinearLayout-rooted layout to a submit TextView and a WheelView from the
 * com.obdatro.imaster wheelview package. inflate creates the layout and hands its root to bind.
 * bind finds btn_submit, then wheelview, and throws a NullPointerException naming the first one
 * absent.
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

import com.obdatro.imaster.detail.vertical.view.wheelview.WheelView;
import com.jalvirex.android.quotation.R;

public final class StockDialogSubChartSeletorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final WheelView wheelview;

  private StockDialogSubChartSeletorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDialogSubChartSeletorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDialogSubChartSeletorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.stock_dialog_sub_chart_seletor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDialogSubChartSeletorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so if btn_submit is found but wheelview is not, the message
    // names wheelview.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.wheelview;
      // A view with this id that is not a WheelView fails the cast with ClassCastException instead
      // of yielding null.
      WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new StockDialogSubChartSeletorBinding((LinearLayout) rootView, btnSubmit, wheelview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
