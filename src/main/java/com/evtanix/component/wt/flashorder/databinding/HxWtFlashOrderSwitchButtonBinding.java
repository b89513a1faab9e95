/*
 * Binds the two-sided switch button layout, a linear layout holding a left and a right text view,
 * to typed fields. inflate builds the tree from the layout resource and passes its root to bind,
 * which finds both text views by id or throws naming the first one missing.
 */
package com.evtanix.component.wt.flashorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtFlashOrderSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvLeft;

  @NonNull
  public final HXUITextView tvRight;

  private HxWtFlashOrderSwitchButtonBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvLeft, @NonNull HXUITextView tvRight) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtFlashOrderSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtFlashOrderSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the inflated layout root and not the parent.
    // When attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.hx_wt_flash_order_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtFlashOrderSwitchButtonBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the missing view's id, so tv_left is checked
    // and reported before tv_right.
    missingId: {
      id = R.id.tv_left;
      HXUITextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      HXUITextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be an HXUILinearLayout, or this cast throws ClassCastException.
      return new HxWtFlashOrderSwitchButtonBinding((HXUILinearLayout) rootView, tvLeft, tvRight);
    }
    // The id becomes its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
