/*
 * Binds the view_mytech_setting_tablehead_unit layout, a RelativeLayout root that holds two plain
 * View children and a name TextView. inflate creates the layout and passes it to bind, and bind
 * can also wrap a view that already exists. Unlike the other children, tableheadUnit is never
 * looked up: it is the root view itself, so that field and getRoot() return the same object.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class ViewMytechSettingTableheadUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View departline4;

  @NonNull
  public final View departline5;

  @NonNull
  public final RelativeLayout tableheadUnit;

  @NonNull
  public final TextView tvTechname;

  private ViewMytechSettingTableheadUnitBinding(@NonNull RelativeLayout rootView,
      @NonNull View departline4, @NonNull View departline5, @NonNull RelativeLayout tableheadUnit,
      @NonNull TextView tvTechname) {
    this.rootView = rootView;
    this.departline4 = departline4;
    this.departline5 = departline5;
    this.tableheadUnit = tableheadUnit;
    this.tvTechname = tvTechname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMytechSettingTableheadUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMytechSettingTableheadUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and when attachToParent is true the view is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mytech_setting_tablehead_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMytechSettingTableheadUnitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.departline4;
      // Both departline children are held as plain View, so a view of any type under these ids is
      // accepted and no cast can fail for them.
      View departline4 = rootView.findViewById(id);
      if (departline4 == null) {
        break missingId;
      }

      id = R.id.departline5;
      View departline5 = rootView.findViewById(id);
      if (departline5 == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root fills this field, and the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout tableheadUnit = (RelativeLayout) rootView;

      id = R.id.tv_techname;
      TextView tvTechname = (TextView) rootView.findViewById(id);
      if (tvTechname == null) {
        break missingId;
      }

      return new ViewMytechSettingTableheadUnitBinding((RelativeLayout) rootView, departline4,
          departline5, tableheadUnit, tvTechname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
