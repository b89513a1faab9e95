/*
 * Holds typed references to the four text views of the hx_hangqing_cbond_amount_component layout,
 * whose root is an AmountComponent. The inflate overloads create the view tree and pass its root
 * to bind. bind resolves the children by id in declaration order and either returns a fully
 * populated instance or throws, naming the first id it could not find. Two fields use
 * HXUIDigitalTextView and two use HXUITextView, and each found view must match the class of its
 * field.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.convertiblebond.amount.AmountComponent;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Layout binding for {@link com.evtanix.hq.uicomponent.convertiblebond.amount.AmountComponent}.
 */
public final class HxHangqingCbondAmountComponentBinding implements ViewBinding {
  @NonNull
  private final AmountComponent rootView;

  @NonNull
  public final HXUITextView amountChangeDescribeText;

  @NonNull
  public final HXUIDigitalTextView amountChangeText;

  @NonNull
  public final HXUITextView amountDescribeText;

  @NonNull
  public final HXUIDigitalTextView amountText;

  /**
   * Only bind calls this, after confirming each view is non-null, so the NonNull annotations on
   * the fields hold.
   */
  private HxHangqingCbondAmountComponentBinding(@NonNull AmountComponent rootView,
      @NonNull HXUITextView amountChangeDescribeText,
      @NonNull HXUIDigitalTextView amountChangeText, @NonNull HXUITextView amountDescribeText,
      @NonNull HXUIDigitalTextView amountText) {
    this.rootView = rootView;
    this.amountChangeDescribeText = amountChangeDescribeText;
    this.amountChangeText = amountChangeText;
    this.amountDescribeText = amountDescribeText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public AmountComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingCbondAmountComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, which leaves the root detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCbondAmountComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind can cast, while
    // parent, when given, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.hx_hangqing_cbond_amount_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCbondAmountComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    // findViewById searches the root itself and all of its descendants. The first child missing in
    // this order is the one reported.
    missingId: {
      id = R.id.amount_change_describe_text;
      HXUITextView amountChangeDescribeText = rootView.findViewById(id);
      if (amountChangeDescribeText == null) {
        break missingId;
      }

      id = R.id.amount_change_text;
      // The assignment casts the found view to HXUIDigitalTextView, so a view with this id of
      // another class throws ClassCastException rather than breaking out of the block.
      HXUIDigitalTextView amountChangeText = rootView.findViewById(id);
      if (amountChangeText == null) {
        break missingId;
      }

      id = R.id.amount_describe_text;
      HXUITextView amountDescribeText = rootView.findViewById(id);
      if (amountDescribeText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      HXUIDigitalTextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      return new HxHangqingCbondAmountComponentBinding((AmountComponent) rootView,
          amountChangeDescribeText, amountChangeText, amountDescribeText, amountText);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
