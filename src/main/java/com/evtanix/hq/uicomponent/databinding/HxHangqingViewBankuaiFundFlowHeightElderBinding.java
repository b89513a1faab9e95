/*
 * Binds the views of the hx_hangqing_view_bankuai_fund_flow_height_elder layout to typed final
 * fields, using the same five ids as the height binding. The inflate methods create the view tree
 * and give its root to bind. bind verifies every id in a fixed order and throws naming the first
 * that is absent. A returned binding thus always carries all five views plus the root, cast to the
 * fund flow component.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.fundflow.BanKuaiFundFlowComponent;
import com.evtanix.hq.uicomponent.bankuai.fundflow.BanKuaiFundFlowView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingViewBankuaiFundFlowHeightElderBinding implements ViewBinding {
  /**
   * Root of the height elder layout; it must be a BanKuaiFundFlowComponent, because bind casts it
   * to that type.
   */
  @NonNull
  private final BanKuaiFundFlowComponent rootView;

  @NonNull
  public final BanKuaiFundFlowView bankuaiFundFlowView;

  @NonNull
  public final LinearLayout bankuaiFundflowTitle;

  @NonNull
  public final HXUIImageView imageviewBankuaiMore;

  @NonNull
  public final RelativeLayout rightCklick;

  @NonNull
  public final HXUITextView textBankuaiTitle;

  private HxHangqingViewBankuaiFundFlowHeightElderBinding(@NonNull BanKuaiFundFlowComponent rootView,
      @NonNull BanKuaiFundFlowView bankuaiFundFlowView, @NonNull LinearLayout bankuaiFundflowTitle,
      @NonNull HXUIImageView imageviewBankuaiMore, @NonNull RelativeLayout rightCklick,
      @NonNull HXUITextView textBankuaiTitle) {
    this.rootView = rootView;
    this.bankuaiFundFlowView = bankuaiFundFlowView;
    this.bankuaiFundflowTitle = bankuaiFundflowTitle;
    this.imageviewBankuaiMore = imageviewBankuaiMore;
    this.rightCklick = rightCklick;
    this.textBankuaiTitle = textBankuaiTitle;
  }

  @Override
  @NonNull
  public BanKuaiFundFlowComponent getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment; the caller adds the returned root to a container.
   */
  @NonNull
  public static HxHangqingViewBankuaiFundFlowHeightElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingViewBankuaiFundFlowHeightElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's root for bind to cast and check;
    // attachment follows separately.
    View root = inflater.inflate(R.layout.hx_hangqing_view_bankuai_fund_flow_height_elder, parent, false);
    // When this flag is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingViewBankuaiFundFlowHeightElderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each id is tried in turn, and the first null skips the return and falls to the throw below,
    // with id still set to that view's id.
    missingId: {
      id = R.id.bankuai_fund_flow_view;
      BanKuaiFundFlowView bankuaiFundFlowView = rootView.findViewById(id);
      if (bankuaiFundFlowView == null) {
        break missingId;
      }

      id = R.id.bankuai_fundflow_title;
      LinearLayout bankuaiFundflowTitle = rootView.findViewById(id);
      if (bankuaiFundflowTitle == null) {
        break missingId;
      }

      id = R.id.imageview_bankuai_more;
      HXUIImageView imageviewBankuaiMore = rootView.findViewById(id);
      if (imageviewBankuaiMore == null) {
        break missingId;
      }

      id = R.id.rightCklick;
      RelativeLayout rightCklick = rootView.findViewById(id);
      if (rightCklick == null) {
        break missingId;
      }

      id = R.id.text_bankuai_title;
      HXUITextView textBankuaiTitle = rootView.findViewById(id);
      if (textBankuaiTitle == null) {
        break missingId;
      }

      // Only reached with all five views present; if rootView is not a BanKuaiFundFlowComponent
      // the cast throws ClassCastException.
      return new HxHangqingViewBankuaiFundFlowHeightElderBinding((BanKuaiFundFlowComponent) rootView,
          bankuaiFundFlowView, bankuaiFundflowTitle, imageviewBankuaiMore, rightCklick,
          textBankuaiTitle);
    }
    // The readable name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
