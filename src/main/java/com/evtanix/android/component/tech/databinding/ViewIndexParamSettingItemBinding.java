/*
 * Binds view_index_param_setting_item, rooted at a LinearLayout, to a holder for its add row, its
 * tip and benefit texts, its index table, its header and two setparam rows. Both inflate overloads
 * produce the tree and pass it to bind. bind performs thirteen findViewById lookups in a fixed
 * order and reuses the root for one more field. The first lookup that returns null ends binding
 * with a NullPointerException naming that ID; otherwise every field refers into the single tree
 * passed in.
 */
package com.evtanix.android.component.tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class ViewIndexParamSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTipText;

  @NonNull
  public final TextView addTipTextOther;

  @NonNull
  public final TextView benifits;

  @NonNull
  public final RelativeLayout indexListAdd;

  @NonNull
  public final ImageView indexListAddImg;

  @NonNull
  public final LinearLayout indexListTable;

  @NonNull
  public final RelativeLayout indexShuoming;

  @NonNull
  public final RelativeLayout setparamZbcsLayout;

  @NonNull
  public final TextView setparamZbcsText;

  @NonNull
  public final RelativeLayout setparamZbsmLayout;

  @NonNull
  public final TextView setparamZbsmText;

  @NonNull
  public final RelativeLayout tableHead;

  /**
   * Unlike the other child fields, this one is not looked up by ID. It is the root itself, so
   * tableHeadInScroll and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout tableHeadInScroll;

  @NonNull
  public final TextView tip1;

  private ViewIndexParamSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addTipText, @NonNull TextView addTipTextOther, @NonNull TextView benifits,
      @NonNull RelativeLayout indexListAdd, @NonNull ImageView indexListAddImg,
      @NonNull LinearLayout indexListTable, @NonNull RelativeLayout indexShuoming,
      @NonNull RelativeLayout setparamZbcsLayout, @NonNull TextView setparamZbcsText,
      @NonNull RelativeLayout setparamZbsmLayout, @NonNull TextView setparamZbsmText,
      @NonNull RelativeLayout tableHead, @NonNull LinearLayout tableHeadInScroll,
      @NonNull TextView tip1) {
    this.rootView = rootView;
    this.addTipText = addTipText;
    this.addTipTextOther = addTipTextOther;
    this.benifits = benifits;
    this.indexListAdd = indexListAdd;
    this.indexListAddImg = indexListAddImg;
    this.indexListTable = indexListTable;
    this.indexShuoming = indexShuoming;
    this.setparamZbcsLayout = setparamZbcsLayout;
    this.setparamZbcsText = setparamZbcsText;
    this.setparamZbsmLayout = setparamZbsmLayout;
    this.setparamZbsmText = setparamZbsmText;
    this.tableHead = tableHead;
    this.tableHeadInScroll = tableHeadInScroll;
    this.tip1 = tip1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndexParamSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndexParamSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The view is added to parent afterwards only
    // when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_index_param_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndexParamSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, and a null result breaks to the error path with that
    // ID still set. For example, if the first five IDs are found and index_list_table is null, id
    // is R.id.index_list_table at the break. The message then names index_list_table, and the IDs
    // after it are never checked.
    missingId: {
      id = R.id.add_tip_text;
      TextView addTipText = rootView.findViewById(id);
      if (addTipText == null) {
        break missingId;
      }

      id = R.id.add_tip_text_other;
      TextView addTipTextOther = rootView.findViewById(id);
      if (addTipTextOther == null) {
        break missingId;
      }

      id = R.id.benifits;
      TextView benifits = rootView.findViewById(id);
      if (benifits == null) {
        break missingId;
      }

      id = R.id.index_list_add;
      RelativeLayout indexListAdd = rootView.findViewById(id);
      if (indexListAdd == null) {
        break missingId;
      }

      id = R.id.index_list_add_img;
      ImageView indexListAddImg = rootView.findViewById(id);
      if (indexListAddImg == null) {
        break missingId;
      }

      id = R.id.index_list_table;
      LinearLayout indexListTable = rootView.findViewById(id);
      if (indexListTable == null) {
        break missingId;
      }

      id = R.id.index_shuoming;
      RelativeLayout indexShuoming = rootView.findViewById(id);
      if (indexShuoming == null) {
        break missingId;
      }

      id = R.id.setparam_zbcs_layout;
      RelativeLayout setparamZbcsLayout = rootView.findViewById(id);
      if (setparamZbcsLayout == null) {
        break missingId;
      }

      id = R.id.setparam_zbcs_text;
      TextView setparamZbcsText = rootView.findViewById(id);
      if (setparamZbcsText == null) {
        break missingId;
      }

      id = R.id.setparam_zbsm_layout;
      RelativeLayout setparamZbsmLayout = rootView.findViewById(id);
      if (setparamZbsmLayout == null) {
        break missingId;
      }

      id = R.id.setparam_zbsm_text;
      TextView setparamZbsmText = rootView.findViewById(id);
      if (setparamZbsmText == null) {
        break missingId;
      }

      id = R.id.table_head;
      RelativeLayout tableHead = rootView.findViewById(id);
      if (tableHead == null) {
        break missingId;
      }

      // This root cast runs before tip1 is looked up, so a root that is not a LinearLayout throws
      // ClassCastException even when tip1 is also missing. id still holds R.id.table_head here,
      // but the next line overwrites it before any break can use it.
      LinearLayout tableHeadInScroll = (LinearLayout) rootView;

      id = R.id.tip1;
      TextView tip1 = rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      // The same root object is passed twice: once as rootView and once as tableHeadInScroll.
      return new ViewIndexParamSettingItemBinding((LinearLayout) rootView, addTipText,
          addTipTextOther, benifits, indexListAdd, indexListAddImg, indexListTable, indexShuoming,
          setparamZbcsLayout, setparamZbcsText, setparamZbsmLayout, setparamZbsmText, tableHead,
          tableHeadInScroll, tip1);
    }
    // getResourceName turns the int ID into a fully qualified name such as "<package>:id/tip1",
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
