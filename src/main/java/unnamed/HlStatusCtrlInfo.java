/*
 * Holds one text value and compares by that text alone. The value is either given directly or
 * taken from control content 34818 of a StuffCtrlStruct and passed through the inherited
 * formatValue.
 */
package unnamed;

import com.evtanix.component.wt.hkstockconnect.transaction.data.HlCtrlInfo;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

public final class HlStatusCtrlInfo extends HlCtrlInfo {
   public final String hlValue;

   public HlStatusCtrlInfo(String hlValue) {
      this.hlValue = hlValue;
   }

   public HlStatusCtrlInfo(StuffCtrlStruct struct) {
      this.hlValue = formatValue(struct.getCtrlContent(34818));
   }

   @Override
   public String getHlValue() {
      return this.hlValue;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if (o == this) {
         result = true;
      } else if (o instanceof HlCtrlInfo) {
         // Matches any HlCtrlInfo whose getHlValue text is equal; a null hlValue on this side
         // makes the call throw NullPointerException.
         if (this.getHlValue().equals(((HlCtrlInfo)o).getHlValue())) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public String toString() {
      return "HlCtrlInfo{hlValue=" + this.getHlValue() + '}';
   }
}
