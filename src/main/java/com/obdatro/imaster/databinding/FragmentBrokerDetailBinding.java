/*
 * Binds the five required children of the fragment_broker_detail layout, including a
 * BrokerInfoView and a RoundImageView, to public final fields under a LinearLayout root. inflate
 * builds the tree and always passes it to bind. bind looks up each child in a fixed order and
 * builds the binding only when all five are found. Otherwise it throws a NullPointerException that
 * names the first missing ID.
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
import com.obdatro.imaster.ui.RoundImageView;
import com.torvotra.ui.broker.BrokerInfoView;

public final class FragmentBrokerDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom view class, so the lookup in bind assigns the generic result to this type.
   * A view with this ID of another class throws ClassCastException there rather than returning
   * null.
   */
  @NonNull
  public final BrokerInfoView actBrokerDetailBrokerInfo;

  @NonNull
  public final RoundImageView actBrokerDetailImg;

  @NonNull
  public final TextView actBrokerDetailTvName;

  @NonNull
  public final TextView actBrokerDetailTvPhone;

  @NonNull
  public final ImageView iconPhone;

  private FragmentBrokerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BrokerInfoView actBrokerDetailBrokerInfo,
      @NonNull RoundImageView actBrokerDetailImg, @NonNull TextView actBrokerDetailTvName,
      @NonNull TextView actBrokerDetailTvPhone, @NonNull ImageView iconPhone) {
    this.rootView = rootView;
    this.actBrokerDetailBrokerInfo = actBrokerDetailBrokerInfo;
    this.actBrokerDetailImg = actBrokerDetailImg;
    this.actBrokerDetailTvName = actBrokerDetailTvName;
    this.actBrokerDetailTvPhone = actBrokerDetailTvPhone;
    this.iconPhone = iconPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrokerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrokerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's root. That root is what
    // bind casts and what getRoot later returns.
    View root = inflater.inflate(R.layout.fragment_broker_detail, parent, false);
    // Attaches by hand after inflating. A true flag with a null parent throws on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrokerDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Each step first records the ID and then looks it up. A null result breaks to the error path
    // with id still naming the view that was not found. If both act_broker_detail_img and
    // icon_phone are absent, the message names act_broker_detail_img, because it is checked second
    // and icon_phone last.
    missingId: {
      id = R.id.act_broker_detail_broker_info;
      // findChildViewById searches the root's descendants, not the root itself, so the root cannot
      // satisfy any of these IDs.
      BrokerInfoView actBrokerDetailBrokerInfo = ViewBindings.findChildViewById(rootView, R.id.act_broker_detail_broker_info);
      if (actBrokerDetailBrokerInfo == null) {
        break missingId;
      }
      id = R.id.act_broker_detail_img;
      RoundImageView actBrokerDetailImg = ViewBindings.findChildViewById(rootView, R.id.act_broker_detail_img);
      if (actBrokerDetailImg == null) {
        break missingId;
      }
      id = R.id.act_broker_detail_tv_name;
      TextView actBrokerDetailTvName = ViewBindings.findChildViewById(rootView, R.id.act_broker_detail_tv_name);
      if (actBrokerDetailTvName == null) {
        break missingId;
      }
      id = R.id.act_broker_detail_tv_phone;
      TextView actBrokerDetailTvPhone = ViewBindings.findChildViewById(rootView, R.id.act_broker_detail_tv_phone);
      if (actBrokerDetailTvPhone == null) {
        break missingId;
      }
      id = R.id.icon_phone;
      ImageView iconPhone = ViewBindings.findChildViewById(rootView, R.id.icon_phone);
      if (iconPhone == null) {
        break missingId;
      }

      // The sole construction point. It is reached only when every one of the five lookups has
      // returned a view.
      return new FragmentBrokerDetailBinding((LinearLayout) rootView, actBrokerDetailBrokerInfo,
          actBrokerDetailImg, actBrokerDetailTvName, actBrokerDetailTvPhone, iconPhone);
    }
    // Reached only by a break, so id always holds a requested ID. The resource name makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
