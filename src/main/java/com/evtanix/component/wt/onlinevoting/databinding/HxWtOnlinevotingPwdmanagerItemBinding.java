/*
 * Binds the item layout hx_wt_onlinevoting_pwdmanager_item, whose root is itself the text view
 * exposed as tvItem. Both inflate overloads end in bind, which checks for null and casts the root,
 * so the binding holds one view under two names.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtOnlinevotingPwdmanagerItemBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvItem;

  private HxWtOnlinevotingPwdmanagerItemBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtOnlinevotingPwdmanagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtOnlinevotingPwdmanagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching happens
    // separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_onlinevoting_pwdmanager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtOnlinevotingPwdmanagerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and tvItem are the same object. A root that is not an HXUITextView fails this cast
    // with ClassCastException.
    HXUITextView tvItem = (HXUITextView) rootView;

    return new HxWtOnlinevotingPwdmanagerItemBinding((HXUITextView) rootView, tvItem);
  }
}
