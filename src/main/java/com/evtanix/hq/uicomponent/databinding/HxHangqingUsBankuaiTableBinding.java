/*
 * Binds the hx_hangqing_us_bankuai_table layout, whose root is a HangQingUsBankuaiTable that also
 * serves as the table field. bind looks up the header, the fast-scroll view and the tab segment in
 * that order and stops at the first one that is absent. It casts the root only after that, so
 * table and getRoot() return the same instance. Both inflate overloads route through bind, so a
 * freshly inflated view and a view passed in directly get the same checks.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.plate.us.subpage.HangQingUsBankuaiTable;
import com.evtanix.hq.uicomponent.hkus.segement.HkUsTabSegment;
import com.evtanix.hq.uicomponent.view.CustomFastScrollView;
import com.evtanix.plat.android.R;

public final class HxHangqingUsBankuaiTableBinding implements ViewBinding {
  @NonNull
  private final HangQingUsBankuaiTable rootView;

  /**
   * Declared only as View, so any specific behaviour needs a cast by the caller.
   */
  @NonNull
  public final View dragableListviewHeader;

  @NonNull
  public final CustomFastScrollView fastScrollView;

  @NonNull
  public final HkUsTabSegment tabSegment;

  /**
   * Never looked up by id; it is the root view itself.
   */
  @NonNull
  public final HangQingUsBankuaiTable table;

  private HxHangqingUsBankuaiTableBinding(@NonNull HangQingUsBankuaiTable rootView,
      @NonNull View dragableListviewHeader, @NonNull CustomFastScrollView fastScrollView,
      @NonNull HkUsTabSegment tabSegment, @NonNull HangQingUsBankuaiTable table) {
    this.rootView = rootView;
    this.dragableListviewHeader = dragableListviewHeader;
    this.fastScrollView = fastScrollView;
    this.tabSegment = tabSegment;
    this.table = table;
  }

  @Override
  @NonNull
  public HangQingUsBankuaiTable getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingUsBankuaiTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingUsBankuaiTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding happens below and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.hx_hangqing_us_bankuai_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingUsBankuaiTableBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    // Breaking out leaves id holding the value of the view that failed. For example, a missing
    // header leaves dragable_listview_header in id and skips the two later lookups.
    missingId: {
      id = R.id.dragable_listview_header;
      View dragableListviewHeader = rootView.findViewById(id);
      if (dragableListviewHeader == null) {
        break missingId;
      }

      id = R.id.fast_scroll_view;
      CustomFastScrollView fastScrollView = rootView.findViewById(id);
      if (fastScrollView == null) {
        break missingId;
      }

      id = R.id.tab_segment;
      HkUsTabSegment tabSegment = rootView.findViewById(id);
      if (tabSegment == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      HangQingUsBankuaiTable table = (HangQingUsBankuaiTable) rootView;

      return new HxHangqingUsBankuaiTableBinding((HangQingUsBankuaiTable) rootView,
          dragableListviewHeader, fastScrollView, tabSegment, table);
    }
    // Builds the message from the resource name of the failed id, so the exception names the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
