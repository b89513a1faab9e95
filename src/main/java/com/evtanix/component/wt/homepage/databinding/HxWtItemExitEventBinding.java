/*
 * Binds the hx_wt_item_exit_event layout, whose root is an HXUILinearLayout with an HXUITextView
 * and an HXUIImageView found beneath it. The inflate overloads build the layout and hand its root
 * to bind, which finds both children by id and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtItemExitEventBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView exitBtnTextview;

  @NonNull
  public final HXUIImageView ivIconExit;

  private HxWtItemExitEventBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView exitBtnTextview, @NonNull HXUIImageView ivIconExit) {
    this.rootView = rootView;
    this.exitBtnTextview = exitBtnTextview;
    this.ivIconExit = ivIconExit;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtItemExitEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemExitEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attachment happens through
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_item_exit_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemExitEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so when exit_btn_textview is found but iv_icon_exit is
    // not, the break leaves id at R.id.iv_icon_exit for the error message.
    missingId: {
      id = R.id.exit_btn_textview;
      HXUITextView exitBtnTextview = ViewBindings.findChildViewById(rootView, id);
      if (exitBtnTextview == null) {
        break missingId;
      }

      id = R.id.iv_icon_exit;
      HXUIImageView ivIconExit = ViewBindings.findChildViewById(rootView, id);
      if (ivIconExit == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if rootView is not an HXUILinearLayout.
      return new HxWtItemExitEventBinding((HXUILinearLayout) rootView, exitBtnTextview, ivIconExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
