/*
 * Binds a layout whose root is a HangQingGgtLoginTipComponent and whose single required child is
 * an included tip view. The included view gets its own ViewHangqingGgtLoginTipBinding, so callers
 * reach its close and login views through the nested field. inflate builds the tree and calls
 * bind, which checks the outer id first and then lets the nested bind check the inner ones.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.hangqing.HangQingGgtLoginTipComponent;
import com.evtanix.plat.android.R;

public final class ViewHangqingGgtLoginTipLayoutBinding implements ViewBinding {
  @NonNull
  private final HangQingGgtLoginTipComponent rootView;

  /**
   * Holds a binding rather than a view; its getRoot gives the included HangQingGgtLoginTip itself.
   */
  @NonNull
  public final ViewHangqingGgtLoginTipBinding viewHangqingGgtLoginTip;

  private ViewHangqingGgtLoginTipLayoutBinding(@NonNull HangQingGgtLoginTipComponent rootView,
      @NonNull ViewHangqingGgtLoginTipBinding viewHangqingGgtLoginTip) {
    this.rootView = rootView;
    this.viewHangqingGgtLoginTip = viewHangqingGgtLoginTip;
  }

  @Override
  @NonNull
  public HangQingGgtLoginTipComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHangqingGgtLoginTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHangqingGgtLoginTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attach is false here; addView attaches it
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_hangqing_ggt_login_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHangqingGgtLoginTipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_hangqing_ggt_login_tip;
      // Found as a plain View because its class is checked by the nested bind, not by this lookup.
      View viewHangqingGgtLoginTip = rootView.findViewById(id);
      if (viewHangqingGgtLoginTip == null) {
        break missingId;
      }
      // The nested bind casts this view to HangQingGgtLoginTip and looks up iv_close and tv_login
      // inside it. If either is missing, it throws its own NullPointerException naming that inner
      // id, before this method's message could be built.
      ViewHangqingGgtLoginTipBinding binding_viewHangqingGgtLoginTip = ViewHangqingGgtLoginTipBinding.bind(viewHangqingGgtLoginTip);

      // The outer root must be a HangQingGgtLoginTipComponent or the cast throws
      // ClassCastException.
      return new ViewHangqingGgtLoginTipLayoutBinding((HangQingGgtLoginTipComponent) rootView,
          binding_viewHangqingGgtLoginTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
