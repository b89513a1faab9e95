/*
 * Gives typed access to a date-picking panel: a linear-layout root with a platform DatePicker and
 * three text actions for cancel, clear and confirm. Both inflate overloads end in bind, which
 * checks date_picker, tv_cancel, tv_clear and tv_confirm in that order. It returns a binding only
 * when all four are present and otherwise throws naming the first missing one. Callers read the
 * picked date and attach click handling through these public fields.
 */
package com.evtanix.component.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseViewTimerStyle3DatePickerBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final HXUITextView tvCancel;

  @NonNull
  public final HXUITextView tvClear;

  @NonNull
  public final HXUITextView tvConfirm;

  private HxBaseViewTimerStyle3DatePickerBinding(@NonNull HXUILinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull HXUITextView tvCancel, @NonNull HXUITextView tvClear,
      @NonNull HXUITextView tvConfirm) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewTimerStyle3DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewTimerStyle3DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only shapes layout params; attachToParent true adds
    // the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_base_view_timer_style3_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTimerStyle3DatePickerBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that could not be found.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed; for
    // example, if tv_clear and tv_confirm are both absent, id is tv_clear when the block is left.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      HXUITextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      HXUITextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      HXUITextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an HXUILinearLayout.
      return new HxBaseViewTimerStyle3DatePickerBinding((HXUILinearLayout) rootView, datePicker,
          tvCancel, tvClear, tvConfirm);
    }
    // The numeric id is turned into its package:type/name form so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
