/*
 * Binds the act_change_commission_list layout, whose root is a RelativeLayout, to its ListView,
 * BaseTitle and the TextView tvNoMessage. inflate creates the view tree and hands it to bind,
 * which resolves the three ids in order and builds the binding only when all of them exist.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActChangeCommissionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView actChangeCommissionListview;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvNoMessage;

  private ActChangeCommissionListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView actChangeCommissionListview, @NonNull BaseTitle title,
      @NonNull TextView tvNoMessage) {
    this.rootView = rootView;
    this.actChangeCommissionListview = actChangeCommissionListview;
    this.title = title;
    this.tvNoMessage = tvNoMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeCommissionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeCommissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_change_commission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeCommissionListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so this first id is the
      // one reported.
      id = R.id.act_change_commission_listview;
      ListView actChangeCommissionListview = ViewBindings.findChildViewById(rootView, id);
      if (actChangeCommissionListview == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_message;
      TextView tvNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMessage == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all three views were found.
      return new ActChangeCommissionListBinding((RelativeLayout) rootView,
          actChangeCommissionListview, title, tvNoMessage);
    }
    // getResourceName gives a readable form like package:id/tv_no_message for whichever id broke
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
