/*
 * Holds the views of the item_dialog_single_select layout: an image view and a title text view
 * inside a RelativeLayout root. inflate() creates the view and hands it to bind(). bind() resolves
 * both children by id and returns them as public final fields.
 */
package com.obdatro.basics.web.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.web.bridge.R;

public final class ItemDialogSingleSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemDialogSingleSelectTipImageView;

  @NonNull
  public final TextView itemDialogSingleSelectTitleTextView;

  private ItemDialogSingleSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemDialogSingleSelectTipImageView,
      @NonNull TextView itemDialogSingleSelectTitleTextView) {
    this.rootView = rootView;
    this.itemDialogSingleSelectTipImageView = itemDialogSingleSelectTipImageView;
    this.itemDialogSingleSelectTitleTextView = itemDialogSingleSelectTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent's layout params apply. A true
    // attachToParent then calls addView on it, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_dialog_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSingleSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, the image first. A null result breaks out with id still set to that
    // view's id. The code after the block turns that id into a NullPointerException carrying the
    // resource name.
    missingId: {
      id = R.id.item_dialog_single_select_tip_imageView;
      ImageView itemDialogSingleSelectTipImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogSingleSelectTipImageView == null) {
        break missingId;
      }

      id = R.id.item_dialog_single_select_title_textView;
      TextView itemDialogSingleSelectTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogSingleSelectTitleTextView == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemDialogSingleSelectBinding((RelativeLayout) rootView,
          itemDialogSingleSelectTipImageView, itemDialogSingleSelectTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
