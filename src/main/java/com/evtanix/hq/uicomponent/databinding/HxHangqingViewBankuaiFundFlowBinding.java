/*
 * Binds the views of the hx_hangqing_view_bankuai_fund_flow layout to typed final fields, so
 * callers can reach them without their own findViewById calls. Both inflate methods build the view
 * tree and pass its root to bind. bind looks up six children by id in a fixed order. It either
 * returns a binding that holds them with the root, or throws with the name of the first id it
 * could not find, so a binding never exists with a null field.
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

public final class HxHangqingViewBankuaiFundFlowBinding implements ViewBinding {
  /**
   * The layout root, typed as the fund flow component; bind casts the view it is given to this
   * type, so the layout's top element must be one.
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

  private HxHangqingViewBankuaiFundFlowBinding(@NonNull BanKuaiFundFlowComponent rootView,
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
   * Inflates with no parent, so the root is left unattached and its layout attributes are not
   * turned into parent layout params; the caller adds it to a container itself.
   */
  @NonNull
  public static HxHangqingViewBankuaiFundFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingViewBankuaiFundFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind must receive for its cast; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.hx_hangqing_view_bankuai_fund_flow, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingViewBankuaiFundFlowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup jumps past the return to the error path, with id still holding the id just
    // tried; if rightCklick is absent, for example, the first three lookups succeed and the
    // message names rightCklick.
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

      // Reached only when all six lookups found a view; the cast throws ClassCastException if
      // rootView is not a BanKuaiFundFlowComponent.
      return new HxHangqingViewBankuaiFundFlowBinding((BanKuaiFundFlowComponent) rootView,
          bankuaiFundFlowView, bankuaiFundflowTitle, imageviewBankuaiMore, rightCklick, rightmore,
          textBankuaiTitle);
    }
    // Turns the numeric id into its readable resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
