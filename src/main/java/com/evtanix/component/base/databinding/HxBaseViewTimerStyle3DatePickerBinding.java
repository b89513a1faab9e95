/*
 * Binds the views of the hx_base_view_timer_style3_date_picker layout to typed fields: an Android
 * DatePicker and three HXUITextViews, under an HXUILinearLayout root. The inflate overloads
 * inflate a separate root, attach it to a parent only when asked, and then call bind. bind checks
 * four required ids in order and casts the root. Any missing id ends the binding with an exception
 * that names that id.
 */
package com.evtanix.component.base.databinding;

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
  /**
   * The concrete root type is enforced by the cast in bind, which lets getRoot return
   * HXUILinearLayout.
   */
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
    // Inflates with no parent, so the root has no container-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewTimerStyle3DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false still lets the inflater create layout params from parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.hx_base_view_timer_style3_date_picker, parent, false);
    // With attachToParent true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTimerStyle3DatePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id tracks the current lookup, so a break reports exactly that view. For example, a missing
      // tv_clear means tv_confirm is never searched and the message names tv_clear.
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

      // Runs only when all four views were found. A root of another type throws ClassCastException
      // here.
      return new HxBaseViewTimerStyle3DatePickerBinding((HXUILinearLayout) rootView, datePicker,
          tvCancel, tvClear, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
