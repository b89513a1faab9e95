/*
 * Holds typed references to the views of the hx_hangqing_column_dragable_list_item_hk_us layout,
 * whose root must be an HkUsDraggableListViewItem. Both inflate methods build the view tree and
 * pass its root to bind. bind looks up each required child by ID in a fixed order and hands them
 * all to the private constructor. The first child that cannot be found stops the lookups and
 * raises a NullPointerException naming that ID, so a binding object exists only when every listed
 * view was found.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.plate.us.subpage.HkUsDraggableListViewItem;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingColumnDragableListItemHkUsBinding implements ViewBinding {
  /**
   * Same instance as dragablelistviewitem, because bind passes the root view for both constructor
   * arguments.
   */
  @NonNull
  private final HkUsDraggableListViewItem rootView;

  @NonNull
  public final HXUITextView actionBtn1;

  @NonNull
  public final HXUITextView actionBtn2;

  @NonNull
  public final HXUITextView actionBtn3;

  /**
   * This view is not looked up by ID. bind takes it from the root itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final HkUsDraggableListViewItem dragablelistviewitem;

  @NonNull
  public final HXUILinearLayout editLayout;

  @NonNull
  public final HXUITextView inputTip;

  @NonNull
  public final HXUIView line2;

  @NonNull
  public final HXUIView line3;

  @NonNull
  public final HXUITextView line4;

  /**
   * Typed as plain View, so bind makes no cast and accepts any view class with this ID.
   */
  @NonNull
  public final View lvItemResource;

  @NonNull
  public final HXUIView overlay;

  private HxHangqingColumnDragableListItemHkUsBinding(@NonNull HkUsDraggableListViewItem rootView,
      @NonNull HXUITextView actionBtn1, @NonNull HXUITextView actionBtn2,
      @NonNull HXUITextView actionBtn3, @NonNull HkUsDraggableListViewItem dragablelistviewitem,
      @NonNull HXUILinearLayout editLayout, @NonNull HXUITextView inputTip,
      @NonNull HXUIView line2, @NonNull HXUIView line3, @NonNull HXUITextView line4,
      @NonNull View lvItemResource, @NonNull HXUIView overlay) {
    this.rootView = rootView;
    this.actionBtn1 = actionBtn1;
    this.actionBtn2 = actionBtn2;
    this.actionBtn3 = actionBtn3;
    this.dragablelistviewitem = dragablelistviewitem;
    this.editLayout = editLayout;
    this.inputTip = inputTip;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.lvItemResource = lvItemResource;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public HkUsDraggableListViewItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingColumnDragableListItemHkUsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching still lets the layout root take LayoutParams from
   * that parent. Attaching is done separately with addView, so bind always receives the layout's
   * own root and not the parent.
   */
  @NonNull
  public static HxHangqingColumnDragableListItemHkUsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_column_dragable_list_item_hk_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingColumnDragableListItemHkUsBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried, so after a break it names the view that was missing.
    int id;
    // A break out of this labelled block skips the return and falls through to the exception
    // below. Because the lookups run in this order, only the first missing ID is reported.
    missingId: {
      id = R.id.action_btn1;
      // A view found under this ID but of another class throws ClassCastException here rather than
      // the missing-view exception.
      HXUITextView actionBtn1 = (HXUITextView) rootView.findViewById(id);
      if (actionBtn1 == null) {
        break missingId;
      }

      id = R.id.action_btn2;
      HXUITextView actionBtn2 = (HXUITextView) rootView.findViewById(id);
      if (actionBtn2 == null) {
        break missingId;
      }

      id = R.id.action_btn3;
      HXUITextView actionBtn3 = (HXUITextView) rootView.findViewById(id);
      if (actionBtn3 == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of another class throws ClassCastException at
      // this point, after the three button lookups have already succeeded.
      HkUsDraggableListViewItem dragablelistviewitem = (HkUsDraggableListViewItem) rootView;

      id = R.id.edit_layout;
      HXUILinearLayout editLayout = (HXUILinearLayout) rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.input_tip;
      HXUITextView inputTip = (HXUITextView) rootView.findViewById(id);
      if (inputTip == null) {
        break missingId;
      }

      id = R.id.line2;
      HXUIView line2 = (HXUIView) rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      HXUIView line3 = (HXUIView) rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      HXUITextView line4 = (HXUITextView) rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.lv_item_resource;
      View lvItemResource = rootView.findViewById(id);
      if (lvItemResource == null) {
        break missingId;
      }

      id = R.id.overlay;
      HXUIView overlay = (HXUIView) rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      // Reached only when all ten ID lookups returned a non-null view.
      return new HxHangqingColumnDragableListItemHkUsBinding((HkUsDraggableListViewItem) rootView,
          actionBtn1, actionBtn2, actionBtn3, dragablelistviewitem, editLayout, inputTip, line2,
          line3, line4, lvItemResource, overlay);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
