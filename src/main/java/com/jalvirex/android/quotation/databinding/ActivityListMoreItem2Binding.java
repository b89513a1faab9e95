/*
 * Holds typed references to the four child views of the activity_list_more_item_2 layout, under
 * its LinearLayout root. Either inflate overload inflates that layout and passes the result to
 * bind. bind looks up each view by id and builds the holder only when all four are found;
 * otherwise it throws, naming the first id it could not find.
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

public final class ActivityListMoreItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextMarqueeView, so the view with id title_col1_1 must be that class or a
   * subclass, or bind fails with a ClassCastException at the lookup.
   */
  @NonNull
  public final TextMarqueeView titleCol11;

  @NonNull
  public final TextView titleCol12;

  @NonNull
  public final TextView titleCol2;

  @NonNull
  public final TextView titleCol3;

  private ActivityListMoreItem2Binding(@NonNull LinearLayout rootView,
      @NonNull TextMarqueeView titleCol11, @NonNull TextView titleCol12,
      @NonNull TextView titleCol2, @NonNull TextView titleCol3) {
    this.rootView = rootView;
    this.titleCol11 = titleCol11;
    this.titleCol12 = titleCol12;
    this.titleCol2 = titleCol2;
    this.titleCol3 = titleCol3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListMoreItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListMoreItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params and is told not to attach. The add
    // happens just below when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_more_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListMoreItem2Binding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order. If title_col1_1 and title_col3 are both absent, the
      // message names title_col1_1 and the later ids are never checked.
      id = R.id.title_col1_1;
      TextMarqueeView titleCol11 = ViewBindings.findChildViewById(rootView, id);
      if (titleCol11 == null) {
        break missingId;
      }

      id = R.id.title_col1_2;
      TextView titleCol12 = ViewBindings.findChildViewById(rootView, id);
      if (titleCol12 == null) {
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

      // The cast requires the root itself to be a LinearLayout; otherwise bind fails with a
      // ClassCastException rather than the missing-view error.
      return new ActivityListMoreItem2Binding((LinearLayout) rootView, titleCol11, titleCol12,
          titleCol2, titleCol3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
