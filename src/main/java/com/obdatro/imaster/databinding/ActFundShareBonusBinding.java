/*
 * Gives typed access to the button, list, text view and title inside the act_fund_share_bonus
 * layout, whose root is a LinearLayout. Both inflate overloads build the view tree and pass its
 * root to bind. bind can also be called on its own with a tree that was inflated elsewhere. It
 * looks up each required child by id in a fixed order and either returns an object holding all of
 * them or throws, so a caller never gets a partly filled binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundShareBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button shareBonusBtn;

  @NonNull
  public final RecyclerView shareBonusRecyclerView;

  @NonNull
  public final TextView shareSettingTv;

  @NonNull
  public final BaseTitle title;

  /**
   * Private, so the only way to get an instance is through bind, which calls this just after every
   * lookup has returned a view.
   */
  private ActFundShareBonusBinding(@NonNull LinearLayout rootView, @NonNull Button shareBonusBtn,
      @NonNull RecyclerView shareBonusRecyclerView, @NonNull TextView shareSettingTv,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.shareBonusBtn = shareBonusBtn;
    this.shareBonusRecyclerView = shareBonusRecyclerView;
    this.shareSettingTv = shareSettingTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundShareBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundShareBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // bind needs that root; the parent still shapes the root's layout params. Attaching is then
    // done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_fund_share_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundShareBonusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and keeps its id for the error message.
    int id;
    missingId: {
      id = R.id.share_bonus_btn;
      Button shareBonusBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBonusBtn == null) {
        break missingId;
      }

      id = R.id.share_bonus_recycler_view;
      RecyclerView shareBonusRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareBonusRecyclerView == null) {
        break missingId;
      }

      id = R.id.share_setting_tv;
      TextView shareSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (shareSettingTv == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActFundShareBonusBinding((LinearLayout) rootView, shareBonusBtn,
          shareBonusRecyclerView, shareSettingTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
