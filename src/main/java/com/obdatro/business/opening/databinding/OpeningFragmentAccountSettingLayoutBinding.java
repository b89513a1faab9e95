/*
 * Holds typed references to the views of the account-setting layout that code reaches by ID, so
 * callers read fields instead of repeating lookups. An instance is built only by bind, either on
 * an already inflated view or through the inflate overloads, which inflate the layout and then
 * call bind. bind checks each required view in a fixed order and throws on the first one that is
 * absent, so a returned instance never has a null field. The root LinearLayout is exposed both by
 * getRoot and by the openAccountLl field, and the open_anomaly_layout section is wrapped in its
 * own nested binding object.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdato.safekeyboard.NKeyBoardTextField;
import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.OpenProgressLayout;
import com.obdatro.business.opening.widget.OpeningCleanEditView;
import com.obdatro.imaster.basics.uikit.widget.ImasterToggleButton;

/**
 * Every field is final and set once in the private constructor, so a binding stays tied to the
 * view tree it was built from; inflating the layout again requires a new binding.
 */
public final class OpeningFragmentAccountSettingLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as openAccountLl, because bind assigns the one root
   * view to both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind casts the root view itself to LinearLayout and stores it here, so
   * changes made through this field also affect getRoot().
   */
  @NonNull
  public final LinearLayout openAccountLl;

  @NonNull
  public final ImasterToggleButton openAccountPwdBtn;

  @NonNull
  public final OpenProgressLayout openAccountType;

  /**
   * Holds a binding rather than a view; the anomaly section's child views are reached through that
   * binding's own fields, built from the view with the open_anomaly_layout ID.
   */
  @NonNull
  public final OpeningAnomalyLayoutBinding openAnomalyLayout;

  @NonNull
  public final ConstraintLayout openFinancialCl;

  @NonNull
  public final ImageView openFinancialImg1;

  @NonNull
  public final ImageView openFinancialImg2;

  @NonNull
  public final ImageView openFinancialImg3;

  @NonNull
  public final TextView openFinancialTitle;

  @NonNull
  public final ConstraintLayout openPwdCl;

  /**
   * The two open_pwd_edit views are NKeyBoardTextField, while the open_pwd_fund_edit views below
   * are OpeningCleanEditView, so code that reads or clears these entries must use the API of the
   * matching type.
   */
  @NonNull
  public final NKeyBoardTextField openPwdEdit1;

  @NonNull
  public final NKeyBoardTextField openPwdEdit2;

  @NonNull
  public final TextView openPwdEditTips1;

  @NonNull
  public final TextView openPwdEditTips2;

  @NonNull
  public final ImageView openPwdEditTipsIv1;

  @NonNull
  public final ImageView openPwdEditTipsIv2;

  @NonNull
  public final ConstraintLayout openPwdFundCl;

  @NonNull
  public final OpeningCleanEditView openPwdFundEdit1;

  @NonNull
  public final OpeningCleanEditView openPwdFundEdit2;

  @NonNull
  public final TextView openPwdFundEditTips1;

  @NonNull
  public final TextView openPwdFundEditTips2;

  @NonNull
  public final TextView openPwdFundOne;

  @NonNull
  public final TextView openPwdFundTips;

  @NonNull
  public final TextView openPwdFundTitle;

  @NonNull
  public final TextView openPwdFundTwo;

  @NonNull
  public final TextView openPwdOne;

  @NonNull
  public final TextView openPwdThree;

  @NonNull
  public final TextView openPwdTips;

  @NonNull
  public final TextView openPwdTitle;

  @NonNull
  public final TextView openPwdTwo;

  @NonNull
  public final ConstraintLayout openPwdTwoCl1;

  @NonNull
  public final ConstraintLayout openPwdTwoCl2;

  @NonNull
  public final ConstraintLayout openSelectAccount;

  @NonNull
  public final TextView openSelectBtn;

  @NonNull
  public final FrameLayout openSelectFl;

  @NonNull
  public final TextView openSelectTitle;

  /**
   * The three line views are typed as plain View, so only the generic View API is available on
   * them without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLineFund;

  /**
   * Only bind calls this, passing arguments in exactly this order; many parameters share a type
   * such as TextView, so swapping two arguments would still compile but would wire fields to the
   * wrong views.
   */
  private OpeningFragmentAccountSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout openAccountLl, @NonNull ImasterToggleButton openAccountPwdBtn,
      @NonNull OpenProgressLayout openAccountType,
      @NonNull OpeningAnomalyLayoutBinding openAnomalyLayout,
      @NonNull ConstraintLayout openFinancialCl, @NonNull ImageView openFinancialImg1,
      @NonNull ImageView openFinancialImg2, @NonNull ImageView openFinancialImg3,
      @NonNull TextView openFinancialTitle, @NonNull ConstraintLayout openPwdCl,
      @NonNull NKeyBoardTextField openPwdEdit1, @NonNull NKeyBoardTextField openPwdEdit2,
      @NonNull TextView openPwdEditTips1, @NonNull TextView openPwdEditTips2,
      @NonNull ImageView openPwdEditTipsIv1, @NonNull ImageView openPwdEditTipsIv2,
      @NonNull ConstraintLayout openPwdFundCl, @NonNull OpeningCleanEditView openPwdFundEdit1,
      @NonNull OpeningCleanEditView openPwdFundEdit2, @NonNull TextView openPwdFundEditTips1,
      @NonNull TextView openPwdFundEditTips2, @NonNull TextView openPwdFundOne,
      @NonNull TextView openPwdFundTips, @NonNull TextView openPwdFundTitle,
      @NonNull TextView openPwdFundTwo, @NonNull TextView openPwdOne, @NonNull TextView openPwdThree,
      @NonNull TextView openPwdTips, @NonNull TextView openPwdTitle, @NonNull TextView openPwdTwo,
      @NonNull ConstraintLayout openPwdTwoCl1, @NonNull ConstraintLayout openPwdTwoCl2,
      @NonNull ConstraintLayout openSelectAccount, @NonNull TextView openSelectBtn,
      @NonNull FrameLayout openSelectFl, @NonNull TextView openSelectTitle,
      @NonNull View viewLine, @NonNull View viewLine2, @NonNull View viewLineFund) {
    this.rootView = rootView;
    this.openAccountLl = openAccountLl;
    this.openAccountPwdBtn = openAccountPwdBtn;
    this.openAccountType = openAccountType;
    this.openAnomalyLayout = openAnomalyLayout;
    this.openFinancialCl = openFinancialCl;
    this.openFinancialImg1 = openFinancialImg1;
    this.openFinancialImg2 = openFinancialImg2;
    this.openFinancialImg3 = openFinancialImg3;
    this.openFinancialTitle = openFinancialTitle;
    this.openPwdCl = openPwdCl;
    this.openPwdEdit1 = openPwdEdit1;
    this.openPwdEdit2 = openPwdEdit2;
    this.openPwdEditTips1 = openPwdEditTips1;
    this.openPwdEditTips2 = openPwdEditTips2;
    this.openPwdEditTipsIv1 = openPwdEditTipsIv1;
    this.openPwdEditTipsIv2 = openPwdEditTipsIv2;
    this.openPwdFundCl = openPwdFundCl;
    this.openPwdFundEdit1 = openPwdFundEdit1;
    this.openPwdFundEdit2 = openPwdFundEdit2;
    this.openPwdFundEditTips1 = openPwdFundEditTips1;
    this.openPwdFundEditTips2 = openPwdFundEditTips2;
    this.openPwdFundOne = openPwdFundOne;
    this.openPwdFundTips = openPwdFundTips;
    this.openPwdFundTitle = openPwdFundTitle;
    this.openPwdFundTwo = openPwdFundTwo;
    this.openPwdOne = openPwdOne;
    this.openPwdThree = openPwdThree;
    this.openPwdTips = openPwdTips;
    this.openPwdTitle = openPwdTitle;
    this.openPwdTwo = openPwdTwo;
    this.openPwdTwoCl1 = openPwdTwoCl1;
    this.openPwdTwoCl2 = openPwdTwoCl2;
    this.openSelectAccount = openSelectAccount;
    this.openSelectBtn = openSelectBtn;
    this.openSelectFl = openSelectFl;
    this.openSelectTitle = openSelectTitle;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLineFund = viewLineFund;
  }

  /**
   * The layout's root is a LinearLayout, so the return type is narrowed from View and callers get
   * LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params for the root,
   * and the root is returned detached.
   */
  @NonNull
  public static OpeningFragmentAccountSettingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningFragmentAccountSettingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can build the root's
    // LayoutParams from the parent while attaching is left to the explicit addView below; parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.opening_fragment_account_setting_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException; lookups in bind only search below the root, so attaching first does
    // not change what bind finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all the required IDs, but the view itself must be a
   * LinearLayout.
   */
  @NonNull
  public static OpeningFragmentAccountSettingLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // before any missing-view check.
    LinearLayout openAccountLl = (LinearLayout) rootView;
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each failed lookup breaks out of this block to the error path after it; only a run in which
    // every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.open_account_pwd_btn;
      // findChildViewById searches the root's descendants, not the root itself; its generic result
      // is cast to the declared type, so a view with the right ID but another class throws
      // ClassCastException here.
      ImasterToggleButton openAccountPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (openAccountPwdBtn == null) {
        break missingId;
      }

      id = R.id.open_account_type;
      OpenProgressLayout openAccountType = ViewBindings.findChildViewById(rootView, id);
      if (openAccountType == null) {
        break missingId;
      }

      id = R.id.open_anomaly_layout;
      View openAnomalyLayout = ViewBindings.findChildViewById(rootView, id);
      if (openAnomalyLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, before the remaining lookups,
      // so any exception it throws surfaces ahead of a missing view later in this layout.
      OpeningAnomalyLayoutBinding binding_openAnomalyLayout = OpeningAnomalyLayoutBinding.bind(openAnomalyLayout);

      id = R.id.open_financial_cl;
      ConstraintLayout openFinancialCl = ViewBindings.findChildViewById(rootView, id);
      if (openFinancialCl == null) {
        break missingId;
      }

      id = R.id.open_financial_img_1;
      ImageView openFinancialImg1 = ViewBindings.findChildViewById(rootView, id);
      if (openFinancialImg1 == null) {
        break missingId;
      }

      id = R.id.open_financial_img_2;
      ImageView openFinancialImg2 = ViewBindings.findChildViewById(rootView, id);
      if (openFinancialImg2 == null) {
        break missingId;
      }

      id = R.id.open_financial_img_3;
      ImageView openFinancialImg3 = ViewBindings.findChildViewById(rootView, id);
      if (openFinancialImg3 == null) {
        break missingId;
      }

      id = R.id.open_financial_title;
      TextView openFinancialTitle = ViewBindings.findChildViewById(rootView, id);
      if (openFinancialTitle == null) {
        break missingId;
      }

      id = R.id.open_pwd_cl;
      ConstraintLayout openPwdCl = ViewBindings.findChildViewById(rootView, id);
      if (openPwdCl == null) {
        break missingId;
      }

      id = R.id.open_pwd_edit_1;
      NKeyBoardTextField openPwdEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdEdit1 == null) {
        break missingId;
      }

      id = R.id.open_pwd_edit_2;
      NKeyBoardTextField openPwdEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdEdit2 == null) {
        break missingId;
      }

      id = R.id.open_pwd_edit_tips_1;
      TextView openPwdEditTips1 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdEditTips1 == null) {
        break missingId;
      }

      id = R.id.open_pwd_edit_tips_2;
      TextView openPwdEditTips2 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdEditTips2 == null) {
        break missingId;
      }

      id = R.id.open_pwd_edit_tips_iv_1;
      ImageView openPwdEditTipsIv1 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdEditTipsIv1 == null) {
        break missingId;
      }

      id = R.id.open_pwd_edit_tips_iv_2;
      ImageView openPwdEditTipsIv2 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdEditTipsIv2 == null) {
        break missingId;
      }

      id = R.id.open_pwd_fund_cl;
      ConstraintLayout openPwdFundCl = ViewBindings.findChildViewById(rootView, id);
      if (openPwdFundCl == null) {
        break missingId;
      }

      id = R.id.open_pwd_fund_edit_1;
      OpeningCleanEditView openPwdFundEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdFundEdit1 == null) {
        break missingId;
      }

      id = R.id.open_pwd_fund_edit_2;
      OpeningCleanEditView openPwdFundEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdFundEdit2 == null) {
        break missingId;
      }

      id = R.id.open_pwd_fund_edit_tips_1;
      TextView openPwdFundEditTips1 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdFundEditTips1 == null) {
        break missingId;
      }

      id = R.id.open_pwd_fund_edit_tips_2;
      TextView openPwdFundEditTips2 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdFundEditTips2 == null) {
        break missingId;
      }

      id = R.id.open_pwd_fund_one;
      TextView openPwdFundOne = ViewBindings.findChildViewById(rootView, id);
      if (openPwdFundOne == null) {
        break missingId;
      }

      id = R.id.open_pwd_fund_tips;
      TextView openPwdFundTips = ViewBindings.findChildViewById(rootView, id);
      if (openPwdFundTips == null) {
        break missingId;
      }

      id = R.id.open_pwd_fund_title;
      TextView openPwdFundTitle = ViewBindings.findChildViewById(rootView, id);
      if (openPwdFundTitle == null) {
        break missingId;
      }

      id = R.id.open_pwd_fund_two;
      TextView openPwdFundTwo = ViewBindings.findChildViewById(rootView, id);
      if (openPwdFundTwo == null) {
        break missingId;
      }

      id = R.id.open_pwd_one;
      TextView openPwdOne = ViewBindings.findChildViewById(rootView, id);
      if (openPwdOne == null) {
        break missingId;
      }

      id = R.id.open_pwd_three;
      TextView openPwdThree = ViewBindings.findChildViewById(rootView, id);
      if (openPwdThree == null) {
        break missingId;
      }

      id = R.id.open_pwd_tips;
      TextView openPwdTips = ViewBindings.findChildViewById(rootView, id);
      if (openPwdTips == null) {
        break missingId;
      }

      id = R.id.open_pwd_title;
      TextView openPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (openPwdTitle == null) {
        break missingId;
      }

      id = R.id.open_pwd_two;
      TextView openPwdTwo = ViewBindings.findChildViewById(rootView, id);
      if (openPwdTwo == null) {
        break missingId;
      }

      id = R.id.open_pwd_two_cl_1;
      ConstraintLayout openPwdTwoCl1 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdTwoCl1 == null) {
        break missingId;
      }

      id = R.id.open_pwd_two_cl_2;
      ConstraintLayout openPwdTwoCl2 = ViewBindings.findChildViewById(rootView, id);
      if (openPwdTwoCl2 == null) {
        break missingId;
      }

      id = R.id.open_select_account;
      ConstraintLayout openSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (openSelectAccount == null) {
        break missingId;
      }

      id = R.id.open_select_btn;
      TextView openSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (openSelectBtn == null) {
        break missingId;
      }

      id = R.id.open_select_fl;
      FrameLayout openSelectFl = ViewBindings.findChildViewById(rootView, id);
      if (openSelectFl == null) {
        break missingId;
      }

      id = R.id.open_select_title;
      TextView openSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (openSelectTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_fund;
      View viewLineFund = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFund == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again here; that cast already succeeded at the start of
      // the method, so it cannot fail at this point.
      return new OpeningFragmentAccountSettingLayoutBinding((LinearLayout) rootView, openAccountLl,
          openAccountPwdBtn, openAccountType, binding_openAnomalyLayout, openFinancialCl,
          openFinancialImg1, openFinancialImg2, openFinancialImg3, openFinancialTitle, openPwdCl,
          openPwdEdit1, openPwdEdit2, openPwdEditTips1, openPwdEditTips2, openPwdEditTipsIv1,
          openPwdEditTipsIv2, openPwdFundCl, openPwdFundEdit1, openPwdFundEdit2, openPwdFundEditTips1,
          openPwdFundEditTips2, openPwdFundOne, openPwdFundTips, openPwdFundTitle, openPwdFundTwo,
          openPwdOne, openPwdThree, openPwdTips, openPwdTitle, openPwdTwo, openPwdTwoCl1,
          openPwdTwoCl2, openSelectAccount, openSelectBtn, openSelectFl, openSelectTitle, viewLine,
          viewLine2, viewLineFund);
    }
    // getResourceName gives the "package:type/entry" form; for example, if open_pwd_edit_2 is the
    // first absent view, id still holds R.id.open_pwd_edit_2 and the message ends with
    // ":id/open_pwd_edit_2". Only that first missing ID is reported, even when later ones are
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, not a layout-specific exception, so a caller that
    // wants to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
