/*
 * Holds typed references to the sixteen id-bound views of the hx_base_view_time_style3 layout,
 * whose root is an HXUILinearLayout. The two inflate overloads lead into bind. bind resolves each
 * child id in a fixed order and builds the binding only when every one is found; the first absent
 * view ends the search with a NullPointerException naming its id. All fields are final and set
 * once by the private constructor, so a binding reflects the tree as it was at bind time and
 * cannot be repointed.
 */
package com.evtanix.component.wt.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxBaseViewTimeStyle3Binding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIButton btnQuery;

  @NonNull
  public final HXUIView dateLine;

  @NonNull
  public final HXUIView dateLine1;

  @NonNull
  public final HXUIView dateLine2;

  @NonNull
  public final HXUITextView dateLineMiddle;

  @NonNull
  public final HXUIImageView ivDate2SelectEndDate;

  @NonNull
  public final HXUIImageView ivDate2SelectStartDate;

  @NonNull
  public final HXUILinearLayout llComponentDate2Select;

  @NonNull
  public final HXUILinearLayout llDate2Select;

  @NonNull
  public final HXUIRelativeLayout rlDateSelect;

  @NonNull
  public final HXUIRelativeLayout rlEndDate;

  @NonNull
  public final HXUIRelativeLayout rlStartDate;

  @NonNull
  public final HXUITextView tvDateSelectText;

  @NonNull
  public final HXUITextView tvEndDate;

  @NonNull
  public final HXUITextView tvSelectDate;

  @NonNull
  public final HXUITextView tvStartDate;

  /**
   * Private, so every instance comes from bind, which has already found each argument in the tree.
   * The parameter order matches both the field list and the order of the lookups.
   */
  private HxBaseViewTimeStyle3Binding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnQuery, @NonNull HXUIView dateLine, @NonNull HXUIView dateLine1,
      @NonNull HXUIView dateLine2, @NonNull HXUITextView dateLineMiddle,
      @NonNull HXUIImageView ivDate2SelectEndDate, @NonNull HXUIImageView ivDate2SelectStartDate,
      @NonNull HXUILinearLayout llComponentDate2Select, @NonNull HXUILinearLayout llDate2Select,
      @NonNull HXUIRelativeLayout rlDateSelect, @NonNull HXUIRelativeLayout rlEndDate,
      @NonNull HXUIRelativeLayout rlStartDate, @NonNull HXUITextView tvDateSelectText,
      @NonNull HXUITextView tvEndDate, @NonNull HXUITextView tvSelectDate,
      @NonNull HXUITextView tvStartDate) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.dateLine = dateLine;
    this.dateLine1 = dateLine1;
    this.dateLine2 = dateLine2;
    this.dateLineMiddle = dateLineMiddle;
    this.ivDate2SelectEndDate = ivDate2SelectEndDate;
    this.ivDate2SelectStartDate = ivDate2SelectStartDate;
    this.llComponentDate2Select = llComponentDate2Select;
    this.llDate2Select = llDate2Select;
    this.rlDateSelect = rlDateSelect;
    this.rlEndDate = rlEndDate;
    this.rlStartDate = rlStartDate;
    this.tvDateSelectText = tvDateSelectText;
    this.tvEndDate = tvEndDate;
    this.tvSelectDate = tvSelectDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewTimeStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and stays
    // detached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewTimeStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, the inflater would
    // return the parent instead of the new root, and bind would then search and cast the wrong
    // view. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.hx_base_view_time_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTimeStyle3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id before calling findViewById and breaks out of the block on null.
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth.
      id = R.id.btn_query;
      HXUIButton btnQuery = rootView.findViewById(id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.date_line;
      HXUIView dateLine = rootView.findViewById(id);
      if (dateLine == null) {
        break missingId;
      }

      id = R.id.date_line1;
      HXUIView dateLine1 = rootView.findViewById(id);
      if (dateLine1 == null) {
        break missingId;
      }

      id = R.id.date_line2;
      HXUIView dateLine2 = rootView.findViewById(id);
      if (dateLine2 == null) {
        break missingId;
      }

      id = R.id.date_line_middle;
      HXUITextView dateLineMiddle = rootView.findViewById(id);
      if (dateLineMiddle == null) {
        break missingId;
      }

      id = R.id.iv_date2_select_end_date;
      HXUIImageView ivDate2SelectEndDate = rootView.findViewById(id);
      if (ivDate2SelectEndDate == null) {
        break missingId;
      }

      id = R.id.iv_date2_select_start_date;
      HXUIImageView ivDate2SelectStartDate = rootView.findViewById(id);
      if (ivDate2SelectStartDate == null) {
        break missingId;
      }

      id = R.id.ll_component_date2_select;
      HXUILinearLayout llComponentDate2Select = rootView.findViewById(id);
      if (llComponentDate2Select == null) {
        break missingId;
      }

      id = R.id.ll_date2_select;
      HXUILinearLayout llDate2Select = rootView.findViewById(id);
      if (llDate2Select == null) {
        break missingId;
      }

      id = R.id.rl_date_select;
      HXUIRelativeLayout rlDateSelect = rootView.findViewById(id);
      if (rlDateSelect == null) {
        break missingId;
      }

      id = R.id.rl_end_date;
      HXUIRelativeLayout rlEndDate = rootView.findViewById(id);
      if (rlEndDate == null) {
        break missingId;
      }

      id = R.id.rl_start_date;
      HXUIRelativeLayout rlStartDate = rootView.findViewById(id);
      if (rlStartDate == null) {
        break missingId;
      }

      id = R.id.tv_date_select_text;
      HXUITextView tvDateSelectText = rootView.findViewById(id);
      if (tvDateSelectText == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      HXUITextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      HXUITextView tvSelectDate = rootView.findViewById(id);
      if (tvSelectDate == null) {
        break missingId;
      }

      // For example, if every view through tv_select_date is found but tv_start_date is not, id
      // still equals R.id.tv_start_date after the break, and the exception names that resource.
      id = R.id.tv_start_date;
      HXUITextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is an HXUILinearLayout. Any other root type throws
      // ClassCastException here, but only after all sixteen lookups have succeeded.
      return new HxBaseViewTimeStyle3Binding((HXUILinearLayout) rootView, btnQuery, dateLine,
          dateLine1, dateLine2, dateLineMiddle, ivDate2SelectEndDate, ivDate2SelectStartDate,
          llComponentDate2Select, llDate2Select, rlDateSelect, rlEndDate, rlStartDate,
          tvDateSelectText, tvEndDate, tvSelectDate, tvStartDate);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // numeric id into its full resource name for the message. The label and this local share a
    // name without clashing, because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
