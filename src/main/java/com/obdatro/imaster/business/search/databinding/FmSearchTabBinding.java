/*
 * Binds the fm_search_tab layout, whose root is a RelativeLayout, to typed fields for a divider, a
 * NavigaterView and a CustomViewPager. inflate builds the tree from the layout resource and
 * delegates to bind. bind resolves the three children in a set order. It either returns a holder
 * of all of them or throws a NullPointerException carrying the resource name of the first one it
 * could not find.
 */
package com.obdatro.imaster.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.CustomViewPager;
import com.obdatro.basics.uikit.widget.NavigaterView;
import com.obdatro.imaster.business.search.R;

public final class FmSearchTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final NavigaterView navigateView;

  @NonNull
  public final CustomViewPager viewPager;

  private FmSearchTabBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull NavigaterView navigateView, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.divider = divider;
    this.navigateView = navigateView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets parent supply layout parameters. Attaching is done
    // separately below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fm_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmSearchTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Because id is reassigned just before each search, the exception always names the view whose
    // lookup failed. For example, with divider present and navigateView absent, the message ends
    // with navigateView's resource name.
    missingId: {
      id = R.id.divider;
      // divider is typed as plain View, so any kind of view carrying this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.navigateView;
      NavigaterView navigateView = ViewBindings.findChildViewById(rootView, id);
      if (navigateView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Unlike a LinearLayout-rooted layout, this root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new FmSearchTabBinding((RelativeLayout) rootView, divider, navigateView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
