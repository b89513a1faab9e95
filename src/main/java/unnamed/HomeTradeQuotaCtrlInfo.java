/*
 * Carries four texts, a trade status and a quota for each of two channels. They are either passed
 * in directly or read from control contents 34834, 34835, 34820 and 34832 of a StuffCtrlStruct and
 * cleaned by normalizeValue. The getters inherited from HomeCtrlInfo map onto these fields, and
 * equals compares through those getters, so changing the mapping also changes equality.
 */
package unnamed;

import com.evtanix.component.wt.hkstockconnect.datasource.oem.home.data.HomeCtrlInfo;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

public final class HomeTradeQuotaCtrlInfo extends HomeCtrlInfo {
   public final String hgtTradeStatus;
   public final String sgtTradeStatus;
   public final String hgtQuota;
   public final String sgtQuota;

   public HomeTradeQuotaCtrlInfo(String hgtTradeStatus, String sgtTradeStatus, String hgtQuota, String sgtQuota) {
      this.hgtTradeStatus = hgtTradeStatus;
      this.sgtTradeStatus = sgtTradeStatus;
      this.hgtQuota = hgtQuota;
      this.sgtQuota = sgtQuota;
   }

   public HomeTradeQuotaCtrlInfo(StuffCtrlStruct struct) {
      this.hgtTradeStatus = normalizeHgtStatus(struct.getCtrlContent(34834));
      this.sgtTradeStatus = normalizeSgtStatus(struct.getCtrlContent(34835));
      this.hgtQuota = normalizeHgtQuota(struct.getCtrlContent(34820));
      this.sgtQuota = normalizeSgtQuota(struct.getCtrlContent(34832));
   }

   /**
    * All four normalize methods only delegate to normalizeValue; they differ by name, not by
    * behaviour.
    */
   public final String normalizeHgtStatus(String content) {
      return normalizeValue(content);
   }

   public final String normalizeSgtStatus(String content) {
      return normalizeValue(content);
   }

   public final String normalizeHgtQuota(String content) {
      return normalizeValue(content);
   }

   public final String normalizeSgtQuota(String content) {
      return normalizeValue(content);
   }

   // Trims the content; a single-line value is taken from its only line
   public static String normalizeValue(String content) {
      // Null and empty input is returned as is; any other input comes back trimmed. With "  12.5
      // \n", trim gives "12.5", the split yields one line, and trimming that line again changes
      // nothing. With "a\n b ", trim gives "a\n b", which splits into two lines, so that trimmed
      // text is returned.
      if (content != null && content.length() != 0) {
         String trimmed = content.trim();
         String[] lines = trimmed.split("\n");
         if (lines.length == 1) {
            content = lines[0].trim();
         } else {
            content = trimmed.trim();
         }
      }
      return content;
   }

   @Override
   public String getStatusText() {
      return this.hgtQuota;
   }

   @Override
   public String getButtonText() {
      return this.hgtTradeStatus;
   }

   @Override
   public String getIconUrl() {
      return this.sgtQuota;
   }

   @Override
   public String getDescription() {
      return this.sgtTradeStatus;
   }

   @Override
   public boolean equals(Object o) {
      boolean result = true;
      if (o != this) {
         if (o instanceof HomeCtrlInfo) {
            // Equal only when all four getter texts match those of the other HomeCtrlInfo; a null
            // field on this side throws NullPointerException.
            if (this.getButtonText().equals(((HomeCtrlInfo)o).getButtonText()) && this.getDescription().equals(((HomeCtrlInfo)o).getDescription()) && this.getStatusText().equals(((HomeCtrlInfo)o).getStatusText()) && this.getIconUrl().equals(((HomeCtrlInfo)o).getIconUrl())) {
               result = true;
            } else {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public String toString() {
      return "HomeCtrlInfo{hgtTradeStatus=" + this.hgtTradeStatus + ", sgtTradeStatus=" + this.sgtTradeStatus + ", hgtQuota=" + this.hgtQuota + ", sgtQuota=" + this.sgtQuota + '}';
   }
}
