/*
 * Gives typed access to the gm_finger_login_pin_code_input_dialog layout: the PIN field etPinCode
 * and three text views. inflate creates the view tree without attaching it through the inflater,
 * optionally adds it to parent, and passes the root to bind. bind resolves the four ids in a fixed
 * order. It then either returns a binding whose fields are all non-null or throws, naming the
 * first missing id.
 */
package com.evtanix.component.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class GmFingerLoginPinCodeInputDialogBinding implements ViewBinding {
  /**
   * bind casts the root to HXUIConstraintLayout, so a root of another type fails there with
   * ClassCastException.
   */
  private final HXUIConstraintLayout rootView;

  public final HXUIEditText etPinCode;

  public final HXUITextView tvForgetPinCode;

  public final HXUITextView tvPinCodeLabel;

  public final HXUITextView tvTip;

  /**
   * Private. Its arguments come only from bind, already checked against null.
   */
  private GmFingerLoginPinCodeInputDialogBinding(HXUIConstraintLayout rootView,
      HXUIEditText etPinCode, HXUITextView tvForgetPinCode,
      HXUITextView tvPinCodeLabel, HXUITextView tvTip) {
    this.rootView = rootView;
    this.etPinCode = etPinCode;
    this.tvForgetPinCode = tvForgetPinCode;
    this.tvPinCodeLabel = tvPinCodeLabel;
    this.tvTip = tvTip;
  }

  @Override
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  public static GmFingerLoginPinCodeInputDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  public static GmFingerLoginPinCodeInputDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. With true the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.gm_finger_login_pin_code_input_dialog, parent, false);
    // A null parent combined with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GmFingerLoginPinCodeInputDialogBinding bind(View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Example: if tv_pin_code_label is absent, the block exits with id set to
    // R.id.tv_pin_code_label. tv_tip is never looked up, and the message names tv_pin_code_label.
    missingId: {
      id = R.id.et_pin_code;
      HXUIEditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.tv_forget_pin_code;
      HXUITextView tvForgetPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPinCode == null) {
        break missingId;
      }

      id = R.id.tv_pin_code_label;
      HXUITextView tvPinCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      HXUITextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new GmFingerLoginPinCodeInputDialogBinding((HXUIConstraintLayout) rootView, etPinCode,
          tvForgetPinCode, tvPinCodeLabel, tvTip);
    }
    // Converts the numeric id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
