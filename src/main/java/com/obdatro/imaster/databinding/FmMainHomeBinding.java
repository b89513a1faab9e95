/*
 * Binds the fm_main_home layout, whose root is a LinearLayout holding a ViewPager, a FrameLayout
 * named motionLayout and two included title sections. bind looks the views up in a fixed order.
 * Each title section is first found as a plain View and then handed to its own binding class, so
 * callers get nested bindings rather than raw views. The first lookup that returns null stops the
 * process, and the id it was seeking is reported in the exception.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdatro.imaster.R;

public final class FmMainHomeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ViewPager homeRootViewPager;

  public final FrameLayout motionLayout;

  public final FmHomeTitleDefaultBinding titleDefault;

  public final FmHomeTitleScrollBinding titleScroll;

  private FmMainHomeBinding(LinearLayout rootView, ViewPager homeRootViewPager,
      FrameLayout motionLayout, FmHomeTitleDefaultBinding titleDefault,
      FmHomeTitleScrollBinding titleScroll) {
    this.rootView = rootView;
    this.homeRootViewPager = homeRootViewPager;
    this.motionLayout = motionLayout;
    this.titleDefault = titleDefault;
    this.titleScroll = titleScroll;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FmMainHomeBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, so its layout_ attributes
    // are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FmMainHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmMainHomeBinding bind(View rootView) {
    // A missing required view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.home_root_view_pager;
      ViewPager homeRootViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeRootViewPager == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      FrameLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.title_default;
      View titleDefault = ViewBindings.findChildViewById(rootView, id);
      FmHomeTitleDefaultBinding binding_titleDefault;
      if (titleDefault == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so the title binding's bind is
      // never handed a null view.
      binding_titleDefault = FmHomeTitleDefaultBinding.bind(titleDefault);

      id = R.id.title_scroll;
      View titleScroll = ViewBindings.findChildViewById(rootView, id);
      FmHomeTitleScrollBinding binding_titleScroll;
      if (titleScroll == null) {
        break missingId;
      }
      binding_titleScroll = FmHomeTitleScrollBinding.bind(titleScroll);

      return new FmMainHomeBinding((LinearLayout) rootView, homeRootViewPager, motionLayout,
          binding_titleDefault, binding_titleScroll);
    }
    // id still holds the last id assigned before the break. For example, if title_default and
    // title_scroll are both absent, the message names title_default, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
