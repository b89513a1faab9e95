/*
 * Binds the page_dxjl_setting_syhy layout, rooted at the DxjlSettingPage from the swhy package,
 * not the one in the dxjl package. It mirrors the plain settings binding but adds a range item and
 * types the top-mode container as a LinearLayout. Two children are includes: bind finds each
 * include's root by id and passes it to its own binding class, keeping those nested bindings as
 * fields. Children are resolved in a fixed order; the private constructor runs only when every one
 * is found, and otherwise bind throws naming the first absent id.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.dxjl.swhy.DxjlSettingPage;
import com.evtanix.android.view.RedTipTextView;
import com.evtanix.plat.android.R;

public final class PageDxjlSettingSyhyBinding implements ViewBinding {
  @NonNull
  private final DxjlSettingPage rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView bottomRightArrow;

  @NonNull
  public final RedTipTextView bottomTxtLeft;

  /**
   * Nested binding for the included range item; its views are reached through this field.
   */
  @NonNull
  public final ViewDxjlSettingItemWithTabBinding dxjlRangeItem;

  /**
   * A LinearLayout here, where the same id is read as a RelativeLayout in the other settings page,
   * so each layout's view with this id must match the class its own binding casts to.
   */
  @NonNull
  public final LinearLayout dxjlTopmodeContainer;

  @NonNull
  public final ViewDxjlSettingItemWithTextSyhyBinding dxjlTopmodeItem;

  @NonNull
  public final LinearLayout settingitemcontainer;

  private PageDxjlSettingSyhyBinding(@NonNull DxjlSettingPage rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView bottomRightArrow,
      @NonNull RedTipTextView bottomTxtLeft, @NonNull ViewDxjlSettingItemWithTabBinding dxjlRangeItem,
      @NonNull LinearLayout dxjlTopmodeContainer,
      @NonNull ViewDxjlSettingItemWithTextSyhyBinding dxjlTopmodeItem,
      @NonNull LinearLayout settingitemcontainer) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomRightArrow = bottomRightArrow;
    this.bottomTxtLeft = bottomTxtLeft;
    this.dxjlRangeItem = dxjlRangeItem;
    this.dxjlTopmodeContainer = dxjlTopmodeContainer;
    this.dxjlTopmodeItem = dxjlTopmodeItem;
    this.settingitemcontainer = settingitemcontainer;
  }

  @Override
  @NonNull
  public DxjlSettingPage getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDxjlSettingSyhyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDxjlSettingSyhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps bind working on the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.page_dxjl_setting_syhy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDxjlSettingSyhyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_right_arrow;
      ImageView bottomRightArrow = rootView.findViewById(id);
      if (bottomRightArrow == null) {
        break missingId;
      }

      id = R.id.bottom_txt_left;
      RedTipTextView bottomTxtLeft = rootView.findViewById(id);
      if (bottomTxtLeft == null) {
        break missingId;
      }

      // With dxjl_range_item and settingitemcontainer both absent, the exception names
      // dxjl_range_item, because the range include is looked up first.
      id = R.id.dxjl_range_item;
      View dxjlRangeItem = rootView.findViewById(id);
      if (dxjlRangeItem == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its root is found, before the remaining lookups
      // run.
      ViewDxjlSettingItemWithTabBinding binding_dxjlRangeItem = ViewDxjlSettingItemWithTabBinding.bind(dxjlRangeItem);

      id = R.id.dxjl_topmode_container;
      LinearLayout dxjlTopmodeContainer = rootView.findViewById(id);
      if (dxjlTopmodeContainer == null) {
        break missingId;
      }

      id = R.id.dxjl_topmode_item;
      View dxjlTopmodeItem = rootView.findViewById(id);
      if (dxjlTopmodeItem == null) {
        break missingId;
      }
      ViewDxjlSettingItemWithTextSyhyBinding binding_dxjlTopmodeItem = ViewDxjlSettingItemWithTextSyhyBinding.bind(dxjlTopmodeItem);

      id = R.id.settingitemcontainer;
      LinearLayout settingitemcontainer = rootView.findViewById(id);
      if (settingitemcontainer == null) {
        break missingId;
      }

      // The root must be the swhy DxjlSettingPage; any other class fails here with
      // ClassCastException.
      return new PageDxjlSettingSyhyBinding((DxjlSettingPage) rootView, bottomLayout,
          bottomRightArrow, bottomTxtLeft, binding_dxjlRangeItem, dxjlTopmodeContainer,
          binding_dxjlTopmodeItem, settingitemcontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
