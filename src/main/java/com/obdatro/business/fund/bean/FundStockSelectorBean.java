/*
 * Holds one selectable option: a name, an int type and whether it is selected. The constructor
 * sets all three, and each can be changed later.
 */
package com.obdatro.business.fund.bean;

public class FundStockSelectorBean {
    private String name;
    private int type;
    private boolean isSelector;

    public FundStockSelectorBean(String name, int type, boolean isSelector) {
        this.name = name;
        this.type = type;
        this.isSelector = isSelector;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Primitive boolean, so it is never null; setSelector changes it in place.
     */
    public boolean isSelector() {
        return isSelector;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public void setType(int type) {
        this.type = type;
    }
}
