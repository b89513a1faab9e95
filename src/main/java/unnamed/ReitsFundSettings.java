/*
 * Builds four boolean REITs-fund flags from reitsfund.properties, which is read from the app
 * assets and from a file copy, and lets a cached copy override them afterwards. A flag is true
 * only when its text equals "true" under PropertyBuilder.isEqual.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wt.reitsfund.base.property.REITsFundProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * REITs fund settings loaded from properties files.
 */
public class ReitsFundSettings extends REITsFundProperty {

    /**
     * Construct settings from properties.
     */
    public ReitsFundSettings(Context context) {
        Properties assetProps = PropertyBuilder.loadFromAssets(context, "reitsfund.properties");
        Properties fileProps = PropertyBuilder.loadFromFile(context, "reitsfund.properties");

        // isDisclosureEnabled comes from is_need_fund_info_show_in_dialog, processJjcm from
        // is_process_jjcm, szReitsFund from show_fund_info_dialog_for_reits and enabled from
        // need_query_reits_fund_right. Only processJjcm falls back to "true".
        isDisclosureEnabled = PropertyBuilder.isEqual("true",
                PropertyBuilder.getMergedPropertyOr(assetProps, fileProps, "is_need_fund_info_show_in_dialog", "false"));
        processJjcm = PropertyBuilder.isEqual("true",
                PropertyBuilder.getMergedPropertyOr(assetProps, fileProps, "is_process_jjcm", "true"));
        szReitsFund = PropertyBuilder.isEqual("true",
                PropertyBuilder.getMergedPropertyOr(assetProps, fileProps, "show_fund_info_dialog_for_reits", "false"));
        enabled = PropertyBuilder.isEqual("true",
                PropertyBuilder.getMergedPropertyOr(assetProps, fileProps, "need_query_reits_fund_right", "false"));
    }

    /**
     * Reload settings from cached file properties.
     */
    public void reloadSettings(Context context) {
        // Keys absent from the cache leave their flag unchanged, so a partial cache file updates
        // only the flags it names and never restores a default.
        Properties propertyCache = PropertyBuilder.loadFromCache(context, "reitsfund.properties");

        String showDialog = propertyCache.getProperty("is_need_fund_info_show_in_dialog");
        if (showDialog != null) {
            isDisclosureEnabled = PropertyBuilder.isEqual("true", showDialog);
        }

        String processJjcmText = propertyCache.getProperty("is_process_jjcm");
        if (processJjcmText != null) {
            processJjcm = PropertyBuilder.isEqual("true", processJjcmText);
        }

        String showDialogReits = propertyCache.getProperty("show_fund_info_dialog_for_reits");
        if (showDialogReits != null) {
            szReitsFund = PropertyBuilder.isEqual("true", showDialogReits);
        }

        String needQueryReits = propertyCache.getProperty("need_query_reits_fund_right");
        if (needQueryReits != null) {
            enabled = PropertyBuilder.isEqual("true", needQueryReits);
        }
    }
}
