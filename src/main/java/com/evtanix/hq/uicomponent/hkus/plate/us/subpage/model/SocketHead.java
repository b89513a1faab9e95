/*
 * A column header whose three display names all come from one name field, and which keeps separate
 * PC and mobile ids; copy() builds a new head field by field through the chained setters.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us.subpage.model;

public class SocketHead extends BaseHead {
    private int pcId;
    private int mobileId = -1;
    private String name;
    /**
     * Shadows the private type in BaseHead, so the getType and setType overrides use this field,
     * which starts at 0 rather than TYPE_JINGXUAN.
     */
    private int type;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Carries over cbas, the mobile flag, both ids, the name and this class's type; width is not
     * carried over, so the new head's width is 0.
     */
    public SocketHead copy() {
        SocketHead copy = new SocketHead();
        copy.setCbas(getCbas());
        copy.setMobileSupport(isMobileSupport());
        copy.setPcId(this.pcId);
        copy.setMobileId(this.mobileId);
        copy.setmName(this.name);
        copy.setType(this.type);
        return copy;
    }

    public SocketHead setPcId(int pcId) {
        this.pcId = pcId;
        return this;
    }

    @Override
    public int getPcId() {
        return pcId;
    }


    @Override
    public String getName() {
        return name;
    }

    /**
     * All three name getters return the same field, which is null until setmName runs.
     */
    @Override
    public String getShowName() {
        return name;
    }

    /**
     * Returns the mobile id, which stays -1 until setMobileId is called.
     */
    @Override
    public int getId() {
        return mobileId;
    }

    public SocketHead setMobileId(int mId) {
        mobileId = mId;
        return this;
    }

    public SocketHead setmName(String mName) {
        name = mName;
        return this;
    }

    public int getMobileId() {
        return mobileId;
    }

    @Override
    public String getMobileShowName() {
        return name;
    }

    /**
     * Returns null rather than the empty string that BaseHead gives, so callers must check for
     * null.
     */
    @Override
    public String getRequestParam() {
        return null;
    }


}
