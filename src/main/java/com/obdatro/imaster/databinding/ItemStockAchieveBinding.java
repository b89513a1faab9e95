/*
 * Holds a LinearLayout row built from the item_stock_achieve layout, along with its four TextView
 * children as final fields. Callers either call inflate, which builds the view tree and hands it
 * to bind, or call bind on a view that already exists. Each child is looked up once, and the
 * fields are fixed after construction.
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
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemStockAchieveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAchieveOrder;

  @NonNull
  public final TextView tvAchievePay;

  @NonNull
  public final TextView tvRecordId;

  @NonNull
  public final TextView tvRecordName;

  private ItemStockAchieveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAchieveOrder,
      @NonNull TextView tvAchievePay, @NonNull TextView tvRecordId,
      @NonNull TextView tvRecordName) {
    this.rootView = rootView;
    this.tvAchieveOrder = tvAchieveOrder;
    this.tvAchievePay = tvAchievePay;
    this.tvRecordId = tvRecordId;
    this.tvRecordName = tvRecordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockAchieveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockAchieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params for the root. Attaching is done
    // separately below, so it happens only on request. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_stock_achieve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockAchieveBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_achieve_order;
      TextView tvAchieveOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveOrder == null) {
        break missingId;
      }

      id = R.id.tv_achieve_pay;
      TextView tvAchievePay = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievePay == null) {
        break missingId;
      }

      id = R.id.tv_record_id;
      TextView tvRecordId = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordId == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed. The root must itself be a
      // LinearLayout, or this cast throws ClassCastException.
      return new ItemStockAchieveBinding((LinearLayout) rootView, tvAchieveOrder, tvAchievePay,
          tvRecordId, tvRecordName);
    }
    // id still holds the last id that was tried. For example, if tv_achieve_order and
    // tv_achieve_pay are found but tv_record_id is not, the message names tv_record_id, and
    // tv_record_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
