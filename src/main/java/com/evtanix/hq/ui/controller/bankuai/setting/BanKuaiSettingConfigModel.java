/*
 * Gson-mapped model of the sector-page settings: a list of Function entries, each with a
 * functionKey, a switch status of SWITCH_OFF or SWITCH_ON, and the keys of its selected items.
 * clone builds a new list, new Function objects and new selectItems arrays, so changing a clone's
 * switches or selections leaves the original unchanged.
 */
package com.evtanix.hq.ui.controller.bankuai.setting;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 板块页设置模块
 */
public class BanKuaiSettingConfigModel implements Cloneable {

    /**
     * Values stored in Function.switchStatus.
     */
    public static final int SWITCH_OFF = 0; // 开关关闭状态
    public static final int SWITCH_ON = 1;

    @SerializedName("functions")
    public List<Function> functions;

    public static class Function implements Cloneable {

        /**
         * 功能开关
         * json字段：switchStatus
         * 助记:开关
         * 开关状态，0：关闭；1：打开
         */
        @SerializedName("switchStatus")
        public int switchStatus;

        /**
         * json字段：functionKey
         * 功能模块标志
         */
        @SerializedName("functionKey")
        public String functionKey;

        /**
         * json字段：selectItems
         * 助记：选择项集合
         * 功能模块下所选字段集合标识
         */
        @SerializedName("selectItems")
        public String[] selectItems;

        /**
         * switchStatus starts at 0, the same value as SWITCH_OFF, and selectItems starts null.
         */
        public Function(String functionKey) {
            this.functionKey = functionKey;
        }

        @Override
        public String toString() {
            return "Function{" +
                    "functionKey='" + functionKey + '\'' +
                    ", functionSwitch=" + switchStatus +
                    ", selectItems=" + Arrays.toString(selectItems) +
                    '}';
        }

        @Override
        public Function clone() {
            // The key String is shared, switchStatus is copied, and a non-null selectItems gets a
            // fresh array of the same length; a null array stays null.
            final Function clone = new Function(functionKey);
            clone.switchStatus = switchStatus;
            if (selectItems != null) {
                clone.selectItems = Arrays.copyOf(selectItems, selectItems.length);
            }
            return clone;
        }

        public void setSwitchStatus(int switchStatus) {
            this.switchStatus = switchStatus;
        }

        public void setFunctionKey(String functionKey) {
            this.functionKey = functionKey;
        }

        /**
         * Stores the caller's array as is, unlike clone, so later writes to that array show up
         * here.
         */
        public void setSelectItems(String[] selectItems) {
            this.selectItems = selectItems;
        }

        public String getFunctionKey() {
            return functionKey;
        }

        public int getSwitchStatus() {
            return switchStatus;
        }

        /**
         * Returns the stored array itself, so writing to it changes this Function.
         */
        public String[] getSelectItems() {
            return selectItems;
        }
    }

    @Override
    public String toString() {
        return "BanKuaiSettingConfigModel{" +
                "functions=" + functions +
                '}';
    }

    @Override
    public BanKuaiSettingConfigModel clone() {
        // If functions is null, the clone's functions also stay null.
        final BanKuaiSettingConfigModel clone = new BanKuaiSettingConfigModel();
        if (functions != null) {
            final List<Function> clonedFunctions = new ArrayList<>(functions);
            final List<Function> functions = new ArrayList<>();
            for (Function clonedFunction : clonedFunctions) {
                // Null entries are dropped, so [f1, null, f2] clones to two Functions and the
                // lists can differ in size.
                if (clonedFunction != null) {
                    functions.add(clonedFunction.clone());
                }
            }
            clone.setFunctions(functions);
        }
        return clone;
    }

    public void setFunctions(List<Function> functions) {
        this.functions = functions;
    }

    public List<Function> getFunctions() {
        // Returns the live list; edits through it change this model.
        return functions;
    }
}
