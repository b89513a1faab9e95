/*
 * Binds page_wt_onlinevoting_firstpage, whose root is a single recycler view with no child views
 * exposed. bind only checks for null and casts, so getRoot is the binding's sole content.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class PageWtOnlinevotingFirstpageBinding implements ViewBinding {
  @NonNull
  private final HXUIRecyclerView rootView;

  private PageWtOnlinevotingFirstpageBinding(@NonNull HXUIRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtOnlinevotingFirstpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtOnlinevotingFirstpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent adds the view afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.page_wt_onlinevoting_firstpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtOnlinevotingFirstpageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than HXUIRecyclerView fails this cast with ClassCastException.
    return new PageWtOnlinevotingFirstpageBinding((HXUIRecyclerView) rootView);
  }
}
