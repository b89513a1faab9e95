/*
 * Binds the more_operate_pop_rongsell layout, a LinearLayout root holding three LinearLayout
 * children, to typed public fields. Callers use inflate, which inflates the layout and calls bind,
 * or they call bind directly on an existing root. bind checks the three ids in sequence and
 * returns a binding only when every one resolves. On the first miss it throws a
 * NullPointerException carrying that id's resource name. After construction nothing changes: the
 * fields are final references into the bound tree.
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

public final class MoreOperatePopRongsellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout moreOperatePopRongbuyDanbaosellLl;

  @NonNull
  public final LinearLayout moreOperatePopRongbuyMjhqsellLl;

  @NonNull
  public final LinearLayout moreOperatePopRongbuyRizisellLl;

  /**
   * Only bind invokes this, and only after confirming all three children exist, so every field
   * holds a view.
   */
  private MoreOperatePopRongsellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreOperatePopRongbuyDanbaosellLl,
      @NonNull LinearLayout moreOperatePopRongbuyMjhqsellLl,
      @NonNull LinearLayout moreOperatePopRongbuyRizisellLl) {
    this.rootView = rootView;
    this.moreOperatePopRongbuyDanbaosellLl = moreOperatePopRongbuyDanbaosellLl;
    this.moreOperatePopRongbuyMjhqsellLl = moreOperatePopRongbuyMjhqsellLl;
    this.moreOperatePopRongbuyRizisellLl = moreOperatePopRongbuyRizisellLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreOperatePopRongsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOperatePopRongsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and a separate addView lets the parent set layout params
    // before any attach. Passing a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.more_operate_pop_rongsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; the final cast throws ClassCastException for any other type,
   * but only after all three lookups succeed.
   */
  @NonNull
  public static MoreOperatePopRongsellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Labeled block: each failed check jumps past the constructor call with id still naming the
    // lookup that failed.
    missingId: {
      // The checks run in order, so with danbaosell_ll missing the first break fires and the
      // message names more_operate_pop_rongbuy_danbaosell_ll, whatever the state of the other two.
      id = R.id.more_operate_pop_rongbuy_danbaosell_ll;
      LinearLayout moreOperatePopRongbuyDanbaosellLl = ViewBindings.findChildViewById(rootView, id);
      if (moreOperatePopRongbuyDanbaosellLl == null) {
        break missingId;
      }

      id = R.id.more_operate_pop_rongbuy_mjhqsell_ll;
      LinearLayout moreOperatePopRongbuyMjhqsellLl = ViewBindings.findChildViewById(rootView, id);
      if (moreOperatePopRongbuyMjhqsellLl == null) {
        break missingId;
      }

      id = R.id.more_operate_pop_rongbuy_rizisell_ll;
      LinearLayout moreOperatePopRongbuyRizisellLl = ViewBindings.findChildViewById(rootView, id);
      if (moreOperatePopRongbuyRizisellLl == null) {
        break missingId;
      }

      // Executed only when all three lookups returned views.
      return new MoreOperatePopRongsellBinding((LinearLayout) rootView,
          moreOperatePopRongbuyDanbaosellLl, moreOperatePopRongbuyMjhqsellLl,
          moreOperatePopRongbuyRizisellLl);
    }
    // Converts the failing int id into its full resource name so the thrown message points to the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
