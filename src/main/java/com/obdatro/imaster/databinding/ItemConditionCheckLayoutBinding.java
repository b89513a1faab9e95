/*
 * Gives typed access to the two child views of the item_condition_check_layout layout: an
 * ImageView and a TextView under a LinearLayout root. inflate creates the layout and delegates to
 * bind. bind returns a binding only when both views are found; otherwise it throws a
 * NullPointerException that names the missing id.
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

public final class ItemConditionCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgConditionPassTag;

  @NonNull
  public final TextView txtConditionContent;

  /**
   * Reached only from bind, after both children have been found, so neither field is null.
   */
  private ItemConditionCheckLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgConditionPassTag, @NonNull TextView txtConditionContent) {
    this.rootView = rootView;
    this.imgConditionPassTag = imgConditionPassTag;
    this.txtConditionContent = txtConditionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. A non-null parent only supplies layout params,
    // and it is required when attachToParent is true.
    View root = inflater.inflate(R.layout.item_condition_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionCheckLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ImageView is checked first. If both views are missing, only img_condition_pass_tag is
    // reported, because the block exits with id set to that value.
    missingId: {
      id = R.id.img_condition_pass_tag;
      ImageView imgConditionPassTag = ViewBindings.findChildViewById(rootView, id);
      if (imgConditionPassTag == null) {
        break missingId;
      }

      id = R.id.txt_condition_content;
      TextView txtConditionContent = ViewBindings.findChildViewById(rootView, id);
      if (txtConditionContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemConditionCheckLayoutBinding((LinearLayout) rootView, imgConditionPassTag,
          txtConditionContent);
    }
    // The resource name, such as "package:id/txt_condition_content", makes the message point at
    // the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
