/*
 * Binds the act_message_list_commission_item layout, a LinearLayout root with two TextViews and a
 * RoundImageView, to a typed holder. The inflate methods inflate the layout and pass its root to
 * bind. bind resolves the three ids in order and fails fast, so callers receive either a holder
 * with all three views or a NullPointerException naming the first missing one.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.RoundImageView;

public final class ActMessageListCommissionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to act_change_commission_list_item_content, whose prefix differs from the two sibling
   * ids; the field and the lookup use that exact id.
   */
  @NonNull
  public final TextView actChangeCommissionListItemContent;

  /**
   * RoundImageView is a custom widget, so the layout must declare it or a subclass under this id,
   * or the typed lookup fails.
   */
  @NonNull
  public final RoundImageView actMessageCommissionListItemImg;

  @NonNull
  public final TextView actMessageCommissionListItemTitle;

  private ActMessageListCommissionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actChangeCommissionListItemContent,
      @NonNull RoundImageView actMessageCommissionListItemImg,
      @NonNull TextView actMessageCommissionListItemTitle) {
    this.rootView = rootView;
    this.actChangeCommissionListItemContent = actChangeCommissionListItemContent;
    this.actMessageCommissionListItemImg = actMessageCommissionListItemImg;
    this.actMessageCommissionListItemTitle = actMessageCommissionListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMessageListCommissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMessageListCommissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a given parent only contributes layout parameters; the root
    // is added below only on request.
    View root = inflater.inflate(R.layout.act_message_list_commission_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMessageListCommissionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If, for example, the content and image views are found but the title is not, id holds
    // R.id.act_message_commission_list_item_title when the break lands, and the message names it.
    missingId: {
      id = R.id.act_change_commission_list_item_content;
      TextView actChangeCommissionListItemContent = ViewBindings.findChildViewById(rootView, id);
      if (actChangeCommissionListItemContent == null) {
        break missingId;
      }

      id = R.id.act_message_commission_list_item_img;
      RoundImageView actMessageCommissionListItemImg = ViewBindings.findChildViewById(rootView, id);
      if (actMessageCommissionListItemImg == null) {
        break missingId;
      }

      id = R.id.act_message_commission_list_item_title;
      TextView actMessageCommissionListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (actMessageCommissionListItemTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActMessageListCommissionItemBinding((LinearLayout) rootView,
          actChangeCommissionListItemContent, actMessageCommissionListItemImg,
          actMessageCommissionListItemTitle);
    }
    // getResourceName converts the numeric id into its full package:type/entry name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
