/*
 * Holds a list of per-function settings that Gson maps from the JSON key "functions". Each nested
 * Function has a key, an int switch state and an optional array of selected items. clone() builds
 * a deep copy: it makes a new list, clones each non-null Function into it and copies each items
 * array. A null functions list stays null in the copy and does not become an empty list.
 */
package com.evtanix.hq.ui.controller.hushenjing.setting;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HuShenSettingConfigModel implements Cloneable {

    /**
     * These are the two int switch states. Nothing in this class checks functionSwitch against
     * them.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;

    @SerializedName(value = "functions")
    public List<Function> functions;

    @Override
    public String toString() {
        return "HuShenSettingConfigModel{" +
                "functions=" + functions +
                '}';
    }

    @Override
    public HuShenSettingConfigModel clone() {
        HuShenSettingConfigModel clone = new HuShenSettingConfigModel();
        if (functions != null) {
            // The loop walks a copied list rather than the source list. The copies are collected
            // in a separate new list, so the clone never shares a list object with this model.
            List<Function> backups = new ArrayList<>(functions);
            List<Function> clones = new ArrayList<>();
            for (Function backup : backups) {
                // Null entries are dropped, so the cloned list can be shorter. For example, [a,
                // null, b] becomes [a', b'] with size 2.
                if (backup != null) {
                    clones.add(backup.clone());
                }
            }
            clone.setFunctions(clones);
        }
        return clone;
    }

    public void setFunctions(List<Function> functions) {
        this.functions = functions;
    }

    public List<Function> getFunctions() {
        return functions;
    }

    public static class Function implements Cloneable {
        @SerializedName(value = "functionKey")
        public String functionKey;
        @SerializedName(value = "switchStatus")
        public int functionSwitch;
        @SerializedName(value = "selectItems")
        public String[] selectItems;

        public Function(String functionKey) {
            this.functionKey = functionKey;
        }

        @Override
        public String toString() {
            return "Function{" +
                    "functionKey='" + functionKey + '\'' +
                    ", functionSwitch=" + functionSwitch +
                    ", selectItems=" + Arrays.toString(selectItems) +
                    '}';
        }

        @Override
        public Function clone() {
            Function clone = new Function(functionKey);
            clone.functionSwitch = functionSwitch;
            // A null array stays null. Otherwise Arrays.copyOf gives the clone its own array of
            // the same length, so replacing an element in one array does not touch the other.
            if (selectItems != null) {
                clone.selectItems = Arrays.copyOf(selectItems, selectItems.length);
            }
            return clone;
        }

        public void setFunctionSwitch(int functionSwitch) {
            this.functionSwitch = functionSwitch;
        }

        public void setFunctionKey(String functionKey) {
            this.functionKey = functionKey;
        }

        /**
         * The setter stores the caller's array itself, so later changes to that array show through
         * this Function.
         */
        public void setSelectItems(String[] selectItems) {
            this.selectItems = selectItems;
        }

        public String getFunctionKey() {
            return functionKey;
        }

        public int getFunctionSwitch() {
            return functionSwitch;
        }

        public String[] getSelectItems() {
            return selectItems;
        }
    }
}
