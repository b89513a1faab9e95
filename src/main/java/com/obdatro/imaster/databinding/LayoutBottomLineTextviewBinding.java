/*
 * Binds the layout_bottom_line_textview layout, whose root is itself a BottomLineTextview, so the
 * binding has no child lookups. inflate builds the view and passes it to bind, which checks it for
 * null and exposes the root both through getRoot and as parentTextview.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.basics.uikit.widget.BottomLineTextview;
import com.obdatro.imaster.R;

public final class LayoutBottomLineTextviewBinding implements ViewBinding {
  @NonNull
  private final BottomLineTextview rootView;

  @NonNull
  public final BottomLineTextview parentTextview;

  private LayoutBottomLineTextviewBinding(@NonNull BottomLineTextview rootView,
      @NonNull BottomLineTextview parentTextview) {
    this.rootView = rootView;
    this.parentTextview = parentTextview;
  }

  @Override
  @NonNull
  public BottomLineTextview getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomLineTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomLineTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the BottomLineTextview itself; when the parent is
    // null and attachToParent is true, addView throws.
    View root = inflater.inflate(R.layout.layout_bottom_line_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomLineTextviewBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this explicit check is the only way bind reports a missing view,
    // so a null argument fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // parentTextview and rootView are the same object; the cast throws ClassCastException if the
    // root is not a BottomLineTextview.
    BottomLineTextview parentTextview = (BottomLineTextview) rootView;

    return new LayoutBottomLineTextviewBinding((BottomLineTextview) rootView, parentTextview);
  }
}
