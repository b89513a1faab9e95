/*
 * Holds typed references to the views of the hx_hangqing_index_fund_list_layout resource so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and hand
 * its root to bind, which finds each required child by id, casts the root to FundTabListLayout and
 * passes everything to the private constructor. Since bind is the only way to get an instance,
 * every public field refers to a view that was found. A tree missing any listed id makes bind
 * throw rather than return a partly filled binding.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.fenshitab.fund.view.list.FundTabListLayout;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.table.HXUITableView;
import com.evtanix.plat.android.R;

public final class HxHangqingIndexFundListLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot.
   */
  @NonNull
  private final FundTabListLayout rootView;

  @NonNull
  public final HXUIConstraintLayout clChannel;

  @NonNull
  public final HXUIView divider;

  @NonNull
  public final HXUIImageView emptyImg;

  @NonNull
  public final HXUITextView emptyText;

  @NonNull
  public final HXUILinearLayout relatedFundLl;

  @NonNull
  public final HXUITableView tableView;

  @NonNull
  public final HXUITextView tvFundTabInner;

  @NonNull
  public final HXUITextView tvFundTabOuter;

  @NonNull
  public final HXUIView vFundTabBottomInner;

  @NonNull
  public final HXUIView vFundTabBottomOuter;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * passes here.
   */
  private HxHangqingIndexFundListLayoutBinding(@NonNull FundTabListLayout rootView,
      @NonNull HXUIConstraintLayout clChannel, @NonNull HXUIView divider,
      @NonNull HXUIImageView emptyImg, @NonNull HXUITextView emptyText,
      @NonNull HXUILinearLayout relatedFundLl, @NonNull HXUITableView tableView,
      @NonNull HXUITextView tvFundTabInner, @NonNull HXUITextView tvFundTabOuter,
      @NonNull HXUIView vFundTabBottomInner, @NonNull HXUIView vFundTabBottomOuter) {
    this.rootView = rootView;
    this.clChannel = clChannel;
    this.divider = divider;
    this.emptyImg = emptyImg;
    this.emptyText = emptyText;
    this.relatedFundLl = relatedFundLl;
    this.tableView = tableView;
    this.tvFundTabInner = tvFundTabInner;
    this.tvFundTabOuter = tvFundTabOuter;
    this.vFundTabBottomInner = vFundTabBottomInner;
    this.vFundTabBottomOuter = vFundTabBottomOuter;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FundTabListLayout, so callers can use
   * that class's members without a cast.
   */
  @Override
  @NonNull
  public FundTabListLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * nothing is attached; the caller adds the returned root to a container itself.
   */
  @NonNull
  public static HxHangqingIndexFundListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingIndexFundListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of the
    // parent's type. Attach stays false because inflate would otherwise return the parent instead
    // of the inflated root; addView below does the attaching.
    View root = inflater.inflate(R.layout.hx_hangqing_index_fund_list_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingIndexFundListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, and only the first absent id is reported. For example, if
    // cl_channel is found but divider is not, id still holds R.id.divider at the break, so the
    // message names divider even if later views are missing too.
    missingId: {
      id = R.id.cl_channel;
      // findViewById searches the root and all its descendants, so each view may sit at any depth.
      // A view of another class under this id fails the assignment with ClassCastException instead
      // of reaching the null check.
      HXUIConstraintLayout clChannel = rootView.findViewById(id);
      if (clChannel == null) {
        break missingId;
      }

      id = R.id.divider;
      HXUIView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_img;
      HXUIImageView emptyImg = rootView.findViewById(id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_text;
      HXUITextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.related_fund_ll;
      HXUILinearLayout relatedFundLl = rootView.findViewById(id);
      if (relatedFundLl == null) {
        break missingId;
      }

      id = R.id.table_view;
      HXUITableView tableView = rootView.findViewById(id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.tv_fund_tab_inner;
      HXUITextView tvFundTabInner = rootView.findViewById(id);
      if (tvFundTabInner == null) {
        break missingId;
      }

      id = R.id.tv_fund_tab_outer;
      HXUITextView tvFundTabOuter = rootView.findViewById(id);
      if (tvFundTabOuter == null) {
        break missingId;
      }

      id = R.id.v_fund_tab_bottom_inner;
      HXUIView vFundTabBottomInner = rootView.findViewById(id);
      if (vFundTabBottomInner == null) {
        break missingId;
      }

      id = R.id.v_fund_tab_bottom_outer;
      HXUIView vFundTabBottomOuter = rootView.findViewById(id);
      if (vFundTabBottomOuter == null) {
        break missingId;
      }

      // Requires the top-level view itself to be a FundTabListLayout; any other root class throws
      // ClassCastException even when every child was found.
      return new HxHangqingIndexFundListLayoutBinding((FundTabListLayout) rootView, clChannel,
          divider, emptyImg, emptyText, relatedFundLl, tableView, tvFundTabInner, tvFundTabOuter,
          vFundTabBottomInner, vFundTabBottomOuter);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
