/*
 * Holds typed references to the views of the broker_wheel_popwindow layout: two buttons, an inner
 * LinearLayout, a WheelView and the root itself. inflate builds the layout and passes its root to
 * bind, which checks the children in a fixed order and stops at the first one that is absent. It
 * then throws a NullPointerException with that view's resource name, so a renamed or removed id in
 * the layout fails as soon as the holder is bound.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;
import com.obdatro.imaster.ui.widget.WheelView;

/**
 * BrokerWheelPopwindowBinding viewBinding
 */
public final class BrokerWheelPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnWheelChange;

  @NonNull
  public final Button btnWheelDel;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final WheelView wvChooseArea;

  private BrokerWheelPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnWheelChange, @NonNull Button btnWheelDel, @NonNull RelativeLayout main,
      @NonNull LinearLayout popLayout, @NonNull WheelView wvChooseArea) {
    this.rootView = rootView;
    this.btnWheelChange = btnWheelChange;
    this.btnWheelDel = btnWheelDel;
    this.main = main;
    this.popLayout = popLayout;
    this.wvChooseArea = wvChooseArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrokerWheelPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrokerWheelPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView does the attaching, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.broker_wheel_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrokerWheelPopwindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id before it is checked, so the exception after the block names
    // exactly the view that was missing; if btn_wheel_del is absent, wv_choose_area is never
    // looked up.
    missingId: {
      id = R.id.btn_wheel_change;
      Button btnWheelChange = ViewBindings.findChildViewById(rootView, id);
      if (btnWheelChange == null) {
        break missingId;
      }

      id = R.id.btn_wheel_del;
      Button btnWheelDel = ViewBindings.findChildViewById(rootView, id);
      if (btnWheelDel == null) {
        break missingId;
      }

      // main needs no lookup: it is the root view itself, so main and getRoot return the same
      // object.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.wv_choose_area;
      WheelView wvChooseArea = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseArea == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which fails with ClassCastException if the layout root
      // is of another type.
      return new BrokerWheelPopwindowBinding((RelativeLayout) rootView, btnWheelChange, btnWheelDel,
          main, popLayout, wvChooseArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
