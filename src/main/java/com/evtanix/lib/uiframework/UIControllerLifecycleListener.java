/*
 * Callback interface for each lifecycle step of an HXUIController: create, start, resume, pause,
 * stop, restart and destroy, plus show, hide and removal. The create and start steps also have
 * variants that carry an EQParam.
 */
package com.evtanix.lib.uiframework;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

public interface UIControllerLifecycleListener {

    void onControllerCreate(HXUIController controller);

    void onControllerCreateWithParam(HXUIController controller, EQParam param);

    void onControllerStart(HXUIController controller);

    void onControllerStartWithParam(HXUIController controller, EQParam param);

    void onControllerResume(HXUIController controller);

    void onControllerPause(HXUIController controller);

    void onControllerStop(HXUIController controller);

    void onControllerRestart(HXUIController controller);

    void onControllerDestroy(HXUIController controller);

    void onControllerShow(HXUIController controller);

    void onControllerHide(HXUIController controller);

    void onControllerRemove(HXUIController controller);

}
