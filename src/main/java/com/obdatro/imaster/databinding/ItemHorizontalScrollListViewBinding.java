/*
 * Binds the row layout item_horizontal_scroll_list_view to typed fields so callers can reach its
 * ten child views without looking each one up by ID. The inflate overloads build the view tree and
 * hand it to bind. bind finds every required child in a fixed order, and either builds the binding
 * or throws naming the first ID it could not find. Instances hold only final view references, so a
 * binding stays tied to the one tree it was built from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.torvotra.ui.common.HorScrollViewInListView;
import com.torvotra.ui.common.InterceptScrollContainer;

public final class ItemHorizontalScrollListViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout col1Ll;

  @NonNull
  public final HorScrollViewInListView horizontalScrollView1;

  @NonNull
  public final TextView itemStockCode;

  @NonNull
  public final InterceptScrollContainer scroollContainter;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup succeeded; the public fields are therefore never null.
   */
  private ItemHorizontalScrollListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout col1Ll, @NonNull HorScrollViewInListView horizontalScrollView1,
      @NonNull TextView itemStockCode, @NonNull InterceptScrollContainer scroollContainter,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.col1Ll = col1Ll;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.itemStockCode = itemStockCode;
    this.scroollContainter = scroollContainter;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ItemHorizontalScrollListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalScrollListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the new root rather than the
    // parent; a parent that is given still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_horizontal_scroll_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalScrollListViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id on the first view that was
    // not found; if col1_ll exists but horizontalScrollView1 does not, the exception names
    // horizontalScrollView1.
    missingId: {
      id = R.id.col1_ll;
      LinearLayout col1Ll = rootView.findViewById(id);
      if (col1Ll == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView1;
      HorScrollViewInListView horizontalScrollView1 = rootView.findViewById(id);
      if (horizontalScrollView1 == null) {
        break missingId;
      }

      id = R.id.item_stock_code;
      TextView itemStockCode = rootView.findViewById(id);
      if (itemStockCode == null) {
        break missingId;
      }

      id = R.id.scroollContainter;
      InterceptScrollContainer scroollContainter = rootView.findViewById(id);
      if (scroollContainter == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, because the cast throws ClassCastException for any
      // other root type.
      return new ItemHorizontalScrollListViewBinding((RelativeLayout) rootView, col1Ll,
          horizontalScrollView1, itemStockCode, scroollContainter, textView1, textView2, textView3,
          textView4, textView5, textView6);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
