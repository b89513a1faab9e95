/*
 * Plain data holder: one nested object carrying five lists of strings, each reached through a
 * getter and setter with no validation or copying. Any field that is never set stays null.
 */
package com.evtanix.hq.uicomponent.hushen.analysis;

import java.util.List;

public class H5ContentEntity {

    private FiveAnalysesCustomTabsDTO five_analyses_custom_tabs;

    public FiveAnalysesCustomTabsDTO getFive_analyses_custom_tabs() {
        return five_analyses_custom_tabs;
    }

    public void setFive_analyses_custom_tabs(FiveAnalysesCustomTabsDTO five_analyses_custom_tabs) {
        this.five_analyses_custom_tabs = five_analyses_custom_tabs;
    }

    /**
     * Every list is null until its setter runs, and getters return the stored list itself, so
     * callers must null-check before iterating and changes to it are visible here.
     */
    public static class FiveAnalysesCustomTabsDTO {
        private List<String> zjlx;
        private List<String> hbfx;
        private List<String> scqx;
        private List<String> scgz;
        private List<String> qqscld;

        public List<String> getZjlx() {
            return zjlx;
        }

        public void setZjlx(List<String> zjlx) {
            this.zjlx = zjlx;
        }

        public List<String> getHbfx() {
            return hbfx;
        }

        public void setHbfx(List<String> hbfx) {
            this.hbfx = hbfx;
        }

        public List<String> getScqx() {
            return scqx;
        }

        public void setScqx(List<String> scqx) {
            this.scqx = scqx;
        }

        public List<String> getScgz() {
            return scgz;
        }

        public void setScgz(List<String> scgz) {
            this.scgz = scgz;
        }

        public List<String> getQqscld() {
            return qqscld;
        }

        public void setQqscld(List<String> qqscld) {
            this.qqscld = qqscld;
        }
    }
}
