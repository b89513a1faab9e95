/*
 * Binds the drop-down choose layout, a container View, an HXUITextView held as etContent and an
 * ImageView, under an HXUIConstraintLayout root. Callers inflate it or pass an existing root to
 * bind, which resolves the three children in order and either returns the holder or throws a
 * NullPointerException naming the first missing id.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxuiBondTradingDropDownChooseBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final View container;

  /**
   * Typed HXUITextView, so the lookup accepts that class or a subclass under et_content, and only
   * its methods are reachable without a cast.
   */
  @NonNull
  public final HXUITextView etContent;

  @NonNull
  public final ImageView ivIcon;

  private HxuiBondTradingDropDownChooseBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull View container, @NonNull HXUITextView etContent, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.container = container;
    this.etContent = etContent;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxuiBondTradingDropDownChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxuiBondTradingDropDownChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.hxui_bond_trading_drop_down_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxuiBondTradingDropDownChooseBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // The order container, et_content, iv_icon decides which id is reported when several are
      // missing.
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_content;
      HXUITextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // All three were found; the cast requires an HXUIConstraintLayout root, else
      // ClassCastException.
      return new HxuiBondTradingDropDownChooseBinding((HXUIConstraintLayout) rootView, container,
          etContent, ivIcon);
    }
    // id holds the failing lookup's id, since each break follows directly after its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
