/*
 * Binds the optional_fragment_container layout, a LinearLayout root holding thirteen looked-up
 * children, among them a ViewPager2, a RecyclerView, three image views and nested row and
 * container layouts. inflate creates the tree under the optional parent's layout params, attaches
 * it on request and delegates to bind. bind must find every child, in declaration order, before
 * any binding exists, so a caller never receives a partly filled object; the first absent id
 * instead ends in an exception naming it.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvirex.android.quotation.R;

public final class OptionalFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOptionalRemind;

  @NonNull
  public final ImageView ivAddGroup;

  @NonNull
  public final ImageView ivManageGroup;

  /**
   * Typed and looked up as plain View, so any view class carrying iv_shadow satisfies the lookup,
   * and only View methods are available without a cast.
   */
  @NonNull
  public final View ivShadow;

  @NonNull
  public final RelativeLayout layoutInfoRow;

  @NonNull
  public final LinearLayout layoutOptionalNews;

  @NonNull
  public final LinearLayout layoutOptionalRemind;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout layoutTopicManagement;

  @NonNull
  public final RelativeLayout layoutTopicRow;

  @NonNull
  public final RecyclerView recyclerViewTopicCategory;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final LinearLayout zsDataContainerll;

  private OptionalFragmentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgOptionalRemind, @NonNull ImageView ivAddGroup,
      @NonNull ImageView ivManageGroup, @NonNull View ivShadow,
      @NonNull RelativeLayout layoutInfoRow, @NonNull LinearLayout layoutOptionalNews,
      @NonNull LinearLayout layoutOptionalRemind, @NonNull LinearLayout layoutRight,
      @NonNull LinearLayout layoutTopicManagement, @NonNull RelativeLayout layoutTopicRow,
      @NonNull RecyclerView recyclerViewTopicCategory, @NonNull ViewPager2 viewpager,
      @NonNull LinearLayout zsDataContainerll) {
    this.rootView = rootView;
    this.imgOptionalRemind = imgOptionalRemind;
    this.ivAddGroup = ivAddGroup;
    this.ivManageGroup = ivManageGroup;
    this.ivShadow = ivShadow;
    this.layoutInfoRow = layoutInfoRow;
    this.layoutOptionalNews = layoutOptionalNews;
    this.layoutOptionalRemind = layoutOptionalRemind;
    this.layoutRight = layoutRight;
    this.layoutTopicManagement = layoutTopicManagement;
    this.layoutTopicRow = layoutTopicRow;
    this.recyclerViewTopicCategory = recyclerViewTopicCategory;
    this.viewpager = viewpager;
    this.zsDataContainerll = zsDataContainerll;
  }

  /**
   * Returns the exact view that bind received, so adding it to a container attaches the whole
   * bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still letting parent supply layout
    // params; parent must be non-null whenever attachToParent is true since addView is called on
    // it.
    View root = inflater.inflate(R.layout.optional_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalFragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in field order; each null breaks out with id still set to the failing
    // view, so a layout lacking only viewpager fails after eleven successful lookups with a
    // message naming R.id.viewpager.
    missingId: {
      id = R.id.img_optional_remind;
      ImageView imgOptionalRemind = ViewBindings.findChildViewById(rootView, id);
      if (imgOptionalRemind == null) {
        break missingId;
      }

      id = R.id.iv_add_group;
      ImageView ivAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGroup == null) {
        break missingId;
      }

      id = R.id.iv_manage_group;
      ImageView ivManageGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivManageGroup == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      View ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.layout_info_row;
      RelativeLayout layoutInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoRow == null) {
        break missingId;
      }

      id = R.id.layout_optional_news;
      LinearLayout layoutOptionalNews = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionalNews == null) {
        break missingId;
      }

      id = R.id.layout_optional_remind;
      LinearLayout layoutOptionalRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionalRemind == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_topic_management;
      LinearLayout layoutTopicManagement = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicManagement == null) {
        break missingId;
      }

      id = R.id.layout_topic_row;
      RelativeLayout layoutTopicRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopicRow == null) {
        break missingId;
      }

      id = R.id.recycler_view_topic_category;
      RecyclerView recyclerViewTopicCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopicCategory == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The last lookup; once it succeeds all thirteen children are non-null, matching the NonNull
      // annotations on the constructor parameters.
      id = R.id.zsDataContainerll;
      LinearLayout zsDataContainerll = ViewBindings.findChildViewById(rootView, id);
      if (zsDataContainerll == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view message.
      return new OptionalFragmentContainerBinding((LinearLayout) rootView, imgOptionalRemind,
          ivAddGroup, ivManageGroup, ivShadow, layoutInfoRow, layoutOptionalNews,
          layoutOptionalRemind, layoutRight, layoutTopicManagement, layoutTopicRow,
          recyclerViewTopicCategory, viewpager, zsDataContainerll);
    }
    // Only the break paths reach here; id names the first missing child, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
