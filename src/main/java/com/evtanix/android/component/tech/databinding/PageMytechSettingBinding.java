/*
 * Binds page_mytech_setting, rooted at a MyTechSetting, to fields for an add row, a divider view,
 * a drag-sort list, an outer scroll view, a nested table-head binding and an add text. Both
 * inflate overloads build the view tree and hand it to bind. bind resolves the six children in a
 * fixed order, wraps the table-head view in its own binding, and throws on the first child that is
 * missing. Every field is final, so one instance stays tied to the single tree it was built from.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.MyTechSetting;
import com.evtanix.android.component.MyTechSettingOutScrollView;
import com.evtanix.android.view.ThemeDrawableTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;
import com.mobeta.android.dslv.DragSortListView;

public final class PageMytechSettingBinding implements ViewBinding {
  @NonNull
  private final MyTechSetting rootView;

  @NonNull
  public final HXUIRelativeLayout addParamLayout;

  @NonNull
  public final HXUIView addTechLayoutLine;

  @NonNull
  public final DragSortListView myTechDragSortList;

  @NonNull
  public final MyTechSettingOutScrollView mytechScroll;

  /**
   * This field holds a binding rather than a raw view: bind wraps the tech_head view with
   * ViewMytechSettingTableheadBinding.bind, so that view's children are reached through this
   * object.
   */
  @NonNull
  public final ViewMytechSettingTableheadBinding techHead;

  @NonNull
  public final ThemeDrawableTextView textAddTech;

  private PageMytechSettingBinding(@NonNull MyTechSetting rootView,
      @NonNull HXUIRelativeLayout addParamLayout, @NonNull HXUIView addTechLayoutLine,
      @NonNull DragSortListView myTechDragSortList,
      @NonNull MyTechSettingOutScrollView mytechScroll,
      @NonNull ViewMytechSettingTableheadBinding techHead,
      @NonNull ThemeDrawableTextView textAddTech) {
    this.rootView = rootView;
    this.addParamLayout = addParamLayout;
    this.addTechLayoutLine = addTechLayoutLine;
    this.myTechDragSortList = myTechDragSortList;
    this.mytechScroll = mytechScroll;
    this.techHead = techHead;
    this.textAddTech = textAddTech;
  }

  @Override
  @NonNull
  public MyTechSetting getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMytechSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMytechSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false takes layout params from parent without adding the
    // view. When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.page_mytech_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMytechSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before calling findViewById. A null result breaks out of the
    // block with id still naming the child that failed. For example, if add_param_layout and
    // add_tech_layout_line are found but my_tech_drag_sort_list is null, id equals
    // R.id.my_tech_drag_sort_list at the break, so the exception names it.
    missingId: {
      id = R.id.add_param_layout;
      HXUIRelativeLayout addParamLayout = rootView.findViewById(id);
      if (addParamLayout == null) {
        break missingId;
      }

      id = R.id.add_tech_layout_line;
      HXUIView addTechLayoutLine = rootView.findViewById(id);
      if (addTechLayoutLine == null) {
        break missingId;
      }

      id = R.id.my_tech_drag_sort_list;
      DragSortListView myTechDragSortList = rootView.findViewById(id);
      if (myTechDragSortList == null) {
        break missingId;
      }

      id = R.id.mytechScroll;
      MyTechSettingOutScrollView mytechScroll = rootView.findViewById(id);
      if (mytechScroll == null) {
        break missingId;
      }

      id = R.id.tech_head;
      // tech_head is fetched as a plain View because only its nested binding is kept. The nested
      // bind runs only after this null check passes.
      View techHead = rootView.findViewById(id);
      if (techHead == null) {
        break missingId;
      }
      ViewMytechSettingTableheadBinding binding_techHead = ViewMytechSettingTableheadBinding.bind(techHead);

      id = R.id.text_add_tech;
      ThemeDrawableTextView textAddTech = rootView.findViewById(id);
      if (textAddTech == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a MyTechSetting, even if all six
      // children were found.
      return new PageMytechSettingBinding((MyTechSetting) rootView, addParamLayout,
          addTechLayoutLine, myTechDragSortList, mytechScroll, binding_techHead, textAddTech);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
