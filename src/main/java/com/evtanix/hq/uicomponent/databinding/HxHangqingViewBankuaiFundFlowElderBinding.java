/*
 * Binds the views of the hx_hangqing_view_bankuai_fund_flow_elder layout to typed final fields,
 * with the same six ids and view types as the plain fund flow binding. Both inflate methods create
 * the tree and hand its root to bind. bind resolves the ids one by one and stops at the first that
 * is absent. A returned binding therefore always holds every view, and a layout lacking one fails
 * at bind time instead of at first use.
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

public final class HxHangqingViewBankuaiFundFlowElderBinding implements ViewBinding {
  /**
   * The root of the elder layout; bind requires it to be a BanKuaiFundFlowComponent and casts to
   * that type.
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
  public final HXUITextView rightmore;

  @NonNull
  public final HXUITextView textBankuaiTitle;

  private HxHangqingViewBankuaiFundFlowElderBinding(@NonNull BanKuaiFundFlowComponent rootView,
      @NonNull BanKuaiFundFlowView bankuaiFundFlowView, @NonNull LinearLayout bankuaiFundflowTitle,
      @NonNull HXUIImageView imageviewBankuaiMore, @NonNull RelativeLayout rightCklick,
      @NonNull HXUITextView rightmore, @NonNull HXUITextView textBankuaiTitle) {
    this.rootView = rootView;
    this.bankuaiFundFlowView = bankuaiFundFlowView;
    this.bankuaiFundflowTitle = bankuaiFundflowTitle;
    this.imageviewBankuaiMore = imageviewBankuaiMore;
    this.rightCklick = rightCklick;
    this.rightmore = rightmore;
    this.textBankuaiTitle = textBankuaiTitle;
  }

  @Override
  @NonNull
  public BanKuaiFundFlowComponent getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; the returned root is free and must be added to a
   * container by the caller.
   */
  @NonNull
  public static HxHangqingViewBankuaiFundFlowElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingViewBankuaiFundFlowElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The elder layout is inflated with attachToRoot false, so the call returns its root, not the
    // parent; attaching, when asked, happens on the next line instead.
    View root = inflater.inflate(R.layout.hx_hangqing_view_bankuai_fund_flow_elder, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingViewBankuaiFundFlowElderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block serves as an early exit: each null lookup breaks out with id set to the
    // view that was missing, and only a full run reaches the return inside it.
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

      id = R.id.rightmore;
      HXUITextView rightmore = rootView.findViewById(id);
      if (rightmore == null) {
        break missingId;
      }

      id = R.id.text_bankuai_title;
      HXUITextView textBankuaiTitle = rootView.findViewById(id);
      if (textBankuaiTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a view whose type is not
      // BanKuaiFundFlowComponent, such as a child of the layout instead of its root.
      return new HxHangqingViewBankuaiFundFlowElderBinding((BanKuaiFundFlowComponent) rootView,
          bankuaiFundFlowView, bankuaiFundflowTitle, imageviewBankuaiMore, rightCklick, rightmore,
          textBankuaiTitle);
    }
    // Maps the failing id to its resource name for the exception message, so the missing view can
    // be found in the elder layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
