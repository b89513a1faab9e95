/*
 * Wraps the meigu_tab_textview layout, whose root HXUITextView is the only bound view, so the
 * binding has no child fields.
 */
package com.evtanix.hq.ui.controller.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class MeiguTabTextviewBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  private MeiguTabTextviewBinding(@NonNull HXUITextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeiguTabTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeiguTabTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.meigu_tab_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeiguTabTextviewBinding bind(@NonNull View rootView) {
    // No id lookups are needed. This null check is the only validation, and a non-null root of
    // another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MeiguTabTextviewBinding((HXUITextView) rootView);
  }
}
