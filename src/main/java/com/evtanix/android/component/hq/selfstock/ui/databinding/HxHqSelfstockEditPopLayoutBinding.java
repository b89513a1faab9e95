/*
 * Inflates or binds the edit popup layout and keeps typed references to its root HXUILinearLayout,
 * three divider views and four text actions. inflate feeds the new root to bind, which finds each
 * child by ID in field order. It throws on the first absent one and names that ID, so every field
 * of a returned binding is non-null.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockEditPopLayoutBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot. bind requires the view it is given to be an
   * HXUILinearLayout.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIView deleteLine;

  @NonNull
  public final HXUIView tobottomLine;

  @NonNull
  public final HXUIView totopLine;

  @NonNull
  public final HXUITextView tvDelete;

  @NonNull
  public final HXUITextView tvEditItsGroup;

  @NonNull
  public final HXUITextView tvSetFirst;

  @NonNull
  public final HXUITextView tvSetLast;

  private HxHqSelfstockEditPopLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIView deleteLine, @NonNull HXUIView tobottomLine, @NonNull HXUIView totopLine,
      @NonNull HXUITextView tvDelete, @NonNull HXUITextView tvEditItsGroup,
      @NonNull HXUITextView tvSetFirst, @NonNull HXUITextView tvSetLast) {
    this.rootView = rootView;
    this.deleteLine = deleteLine;
    this.tobottomLine = tobottomLine;
    this.totopLine = totopLine;
    this.tvDelete = tvDelete;
    this.tvEditItsGroup = tvEditItsGroup;
    this.tvSetFirst = tvSetFirst;
    this.tvSetLast = tvSetLast;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockEditPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockEditPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout itself. Attaching is done by addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_edit_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockEditPopLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // The three divider views are looked up before the text views, so a layout missing both
      // delete_line and tv_delete reports delete_line.
      id = R.id.delete_line;
      HXUIView deleteLine = rootView.findViewById(id);
      if (deleteLine == null) {
        break missingId;
      }

      id = R.id.tobottom_line;
      HXUIView tobottomLine = rootView.findViewById(id);
      if (tobottomLine == null) {
        break missingId;
      }

      id = R.id.totop_line;
      HXUIView totopLine = rootView.findViewById(id);
      if (totopLine == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      HXUITextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit_its_group;
      HXUITextView tvEditItsGroup = rootView.findViewById(id);
      if (tvEditItsGroup == null) {
        break missingId;
      }

      id = R.id.tv_set_first;
      HXUITextView tvSetFirst = rootView.findViewById(id);
      if (tvSetFirst == null) {
        break missingId;
      }

      id = R.id.tv_set_last;
      HXUITextView tvSetLast = rootView.findViewById(id);
      if (tvSetLast == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast throws ClassCastException for
      // any other view type.
      return new HxHqSelfstockEditPopLayoutBinding((HXUILinearLayout) rootView, deleteLine,
          tobottomLine, totopLine, tvDelete, tvEditItsGroup, tvSetFirst, tvSetLast);
    }
    // getResourceName turns the failed id into its full name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
