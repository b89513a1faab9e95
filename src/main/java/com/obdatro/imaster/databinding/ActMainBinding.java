/*
 * Binds the act_main layout, whose root is a FrameLayout. bind finds a BottomBar and two
 * LinearLayouts, llRoot and tb, under that root and keeps them in final fields. inflate builds the
 * tree and defers to bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.jalvirex.android.jiuzhou_invest.ui.views.BottomBar;

public final class ActMainBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root here is a FrameLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout tb;

  private ActMainBinding(@NonNull FrameLayout rootView, @NonNull BottomBar bottomBar,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout tb) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.llRoot = llRoot;
    this.tb = tb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView so that bind gets the inflated root rather than parent; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    missingId: {
      id = R.id.bottomBar;
      // BottomBar comes from the com.jalvirex.android.jiuzhou_invest.ui.views package. The view
      // under R.id.bottomBar must be that class or a subclass, or this assignment throws
      // ClassCastException.
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tb;
      LinearLayout tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      // The view passed to bind must be a FrameLayout here, not a LinearLayout, or the cast fails.
      return new ActMainBinding((FrameLayout) rootView, bottomBar, llRoot, tb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
