/*
 * Binds the popup layout's LinearLayout root and its single TextView. Either inflate overload
 * loads the layout and hands the root to bind, which fails fast if that one view is missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class MoreOperatePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreOperatePopCancelOptionalLl;

  private MoreOperatePopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreOperatePopCancelOptionalLl) {
    this.rootView = rootView;
    this.moreOperatePopCancelOptionalLl = moreOperatePopCancelOptionalLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOperatePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOperatePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind, with params built for
    // the parent. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.more_operate_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreOperatePopBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block: the single lookup either succeeds or throws
    // at once with the id's full package:type/entry name.
    TextView moreOperatePopCancelOptionalLl = rootView.findViewById(R.id.more_operate_pop_cancel_optional_ll);
    if (moreOperatePopCancelOptionalLl == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.more_operate_pop_cancel_optional_ll);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
    // otherwise.
    return new MoreOperatePopBinding((LinearLayout) rootView, moreOperatePopCancelOptionalLl);
  }
}
