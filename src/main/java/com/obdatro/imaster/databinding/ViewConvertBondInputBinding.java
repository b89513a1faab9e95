/*
 * Binds the view_convert_bond_input layout, whose views are inflated straight into a parent
 * supplied by the caller. The parent itself then serves as the binding's root. inflate adds the
 * layout's views to parent and runs bind on parent. bind needs a BgEditText and a TextView with
 * the listed ids among the parent's descendants.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.trade.widget.BgEditText;
import com.obdatro.imaster.R;

public final class ViewConvertBondInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BgEditText etConvertBondInputContent;

  @NonNull
  public final TextView txtConvertBondInputTitle;

  private ViewConvertBondInputBinding(@NonNull View rootView,
      @NonNull BgEditText etConvertBondInputContent,
      @NonNull TextView txtConvertBondInputTitle) {
    this.rootView = rootView;
    this.etConvertBondInputContent = etConvertBondInputContent;
    this.txtConvertBondInputTitle = txtConvertBondInputTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConvertBondInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check enforces the @NonNull contract at run time; without a parent there is no
    // container to inflate the views into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the views to parent and returns
    // parent, so bind is given parent rather than a new root.
    inflater.inflate(R.layout.view_convert_bond_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewConvertBondInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_convert_bond_input_content;
      BgEditText etConvertBondInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etConvertBondInputContent == null) {
        break missingId;
      }

      id = R.id.txt_convert_bond_input_title;
      TextView txtConvertBondInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtConvertBondInputTitle == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so getRoot returns the parent passed to inflate.
      return new ViewConvertBondInputBinding(rootView, etConvertBondInputContent,
          txtConvertBondInputTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
