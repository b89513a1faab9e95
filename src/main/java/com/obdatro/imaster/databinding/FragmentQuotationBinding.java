/*
 * Exposes thirteen views of the fragment_quotation layout under a LinearLayout root: ImageViews,
 * TextViews, a Button, a ProgressBar, a RadioGroup with two RadioButton fields, a RelativeLayout
 * and a FrameLayout. inflate creates the tree, and bind resolves each child by id in a fixed
 * order. The binding is built only when all thirteen are found; otherwise bind throws with the
 * resource name of the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentQuotationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, not Button, so callers get only TextView methods; the lookup below uses
   * the same type.
   */
  @NonNull
  public final TextView btnEditZxg;

  @NonNull
  public final Button btnFinishEdit;

  /**
   * Both ibtn fields are ImageView, so the views under those ids must be ImageView or a subclass
   * of it, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ibtnDeleteZxgs;

  @NonNull
  public final ImageView ibtnRefresh;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ProgressBar pbProgressbarBtn;

  @NonNull
  public final RadioGroup quotationRg;

  @NonNull
  public final FrameLayout quotatonContainer;

  /**
   * rbList and rbOptional are looked up from the root like every other child, not through
   * quotationRg, so nothing here checks that they belong to that group.
   */
  @NonNull
  public final RadioButton rbList;

  @NonNull
  public final RadioButton rbOptional;

  @NonNull
  public final RelativeLayout rlTitleOptional;

  @NonNull
  public final TextView txEidtTitle;

  /**
   * Called only from bind, after every child was found, so all thirteen fields are non-null on
   * every instance.
   */
  private FragmentQuotationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEditZxg,
      @NonNull Button btnFinishEdit, @NonNull ImageView ibtnDeleteZxgs,
      @NonNull ImageView ibtnRefresh, @NonNull ImageView imgBack, @NonNull ImageView ivSearch,
      @NonNull ProgressBar pbProgressbarBtn, @NonNull RadioGroup quotationRg,
      @NonNull FrameLayout quotatonContainer, @NonNull RadioButton rbList,
      @NonNull RadioButton rbOptional, @NonNull RelativeLayout rlTitleOptional,
      @NonNull TextView txEidtTitle) {
    this.rootView = rootView;
    this.btnEditZxg = btnEditZxg;
    this.btnFinishEdit = btnFinishEdit;
    this.ibtnDeleteZxgs = ibtnDeleteZxgs;
    this.ibtnRefresh = ibtnRefresh;
    this.imgBack = imgBack;
    this.ivSearch = ivSearch;
    this.pbProgressbarBtn = pbProgressbarBtn;
    this.quotationRg = quotationRg;
    this.quotatonContainer = quotatonContainer;
    this.rbList = rbList;
    this.rbOptional = rbOptional;
    this.rlTitleOptional = rlTitleOptional;
    this.txEidtTitle = txEidtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root instead of the parent; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_quotation, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a null result and a break leave id naming that view. The
    // order is fixed: if img_back and rb_list were both missing, only img_back, the fifth lookup,
    // would be reported.
    missingId: {
      id = R.id.btn_edit_zxg;
      // findChildViewById takes its return type from this declaration, so a view of an unrelated
      // class under btn_edit_zxg throws ClassCastException here rather than being reported as
      // missing.
      TextView btnEditZxg = ViewBindings.findChildViewById(rootView, id);
      if (btnEditZxg == null) {
        break missingId;
      }

      id = R.id.btn_finish_edit;
      Button btnFinishEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishEdit == null) {
        break missingId;
      }

      id = R.id.ibtn_delete_zxgs;
      ImageView ibtnDeleteZxgs = ViewBindings.findChildViewById(rootView, id);
      if (ibtnDeleteZxgs == null) {
        break missingId;
      }

      id = R.id.ibtn_refresh;
      ImageView ibtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ibtnRefresh == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.pb_progressbar_btn;
      ProgressBar pbProgressbarBtn = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressbarBtn == null) {
        break missingId;
      }

      id = R.id.quotation_rg;
      RadioGroup quotationRg = ViewBindings.findChildViewById(rootView, id);
      if (quotationRg == null) {
        break missingId;
      }

      id = R.id.quotaton_container;
      FrameLayout quotatonContainer = ViewBindings.findChildViewById(rootView, id);
      if (quotatonContainer == null) {
        break missingId;
      }

      id = R.id.rb_list;
      RadioButton rbList = ViewBindings.findChildViewById(rootView, id);
      if (rbList == null) {
        break missingId;
      }

      id = R.id.rb_optional;
      RadioButton rbOptional = ViewBindings.findChildViewById(rootView, id);
      if (rbOptional == null) {
        break missingId;
      }

      id = R.id.rl_title_optional;
      RelativeLayout rlTitleOptional = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleOptional == null) {
        break missingId;
      }

      id = R.id.tx_eidt_title;
      TextView txEidtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txEidtTitle == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups found a view; the root must itself be a
      // LinearLayout, or this cast throws ClassCastException.
      return new FragmentQuotationBinding((LinearLayout) rootView, btnEditZxg, btnFinishEdit,
          ibtnDeleteZxgs, ibtnRefresh, imgBack, ivSearch, pbProgressbarBtn, quotationRg,
          quotatonContainer, rbList, rbOptional, rlTitleOptional, txEidtTitle);
    }
    // The int id is turned into its resource name so the exception names the layout id; an id
    // without a resource entry would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
