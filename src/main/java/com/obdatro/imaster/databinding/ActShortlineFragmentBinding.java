/*
 * Binds the act_shortline_fragment layout: inflate builds it, and bind looks up its two required
 * children, a FrameLayout and a BaseTitle. bind returns a binding with the LinearLayout root, or
 * throws a NullPointerException naming whichever id is absent.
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
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActShortlineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMainShortline;

  @NonNull
  public final BaseTitle title;

  private ActShortlineFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMainShortline, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.flMainShortline = flMainShortline;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShortlineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShortlineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. When attachToParent is true, the view is added to
    // it next, so a null parent is not allowed then.
    View root = inflater.inflate(R.layout.act_shortline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShortlineFragmentBinding bind(@NonNull View rootView) {
    int id;
    // fl_main_shortline is checked before title, so if both are missing the error names
    // fl_main_shortline.
    missingId: {
      id = R.id.fl_main_shortline;
      FrameLayout flMainShortline = ViewBindings.findChildViewById(rootView, id);
      if (flMainShortline == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ActShortlineFragmentBinding((LinearLayout) rootView, flMainShortline, title);
    }
    // getResourceName renders the failing id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
