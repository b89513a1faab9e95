/*
 * Binds one first-page setting row: an HXUIConstraintLayout root with an icon image and a title
 * text view. inflate builds the row, optionally attaches it, and calls bind, which looks up
 * iv_icon and then tv_title. The binding is returned only when both exist; otherwise a
 * NullPointerException names the first missing id.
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
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class SystemconfigViewFirstPageSettingBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivIcon;

  @NonNull
  public final HXUITextView tvTitle;

  private SystemconfigViewFirstPageSettingBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivIcon, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigViewFirstPageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigViewFirstPageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.systemconfig_view_first_page_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigViewFirstPageSettingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // id is reassigned before each lookup, so a break reports the view being searched at that
    // moment. If both children are absent, the message names iv_icon because it is checked first.
    missingId: {
      id = R.id.iv_icon;
      HXUIImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not an HXUIConstraintLayout.
      return new SystemconfigViewFirstPageSettingBinding((HXUIConstraintLayout) rootView, ivIcon,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
