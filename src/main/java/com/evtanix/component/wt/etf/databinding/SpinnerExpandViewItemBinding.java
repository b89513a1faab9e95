/*
 * Binds a single row layout: a linear layout root holding one text view, tv_content. bind looks
 * that id up, throws a NullPointerException naming it when it is absent, and otherwise casts the
 * given view to HXUILinearLayout as the root.
 */
package com.evtanix.component.wt.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class SpinnerExpandViewItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvContent;

  private SpinnerExpandViewItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerExpandViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerExpandViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root rather than parent because attachToRoot is false; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.spinner_expand_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerExpandViewItemBinding bind(@NonNull View rootView) {
    int id = R.id.tv_content;
    HXUITextView tvContent = rootView.findViewById(id);
    if (tvContent == null) {
      // Resolved to a readable package:type/entry name before throwing, so the message names
      // tv_content rather than a raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the row's root element is not an HXUILinearLayout.
    return new SpinnerExpandViewItemBinding((HXUILinearLayout) rootView, tvContent);
  }
}
