/*
 * Binds item_national_history_list to an arrow ImageView and three TextViews for the date, the
 * sub-date and the amount. inflate creates the views from the layout and passes the root to bind.
 * bind resolves all four ids before calling the private constructor, so a holder exists only when
 * every view was found. A missing id ends in a NullPointerException whose message names that id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemNationalHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHistoryAmount;

  @NonNull
  public final TextView tvSubdate;

  private ItemNationalHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvDate,
      @NonNull TextView tvHistoryAmount, @NonNull TextView tvSubdate) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDate = tvDate;
    this.tvHistoryAmount = tvHistoryAmount;
    this.tvSubdate = tvSubdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNationalHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNationalHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so that the returned view is the layout root rather than the parent.
    // The manual addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_national_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNationalHistoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_arrow, tv_date, tv_history_amount, tv_subdate. The break leaves
    // id at the first one not found.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_history_amount;
      TextView tvHistoryAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryAmount == null) {
        break missingId;
      }

      id = R.id.tv_subdate;
      TextView tvSubdate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubdate == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of any other type fails with a
      // ClassCastException.
      return new ItemNationalHistoryListBinding((LinearLayout) rootView, ivArrow, tvDate,
          tvHistoryAmount, tvSubdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
