/*
 * Binds a layout that consists of a single text view acting as its own root. bind checks the root
 * for null and casts it to HXUITextView. It then passes that one object to the constructor for
 * both the root and tvInfo, so both fields always refer to the same view. The inflate overloads
 * only build the view and pass it to bind.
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
 * View binding for {@code R.layout.view_rv_item_account_type}.
 */
public final class ViewRvItemAccountTypeBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  /**
   * Holds the same object as rootView. It is a second name for the root, not a separate child.
   */
  @NonNull
  public final HXUITextView tvInfo;

  private ViewRvItemAccountTypeBinding(@NonNull HXUITextView rootView,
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
  public static ViewRvItemAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRvItemAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives back the text view itself, which bind then wraps.
    View root = inflater.inflate(R.layout.view_rv_item_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRvItemAccountTypeBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with the message rootView, since no id lookup exists to report
    // a failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be an HXUITextView. Any other view type throws
    // ClassCastException.
    HXUITextView tvInfo = (HXUITextView) rootView;

    return new ViewRvItemAccountTypeBinding((HXUITextView) rootView, tvInfo);
  }
}
