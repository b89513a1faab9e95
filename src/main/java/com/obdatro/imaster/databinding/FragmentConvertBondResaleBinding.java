/*
 * Binds the fragment_convert_bond_resale layout: a tab switch, two ConvertTabView headers and a
 * FrameLayout under a LinearLayout root. inflate feeds the new tree to bind, which finds the four
 * children by id and throws if any is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.uikit.widget.IMasterTabButtonLayout;
import com.obdatro.imaster.bondtrade.convert.view.ConvertTabView;

public final class FragmentConvertBondResaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMasterTabButtonLayout btnTabSwitch;

  @NonNull
  public final ConvertTabView convertTopView;

  /**
   * Plain FrameLayout resolved like the others; bind checks only that a view with this id exists,
   * not what it contains.
   */
  @NonNull
  public final FrameLayout flHoldingListFragment;

  /**
   * Same class as convertTopView; the two are told apart only by their ids, convert_top_view and
   * resell_top_view, so swapping those ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final ConvertTabView resellTopView;

  private FragmentConvertBondResaleBinding(@NonNull LinearLayout rootView,
      @NonNull IMasterTabButtonLayout btnTabSwitch, @NonNull ConvertTabView convertTopView,
      @NonNull FrameLayout flHoldingListFragment, @NonNull ConvertTabView resellTopView) {
    this.rootView = rootView;
    this.btnTabSwitch = btnTabSwitch;
    this.convertTopView = convertTopView;
    this.flHoldingListFragment = flHoldingListFragment;
    this.resellTopView = resellTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConvertBondResaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertBondResaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only when attachToParent is true; passing true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_convert_bond_resale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertBondResaleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Checks run tab switch, convert header, frame, resell header; for example, with the frame and
    // the resell header both missing, id is fl_holding_list_fragment when the block is left.
    missingId: {
      id = R.id.btn_tab_switch;
      IMasterTabButtonLayout btnTabSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnTabSwitch == null) {
        break missingId;
      }

      id = R.id.convert_top_view;
      ConvertTabView convertTopView = ViewBindings.findChildViewById(rootView, id);
      if (convertTopView == null) {
        break missingId;
      }

      id = R.id.fl_holding_list_fragment;
      FrameLayout flHoldingListFragment = ViewBindings.findChildViewById(rootView, id);
      if (flHoldingListFragment == null) {
        break missingId;
      }

      id = R.id.resell_top_view;
      ConvertTabView resellTopView = ViewBindings.findChildViewById(rootView, id);
      if (resellTopView == null) {
        break missingId;
      }

      // The binding is constructed only here, once all four lookups are non-null.
      return new FragmentConvertBondResaleBinding((LinearLayout) rootView, btnTabSwitch,
          convertTopView, flHoldingListFragment, resellTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
