/*
 * Holds the outcome of a stack adjustment: the controller leaving, the controller entering, an
 * ordered list of controllers and an int type. Every setter except setType returns this, so calls
 * can be chained. The list is created lazily by the first add or insert.
 */
package com.evtanix.lib.uiframework;

import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import java.util.ArrayList;
import java.util.List;

public class StackAdjustResult {

    public HXUIController                   exitController;

    public List<HXUIController>             controllers;

    public HXUIController                   enterController;

    public int                              type;

    public StackAdjustResult addController(HXUIController uiController) {
        // The list is created on first use, so a fresh result keeps a null list until something is
        // added.
        if (controllers == null) {
            controllers = new ArrayList<>();
        }
        controllers.add(uiController);
        return this;
    }

    /**
     * 在index位置插入控制器
     *
     * @param index      插入的位置
     */
    public StackAdjustResult insertController(int index, HXUIController uiController) {
        if (controllers == null) {
            controllers = new ArrayList<>();
        }
        // List.add(index, ...) accepts 0 to size; on a just-created empty list only index 0 works,
        // and any other index throws IndexOutOfBoundsException.
        controllers.add(index, uiController);
        return this;
    }

    public HXUIController getController(int index) {
        // With no list yet this returns null instead of throwing. Once a list exists, a bad index
        // throws.
        if (controllers != null) {
            return controllers.get(index);
        }
        return null;
    }

    public StackAdjustResult setControllers(List<HXUIController> controllers) {
        // Keeps the caller's list itself, so later addController or insertController calls change
        // that same list.
        this.controllers = controllers;
        return this;
    }

    public HXUIController getExitController() {
        return exitController;
    }

    public StackAdjustResult setExitController(HXUIController exitController) {
        this.exitController = exitController;
        return this;
    }

    public List<HXUIController> getControllers() {
        return controllers;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StackAdjustResult setEnterController(HXUIController enterController) {
        this.enterController = enterController;
        return this;
    }

    public HXUIController getEnterController() {
        return enterController;
    }

    public int getType() {
        return type;
    }

}
