/*
 * Binds a layout whose root is itself the TextView, so no child lookup is needed. rootView and
 * tvItem are the same object, which gives callers the item text both through getRoot and as a
 * field.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.basics.uikit.R;

public final class ImasterItemDateTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItem;

  private ImasterItemDateTextviewBinding(@NonNull TextView rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImasterItemDateTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImasterItemDateTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imaster_item_date_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImasterItemDateTextviewBinding bind(@NonNull View rootView) {
    // No child IDs are searched here, so a null root is rejected directly, with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly means a root of any other type fails with ClassCastException
    // instead of a missing-ID error.
    TextView tvItem = (TextView) rootView;

    return new ImasterItemDateTextviewBinding((TextView) rootView, tvItem);
  }
}
