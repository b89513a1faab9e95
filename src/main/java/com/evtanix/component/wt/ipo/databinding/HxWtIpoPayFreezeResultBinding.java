/*
 * View binding for the layout hx_wt_ipo_pay_freeze_result, whose root is a LinearLayout holding
 * two HXUI text views and one ImageView. Both inflate methods build the view tree and pass it to
 * bind. bind looks up the three children in a fixed order and either returns a binding holding all
 * of them or throws for the first one absent.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPayFreezeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUITextView ivResultMsg;

  @NonNull
  public final ImageView ivResultStatus;

  @NonNull
  public final HXUITextView ivResultTitle;

  private HxWtIpoPayFreezeResultBinding(@NonNull LinearLayout rootView,
      @NonNull HXUITextView ivResultMsg, @NonNull ImageView ivResultStatus,
      @NonNull HXUITextView ivResultTitle) {
    this.rootView = rootView;
    this.ivResultMsg = ivResultMsg;
    this.ivResultStatus = ivResultStatus;
    this.ivResultTitle = ivResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPayFreezeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPayFreezeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand, so it takes the parent's layout
    // params while the root itself reaches bind; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.hx_wt_ipo_pay_freeze_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPayFreezeResultBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so on break it still names the failed view. For example,
    // if iv_result_msg is found but iv_result_status is not, id is R.id.iv_result_status and
    // iv_result_title is never looked up.
    missingId: {
      id = R.id.iv_result_msg;
      HXUITextView ivResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivResultMsg == null) {
        break missingId;
      }

      id = R.id.iv_result_status;
      ImageView ivResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivResultStatus == null) {
        break missingId;
      }

      id = R.id.iv_result_title;
      HXUITextView ivResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivResultTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException after the lookups succeed.
      return new HxWtIpoPayFreezeResultBinding((LinearLayout) rootView, ivResultMsg, ivResultStatus,
          ivResultTitle);
    }
    // getResourceName gives the full package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
