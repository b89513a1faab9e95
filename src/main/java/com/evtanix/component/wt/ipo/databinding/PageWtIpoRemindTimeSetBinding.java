/*
 * Binds the page_wt_ipo_remind_time_set layout: a linear-layout root with a time picker, an on/off
 * switch and a delete text. inflate inflates the layout and delegates to bind. bind requires all
 * three children and throws an exception naming the first one absent, and the binding then exposes
 * them as final fields.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.ipo.timeset.view.TimePickView;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageWtIpoRemindTimeSetBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView deleteButton;

  @NonNull
  public final HXUISwitchButton switchButton;

  @NonNull
  public final TimePickView timePickView;

  private PageWtIpoRemindTimeSetBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView deleteButton, @NonNull HXUISwitchButton switchButton,
      @NonNull TimePickView timePickView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.switchButton = switchButton;
    this.timePickView = timePickView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtIpoRemindTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtIpoRemindTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the attach happens through addView instead. A
    // non-null parent still shapes the root's layout parameters. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.page_wt_ipo_remind_time_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtIpoRemindTimeSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order delete_button, switch_button, time_pick_view. With only the switch
    // missing, id is R.id.switch_button at the break, and time_pick_view is never searched.
    missingId: {
      id = R.id.delete_button;
      HXUITextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.switch_button;
      HXUISwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.time_pick_view;
      TimePickView timePickView = ViewBindings.findChildViewById(rootView, id);
      if (timePickView == null) {
        break missingId;
      }

      // All three children are known non-null here. The cast still throws ClassCastException if
      // the root is not an HXUILinearLayout.
      return new PageWtIpoRemindTimeSetBinding((HXUILinearLayout) rootView, deleteButton,
          switchButton, timePickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
