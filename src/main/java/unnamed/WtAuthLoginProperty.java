/*
 * Sets six login options on the parent through its setters, reading each from wtauth.properties in
 * both assets and file, with a fallback. Five values pass through resolveValue with "true" as the
 * first argument, while the login mode stays a raw string. refreshFromFile reapplies the cached
 * copy and changes only the options whose keys are present.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wtauth.properties.WtAuthProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class WtAuthLoginProperty extends WtAuthProperty {

    public WtAuthLoginProperty(Context context) {
        Properties appProperties = PropertyBuilder.loadFromAssets(context, "wtauth.properties");
        Properties envProperties = PropertyBuilder.loadFromFile(context, "wtauth.properties");
        // Each key feeds the setter named on its line, and refreshFromFile uses the same pairs.
        setLoggedIn(PropertyBuilder.resolveValue("true", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "is_support_rzrq_login", "false")));
        setAutoLogin(PropertyBuilder.resolveValue("true", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "is_ignore_validation", "false")));
        // The mode is passed as read, with "0" as its fallback and no resolveValue step.
        setMode(PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "wt_login_mode", "0"));
        setNeedRelogin(PropertyBuilder.resolveValue("true", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "use_account_type_client", "false")));
        // This is the only option whose fallback is "true"; the others fall back to "false".
        setCanSwitch(PropertyBuilder.resolveValue("true", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "is_login_dialog_extend_visibility", "true")));
        setForceLogout(PropertyBuilder.resolveValue("true", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "verification_code_only_number", "false")));
    }

    public void refreshFromFile(Context context) {
        // Options are updated through the same setters as in the constructor, so any logic in
        // those setters also runs on refresh.
        Properties props = PropertyBuilder.loadFromCache(context, "wtauth.properties");
        String rzrqLogin = props.getProperty("is_support_rzrq_login");
        // An absent key leaves the option as it was, while an empty value is still applied.
        if (rzrqLogin != null) {
            this.setLoggedIn(PropertyBuilder.resolveValue("true", rzrqLogin));
        }
        String ignoreValidation = props.getProperty("is_ignore_validation");
        if (ignoreValidation != null) {
            this.setAutoLogin(PropertyBuilder.resolveValue("true", ignoreValidation));
        }
        String wtLoginMode = props.getProperty("wt_login_mode");
        if (wtLoginMode != null) {
            this.setMode(wtLoginMode);
        }
        String useAccountTypeClient = props.getProperty("use_account_type_client");
        if (useAccountTypeClient != null) {
            this.setNeedRelogin(PropertyBuilder.resolveValue("true", useAccountTypeClient));
        }
        String loginDialogEx = props.getProperty("is_login_dialog_extend_visibility");
        if (loginDialogEx != null) {
            this.setCanSwitch(PropertyBuilder.resolveValue("true", loginDialogEx));
        }
        String verificationOnlyNumber = props.getProperty("verification_code_only_number");
        if (verificationOnlyNumber != null) {
            this.setForceLogout(PropertyBuilder.resolveValue("true", verificationOnlyNumber));
        }
    }
}
