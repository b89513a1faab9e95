/*
 * Binds the views of one logout layout variant: a linear-layout root, an arrow image, a button, a
 * relative container and three text views. inflate creates the layout and hands its root to bind,
 * which takes one field straight from the root and then checks six children by id in order. A
 * complete set yields the binding; the first missing id stops the search and is thrown as a
 * NullPointerException carrying that id's resource name.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtViewLogoutWhBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Same instance as rootView, since bind assigns the root itself here; getRoot and this field
   * return the same object.
   */
  @NonNull
  public final HXUILinearLayout accountLayout;

  @NonNull
  public final HXUIImageView ivGoCreateAccountArrow;

  @NonNull
  public final HXUIButton moreAccountTxt;

  @NonNull
  public final HXUITextView qsNameText;

  @NonNull
  public final HXUIRelativeLayout rlCreateAccount;

  @NonNull
  public final HXUITextView tvGoCreateAccount;

  @NonNull
  public final HXUITextView tvNoAccountTip;

  private HxWtViewLogoutWhBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout accountLayout, @NonNull HXUIImageView ivGoCreateAccountArrow,
      @NonNull HXUIButton moreAccountTxt, @NonNull HXUITextView qsNameText,
      @NonNull HXUIRelativeLayout rlCreateAccount, @NonNull HXUITextView tvGoCreateAccount,
      @NonNull HXUITextView tvNoAccountTip) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.ivGoCreateAccountArrow = ivGoCreateAccountArrow;
    this.moreAccountTxt = moreAccountTxt;
    this.qsNameText = qsNameText;
    this.rlCreateAccount = rlCreateAccount;
    this.tvGoCreateAccount = tvGoCreateAccount;
    this.tvNoAccountTip = tvNoAccountTip;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewLogoutWhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewLogoutWhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; root is added to it below, so bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.hx_wt_view_logout_wh, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewLogoutWhBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name below.
    int id;
    missingId: {
      // This cast comes before any id is set, so a wrong root type throws ClassCastException
      // before any lookup and never reaches the resource-name path.
      HXUILinearLayout accountLayout = (HXUILinearLayout) rootView;

      // Lookup order sets which id is reported: if the arrow and tv_no_account_tip are both
      // absent, the arrow's id is named.
      id = R.id.iv_go_create_account_arrow;
      HXUIImageView ivGoCreateAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGoCreateAccountArrow == null) {
        break missingId;
      }

      id = R.id.more_account_txt;
      HXUIButton moreAccountTxt = ViewBindings.findChildViewById(rootView, id);
      if (moreAccountTxt == null) {
        break missingId;
      }

      id = R.id.qs_name_text;
      HXUITextView qsNameText = ViewBindings.findChildViewById(rootView, id);
      if (qsNameText == null) {
        break missingId;
      }

      id = R.id.rl_create_account;
      HXUIRelativeLayout rlCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateAccount == null) {
        break missingId;
      }

      id = R.id.tv_go_create_account;
      HXUITextView tvGoCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCreateAccount == null) {
        break missingId;
      }

      id = R.id.tv_no_account_tip;
      HXUITextView tvNoAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccountTip == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as accountLayout.
      return new HxWtViewLogoutWhBinding((HXUILinearLayout) rootView, accountLayout,
          ivGoCreateAccountArrow, moreAccountTxt, qsNameText, rlCreateAccount, tvGoCreateAccount,
          tvNoAccountTip);
    }
    // Resolves the failing id to package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
