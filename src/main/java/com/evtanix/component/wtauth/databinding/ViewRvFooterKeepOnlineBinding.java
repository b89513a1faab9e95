/*
 * Binds a small frame layout holding one required text view. Both inflate overloads pass the new
 * root to bind. bind looks up the text view by id and builds the binding only when it exists.
 * Otherwise it throws an exception naming that id.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * View binding for {@code R.layout.view_rv_footer_keep_online}.
 */
public final class ViewRvFooterKeepOnlineBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  /**
   * The only child reference. It is found beneath the root, not on the root itself.
   */
  @NonNull
  public final HXUITextView tvInfo;

  private ViewRvFooterKeepOnlineBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HXUITextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRvFooterKeepOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRvFooterKeepOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attachment is done by the explicit addView below when
    // requested.
    View root = inflater.inflate(R.layout.view_rv_footer_keep_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRvFooterKeepOnlineBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to break here is a missing tv_info.
    missingId: {
      id = R.id.tv_info;
      HXUITextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be an HXUIFrameLayout, otherwise the cast throws ClassCastException.
      return new ViewRvFooterKeepOnlineBinding((HXUIFrameLayout) rootView, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
