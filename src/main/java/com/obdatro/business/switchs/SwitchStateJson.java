/*
 * Gson target for the switch JSON: the top-level "list" array becomes SwitchStateBean entries, and
 * list is null when that key is absent.
 */
package com.obdatro.business.switchs;

import java.util.ArrayList;

public final class SwitchStateJson {
    private ArrayList<SwitchStateBean> list;

    public ArrayList<SwitchStateBean> getList() {
        return list;
    }

    public void setList(ArrayList<SwitchStateBean> list) {
        this.list = list;
    }
}
