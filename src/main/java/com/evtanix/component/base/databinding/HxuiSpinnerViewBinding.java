/*
 * Binds the hxui_spinner_view layout into an existing parent rather than creating a standalone
 * root. inflate adds the layout's views to the given parent and then binds against that parent, so
 * getRoot returns the caller's container. bind looks up the arrow image, a plain text view and a
 * font-fit text view by id, and throws if any of them is missing.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxuiSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HXUIImageView ivArrow;

  @NonNull
  public final HXUITextView tvEditText;

  @NonNull
  public final HXUIFontFitTextView tvText;

  private HxuiSpinnerViewBinding(@NonNull View rootView, @NonNull HXUIImageView ivArrow,
      @NonNull HXUITextView tvEditText, @NonNull HXUIFontFitTextView tvText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvEditText = tvEditText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload. A parent is required because the views are placed inside it
   * and it becomes the binding root.
   */
  @NonNull
  public static HxuiSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because it serves as both the binding root and the base
    // for every lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why the children
    // are then searched from parent.
    inflater.inflate(R.layout.hxui_spinner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HxuiSpinnerViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      HXUIImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_editText;
      HXUITextView tvEditText = rootView.findViewById(id);
      if (tvEditText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      HXUIFontFitTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any container type can serve as the root.
      return new HxuiSpinnerViewBinding(rootView, ivArrow, tvEditText, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
