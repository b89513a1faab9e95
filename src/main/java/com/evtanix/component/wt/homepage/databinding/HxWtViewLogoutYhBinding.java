/*
 * Binds a short logout layout variant whose linear-layout root holds a button and a text view.
 * inflate creates the layout and passes its root to bind. bind reuses the root as accountLayout,
 * then looks up the button and the text by id, and throws a NullPointerException naming the first
 * one absent.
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
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtViewLogoutYhBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * The root view itself, assigned in bind without a lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final HXUILinearLayout accountLayout;

  @NonNull
  public final HXUIButton moreAccountTxt;

  @NonNull
  public final HXUITextView qsNameText;

  private HxWtViewLogoutYhBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout accountLayout, @NonNull HXUIButton moreAccountTxt,
      @NonNull HXUITextView qsNameText) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.moreAccountTxt = moreAccountTxt;
    this.qsNameText = qsNameText;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewLogoutYhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewLogoutYhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets root itself; parent, if given, only shapes root's layout
    // params until root is added below.
    View root = inflater.inflate(R.layout.hx_wt_view_logout_yh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewLogoutYhBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name below.
    int id;
    missingId: {
      // Casting the root first means a root that is not an HXUILinearLayout fails with
      // ClassCastException before either lookup.
      HXUILinearLayout accountLayout = (HXUILinearLayout) rootView;

      id = R.id.more_account_txt;
      HXUIButton moreAccountTxt = ViewBindings.findChildViewById(rootView, id);
      if (moreAccountTxt == null) {
        break missingId;
      }

      // Reached only after more_account_txt was found; if both views are absent, only
      // more_account_txt is reported.
      id = R.id.qs_name_text;
      HXUITextView qsNameText = ViewBindings.findChildViewById(rootView, id);
      if (qsNameText == null) {
        break missingId;
      }

      return new HxWtViewLogoutYhBinding((HXUILinearLayout) rootView, accountLayout, moreAccountTxt,
          qsNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
