/*
 * Wraps the fm_l2_detail_tab layout in a holder exposing three children under a LinearLayout root:
 * a BaseTitleWithProgressAndSubTitle, a FrameLayout named l2FmContainer and a flyco
 * CommonTabLayout. Both inflate overloads end in bind. bind resolves the children in the order
 * title, container, tabs, and throws with the resource name of the first one it cannot find. A
 * returned holder therefore always has all three views set.
 */
package com.jalvirex.android.quotation.databinding;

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
import com.obdatro.imaster.ui.views.BaseTitleWithProgressAndSubTitle;
import com.jalvirex.android.quotation.R;

public final class FmL2DetailTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleWithProgressAndSubTitle baseTitleWithProgressAndSubTitle;

  @NonNull
  public final FrameLayout l2FmContainer;

  @NonNull
  public final CommonTabLayout tabLayout;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private FmL2DetailTabBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleWithProgressAndSubTitle baseTitleWithProgressAndSubTitle,
      @NonNull FrameLayout l2FmContainer, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.baseTitleWithProgressAndSubTitle = baseTitleWithProgressAndSubTitle;
    this.l2FmContainer = l2FmContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2DetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller has to provide params when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2DetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using the parent only for layout params, and then attaches by
    // hand. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fm_l2_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2DetailTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The id here is baseTitleWithProgressAndSubTitle, written in camel case unlike the other two
    // ids, so it must match that spelling in the layout. If the container and the tab layout are
    // both absent, id holds R.id.l2_fm_container at the break, and only that id is reported.
    missingId: {
      id = R.id.baseTitleWithProgressAndSubTitle;
      BaseTitleWithProgressAndSubTitle baseTitleWithProgressAndSubTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (baseTitleWithProgressAndSubTitle == null) {
        break missingId;
      }

      id = R.id.l2_fm_container;
      FrameLayout l2FmContainer = ViewBindings.findChildViewById(rootView, id);
      if (l2FmContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FmL2DetailTabBinding((LinearLayout) rootView, baseTitleWithProgressAndSubTitle,
          l2FmContainer, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
