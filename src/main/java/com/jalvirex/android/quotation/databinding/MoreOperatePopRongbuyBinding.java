/*
 * Binds the more_operate_pop_rongbuy layout, a LinearLayout root with three LinearLayout children,
 * to typed public fields. inflate inflates the layout and always passes the root to bind. bind
 * looks up the three ids in a fixed order and constructs the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first id not found. The fields are final,
 * so a binding always refers to the tree it was created from.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class MoreOperatePopRongbuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three children are LinearLayouts, and bind assigns each lookup to that type.
   */
  @NonNull
  public final LinearLayout moreOperatePopRongbuyDanbaoLl;

  @NonNull
  public final LinearLayout moreOperatePopRongbuyMjhqLl;

  @NonNull
  public final LinearLayout moreOperatePopRongbuyRizibuyLl;

  /**
   * Private, and reached only from bind once all three lookups succeed, so the fields are never
   * null.
   */
  private MoreOperatePopRongbuyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreOperatePopRongbuyDanbaoLl,
      @NonNull LinearLayout moreOperatePopRongbuyMjhqLl,
      @NonNull LinearLayout moreOperatePopRongbuyRizibuyLl) {
    this.rootView = rootView;
    this.moreOperatePopRongbuyDanbaoLl = moreOperatePopRongbuyDanbaoLl;
    this.moreOperatePopRongbuyMjhqLl = moreOperatePopRongbuyMjhqLl;
    this.moreOperatePopRongbuyRizibuyLl = moreOperatePopRongbuyRizibuyLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOperatePopRongbuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOperatePopRongbuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The attach happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.more_operate_pop_rongbuy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the result is built with a cast that would otherwise
   * throw ClassCastException.
   */
  @NonNull
  public static MoreOperatePopRongbuyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A null lookup breaks out of this block with id set to the failing id, skipping construction
    // and reaching the throw after the block.
    missingId: {
      // Order matters for the message. If danbao_ll is present but mjhq_ll and rizibuy_ll are both
      // missing, the second check breaks and only more_operate_pop_rongbuy_mjhq_ll is named.
      id = R.id.more_operate_pop_rongbuy_danbao_ll;
      LinearLayout moreOperatePopRongbuyDanbaoLl = ViewBindings.findChildViewById(rootView, id);
      if (moreOperatePopRongbuyDanbaoLl == null) {
        break missingId;
      }

      id = R.id.more_operate_pop_rongbuy_mjhq_ll;
      LinearLayout moreOperatePopRongbuyMjhqLl = ViewBindings.findChildViewById(rootView, id);
      if (moreOperatePopRongbuyMjhqLl == null) {
        break missingId;
      }

      id = R.id.more_operate_pop_rongbuy_rizibuy_ll;
      LinearLayout moreOperatePopRongbuyRizibuyLl = ViewBindings.findChildViewById(rootView, id);
      if (moreOperatePopRongbuyRizibuyLl == null) {
        break missingId;
      }

      // Reached only after all three checks pass.
      return new MoreOperatePopRongbuyBinding((LinearLayout) rootView,
          moreOperatePopRongbuyDanbaoLl, moreOperatePopRongbuyMjhqLl,
          moreOperatePopRongbuyRizibuyLl);
    }
    // getResourceName turns the int id into a package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
