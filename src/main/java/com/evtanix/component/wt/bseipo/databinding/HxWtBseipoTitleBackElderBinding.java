/*
 * Binds the hx_wt_bseipo_title_back_elder layout, whose root is a TitleBackElderView, and exposes
 * only that root. inflate builds the tree and bind null-checks the root and casts it, with no
 * child lookups.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.wt.bseipo.view.TitleBackElderView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoTitleBackElderBinding implements ViewBinding {
  @NonNull
  private final TitleBackElderView rootView;

  private HxWtBseipoTitleBackElderBinding(@NonNull TitleBackElderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TitleBackElderView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoTitleBackElderBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" here, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TitleBackElderView throws ClassCastException here.
    return new HxWtBseipoTitleBackElderBinding((TitleBackElderView) rootView);
  }

  @NonNull
  public static HxWtBseipoTitleBackElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoTitleBackElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_title_back_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
