/*
 * Binds the index list layout, which holds fourteen required child views of mixed types:
 * LinearLayout and RelativeLayout containers, a ListView, several TextViews, a
 * HorScrollViewInListView and an InterceptScrollContainer. inflate builds
 * R.layout.fragment_new_index_list_layout and hands its root to bind. bind looks up each child by
 * id in a fixed order and stops at the first one absent. The class holds only final, typed
 * references to these views and to the LinearLayout root; it sets no properties on them.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.widget.HorScrollViewInListView;
import com.obdatro.imaster.widget.InterceptScrollContainer;
import com.jalvirex.android.quotation.R;

public final class FragmentNewIndexListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout col1Ll;

  /**
   * Typed as plain View, so bind accepts a view of any class under R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final HorScrollViewInListView horizontalScrollView1;

  @NonNull
  public final TextView itemStockCode;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final InterceptScrollContainer scroollContainter;

  /**
   * bind looks up only textView1 and textView3 to textView6; no reference is kept for any other
   * TextView in the layout.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final RelativeLayout viewsContainerRl;

  /**
   * Argument order must match the call in bind. Seven arguments are TextViews and two are
   * RelativeLayouts, so swapping any two of the same type compiles but binds the wrong views.
   */
  private FragmentNewIndexListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout col1Ll, @NonNull View divider, @NonNull RelativeLayout head,
      @NonNull HorScrollViewInListView horizontalScrollView1, @NonNull TextView itemStockCode,
      @NonNull ListView listView1, @NonNull TextView noDataTv,
      @NonNull InterceptScrollContainer scroollContainter, @NonNull TextView textView1,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull RelativeLayout viewsContainerRl) {
    this.rootView = rootView;
    this.col1Ll = col1Ll;
    this.divider = divider;
    this.head = head;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.itemStockCode = itemStockCode;
    this.listView1 = listView1;
    this.noDataTv = noDataTv;
    this.scroollContainter = scroollContainter;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.viewsContainerRl = viewsContainerRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewIndexListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller adds getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewIndexListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so bind receives this layout's root whether
    // or not a parent is given.
    View root = inflater.inflate(R.layout.fragment_new_index_list_layout, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only below the root, and each result is cast to its variable's type, so a
   * matching id on a view of another class throws ClassCastException rather than being reported as
   * missing.
   */
  @NonNull
  public static FragmentNewIndexListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // A break leaves id set to the failed lookup. Example: if only views_container_rl is absent,
    // all thirteen earlier lookups succeed, id becomes R.id.views_container_rl, and the error
    // names that resource.
    missingId: {
      id = R.id.col1_ll;
      LinearLayout col1Ll = ViewBindings.findChildViewById(rootView, id);
      if (col1Ll == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorScrollViewInListView horizontalScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView1 == null) {
        break missingId;
      }

      id = R.id.item_stock_code;
      TextView itemStockCode = ViewBindings.findChildViewById(rootView, id);
      if (itemStockCode == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.scroollContainter;
      InterceptScrollContainer scroollContainter = ViewBindings.findChildViewById(rootView, id);
      if (scroollContainter == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.views_container_rl;
      RelativeLayout viewsContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainerRl == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root must also be a LinearLayout, or
      // the cast throws ClassCastException.
      return new FragmentNewIndexListLayoutBinding((LinearLayout) rootView, col1Ll, divider, head,
          horizontalScrollView1, itemStockCode, listView1, noDataTv, scroollContainter, textView1,
          textView3, textView4, textView5, textView6, viewsContainerRl);
    }
    // Converts the failing id to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
