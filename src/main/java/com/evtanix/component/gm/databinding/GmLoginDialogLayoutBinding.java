/*
 * Binds the gm_login_dialog_layout layout, exposing a header text view, a divider and the list
 * view rvContent as typed fields. inflate creates the tree without the inflater attaching it, adds
 * it to parent only when asked, and then calls bind. bind looks up divider, rv_content and
 * tv_header in that order. It returns a binding only when all three exist, otherwise it throws
 * with the first missing id's resource name.
 */
package com.evtanix.component.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class GmLoginDialogLayoutBinding implements ViewBinding {
  /**
   * Root is cast to HXUILinearLayout in bind, so the layout's top element must be of that type.
   */
  private final HXUILinearLayout rootView;

  public final HXUIView divider;

  public final HXUIRecyclerView rvContent;

  public final HXUITextView tvHeader;

  private GmLoginDialogLayoutBinding(HXUILinearLayout rootView,
      HXUIView divider, HXUIRecyclerView rvContent,
      HXUITextView tvHeader) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvContent = rvContent;
    this.tvHeader = tvHeader;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static GmLoginDialogLayoutBinding inflate(LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  public static GmLoginDialogLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is fixed so the returned view is this layout's root even when attaching. Attachment
    // happens separately below.
    View root = inflater.inflate(R.layout.gm_login_dialog_layout, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GmLoginDialogLayoutBinding bind(View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Example: with divider present but rv_content absent, the block exits with id equal to
    // R.id.rv_content. tv_header is not searched, and the message names rv_content.
    missingId: {
      id = R.id.divider;
      HXUIView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_content;
      HXUIRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_header;
      HXUITextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Every argument has been checked non-null by this point, so no field of the binding is ever
      // null.
      return new GmLoginDialogLayoutBinding((HXUILinearLayout) rootView, divider, rvContent,
          tvHeader);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
