/*
 * Binds hx_wt_ipo_query_data_picker, a layout holding a DatePicker and three text views named
 * tvCancel, tvClear and tvConfirm. inflate creates the tree, and bind collects the four children
 * into final fields. Callers read the fields directly and reach the container through getRoot; no
 * listeners or date values are set here.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoQueryDataPickerBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * This is a platform DatePicker rather than an HXUI widget, so its state goes through the
   * standard DatePicker API.
   */
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final HXUITextView tvCancel;

  @NonNull
  public final HXUITextView tvClear;

  @NonNull
  public final HXUITextView tvConfirm;

  private HxWtIpoQueryDataPickerBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxWtIpoQueryDataPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoQueryDataPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent's layout params. The
    // separate addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_ipo_query_data_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoQueryDataPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order date_picker, tv_cancel, tv_clear, tv_confirm. If tv_clear and
    // tv_confirm are both missing, the first two succeed and the exception names tv_clear.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      HXUITextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      HXUITextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      HXUITextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This line is reached only when all four lookups found views. The cast fails if the root is
      // not an HXUILinearLayout.
      return new HxWtIpoQueryDataPickerBinding((HXUILinearLayout) rootView, datePicker, tvCancel,
          tvClear, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
