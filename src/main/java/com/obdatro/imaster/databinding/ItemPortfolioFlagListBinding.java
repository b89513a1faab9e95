/*
 * Binds item_portfolio_flag_list, whose root is a RadioGroup, to three RadioButton fields found
 * below it and to the group itself. The inflate overloads build the tree and call bind. bind looks
 * up rb_flag_1, rb_flag_2 and rb_flag_3 in that order and throws a NullPointerException naming the
 * first one missing. Only after all three are found does it cast the root and build the instance.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemPortfolioFlagListBinding implements ViewBinding {
  /**
   * Holds the same RadioGroup as rgFlagList; the class stores it twice under two names.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbFlag1;

  @NonNull
  public final RadioButton rbFlag2;

  @NonNull
  public final RadioButton rbFlag3;

  /**
   * Not looked up by ID: bind fills it from the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RadioGroup rgFlagList;

  private ItemPortfolioFlagListBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbFlag1,
      @NonNull RadioButton rbFlag2, @NonNull RadioButton rbFlag3, @NonNull RadioGroup rgFlagList) {
    this.rootView = rootView;
    this.rbFlag1 = rbFlag1;
    this.rbFlag2 = rbFlag2;
    this.rbFlag3 = rbFlag3;
    this.rgFlagList = rgFlagList;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortfolioFlagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortfolioFlagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attach is always false here; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_portfolio_flag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortfolioFlagListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in button order. For example, with rb_flag_2 missing, rbFlag1 is found, the
      // next step breaks with id set to rb_flag_2, and rb_flag_3 is never checked.
      id = R.id.rb_flag_1;
      RadioButton rbFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (rbFlag1 == null) {
        break missingId;
      }

      id = R.id.rb_flag_2;
      RadioButton rbFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (rbFlag2 == null) {
        break missingId;
      }

      id = R.id.rb_flag_3;
      RadioButton rbFlag3 = ViewBindings.findChildViewById(rootView, id);
      if (rbFlag3 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only among the
      // root's children. This cast runs after the lookups, so a root of another type fails with a
      // ClassCastException only when all three buttons exist.
      RadioGroup rgFlagList = (RadioGroup) rootView;

      return new ItemPortfolioFlagListBinding((RadioGroup) rootView, rbFlag1, rbFlag2, rbFlag3,
          rgFlagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
