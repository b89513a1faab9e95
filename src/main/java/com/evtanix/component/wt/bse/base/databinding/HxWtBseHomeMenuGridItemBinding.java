/*
 * Binds the home menu grid item layout: inflate creates it, and bind looks up the icon image and
 * the title text by id and wraps them with the HXUIConstraintLayout root. If either id is absent,
 * bind throws a NullPointerException naming the first missing one, checking the icon before the
 * title.
 */
package com.evtanix.component.wt.bse.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBseHomeMenuGridItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUITextView tvTitle;

  private HxWtBseHomeMenuGridItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivMenuIcon, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseHomeMenuGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseHomeMenuGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; the attach happens
    // below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hx_wt_bse_home_menu_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseHomeMenuGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_menu_icon;
      HXUIImageView ivMenuIcon = rootView.findViewById(id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not an
      // HXUIConstraintLayout.
      return new HxWtBseHomeMenuGridItemBinding((HXUIConstraintLayout) rootView, ivMenuIcon,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
