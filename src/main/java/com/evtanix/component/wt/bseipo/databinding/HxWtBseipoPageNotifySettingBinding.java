/*
 * Binds the hx_wt_bseipo_page_notify_setting layout to its HXUILinearLayout root and an
 * HXUISwitchButton child found by the sb_notify id. inflate creates the tree from that layout and
 * passes it to bind. If the switch is absent, bind throws NullPointerException with the id's
 * resource name, so any binding it returns holds a non-null sbNotify.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtBseipoPageNotifySettingBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUISwitchButton sbNotify;

  private HxWtBseipoPageNotifySettingBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUISwitchButton sbNotify) {
    this.rootView = rootView;
    this.sbNotify = sbNotify;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoPageNotifySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.sb_notify;
      // The lookup's generic result is assigned to HXUISwitchButton, so a view of another class
      // under sb_notify throws ClassCastException here.
      HXUISwitchButton sbNotify = ViewBindings.findChildViewById(rootView, id);
      if (sbNotify == null) {
        break missingId;
      }

      return new HxWtBseipoPageNotifySettingBinding((HXUILinearLayout) rootView, sbNotify);
    }
    // Reached only through the break, so id still holds sb_notify, the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtBseipoPageNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoPageNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the tree is added to parent only by the addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_page_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
