/*
 * Binds systemconfig_item_left_text_right_btn_layout, a constraint-layout row with a title and an
 * HXUISwitchButton. Inflation always goes through bind, which checks main_title before switch_btn
 * and reports the first id it cannot find, by resource name, in a NullPointerException. When both
 * exist, bind wraps the root, cast to HXUIConstraintLayout, together with the two children.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class SystemconfigItemLeftTextRightBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView mainTitle;

  @NonNull
  public final HXUISwitchButton switchBtn;

  private SystemconfigItemLeftTextRightBtnLayoutBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView mainTitle, @NonNull HXUISwitchButton switchBtn) {
    this.rootView = rootView;
    this.mainTitle = mainTitle;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigItemLeftTextRightBtnLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigItemLeftTextRightBtnLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the result is its own root; a true attachToParent then
    // adds it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.systemconfig_item_left_text_right_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigItemLeftTextRightBtnLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.main_title;
      HXUITextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      // If only the switch is missing, id now holds switch_btn and the message names that id.
      HXUISwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException when bind is given a view that is not an
      // HXUIConstraintLayout.
      return new SystemconfigItemLeftTextRightBtnLayoutBinding((HXUIConstraintLayout) rootView,
          mainTitle, switchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
