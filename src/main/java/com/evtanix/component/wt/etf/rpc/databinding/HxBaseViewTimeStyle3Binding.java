/*
 * Binds the hx_base_view_time_style3 layout to a holder of sixteen typed child views plus its
 * linear-layout root. inflate builds the view tree and hands its root to bind. bind looks each
 * child up by ID in a fixed order and throws on the first one that is absent, so any binding it
 * returns has every field filled. Callers reach the views through the public fields, which are
 * final and never reassigned.
 */
package com.evtanix.component.wt.etf.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxBaseViewTimeStyle3Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to this
   * type.
   */
  private final HXUILinearLayout rootView;

  /**
   * Each public child field is final and set once through bind, so it stays non-null for the
   * binding's lifetime.
   */
  public final HXUIButton btnQuery;

  public final HXUIView dateLine;

  public final HXUIView dateLine1;

  public final HXUIView dateLine2;

  public final HXUITextView dateLineMiddle;

  public final HXUIImageView ivDate2SelectEndDate;

  public final HXUIImageView ivDate2SelectStartDate;

  public final HXUILinearLayout llComponentDate2Select;

  public final HXUILinearLayout llDate2Select;

  public final HXUIRelativeLayout rlDateSelect;

  public final HXUIRelativeLayout rlEndDate;

  public final HXUIRelativeLayout rlStartDate;

  public final HXUITextView tvDateSelectText;

  public final HXUITextView tvEndDate;

  public final HXUITextView tvSelectDate;

  public final HXUITextView tvStartDate;

  /**
   * Private so that instances come only from bind, which checks every argument for null first.
   */
  private HxBaseViewTimeStyle3Binding(HXUILinearLayout rootView,
      HXUIButton btnQuery, HXUIView dateLine, HXUIView dateLine1,
      HXUIView dateLine2, HXUITextView dateLineMiddle,
      HXUIImageView ivDate2SelectEndDate, HXUIImageView ivDate2SelectStartDate,
      HXUILinearLayout llComponentDate2Select, HXUILinearLayout llDate2Select,
      HXUIRelativeLayout rlDateSelect, HXUIRelativeLayout rlEndDate,
      HXUIRelativeLayout rlStartDate, HXUITextView tvDateSelectText,
      HXUITextView tvEndDate, HXUITextView tvSelectDate,
      HXUITextView tvStartDate) {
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
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static HxBaseViewTimeStyle3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HxBaseViewTimeStyle3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and the root is added below instead, so bind receives
    // the inflated root, not the parent. parent still supplies layout parameters, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.hx_base_view_time_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is an HXUILinearLayout that contains
   * all sixteen IDs.
   */
  public static HxBaseViewTimeStyle3Binding bind(View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and jumps to the error path,
    // carrying the last assigned id with it.
    missingId: {
      // Lookups run in field order; each one writes id first so the error path can report which
      // view was absent.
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
      // findViewById takes its type from the variable, so a view at this ID of another class
      // throws ClassCastException instead of reaching the null check.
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

      id = R.id.tv_start_date;
      HXUITextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not an HXUILinearLayout.
      return new HxBaseViewTimeStyle3Binding((HXUILinearLayout) rootView, btnQuery, dateLine,
          dateLine1, dateLine2, dateLineMiddle, ivDate2SelectEndDate, ivDate2SelectStartDate,
          llComponentDate2Select, llDate2Select, rlDateSelect, rlEndDate, rlStartDate,
          tvDateSelectText, tvEndDate, tvSelectDate, tvStartDate);
    }
    // Example: if tv_end_date is absent, the checks pass through tv_date_select_text and stop
    // there, so id equals R.id.tv_end_date and the message ends with that resource's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
