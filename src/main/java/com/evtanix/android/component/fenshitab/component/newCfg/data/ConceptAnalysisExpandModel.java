/*
 * Mutable expand state for one item: canExpand and collapse come from the constructor, isNew
 * starts true and changes only through setNew, and each getter returns its field unchanged.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.data;

public class ConceptAnalysisExpandModel {
    public boolean canExpand;
    public boolean collapse;
    public boolean isNew = true;

    public ConceptAnalysisExpandModel(boolean canExpand, boolean collapse) {
        this.canExpand = canExpand;
        this.collapse = collapse;
    }

    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    public boolean getCanExpand() {
        return canExpand;
    }


    public void setCollapse(boolean collapse) {
        this.collapse = collapse;
    }

    public boolean isCollapse() {
        return collapse;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isNew() {
        return isNew;
    }
}
