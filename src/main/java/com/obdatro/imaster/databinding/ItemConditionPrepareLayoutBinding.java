/*
 * Gives typed access to the item_condition_prepare_layout layout: a TextView and a view of any
 * class, both under a LinearLayout root. inflate creates the layout and passes it to bind. bind
 * can also wrap an existing view. bind throws a NullPointerException naming the first id it cannot
 * find, so a returned binding always holds both views.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemConditionPrepareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtConditionContent;

  /**
   * Typed as plain View, so the view with this id can be of any class without making the lookup in
   * bind fail on its type.
   */
  @NonNull
  public final View viewLeftPoint;

  /**
   * Only bind creates instances, after both lookups have returned non-null views.
   */
  private ItemConditionPrepareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtConditionContent, @NonNull View viewLeftPoint) {
    this.rootView = rootView;
    this.txtConditionContent = txtConditionContent;
    this.viewLeftPoint = viewLeftPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionPrepareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionPrepareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the parent serves only for layout params. Attaching
    // is done manually below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_condition_prepare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionPrepareLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // txt_condition_content is checked before view_left_point. Whichever check fails first leaves
    // its id in id for the error path.
    missingId: {
      id = R.id.txt_condition_content;
      TextView txtConditionContent = ViewBindings.findChildViewById(rootView, id);
      if (txtConditionContent == null) {
        break missingId;
      }

      id = R.id.view_left_point;
      View viewLeftPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftPoint == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemConditionPrepareLayoutBinding((LinearLayout) rootView, txtConditionContent,
          viewLeftPoint);
    }
    // Resolves the failing id to a name such as "package:id/view_left_point" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
