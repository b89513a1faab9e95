/*
 * Sets the trade home page switches from homepage.properties by walking a table of key-to-setter
 * pairs. The constructor merges the bundled asset with the stored file when a context is given;
 * init(context) applies only the cached file by passing an empty asset set. Each found value is
 * trimmed and compared with "true", so other text sets the switch false, and a missing key leaves
 * the field untouched.
 */
package unnamed

import android.content.Context
import com.evtanix.component.wt.homepage.property.HomePageProperty
import com.evtanix.plat.properties.runtime.PropertyBuilder
import java.util.Properties

/**
 * Trade home page settings loaded from homepage.properties (the bundled asset merged with the stored
 * file); a key that is absent keeps the field's default.
 */
class HomePagePropertyImpl(context: Context?) : HomePageProperty() {

    init {
        // A null context skips loading, so every switch keeps the default from HomePageProperty.
        if (context != null) {
            apply(
                PropertyBuilder.loadFromAssets(context, FILE_NAME),
                PropertyBuilder.loadFromFile(context, FILE_NAME)
            )
        }
    }

    /** Re-reads the cached file; only keys present there are applied. */
    fun init(context: Context) {
        // With an empty asset set, only keys found in the cache can be applied; a key absent from
        // the cache keeps the value set earlier, for example by the constructor.
        apply(Properties(), PropertyBuilder.loadFromCache(context, FILE_NAME))
    }

    private fun apply(assetProps: Properties, fileProps: Properties) {
        // mapOf keeps insertion order, so setters run in the order listed in flags().
        for ((key, setter) in flags()) {
            // A null result means the key is in neither set, and continue leaves that field as it
            // is.
            val value = PropertyBuilder.getMergedProperty(assetProps, fileProps, key) ?: continue
            // Example: " true " trims to "true" and sets the switch true; "yes" or an empty value
            // sets it false.
            setter(PropertyBuilder.isEqual("true", value.trim()))
        }
    }

    /**
     * The map is rebuilt on each apply call; each lambda writes one field, so a new switch needs
     * just one entry here pairing its key with its setter.
     */
    private fun flags(): Map<String, (Boolean) -> Unit> = mapOf(
        "capital2_style" to { v -> capital2Style = v },
        "wh_style" to { v -> whStyle = v },
        "cd_style" to { v -> cdStyle = v },
        "third_style" to { v -> thirdStyle = v },
        "elder_bigger_style" to { v -> elderBiggerStyle = v },
        "round_card_style" to { v -> isRoundCardStyle = v },
        "align_last_column_end" to { v -> alignLastColumnEnd = v },
        "announcement_use_component" to { v -> announcementUseComponent = v },
        "create_account_enabled" to { v -> createAccountEnabled = v },
        "margin_create_account_enabled" to { v -> marginCreateAccountEnabled = v },
        "enable_option_home_routing_alias" to { v -> isEnableOptionHomeRoutingAlias = v },
        "market_service_view_enable" to { v -> isMarketServiceViewEnable = v },
        "margin_fine_market_view_enable" to { v -> isMarginFineMarketViewEnable = v },
        "margin_wen_hua_view_enable" to { v -> isMarginWenHuaViewEnable = v },
        "new_margin_logged_in_view_enable" to { v -> isNewMarginLoggedInViewEnable = v },
        "multi_account" to { v -> isMultiAccount = v },
        "multi_account_enabled" to { v -> multiAccountEnabled = v },
        "real_refresh" to { v -> isRealRefresh = v },
        "show_container" to { v -> isShowContainer = v },
        "show_option_tab" to { v -> isShowOptionTab = v },
        "show_title_bar" to { v -> isShowTitleBar = v },
        "menu_sub_icon_enabled" to { v -> menuSubIconEnabled = v },
        "show_capital_visible_icon" to { v -> showCapitalVisibleIcon = v },
        "show_financial_capital_tip" to { v -> showFinancialCapitalTip = v },
        "show_maintain_rate_tip" to { v -> showMaintainRateTip = v },
        "show_switch_account" to { v -> showSwitchAccount = v },
        "show_today_profit_loss" to { v -> showTodayProfitLoss = v },
        "switch_account_enabled" to { v -> switchAccountEnabled = v },
        "switch_account_supported" to { v -> switchAccountSupported = v },
        "stock_finger_login_open" to { v -> stockFingerLoginOpen = v },
        "use_grouping_format" to { v -> useGroupingFormat = v },
        "show_day_profit_loss_tip" to { v -> showDayProfitLossTip = v }
    )

    companion object {
        // The same name is used for the asset, the stored file and the cache lookups.
        private const val FILE_NAME = "homepage.properties"
    }
}
