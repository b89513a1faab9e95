/*
 * View binding for the login help layout. bind looks up three text views by id under the root
 * linear layout, in a fixed order, and builds the binding only if all three are found. A missing
 * child breaks out of the labeled block to a shared path that throws NullPointerException naming
 * that id.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxViewWtLoginHelpBinding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final HXUITextView tvCallKf;

  public final HXUITextView tvForgetAccount;

  public final HXUITextView tvForgetPwd;

  private HxViewWtLoginHelpBinding(HXUILinearLayout rootView,
      HXUITextView tvCallKf, HXUITextView tvForgetAccount,
      HXUITextView tvForgetPwd) {
    this.rootView = rootView;
    this.tvCallKf = tvCallKf;
    this.tvForgetAccount = tvForgetAccount;
    this.tvForgetPwd = tvForgetPwd;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static HxViewWtLoginHelpBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  public static HxViewWtLoginHelpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it; adding
    // happens below only when asked.
    View root = inflater.inflate(R.layout.hx_view_wt_login_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HxViewWtLoginHelpBinding bind(View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      id = R.id.tv_call_kf;
      HXUITextView tvCallKf = ViewBindings.findChildViewById(rootView, id);
      if (tvCallKf == null) {
        break missingId;
      }

      // Reached only once tv_call_kf is found. For example, if tv_forget_account and tv_forget_pwd
      // are both missing, the error names tv_forget_account because lookup stops at the first
      // miss.
      id = R.id.tv_forget_account;
      HXUITextView tvForgetAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetAccount == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      HXUITextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      // The root is cast to HXUILinearLayout, so a root of another class throws
      // ClassCastException.
      return new HxViewWtLoginHelpBinding((HXUILinearLayout) rootView, tvCallKf, tvForgetAccount,
          tvForgetPwd);
    }
    // id still holds the failed lookup's resource id, and getResourceName turns it into its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
