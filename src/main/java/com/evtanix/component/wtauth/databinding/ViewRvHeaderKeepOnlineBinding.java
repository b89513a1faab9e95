/*
 * Binds a layout whose root is itself the text view, so no child lookup takes place. bind checks
 * the root for null and casts it to HXUITextView. It then stores that same object both as the root
 * and as tvInfo, so the two references are always identical.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * View binding for {@code R.layout.view_rv_header_keep_online}.
 */
public final class ViewRvHeaderKeepOnlineBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  /**
   * Refers to the same view object as rootView. Changing either one changes both.
   */
  @NonNull
  public final HXUITextView tvInfo;

  private ViewRvHeaderKeepOnlineBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRvHeaderKeepOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRvHeaderKeepOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the text view itself, which bind then wraps.
    View root = inflater.inflate(R.layout.view_rv_header_keep_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRvHeaderKeepOnlineBinding bind(@NonNull View rootView) {
    // Explicit null check with a fixed message, because unlike the other bindings, this one does
    // no lookup that would report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than HXUITextView fails this cast with ClassCastException.
    HXUITextView tvInfo = (HXUITextView) rootView;

    return new ViewRvHeaderKeepOnlineBinding((HXUITextView) rootView, tvInfo);
  }
}
