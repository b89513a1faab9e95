/*
 * Wraps a two-button bar for the purchase dialog, rooted in a plain LinearLayout, and holds a
 * divider and a negative and a positive font-fit button. Callers can inflate the bar or bind one
 * that is already inflated. Each path goes through bind, which checks divider, negative_btn and
 * positive_btn in that order and throws on the first missing id.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseDialogButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The divider is typed as HXUIView, not a text view, so it carries no text and is only shown or
   * hidden.
   */
  @NonNull
  public final HXUIView divider;

  @NonNull
  public final HXUIFontFitTextView negativeBtn;

  @NonNull
  public final HXUIFontFitTextView positiveBtn;

  private HxWtIpoPurchaseDialogButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIView divider, @NonNull HXUIFontFitTextView negativeBtn,
      @NonNull HXUIFontFitTextView positiveBtn) {
    this.rootView = rootView;
    this.divider = divider;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Only this binding in the package uses a plain LinearLayout as its root type rather than an
    // HXUI layout.
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseDialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the bar itself, so bind receives the right root,
    // while a given parent sets its layout params.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_dialog_buttons, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogButtonsBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Looking up the divider first means a layout with no ids at all reports divider as the
      // missing view.
      id = R.id.divider;
      HXUIView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      HXUIFontFitTextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      HXUIFontFitTextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three buttons and the divider are found.
      return new HxWtIpoPurchaseDialogButtonsBinding((LinearLayout) rootView, divider, negativeBtn,
          positiveBtn);
    }
    // The numeric id from the failed lookup is turned into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
