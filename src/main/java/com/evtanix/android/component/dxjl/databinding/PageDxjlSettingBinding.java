/*
 * Binds the page_dxjl_setting layout, rooted at the DxjlSettingPage from the dxjl package, to
 * typed fields for a bottom bar, a top-mode container, a settings item container and one included
 * item. The included item is not kept as a bare view: bind finds its root by id and hands it to
 * ViewDxjlSettingItemWithTextBinding.bind, storing the nested binding instead. Children are
 * resolved in a fixed order, and the private constructor runs only when all are found.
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

import com.evtanix.android.component.dxjl.DxjlSettingPage;
import com.evtanix.android.view.RedTipTextView;
import com.evtanix.plat.android.R;

public final class PageDxjlSettingBinding implements ViewBinding {
  @NonNull
  private final DxjlSettingPage rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView bottomRightArrow;

  @NonNull
  public final RedTipTextView bottomTxtLeft;

  @NonNull
  public final RelativeLayout dxjlTopmodeContainer;

  /**
   * Holds the nested binding of the included item, so its views are reached through this object
   * and its root through getRoot().
   */
  @NonNull
  public final ViewDxjlSettingItemWithTextBinding dxjlTopmodeItem;

  @NonNull
  public final LinearLayout settingitemcontainer;

  private PageDxjlSettingBinding(@NonNull DxjlSettingPage rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView bottomRightArrow,
      @NonNull RedTipTextView bottomTxtLeft, @NonNull RelativeLayout dxjlTopmodeContainer,
      @NonNull ViewDxjlSettingItemWithTextBinding dxjlTopmodeItem,
      @NonNull LinearLayout settingitemcontainer) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomRightArrow = bottomRightArrow;
    this.bottomTxtLeft = bottomTxtLeft;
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
  public static PageDxjlSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDxjlSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving false keeps the inflater returning the layout root instead of parent; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_dxjl_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDxjlSettingBinding bind(@NonNull View rootView) {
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
      // findViewById casts to the declared type, so a view with this id of another class fails
      // with ClassCastException rather than a break.
      RedTipTextView bottomTxtLeft = rootView.findViewById(id);
      if (bottomTxtLeft == null) {
        break missingId;
      }

      id = R.id.dxjl_topmode_container;
      RelativeLayout dxjlTopmodeContainer = rootView.findViewById(id);
      if (dxjlTopmodeContainer == null) {
        break missingId;
      }

      id = R.id.dxjl_topmode_item;
      // Typed as plain View, since it is passed straight to the nested binding rather than stored.
      View dxjlTopmodeItem = rootView.findViewById(id);
      if (dxjlTopmodeItem == null) {
        break missingId;
      }
      ViewDxjlSettingItemWithTextBinding binding_dxjlTopmodeItem = ViewDxjlSettingItemWithTextBinding.bind(dxjlTopmodeItem);

      // The id is reassigned before this lookup, so an absent settingitemcontainer is reported
      // under its own name, not the include's.
      id = R.id.settingitemcontainer;
      LinearLayout settingitemcontainer = rootView.findViewById(id);
      if (settingitemcontainer == null) {
        break missingId;
      }

      return new PageDxjlSettingBinding((DxjlSettingPage) rootView, bottomLayout, bottomRightArrow,
          bottomTxtLeft, dxjlTopmodeContainer, binding_dxjlTopmodeItem, settingitemcontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
