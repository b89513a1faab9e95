/*
 * Binds the view_system_config_redline layout, whose root is a ViewSettingRedLine, to its one
 * child, settingLineCu. inflate creates the layout and passes it to bind, and bind can also wrap a
 * view that already exists. bind returns only if setting_line_cu is found, so that field is never
 * null.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.ViewSettingRedLine;
import com.evtanix.plat.android.R;

public final class ViewSystemConfigRedlineBinding implements ViewBinding {
  @NonNull
  private final ViewSettingRedLine rootView;

  @NonNull
  public final View settingLineCu;

  private ViewSystemConfigRedlineBinding(@NonNull ViewSettingRedLine rootView,
      @NonNull View settingLineCu) {
    this.rootView = rootView;
    this.settingLineCu = settingLineCu;
  }

  @Override
  @NonNull
  public ViewSettingRedLine getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSystemConfigRedlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSystemConfigRedlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and the view is attached below only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_system_config_redline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSystemConfigRedlineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.setting_line_cu;
      View settingLineCu = rootView.findViewById(id);
      if (settingLineCu == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ViewSettingRedLine, while the
      // child is held as a plain View and needs no cast.
      return new ViewSystemConfigRedlineBinding((ViewSettingRedLine) rootView, settingLineCu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
