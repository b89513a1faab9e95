/*
 * Holds a product's code, name, period and open share amount, and formats that amount in units of
 * ten thousand for display.
 */
package com.obdatro.imaster.home.bean;

public class IncomeReceiptBean {

    private Integer period;
    private String prod_code;
    private String prod_name;
    private String open_share;//已开放份额

    public int getPeriod() {
        return period;
    }

    public String getFormatOpenShare() {
        String formatOpenShare = "";
        try {
            // The cast truncates toward zero, so 25000.7 becomes 25000. A null or non-numeric
            // value throws, lands in the catch and leaves the empty string.
            int d = (int) Double.parseDouble(open_share);
            // Only amounts above 10000 get a label, and 10000 itself returns empty. Integer
            // division drops the remainder, so 25000 gives 2万.
            if (d > 10000) {
                formatOpenShare = d / 10000 + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatOpenShare;
    }

    public String getOpen_share() {
        return open_share;
    }

    public String getProd_code() {
        return prod_code;
    }

    public String getProd_name() {
        return prod_name;
    }

    public void setOpen_share(String open_share) {
        this.open_share = open_share;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public void setProd_code(String prod_code) {
        this.prod_code = prod_code;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }
}
