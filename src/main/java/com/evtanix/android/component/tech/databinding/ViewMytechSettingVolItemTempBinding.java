/*
 * Binds the view_mytech_setting_vol_item_temp layout, an HXUIRelativeLayout root with ten typed
 * children. inflate builds the layout and hands it to bind, and bind can also wrap a view inflated
 * elsewhere, so both paths end in the same ordered lookup. bind returns only after every child is
 * found, so each public field is non-null, and the instance holds only these references. Most of
 * its ids also appear in ViewMytechSettingItemBinding, but here img_level2 is read as an ImageView
 * rather than a TextView, so the two layouts must differ in that view's type.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class ViewMytechSettingVolItemTempBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final ImageView imageSetting;

  @NonNull
  public final ImageView imgLevel2;

  @NonNull
  public final LinearLayout layoutLevel2;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutUndraggerable;

  @NonNull
  public final HXUIView line;

  @NonNull
  public final LinearLayout textwrap;

  @NonNull
  public final ImageView viewTouchinterceptorDragger;

  @NonNull
  public final ImageView viewTouchinterceptorRemoveflag;

  @NonNull
  public final HXUITextView viewTouchinterceptorTechname;

  /**
   * Private, and bind is its only caller, supplying the found views in field order.
   */
  private ViewMytechSettingVolItemTempBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull ImageView imageSetting, @NonNull ImageView imgLevel2,
      @NonNull LinearLayout layoutLevel2, @NonNull LinearLayout layoutSetting,
      @NonNull LinearLayout layoutUndraggerable, @NonNull HXUIView line,
      @NonNull LinearLayout textwrap, @NonNull ImageView viewTouchinterceptorDragger,
      @NonNull ImageView viewTouchinterceptorRemoveflag,
      @NonNull HXUITextView viewTouchinterceptorTechname) {
    this.rootView = rootView;
    this.imageSetting = imageSetting;
    this.imgLevel2 = imgLevel2;
    this.layoutLevel2 = layoutLevel2;
    this.layoutSetting = layoutSetting;
    this.layoutUndraggerable = layoutUndraggerable;
    this.line = line;
    this.textwrap = textwrap;
    this.viewTouchinterceptorDragger = viewTouchinterceptorDragger;
    this.viewTouchinterceptorRemoveflag = viewTouchinterceptorRemoveflag;
    this.viewTouchinterceptorTechname = viewTouchinterceptorTechname;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMytechSettingVolItemTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the root and
    // the caller has to supply layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMytechSettingVolItemTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and the view is added below only
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_mytech_setting_vol_item_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMytechSettingVolItemTempBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first id that is missing in this order is the one reported: if line and textwrap are
      // both absent, the message names line, since line is looked up first.
      id = R.id.image_setting;
      ImageView imageSetting = (ImageView) rootView.findViewById(id);
      if (imageSetting == null) {
        break missingId;
      }

      id = R.id.img_level2;
      // The view under img_level2 must be an ImageView, and any other type throws
      // ClassCastException rather than the missing-view exception.
      ImageView imgLevel2 = (ImageView) rootView.findViewById(id);
      if (imgLevel2 == null) {
        break missingId;
      }

      id = R.id.layout_level2;
      LinearLayout layoutLevel2 = (LinearLayout) rootView.findViewById(id);
      if (layoutLevel2 == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = (LinearLayout) rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_undraggerable;
      LinearLayout layoutUndraggerable = (LinearLayout) rootView.findViewById(id);
      if (layoutUndraggerable == null) {
        break missingId;
      }

      id = R.id.line;
      HXUIView line = (HXUIView) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.textwrap;
      LinearLayout textwrap = (LinearLayout) rootView.findViewById(id);
      if (textwrap == null) {
        break missingId;
      }

      id = R.id.view_touchinterceptor_dragger;
      ImageView viewTouchinterceptorDragger = (ImageView) rootView.findViewById(id);
      if (viewTouchinterceptorDragger == null) {
        break missingId;
      }

      id = R.id.view_touchinterceptor_removeflag;
      ImageView viewTouchinterceptorRemoveflag = (ImageView) rootView.findViewById(id);
      if (viewTouchinterceptorRemoveflag == null) {
        break missingId;
      }

      id = R.id.view_touchinterceptor_techname;
      HXUITextView viewTouchinterceptorTechname = (HXUITextView) rootView.findViewById(id);
      if (viewTouchinterceptorTechname == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is an
      // HXUIRelativeLayout.
      return new ViewMytechSettingVolItemTempBinding((HXUIRelativeLayout) rootView, imageSetting,
          imgLevel2, layoutLevel2, layoutSetting, layoutUndraggerable, line, textwrap,
          viewTouchinterceptorDragger, viewTouchinterceptorRemoveflag, viewTouchinterceptorTechname);
    }
    // Reached only by a break, with id still set to the lookup that returned null, and that id is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
