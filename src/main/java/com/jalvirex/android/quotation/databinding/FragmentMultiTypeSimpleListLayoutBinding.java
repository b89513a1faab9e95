/*
 * Binds fragment_multi_type_simple_list_layout, a RelativeLayout root with a RecyclerView, a
 * SimpleSwipeRefreshLayout, a title layout, two plain views and an empty-list section. bind looks
 * up the six ids in turn. The empty_ll view is not stored directly; it is handed to
 * UikitEmptyListLayoutBinding.bind, and the emptyLl field holds the nested binding that call
 * returns. inflate builds the tree and delegates to bind.
 */
package com.jalvirex.android.quotation.databinding;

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

import com.obdatro.basics.uikit.databinding.UikitEmptyListLayoutBinding;
import com.obdatro.basics.uikit.widget.SimpleSwipeRefreshLayout;
import com.jalvirex.android.quotation.R;

public final class FragmentMultiTypeSimpleListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dv;

  @NonNull
  public final View dv1;

  /**
   * Holds a nested binding built from the empty_ll view, not the view itself.
   */
  @NonNull
  public final UikitEmptyListLayoutBinding emptyLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout titleLayout;

  private FragmentMultiTypeSimpleListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View dv, @NonNull View dv1, @NonNull UikitEmptyListLayoutBinding emptyLl,
      @NonNull RecyclerView recyclerView, @NonNull SimpleSwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.dv = dv;
    this.dv1 = dv1;
    this.emptyLl = emptyLl;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiTypeSimpleListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiTypeSimpleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RelativeLayout root itself; a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_multi_type_simple_list_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiTypeSimpleListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dv;
      View dv = ViewBindings.findChildViewById(rootView, id);
      if (dv == null) {
        break missingId;
      }

      id = R.id.dv1;
      View dv1 = ViewBindings.findChildViewById(rootView, id);
      if (dv1 == null) {
        break missingId;
      }

      id = R.id.empty_ll;
      // Looked up as a plain View because it is wrapped in its own binding right away rather than
      // stored.
      View emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }
      // The nested bind runs before recycler_view and the later ids are looked up, so whatever it
      // does with the empty_ll view happens even if a later lookup then fails.
      UikitEmptyListLayoutBinding binding_emptyLl = UikitEmptyListLayoutBinding.bind(emptyLl);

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

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast requires a RelativeLayout.
      return new FragmentMultiTypeSimpleListLayoutBinding((RelativeLayout) rootView, dv, dv1,
          binding_emptyLl, recyclerView, swipeRefreshLayout, titleLayout);
    }
    // id still names the lookup that broke out, for example R.id.swipe_refresh_layout when that
    // view is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
