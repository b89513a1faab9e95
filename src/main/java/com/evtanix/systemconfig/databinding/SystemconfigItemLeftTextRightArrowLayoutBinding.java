/*
 * Binds the systemconfig_item_left_text_right_arrow_layout layout: the root is kept as an
 * HXUIConstraintLayout, with a plain ImageView arrow, an HXUITextView main title and a plain
 * TextView subtitle. inflate always inflates detached and then hands the root to bind. bind looks
 * the three children up in the order arrow, main_title, sub_title and throws NullPointerException
 * naming the first one missing.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class SystemconfigItemLeftTextRightArrowLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final HXUITextView mainTitle;

  @NonNull
  public final TextView subTitle;

  private SystemconfigItemLeftTextRightArrowLayoutBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull HXUITextView mainTitle, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.mainTitle = mainTitle;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigItemLeftTextRightArrowLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigItemLeftTextRightArrowLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned View the layout root; addView below attaches it only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.systemconfig_item_left_text_right_arrow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigItemLeftTextRightArrowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.main_title;
      HXUITextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not an HXUIConstraintLayout
      // fails this cast.
      return new SystemconfigItemLeftTextRightArrowLayoutBinding((HXUIConstraintLayout) rootView,
          arrow, mainTitle, subTitle);
    }
    // getResourceName turns the failed id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
