/*
 * Gives typed access to the five id'd children of the item_id_card_result_view layout, which has a
 * LinearLayout root. The inflate overloads create the tree and pass its root to bind, and bind may
 * also be called directly on a root inflated elsewhere. bind checks the children in field order
 * and throws on the first absent one, so no public field of a returned binding is null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemIdCardResultViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon2Iv;

  @NonNull
  public final LinearLayout llViewsContainer;

  @NonNull
  public final TextView msg1Tv;

  @NonNull
  public final TextView msg2Tv;

  @NonNull
  public final TextView tipMessageTv;

  private ItemIdCardResultViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon2Iv,
      @NonNull LinearLayout llViewsContainer, @NonNull TextView msg1Tv, @NonNull TextView msg2Tv,
      @NonNull TextView tipMessageTv) {
    this.rootView = rootView;
    this.icon2Iv = icon2Iv;
    this.llViewsContainer = llViewsContainer;
    this.msg1Tv = msg1Tv;
    this.msg2Tv = msg2Tv;
    this.tipMessageTv = tipMessageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdCardResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root detached and without parent layout params. Use the
    // three-argument form to size it against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdCardResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_id_card_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdCardResultViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icon2_iv;
      // findChildViewById returns the view already cast to the type of the variable, so a view of
      // another type under this id fails here with ClassCastException.
      ImageView icon2Iv = ViewBindings.findChildViewById(rootView, id);
      if (icon2Iv == null) {
        break missingId;
      }

      id = R.id.ll_views_container;
      LinearLayout llViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llViewsContainer == null) {
        break missingId;
      }

      id = R.id.msg1_tv;
      TextView msg1Tv = ViewBindings.findChildViewById(rootView, id);
      if (msg1Tv == null) {
        break missingId;
      }

      id = R.id.msg2_tv;
      TextView msg2Tv = ViewBindings.findChildViewById(rootView, id);
      if (msg2Tv == null) {
        break missingId;
      }

      id = R.id.tip_message_tv;
      TextView tipMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (tipMessageTv == null) {
        break missingId;
      }

      return new ItemIdCardResultViewBinding((LinearLayout) rootView, icon2Iv, llViewsContainer,
          msg1Tv, msg2Tv, tipMessageTv);
    }
    // At this point id holds the first id whose lookup returned null. For example, it is
    // R.id.msg1_tv when icon2_iv and ll_views_container were found but msg1_tv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
