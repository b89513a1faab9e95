/*
 * Binds the address picker layout under a LinearLayout root: cancel and confirm text views, a
 * title, three text views for province, city and county, and a LinkageWheelLayout. inflate creates
 * the tree and hands it to bind. bind resolves the seven children in a fixed order and throws on
 * the first one it can't find, so code using the binding can rely on every field being non-null.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.obdatro.business.opening.R;

public final class OpeningDialogAddressPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCounty;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvTitle;

  /**
   * The lookup's result is assigned to this type unchecked, so a different view type under this id
   * fails with ClassCastException inside bind.
   */
  @NonNull
  public final LinkageWheelLayout wheelPickerAddressWheel;

  private OpeningDialogAddressPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvCity, @NonNull TextView tvConfirm,
      @NonNull TextView tvCounty, @NonNull TextView tvProvince, @NonNull TextView tvTitle,
      @NonNull LinkageWheelLayout wheelPickerAddressWheel) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.tvConfirm = tvConfirm;
    this.tvCounty = tvCounty;
    this.tvProvince = tvProvince;
    this.tvTitle = tvTitle;
    this.wheelPickerAddressWheel = wheelPickerAddressWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningDialogAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is created detached and gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningDialogAddressPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added here instead, so a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.opening_dialog_address_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningDialogAddressPickerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Lookups run in this listed order, which is alphabetical by id, and that fixes which view
      // the error names when several are missing. With tv_city and tv_title both absent, tv_city
      // is reported.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_county;
      TextView tvCounty = ViewBindings.findChildViewById(rootView, id);
      if (tvCounty == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Found last. Only the root's children are searched, so the wheel must sit inside the root
      // rather than be the root.
      id = R.id.wheel_picker_address_wheel;
      LinkageWheelLayout wheelPickerAddressWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerAddressWheel == null) {
        break missingId;
      }

      // The root is cast only after all seven children resolve, so a root that is not a
      // LinearLayout shows up as ClassCastException rather than as a missing-view error.
      return new OpeningDialogAddressPickerBinding((LinearLayout) rootView, tvCancel, tvCity,
          tvConfirm, tvCounty, tvProvince, tvTitle, wheelPickerAddressWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
