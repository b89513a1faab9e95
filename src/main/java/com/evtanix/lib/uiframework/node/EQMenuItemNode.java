/*
 * A menu item node that adds a priority and a comma-separated list of integer values and ranges to
 * the base node fields. matchesRange tokenizes that list with the static split helper and tests
 * the value against each piece in order, stopping at the first match.
 */
package com.evtanix.lib.uiframework.node;

import java.util.HashMap;
import java.util.Vector;

public class EQMenuItemNode extends EQBaseNode{

    public short priority = 0;

    /**
     * The value ranges, separated by commas, e.g. 1,3-6,8
     */
    public String ranges = "";

    public EQMenuItemNode() {

    }

    /**
     * Gets the priority of the EQMenuItemNode, this property is used in the menu
     * @return the priority of the EQMenuItemNode
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Gets the ranges
     * @return the ranges of the EQMenuItemNode
     */
    public String getRanges() {
        return ranges;
    }

    /**
     * Determines whether to match the specific value
     * <pre>
     *     EQMenuItemNode inode = new EQMenuItemNode();
     *     inode.ranges == "0,1,2-3";
     *     inode.matchesRange(0); // return true
     *     inode.matchesRange(1); // return true
     *     inode.matchesRange(2); // return true
     *     inode.matchesRange(3); // return true
     *     inode.matchesRange(5); // return false.
     * </pre>
     * @param value the specific value
     * @return
     */
    public boolean matchesRange(int value) {
        // An unset or empty list matches nothing. Pieces are not trimmed, so spaces, other
        // non-numeric text or an empty piece between two commas make Integer.parseInt throw
        // NumberFormatException to the caller.
        if (ranges == null || ranges.length() == 0) return false;
        String [] parts = split(ranges, ",");
        // split returns null when every piece is empty, for example for ",", and the loop then
        // runs zero times.
        int count = (parts != null) ? parts.length : 0;
        for (int i = 0; i < count; i++) {
            String range = parts[i];
            if (range.contains("-")) {
                String [] minImax = split(range, "-");
                if (minImax == null) continue;
                // A missing bound counts as 0: "3-" splits to just "3", so min is 3, max is 0 and
                // nothing matches. For "2-4" a value of 3 matches because 2 <= 3 <= 4.
                int min = (minImax.length > 0) ? Integer.parseInt(minImax[0]) : 0;
                int max = (minImax.length > 1) ? Integer.parseInt(minImax[1]) : 0;
                if (value >= min && value <= max) {
                    return true;
                }
            } else {
                if (value == Integer.parseInt(range)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof EQMenuItemNode) {
            // Compares by type only, consistent with the inherited hashCode, which returns type.
            return ((EQMenuItemNode)o).getType() == getType();
        }
        return false;
    }

    @Override
    public EQMenuItemNode copy(){
        EQMenuItemNode mcopy = new EQMenuItemNode();
        mcopy.setType(this.getType());
        mcopy.setName(this.getName());
        mcopy.setText(this.getText());
        // setExtraString clears extras, so the map copy has to come after this call or it would be
        // discarded.
        mcopy.setExtraString(this.getExtraString());
        if (extras != null) {
            mcopy.extras = new HashMap<String, String>(extras);
        }
        mcopy.setRanges(this.ranges);
        mcopy.setPriority(this.priority);
        return mcopy;
    }

    /**
     * Splits on a literal separator, not a regex. Leading and middle empty pieces are kept and
     * trailing ones dropped: "1,2,," gives ["1","2"] and "1,,3" gives ["1","","3"]. A string
     * without the separator comes back whole as one element.
     */
    public static String[] split(String string, String symbol){
        if (string == null || symbol == null) return null;
        if (string.indexOf(symbol) < 0) return new String[]{string};
        int slen = symbol.length();
        int smax = string.length();
        int count = 0;
        int currpos = 0;
        int oldpos  = 0;
        Vector v    = new Vector();
        do{
            currpos = string.indexOf(symbol,oldpos);
            if (currpos >= 0) {
                v.addElement(string.substring(oldpos, currpos));
                count++;
            } else {
                // Points at the string end so the tail substring below stops there; the loop exits
                // only through this break.
                currpos = smax;
                break;
            }
            oldpos = currpos + slen;
        }while(currpos >= 0);
        // Adds the text after the last separator, when any is left.
        if (oldpos < string.length()) {
            count++;
            v.addElement(string.substring(oldpos, currpos));
        }
        while (count > 0 && "".equals((String)v.elementAt(count - 1))) {
            count --;
        }
        String[] strArr = null;
        if (count > 0) {
            strArr = new String[count];
            for (int i = 0; i < count; i++) {
                strArr[i] =(String) v.elementAt(i);
            }
        }
        return strArr;
    }

    public void setPriority(short priority) {
        this.priority = priority;
    }

    public void setRanges(String ranges) {
        this.ranges = ranges;
    }
}
