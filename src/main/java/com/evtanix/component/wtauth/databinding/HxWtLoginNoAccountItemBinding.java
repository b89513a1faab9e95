/*
 * Gives typed access to layout hx_wt_login_no_account_item, which has no child views bound, only
 * its HXUILinearLayout root. inflate builds the tree and bind wraps the root after a null check
 * and a cast.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtLoginNoAccountItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Private; bind is the only caller.
   */
  private HxWtLoginNoAccountItemBinding(@NonNull HXUILinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtLoginNoAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtLoginNoAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root itself is returned; it joins parent below only if asked.
    View root = inflater.inflate(R.layout.hx_wt_login_no_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtLoginNoAccountItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check; a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the top element is not an HXUILinearLayout.
    return new HxWtLoginNoAccountItemBinding((HXUILinearLayout) rootView);
  }
}
