/*
 * Binds the selection popup layout: a RelativeLayout root, a wheel container, a pop layout, cancel
 * and submit texts, and a WheelView. inflate sends the new tree to bind. bind finds each child,
 * reuses the root as main, and constructs the binding only when none are missing. Fields are final
 * and set once.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;
import com.obdatro.imaster.ui.widget.WheelView;

public final class OpenSelectionPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPopWheel;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Bound with the WheelView type from the imported widget package, so the view with this ID in
   * the layout must be that class.
   */
  @NonNull
  public final WheelView wvChooseOwner;

  private OpenSelectionPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPopWheel, @NonNull RelativeLayout main,
      @NonNull LinearLayout popLayout, @NonNull TextView tvCancel, @NonNull TextView tvSubmit,
      @NonNull WheelView wvChooseOwner) {
    this.rootView = rootView;
    this.llPopWheel = llPopWheel;
    this.main = main;
    this.popLayout = popLayout;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.wvChooseOwner = wvChooseOwner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenSelectionPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenSelectionPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.open_selection_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenSelectionPopwindowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_pop_wheel;
      LinearLayout llPopWheel = ViewBindings.findChildViewById(rootView, id);
      if (llPopWheel == null) {
        break missingId;
      }

      // main is the root itself, so its cast is the only check; a non-RelativeLayout root throws a
      // ClassCastException once ll_pop_wheel is found.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.wv_choose_owner;
      // A view with this ID of another class fails with a ClassCastException, not the missing-view
      // exception.
      WheelView wvChooseOwner = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseOwner == null) {
        break missingId;
      }

      // The root appears twice here, once as rootView and once as main.
      return new OpenSelectionPopwindowBinding((RelativeLayout) rootView, llPopWheel, main,
          popLayout, tvCancel, tvSubmit, wvChooseOwner);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
