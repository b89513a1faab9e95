/*
 * Builds this component's flags from two property sets, both named bseipo.properties: one comes
 * from loadFromAssets and one from loadFromFile. Each of the nine boolean fields then reads one
 * key. PropertyLookupCopy is given both sets, the key and a fallback text, and the field becomes
 * the result of textEquals against "true". All flags are set once, in the constructor, because the
 * class has no reload method.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wt.bseipo.property.BSEIPOProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class BseIpoFunctionProperty extends BSEIPOProperty {
   public BseIpoFunctionProperty(Context context) {
      Properties properties = PropertyBuilder.loadFromAssets(context, "bseipo.properties");
      Properties fileProperties = PropertyBuilder.loadFromFile(context, "bseipo.properties");
      this.purchaseSupportShowFreezeAmount = PropertyLookupCopy.textEquals("true", PropertyLookupCopy.getPropertyValueOrDefault(properties, fileProperties, "is_purchase_support_show_freeze_amount", "false"));
      this.showBseIpoRemind = PropertyLookupCopy.textEquals("true", PropertyLookupCopy.getPropertyValueOrDefault(properties, fileProperties, "is_show_bse_ipo_remind", "false"));
      this.showRiskTipDialog = PropertyLookupCopy.textEquals("true", PropertyLookupCopy.getPropertyValueOrDefault(properties, fileProperties, "is_show_risk_tip_dialog", "false"));
      this.showRiskTipDialogHomePage = PropertyLookupCopy.textEquals("true", PropertyLookupCopy.getPropertyValueOrDefault(properties, fileProperties, "is_show_risk_tip_dialog_home_page", "false"));
      this.onlyShowCustomTimePickInQueryPage = PropertyLookupCopy.textEquals("true", PropertyLookupCopy.getPropertyValueOrDefault(properties, fileProperties, "is_only_show_custom_time_pick_in_query_page", "false"));
      this.specialRiskTipMode = PropertyLookupCopy.textEquals("true", PropertyLookupCopy.getPropertyValueOrDefault(properties, fileProperties, "is_special_risk_tip_mode", "false"));
      // supportRouter is the only flag here whose fallback text is "true"; the other eight fall
      // back to "false".
      this.supportRouter = PropertyLookupCopy.textEquals("true", PropertyLookupCopy.getPropertyValueOrDefault(properties, fileProperties, "is_support_router", "true"));
      this.supportQueryToday = PropertyLookupCopy.textEquals("true", PropertyLookupCopy.getPropertyValueOrDefault(properties, fileProperties, "is_support_query_today", "false"));
      this.showCouldPurchaseAmount = PropertyLookupCopy.textEquals("true", PropertyLookupCopy.getPropertyValueOrDefault(properties, fileProperties, "is_show_could_purchase_amount", "false"));
   }
}
