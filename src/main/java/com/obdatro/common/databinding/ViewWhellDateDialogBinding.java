/*
 * Binds the view_whell_date_dialog layout to typed fields: two TextViews, an inner LinearLayout, a
 * LinearLayout named ll_pop_wheel and three WheelView children named for day, month and year. The
 * inflate overloads build the tree and pass its root to bind. bind fetches each required child by
 * ID in turn, then either builds the binding, which never changes afterwards, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;
import com.obdatro.imaster.ui.widget.WheelView;

public final class ViewWhellDateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flInnerLayout;

  @NonNull
  public final LinearLayout llPopWheel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final WheelView wvChooseDay;

  @NonNull
  public final WheelView wvChooseMonth;

  @NonNull
  public final WheelView wvChooseYear;

  private ViewWhellDateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flInnerLayout, @NonNull LinearLayout llPopWheel,
      @NonNull TextView tvCancel, @NonNull TextView tvSubmit, @NonNull WheelView wvChooseDay,
      @NonNull WheelView wvChooseMonth, @NonNull WheelView wvChooseYear) {
    this.rootView = rootView;
    this.flInnerLayout = flInnerLayout;
    this.llPopWheel = llPopWheel;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.wvChooseDay = wvChooseDay;
    this.wvChooseMonth = wvChooseMonth;
    this.wvChooseYear = wvChooseYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhellDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhellDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, not the parent;
    // the parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.view_whell_date_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhellDateDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as flInnerLayout, so this cast runs before any lookup and throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout flInnerLayout = (LinearLayout) rootView;

      // id is recorded before every lookup, so a break leaves the missing child's ID behind; the
      // order of these steps decides which missing ID is reported.
      id = R.id.ll_pop_wheel;
      LinearLayout llPopWheel = ViewBindings.findChildViewById(rootView, id);
      if (llPopWheel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.wv_choose_day;
      WheelView wvChooseDay = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseDay == null) {
        break missingId;
      }

      id = R.id.wv_choose_month;
      WheelView wvChooseMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseMonth == null) {
        break missingId;
      }

      id = R.id.wv_choose_year;
      WheelView wvChooseYear = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseYear == null) {
        break missingId;
      }

      return new ViewWhellDateDialogBinding((LinearLayout) rootView, flInnerLayout, llPopWheel,
          tvCancel, tvSubmit, wvChooseDay, wvChooseMonth, wvChooseYear);
    }
    // Only reached via break; converts the recorded ID into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
