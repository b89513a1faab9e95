/*
 * Binds the act_commission_history layout to two text views and a title view under a LinearLayout
 * root. Both inflate overloads build the layout and defer to bind. bind resolves each child by id
 * and constructs the binding only after all three are found, so no field of a returned instance is
 * null.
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
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * Class for inflating and binding act_commission_history.xml
 */
public final class ActCommissionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actCommissionHistoryTvContent;

  @NonNull
  public final TextView actCommissionHistoryTvTime;

  @NonNull
  public final BaseTitle title;

  /**
   * Private: bind is the only caller, and it passes only views it has already null-checked.
   */
  private ActCommissionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actCommissionHistoryTvContent,
      @NonNull TextView actCommissionHistoryTvTime, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.actCommissionHistoryTvContent = actCommissionHistoryTvContent;
    this.actCommissionHistoryTvTime = actCommissionHistoryTvTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCommissionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCommissionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given; the parent only supplies layout params, and
    // the optional add follows below.
    View root = inflater.inflate(R.layout.act_commission_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCommissionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // If the content and time views are both absent, the message names
    // act_commission_history_tv_content, since that lookup runs first and the break stops there.
    missingId: {
      id = R.id.act_commission_history_tv_content;
      TextView actCommissionHistoryTvContent = ViewBindings.findChildViewById(rootView, id);
      if (actCommissionHistoryTvContent == null) {
        break missingId;
      }

      id = R.id.act_commission_history_tv_time;
      TextView actCommissionHistoryTvTime = ViewBindings.findChildViewById(rootView, id);
      if (actCommissionHistoryTvTime == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActCommissionHistoryBinding((LinearLayout) rootView, actCommissionHistoryTvContent,
          actCommissionHistoryTvTime, title);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
