/*
 * Binds the gm_login_yyb_dialog_item layout, exposing a divider, a check-mark image ivCheck and
 * the text view tvContent as typed fields. inflate creates the tree without the inflater attaching
 * it, adds it to parent only on request, and passes the root to bind. bind resolves the three ids
 * in order. It returns a fully populated binding or throws, naming the first absent view, so
 * callers never see a null field.
 */
package com.evtanix.component.gm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class GmLoginYybDialogItemBinding implements ViewBinding {
  /**
   * Root is cast to HXUIFrameLayout in bind, which throws ClassCastException for any other root
   * type.
   */
  private final HXUIFrameLayout rootView;

  public final HXUIView divider;

  public final HXUIImageView ivCheck;

  public final HXUITextView tvContent;

  private GmLoginYybDialogItemBinding(HXUIFrameLayout rootView,
      HXUIView divider, HXUIImageView ivCheck,
      HXUITextView tvContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCheck = ivCheck;
    this.tvContent = tvContent;
  }

  @Override
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  public static GmLoginYybDialogItemBinding inflate(LayoutInflater inflater) {
    // Leaves the view detached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  public static GmLoginYybDialogItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so it returns this layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout.gm_login_yyb_dialog_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GmLoginYybDialogItemBinding bind(View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Example: if iv_check is missing, id holds R.id.iv_check when the block is left. tv_content
    // is not looked up, and the exception names iv_check.
    missingId: {
      id = R.id.divider;
      HXUIView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_check;
      HXUIImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HXUITextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Runs only after all three lookups succeeded.
      return new GmLoginYybDialogItemBinding((HXUIFrameLayout) rootView, divider, ivCheck,
          tvContent);
    }
    // Resolves the failing id to its resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
