/*
 * Binds the view_mytech_setting_item layout, whose root is a MyTechSettingItemView, to eleven
 * typed child fields. inflate builds the layout and then always calls bind, while bind on its own
 * wraps a view that was inflated elsewhere, and both paths end in the same ordered lookup. bind
 * returns only when all eleven children are found, so every public field is non-null and refers to
 * the view found at construction. The binding keeps no other state and never looks the views up
 * again.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.MyTechSettingItemView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class ViewMytechSettingItemBinding implements ViewBinding {
  @NonNull
  private final MyTechSettingItemView rootView;

  @NonNull
  public final HXUIView bottomLine;

  @NonNull
  public final LinearLayout dragHandle;

  @NonNull
  public final ImageView imageSetting;

  /**
   * Declared as a TextView even though the name begins with img, because bind casts the view found
   * under img_level2 to TextView, so the layout must put a TextView there.
   */
  @NonNull
  public final TextView imgLevel2;

  @NonNull
  public final LinearLayout layoutLevel2;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final HXUITextView subIntroduction;

  @NonNull
  public final LinearLayout textwrap;

  @NonNull
  public final ImageView viewTouchinterceptorDragger;

  @NonNull
  public final ImageView viewTouchinterceptorRemoveflag;

  @NonNull
  public final HXUITextView viewTouchinterceptorTechname;

  /**
   * Private, so instances come only from bind, which passes the found views in the same order as
   * the fields.
   */
  private ViewMytechSettingItemBinding(@NonNull MyTechSettingItemView rootView,
      @NonNull HXUIView bottomLine, @NonNull LinearLayout dragHandle,
      @NonNull ImageView imageSetting, @NonNull TextView imgLevel2,
      @NonNull LinearLayout layoutLevel2, @NonNull LinearLayout layoutSetting,
      @NonNull HXUITextView subIntroduction, @NonNull LinearLayout textwrap,
      @NonNull ImageView viewTouchinterceptorDragger,
      @NonNull ImageView viewTouchinterceptorRemoveflag,
      @NonNull HXUITextView viewTouchinterceptorTechname) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.dragHandle = dragHandle;
    this.imageSetting = imageSetting;
    this.imgLevel2 = imgLevel2;
    this.layoutLevel2 = layoutLevel2;
    this.layoutSetting = layoutSetting;
    this.subIntroduction = subIntroduction;
    this.textwrap = textwrap;
    this.viewTouchinterceptorDragger = viewTouchinterceptorDragger;
    this.viewTouchinterceptorRemoveflag = viewTouchinterceptorRemoveflag;
    this.viewTouchinterceptorTechname = viewTouchinterceptorTechname;
  }

  @Override
  @NonNull
  public MyTechSettingItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMytechSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the root and
    // the caller must give it layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMytechSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is added below only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_mytech_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMytechSettingItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, and when several ids are missing the exception names the
      // first one reached: if both bottom_line and textwrap are absent, only bottom_line is
      // reported.
      id = R.id.bottom_line;
      HXUIView bottomLine = (HXUIView) rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      LinearLayout dragHandle = (LinearLayout) rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.image_setting;
      ImageView imageSetting = (ImageView) rootView.findViewById(id);
      if (imageSetting == null) {
        break missingId;
      }

      id = R.id.img_level2;
      // If the view under img_level2 is not a TextView, this cast throws ClassCastException rather
      // than the missing-view exception.
      TextView imgLevel2 = (TextView) rootView.findViewById(id);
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

      id = R.id.sub_introduction;
      HXUITextView subIntroduction = (HXUITextView) rootView.findViewById(id);
      if (subIntroduction == null) {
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

      // The root cast fails with ClassCastException unless the view passed to bind is a
      // MyTechSettingItemView.
      return new ViewMytechSettingItemBinding((MyTechSettingItemView) rootView, bottomLine,
          dragHandle, imageSetting, imgLevel2, layoutLevel2, layoutSetting, subIntroduction,
          textwrap, viewTouchinterceptorDragger, viewTouchinterceptorRemoveflag,
          viewTouchinterceptorTechname);
    }
    // Reached only through a break, with id still holding the lookup that returned null, and
    // getResourceName turns that id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
