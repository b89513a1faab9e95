/*
 * Binds the view_wt_ndrr_basic_table layout, whose root is a ConstraintLayout, to nine typed
 * fields. The inflate overloads build the view tree and pass its root to bind, which finds each
 * child by id and gives them to the private constructor. The fields cover a list, four title
 * texts, a divider, and an empty-state image, text and Group. A missing child stops bind with a
 * NullPointerException naming its id, so every returned instance has all nine fields set.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrBasicTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the views it
   * references, and those are declared in the layout, not here.
   */
  @NonNull
  public final Group groupEmptyView;

  @NonNull
  public final HXUIImageView ivEmpty;

  /**
   * Declared as the HXUIRecyclerView subtype; bind throws ClassCastException if the view with id
   * rv_list is of another class.
   */
  @NonNull
  public final HXUIRecyclerView rvList;

  @NonNull
  public final HXUITextView tvEmptyText;

  @NonNull
  public final HXUIFontFitTextView tvTitle1;

  @NonNull
  public final HXUIFontFitTextView tvTitle2;

  @NonNull
  public final HXUIFontFitTextView tvTitle3;

  @NonNull
  public final HXUIFontFitTextView tvTitle4;

  @NonNull
  public final HXUIView viewDivider;

  /**
   * Only bind calls this, and only after all nine lookups succeed, so no argument is null.
   */
  private ViewWtNdrrBasicTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmptyView, @NonNull HXUIImageView ivEmpty,
      @NonNull HXUIRecyclerView rvList, @NonNull HXUITextView tvEmptyText,
      @NonNull HXUIFontFitTextView tvTitle1, @NonNull HXUIFontFitTextView tvTitle2,
      @NonNull HXUIFontFitTextView tvTitle3, @NonNull HXUIFontFitTextView tvTitle4,
      @NonNull HXUIView viewDivider) {
    this.rootView = rootView;
    this.groupEmptyView = groupEmptyView;
    this.ivEmpty = ivEmpty;
    this.rvList = rvList;
    this.tvEmptyText = tvEmptyText;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the ConstraintLayout cast in bind; that cast fails there if the layout root is of
   * another type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params come from a container and attaching the root is the
   * caller's job.
   */
  @NonNull
  public static ViewWtNdrrBasicTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind gets the layout root. When attachToParent is true, the
   * root is added to parent afterwards, which throws NullPointerException if parent is null.
   */
  @NonNull
  public static ViewWtNdrrBasicTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_wt_ndrr_basic_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine views in field order; the first null breaks out of the labeled block with id
   * still holding that view's id. For example, if tv_title3 is missing, the message names
   * tv_title3, and tv_title4 and view_divider are not checked.
   */
  @NonNull
  public static ViewWtNdrrBasicTableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.group_empty_view;
      Group groupEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      HXUIImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_list;
      HXUIRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      HXUITextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      HXUIFontFitTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      HXUIFontFitTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      HXUIFontFitTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      HXUIFontFitTextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.view_divider;
      HXUIView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ViewWtNdrrBasicTableBinding((ConstraintLayout) rootView, groupEmptyView, ivEmpty,
          rvList, tvEmptyText, tvTitle1, tvTitle2, tvTitle3, tvTitle4, viewDivider);
    }
    // Reached only through a break; getResourceName converts the failing int id to its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
