/*
 * View binding for the login title layout. inflate builds the view tree, and bind looks up the
 * close button and the title text by id, returning a binding only when both are present. The
 * labeled block lets each failed lookup jump to one shared error path that names the missing id.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageButton;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxComponentWtLoginTitleBinding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final HXUIImageButton ibClose;

  public final HXUITextView tvTitle;

  private HxComponentWtLoginTitleBinding(HXUILinearLayout rootView,
      HXUIImageButton ibClose, HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.tvTitle = tvTitle;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static HxComponentWtLoginTitleBinding inflate(LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  public static HxComponentWtLoginTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it; adding
    // happens below only when asked.
    View root = inflater.inflate(R.layout.hx_component_wt_login_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HxComponentWtLoginTitleBinding bind(View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      id = R.id.ib_close;
      // Lookups run in field order, so if both views are missing the error names ib_close because
      // it is checked first.
      HXUIImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to HXUILinearLayout, so a root of another class throws ClassCastException
      // here.
      return new HxComponentWtLoginTitleBinding((HXUILinearLayout) rootView, ibClose, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
