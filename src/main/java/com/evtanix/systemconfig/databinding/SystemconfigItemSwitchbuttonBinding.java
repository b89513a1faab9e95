/*
 * Binding for systemconfig_item_switchbutton, a row pairing a title with an HXUISwitchButton
 * inside an HXUIConstraintLayout root. Both inflate overloads inflate detached and call bind. bind
 * looks up main_title and then switch_btn, stopping at the first one absent and throwing a
 * NullPointerException that names that id.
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

public final class SystemconfigItemSwitchbuttonBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView mainTitle;

  @NonNull
  public final HXUISwitchButton switchBtn;

  private SystemconfigItemSwitchbuttonBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static SystemconfigItemSwitchbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigItemSwitchbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the root detached here makes bind see the layout root; with attachToParent true the
    // view is added to parent afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.systemconfig_item_switchbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigItemSwitchbuttonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.main_title;
      HXUITextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      HXUISwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // Only reached with both children found; the root must be an HXUIConstraintLayout or the
      // cast throws.
      return new SystemconfigItemSwitchbuttonBinding((HXUIConstraintLayout) rootView, mainTitle,
          switchBtn);
    }
    // For example, when main_title is absent the first break leaves id at that value, so
    // switch_btn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
