/*
 * Wraps a LinearLayout row inflated from R.layout.activity_list_more_item_1 that holds three
 * column text views, found by id in bind, which throws for the first one missing.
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

public final class ActivityListMoreItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleCol1;

  @NonNull
  public final TextView titleCol2;

  @NonNull
  public final TextView titleCol3;

  private ActivityListMoreItem1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView titleCol1, @NonNull TextView titleCol2, @NonNull TextView titleCol3) {
    this.rootView = rootView;
    this.titleCol1 = titleCol1;
    this.titleCol2 = titleCol2;
    this.titleCol3 = titleCol3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListMoreItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListMoreItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the row root and not parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_list_more_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListMoreItem1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run col1, col2, col3. For example, if only title_col2 is absent, col1 is found,
    // the col2 check breaks out, and the message names title_col2 even though col3 is never looked
    // up.
    missingId: {
      id = R.id.title_col1;
      TextView titleCol1 = ViewBindings.findChildViewById(rootView, id);
      if (titleCol1 == null) {
        break missingId;
      }

      id = R.id.title_col2;
      TextView titleCol2 = ViewBindings.findChildViewById(rootView, id);
      if (titleCol2 == null) {
        break missingId;
      }

      id = R.id.title_col3;
      TextView titleCol3 = ViewBindings.findChildViewById(rootView, id);
      if (titleCol3 == null) {
        break missingId;
      }

      return new ActivityListMoreItem1Binding((LinearLayout) rootView, titleCol1, titleCol2,
          titleCol3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
