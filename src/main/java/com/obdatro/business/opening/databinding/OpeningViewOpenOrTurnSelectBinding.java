/*
 * Binds a layout whose image and text views are inflated straight into a caller-supplied parent,
 * which then serves as the binding's root. The only inflate overload requires that parent, adds
 * the inflated views to it and binds against it. bind looks up the five children in alphabetical
 * order of their IDs and throws a NullPointerException naming the first one it cannot find.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningViewOpenOrTurnSelectBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller supplied, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final ImageView imgTurn;

  @NonNull
  public final TextView txtAccountName;

  @NonNull
  public final TextView txtOpen;

  @NonNull
  public final TextView txtTurn;

  private OpeningViewOpenOrTurnSelectBinding(@NonNull View rootView, @NonNull ImageView imgOpen,
      @NonNull ImageView imgTurn, @NonNull TextView txtAccountName, @NonNull TextView txtOpen,
      @NonNull TextView txtTurn) {
    this.rootView = rootView;
    this.imgOpen = imgOpen;
    this.imgTurn = imgTurn;
    this.txtAccountName = txtAccountName;
    this.txtOpen = txtOpen;
    this.txtTurn = txtTurn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningViewOpenOrTurnSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to parent, so no separate
    // addView step is needed.
    inflater.inflate(R.layout.opening_view_open_or_turn_select, parent);
    // Binding against parent means lookups search all of its children, including ones it held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static OpeningViewOpenOrTurnSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_open;
      ImageView imgOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.img_turn;
      ImageView imgTurn = ViewBindings.findChildViewById(rootView, id);
      if (imgTurn == null) {
        break missingId;
      }

      id = R.id.txt_account_name;
      TextView txtAccountName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      id = R.id.txt_open;
      TextView txtOpen = ViewBindings.findChildViewById(rootView, id);
      if (txtOpen == null) {
        break missingId;
      }

      id = R.id.txt_turn;
      TextView txtTurn = ViewBindings.findChildViewById(rootView, id);
      if (txtTurn == null) {
        break missingId;
      }

      return new OpeningViewOpenOrTurnSelectBinding(rootView, imgOpen, imgTurn, txtAccountName,
          txtOpen, txtTurn);
    }
    // For example, if the last text view is absent, id is R.id.txt_turn and the message ends in a
    // name of the form package:id/txt_turn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
