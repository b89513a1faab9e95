/*
 * Loads nine login-related settings from wtAuth.properties by reading an asset copy and a file
 * copy, merging them per key with a fallback, and passing each result through resolveValue with a
 * fixed first argument. refreshFromFile later reads the cached copy and updates only the keys it
 * finds. It uses the same first argument for each field, so a refreshed value goes through the
 * same resolveValue call as one loaded at construction.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wtauth.properties.HxWTAuthProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class WtAuthFeatureProperty extends HxWTAuthProperty {

    public WtAuthFeatureProperty(Context context) {
        Properties appProperties = PropertyBuilder.loadFromAssets(context, "wtAuth.properties");
        // Both sets are read before any field is set, and every lookup below receives assets first
        // and file second.
        Properties envProperties = PropertyBuilder.loadFromFile(context, "wtAuth.properties");
        // Seven fields pass "10000" as the first argument, openAccountWithSdk passes "0" and
        // useMultipleAccounts passes "true"; refreshFromFile repeats these, so a change to one
        // must be made in both places. is_hq_login_closeable and is_zjzh_edittext_limit fall back
        // to "true", and the other seven keys fall back to "false".
        hqLoginCloseable = PropertyBuilder.resolveValue("10000", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "is_hq_login_closeable", "true"));
        zjzhEditTextLimit = PropertyBuilder.resolveValue("10000", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "is_zjzh_edittext_limit", "true"));
        etLoginSupportFinger = PropertyBuilder.resolveValue("10000", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "is_et_login_support_finger", "false"));
        firstTimeHideCheckLayout = PropertyBuilder.resolveValue("10000", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "wtlogin_first_time_hide_check_layout", "false"));
        needWtKeepOnline = PropertyBuilder.resolveValue("10000", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "is_need_wt_keep_online", "false"));
        jiaoyiPageNew = PropertyBuilder.resolveValue("10000", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "weituo_jiaoyi_page_new", "false"));
        weituoLoginPage = PropertyBuilder.resolveValue("10000", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "weituo_login_page", "false"));
        openAccountWithSdk = PropertyBuilder.resolveValue("0", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "is_open_account_with_sdk", "false"));
        useMultipleAccounts = PropertyBuilder.resolveValue("true", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "use_multiple_accounts", "false"));
    }

    public void refreshFromFile(Context context) {
        // Absent keys are skipped, so no fallback applies here and the field keeps what it held; a
        // present but empty value still goes through resolveValue.
        Properties p = PropertyBuilder.loadFromCache(context, "wtAuth.properties");
        // Each block below mirrors one constructor line, with the same key and the same first
        // argument.
        String isHqLoginCloseable = p.getProperty("is_hq_login_closeable");
        if (isHqLoginCloseable != null) {
            this.hqLoginCloseable = PropertyBuilder.resolveValue("10000", isHqLoginCloseable);
        }
        String isZjzhEdittextLimit = p.getProperty("is_zjzh_edittext_limit");
        if (isZjzhEdittextLimit != null) {
            this.zjzhEditTextLimit = PropertyBuilder.resolveValue("10000", isZjzhEdittextLimit);
        }
        String isEtLoginSupportFinger = p.getProperty("is_et_login_support_finger");
        if (isEtLoginSupportFinger != null) {
            this.etLoginSupportFinger = PropertyBuilder.resolveValue("10000", isEtLoginSupportFinger);
        }
        String weituoFirstHideCheckLayout = p.getProperty("wtlogin_first_time_hide_check_layout");
        if (weituoFirstHideCheckLayout != null) {
            this.firstTimeHideCheckLayout = PropertyBuilder.resolveValue("10000", weituoFirstHideCheckLayout);
        }
        String isNeedWtKeepOnline = p.getProperty("is_need_wt_keep_online");
        if (isNeedWtKeepOnline != null) {
            this.needWtKeepOnline = PropertyBuilder.resolveValue("10000", isNeedWtKeepOnline);
        }
        String weituoJiaoyiPageNew = p.getProperty("weituo_jiaoyi_page_new");
        if (weituoJiaoyiPageNew != null) {
            this.jiaoyiPageNew = PropertyBuilder.resolveValue("10000", weituoJiaoyiPageNew);
        }
        String weituoLoginPageValue = p.getProperty("weituo_login_page");
        if (weituoLoginPageValue != null) {
            this.weituoLoginPage = PropertyBuilder.resolveValue("10000", weituoLoginPageValue);
        }
        String isOpenAccountSupportSdk = p.getProperty("is_open_account_with_sdk");
        if (isOpenAccountSupportSdk != null) {
            // Uses "0", matching the constructor's call for this key.
            this.openAccountWithSdk = PropertyBuilder.resolveValue("0", isOpenAccountSupportSdk);
        }
        String useMultipleAccountsValue = p.getProperty("use_multiple_accounts");
        if (useMultipleAccountsValue != null) {
            // Uses "true", again matching the constructor.
            this.useMultipleAccounts = PropertyBuilder.resolveValue("true", useMultipleAccountsValue);
        }
    }
}
