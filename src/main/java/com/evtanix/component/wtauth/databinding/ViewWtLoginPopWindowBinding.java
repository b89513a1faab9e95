/*
 * Wraps the pop-window layout, whose root is itself a recycler view, so rootView and lengthList
 * hold the same object. inflate creates the view and passes it to bind, which only checks and
 * casts the root.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class ViewWtLoginPopWindowBinding implements ViewBinding {
  @NonNull
  private final HXUIRecyclerView rootView;

  @NonNull
  public final HXUIRecyclerView lengthList;

  private ViewWtLoginPopWindowBinding(@NonNull HXUIRecyclerView rootView,
      @NonNull HXUIRecyclerView lengthList) {
    this.rootView = rootView;
    this.lengthList = lengthList;
  }

  @Override
  @NonNull
  public HXUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWtLoginPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWtLoginPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent at most supplying layout params; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_wt_login_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWtLoginPopWindowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast instead of searched; a root of any other type throws ClassCastException.
    HXUIRecyclerView lengthList = (HXUIRecyclerView) rootView;

    return new ViewWtLoginPopWindowBinding((HXUIRecyclerView) rootView, lengthList);
  }
}
