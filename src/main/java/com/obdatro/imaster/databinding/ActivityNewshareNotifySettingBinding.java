/*
 * Gives typed access to the views of the activity_newshare_notify_setting layout under a
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind finds the six
 * children, btnToggle through tvTipTitle, in a fixed order and throws on the first one missing.
 * Only a complete set reaches the private constructor, so the final fields always refer to views
 * of one tree.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.group.views.toggle.ToggleButton;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityNewshareNotifySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type is the app's own ToggleButton from the im.group package, not
   * android.widget.ToggleButton, so a view of that class must sit under this ID.
   */
  @NonNull
  public final ToggleButton btnToggle;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llNotifySetting;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipTitle;

  private ActivityNewshareNotifySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton btnToggle, @NonNull ImageView img,
      @NonNull LinearLayout llNotifySetting, @NonNull BaseTitle title, @NonNull TextView tvTip,
      @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.btnToggle = btnToggle;
    this.img = img;
    this.llNotifySetting = llNotifySetting;
    this.title = title;
    this.tvTip = tvTip;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewshareNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewshareNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens in the next step, and
    // only if requested.
    View root = inflater.inflate(R.layout.activity_newshare_notify_setting, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewshareNotifySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each break leaves id at the ID just searched. If btnToggle and img exist but
    // ll_notify_setting does not, the exception names ll_notify_setting.
    missingId: {
      id = R.id.btnToggle;
      ToggleButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_notify_setting;
      LinearLayout llNotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (llNotifySetting == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. The arguments follow the
      // constructor's parameter order.
      return new ActivityNewshareNotifySettingBinding((LinearLayout) rootView, btnToggle, img,
          llNotifySetting, title, tvTip, tvTipTitle);
    }
    // getResourceName turns the ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
