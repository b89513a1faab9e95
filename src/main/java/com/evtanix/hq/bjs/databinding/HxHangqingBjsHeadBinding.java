/*
 * Binds the views of the hx_hangqing_bjs_head layout, a constraint layout holding two image views
 * and a text view, into typed fields. Both inflate overloads end in bind, which looks up each
 * child by id. It returns a binding holding all three views, or throws an exception naming the
 * first one it could not find.
 */
package com.evtanix.hq.bjs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBjsHeadBinding implements ViewBinding {
  private final HXUIConstraintLayout rootView;

  public final HXUIImageView ivForward;

  public final HXUIImageView ivTitle;

  public final HXUITextView tvFind;

  private HxHangqingBjsHeadBinding(HXUIConstraintLayout rootView,
      HXUIImageView ivForward, HXUIImageView ivTitle,
      HXUITextView tvFind) {
    this.rootView = rootView;
    this.ivForward = ivForward;
    this.ivTitle = ivTitle;
    this.tvFind = tvFind;
  }

  @Override
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout params declared on the root in XML are not applied until
   * the view is added to some container.
   */
  public static HxHangqingBjsHeadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HxHangqingBjsHeadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; false leaves
    // attaching to the next line.
    View root = inflater.inflate(R.layout.hx_hangqing_bjs_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HxHangqingBjsHeadBinding.bind(root);
  }

  public static HxHangqingBjsHeadBinding bind(View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_forward;
      HXUIImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_title;
      HXUIImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_find;
      HXUITextView tvFind = rootView.findViewById(id);
      if (tvFind == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an HXUIConstraintLayout; any other root type makes
      // this throw ClassCastException.
      return new HxHangqingBjsHeadBinding((HXUIConstraintLayout) rootView, ivForward, ivTitle,
          tvFind);
    }
    // Reached only through a break, so id holds the id whose lookup returned null; for example, if
    // tv_find is absent, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
