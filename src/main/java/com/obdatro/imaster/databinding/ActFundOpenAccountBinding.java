/*
 * Binds the act_fund_open_account layout: a FrameLayout, a CommonTabLayout from the flyco
 * tablayout library, and a BaseTitle. inflate turns the layout resource into a view tree and hands
 * its root to bind. bind requires all three ids to resolve under that root and otherwise throws
 * with the first missing id's name.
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

import com.flyco.tablayout.CommonTabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundOpenAccountBinding implements ViewBinding {
  /**
   * getRoot exposes this with its LinearLayout type. Because of the cast in bind, a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final BaseTitle title;

  private ActFundOpenAccountBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmContainer, @NonNull CommonTabLayout tabLayout,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent, so the root is attached by hand
    // with addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_fund_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundOpenAccountBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fm_container;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // Assigning the result to CommonTabLayout casts the found view, so the layout must declare
      // tab_layout as that class or a subclass.
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActFundOpenAccountBinding((LinearLayout) rootView, fmContainer, tabLayout, title);
    }
    // For example, a missing title after the first two lookups succeed leaves id as R.id.title,
    // and the message ends with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
