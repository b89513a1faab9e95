/*
 * Binds the scrollable table layout. inflate loads uikit_scroller_table_layout and passes the root
 * to bind. bind looks up each required child view by ID and stores them, with the root, in one
 * holder whose fields are final. The nested empty-list section is exposed as its own
 * UikitEmptyListLayoutBinding rather than as a plain view. Callers either inflate new views or
 * call bind on a view tree they already have. In both cases a missing child ends with an
 * exception, so no partly filled binding is returned.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.widget.AutoHorizontalScrollView;
import com.obdatro.basics.uikit.widget.SimpleSwipeRefreshLayout;

public final class UikitScrollerTableLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final UikitEmptyListLayoutBinding emptyLl;

  @NonNull
  public final AutoHorizontalScrollView hsvRight;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final LinearLayout llLeftTitle;

  @NonNull
  public final LinearLayout llRightTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleSwipeRefreshLayout swipeRefreshLayout;

  private UikitScrollerTableLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerView, @NonNull View dividerView,
      @NonNull UikitEmptyListLayoutBinding emptyLl, @NonNull AutoHorizontalScrollView hsvRight,
      @NonNull RelativeLayout llHeader, @NonNull LinearLayout llLeftTitle,
      @NonNull LinearLayout llRightTitle, @NonNull RecyclerView recyclerView,
      @NonNull SimpleSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.dividerView = dividerView;
    this.emptyLl = emptyLl;
    this.hsvRight = hsvRight;
    this.llHeader = llHeader;
    this.llLeftTitle = llLeftTitle;
    this.llRightTitle = llRightTitle;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitScrollerTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitScrollerTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and never attaches the view; the next
    // lines attach it, and a true attachToParent with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.uikit_scroller_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitScrollerTableLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so after any break it names the first view
    // not found; lookups run in field order and stop at the first gap.
    missingId: {
      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.empty_ll;
      View emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }
      // Only the found view is passed on; the nested bind does its own lookups inside it.
      UikitEmptyListLayoutBinding binding_emptyLl = UikitEmptyListLayoutBinding.bind(emptyLl);

      id = R.id.hsv_right;
      AutoHorizontalScrollView hsvRight = ViewBindings.findChildViewById(rootView, id);
      if (hsvRight == null) {
        break missingId;
      }

      id = R.id.llHeader;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_left_title;
      LinearLayout llLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (llLeftTitle == null) {
        break missingId;
      }

      id = R.id.ll_right_title;
      LinearLayout llRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRightTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SimpleSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with a
      // ClassCastException even when every child was found.
      return new UikitScrollerTableLayoutBinding((RelativeLayout) rootView, centerView, dividerView,
          binding_emptyLl, hsvRight, llHeader, llLeftTitle, llRightTitle, recyclerView,
          swipeRefreshLayout);
    }
    // Example: if center_view and divider_view resolve but empty_ll does not, id still holds
    // R.id.empty_ll, so the message ends with the full resource name of empty_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
