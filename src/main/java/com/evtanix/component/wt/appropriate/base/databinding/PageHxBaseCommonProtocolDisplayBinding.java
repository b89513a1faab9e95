/*
 * Binds a page layout made of a "has read" button and a frame for web content to typed fields.
 * inflate builds the layout and passes its root to bind. bind finds the button first and then the
 * frame, and returns a binding only when both exist; otherwise it throws NullPointerException
 * naming the id it could not find.
 */
package com.evtanix.component.wt.appropriate.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageHxBaseCommonProtocolDisplayBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIButton btnHasRead;

  @NonNull
  public final HXUIFrameLayout flWebContainer;

  private PageHxBaseCommonProtocolDisplayBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnHasRead, @NonNull HXUIFrameLayout flWebContainer) {
    this.rootView = rootView;
    this.btnHasRead = btnHasRead;
    this.flWebContainer = flWebContainer;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHxBaseCommonProtocolDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML until something
    // later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxBaseCommonProtocolDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root, and parent is used only to
    // build that root's layout params.
    View root = inflater.inflate(R.layout.page_hx_base_common_protocol_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHxBaseCommonProtocolDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If btn_has_read is missing, the block is left before fl_web_container is looked up, so the
      // message always names the earlier id.
      id = R.id.btn_has_read;
      HXUIButton btnHasRead = rootView.findViewById(id);
      if (btnHasRead == null) {
        break missingId;
      }

      id = R.id.fl_web_container;
      HXUIFrameLayout flWebContainer = rootView.findViewById(id);
      if (flWebContainer == null) {
        break missingId;
      }

      // The root view must be an HXUILinearLayout; any other type fails this cast with
      // ClassCastException.
      return new PageHxBaseCommonProtocolDisplayBinding((HXUILinearLayout) rootView, btnHasRead,
          flWebContainer);
    }
    // The id left in place by the break is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
