package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * Use the {@link ViewMarginTradingTitleBinding#inflate} or
 * {@link ViewMarginTradingTitleBinding#bind} to create new instances.
 */
public final class ViewMarginTradingTitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mainTitleTab1;

  @NonNull
  public final TextView mainTitleTab2;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleLeftEditTv;

  @NonNull
  public final TextView titleRightTv;

  private ViewMarginTradingTitleBinding(RelativeLayout rootView, @NonNull TextView mainTitleTab1,
      @NonNull TextView mainTitleTab2, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleLeftEditTv, @NonNull TextView titleRightTv) {
    this.rootView = rootView;
    this.mainTitleTab1 = mainTitleTab1;
    this.mainTitleTab2 = mainTitleTab2;
    this.titleLayout = titleLayout;
    this.titleLeftEditTv = titleLeftEditTv;
    this.titleRightTv = titleRightTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@link View} which will be used by this object, and caches
   * the child views using ViewBinding, returning a new object each time.
   *
   * @param inflater
   *     The LayoutInflater used to inflate the View.
   *
   * @return A new ViewBinding instance with the Views and rootView inflated in the given
   *     LayoutInflater
   */
  @NonNull
  public static ViewMarginTradingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view and Binding for it and optionally adds it to the given parent.
   * See {@link #bind(View)} to fill in the
   * ViewBinding fields using an existing View.
   *
   * @param inflater
   *     The LayoutInflater required by {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * @param parent
   *     Optional view to be the parent of the generated hierarchy.
   * @param attachToParent
   *     Whether the inflated hierarchy should be attached to the parent parameter.
   * @return The ViewMarginTradingTitleBinding containing the generated view.
   */
  @NonNull
  public static ViewMarginTradingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is done by addView. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_margin_trading_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View to a new instance of the ViewBinding class. This allows
   * you to use pre-inflate Views with a Binding. Requires that Views in your layout have IDs to
   * be bound with this method.
   *
   * @param rootView
   *     The view hierarchy that will be bound to the ViewBinding.
   *
   * @return The new ViewBinding instance with the Views in the hierarchy, and rootView bound.
   */
  @NonNull
  public static ViewMarginTradingTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is tab1, tab2, left, right. id keeps the last id tried, so the exception
      // names the first one missing in that order.
      id = R.id.main_title_tab1;
      TextView mainTitleTab1 = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTab1 == null) {
        break missingId;
      }

      id = R.id.main_title_tab2;
      TextView mainTitleTab2 = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTab2 == null) {
        break missingId;
      }

      // titleLayout is not looked up: it is rootView itself, so titleLayout and getRoot() return
      // the same object. This cast runs between the lookups, so a root of another type that has
      // both tabs fails here with ClassCastException before the left and right views are checked.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.title_left_edit_tv;
      TextView titleLeftEditTv = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftEditTv == null) {
        break missingId;
      }

      id = R.id.title_right_tv;
      TextView titleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTv == null) {
        break missingId;
      }

      return new ViewMarginTradingTitleBinding((RelativeLayout) rootView, mainTitleTab1,
          mainTitleTab2, titleLayout, titleLeftEditTv, titleRightTv);
    }
    // Resolves the id left by the break into a resource name. This throws
    // Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
