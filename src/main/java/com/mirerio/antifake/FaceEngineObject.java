/*
 * Keeps a list of OnFaceEngineListener callbacks and passes each event to all of them.
 * Registration and removal are synchronized on the instance. Each notify method walks the list in
 * registration order and calls the matching callback on the thread that invoked it. Subclasses
 * such as VerifyHandler call these notify methods to report their results.
 */
package com.mirerio.antifake;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FaceEngineObject {
    private List<OnFaceEngineListener> onFaceEngineListenerList;

    /**
     * Rejects null with a NullPointerException and ignores a listener that is already in the list,
     * so a listener is never called twice for one event.
     */
    public synchronized void registFaceEngineListener(OnFaceEngineListener l)
    {
        if (l == null) {
            throw new NullPointerException();
        } else if (!onFaceEngineListenerList.contains(l)) {
            onFaceEngineListenerList.add(l);
        }
    }

    /**
     * Removing a listener that was never registered leaves the list unchanged.
     */
    public synchronized void unregistBusListener(OnFaceEngineListener l)
    {
        onFaceEngineListenerList.remove(l);
    }

    public FaceEngineObject() {
        onFaceEngineListenerList = new ArrayList<>();
    }

    public void notifyListenersOnOrderPublish(int message) {
        for (OnFaceEngineListener listener : onFaceEngineListenerList) {
            listener.onOrderPublish(message);
        }
    }

    public void notifyListenersOnNoOrderPublished(int message) {
        for (OnFaceEngineListener listener : onFaceEngineListenerList) {
            listener.onNoOrderPublished(message);
        }
    }

    public void notifyListenersOnFaceVerify(Bitmap bitmap) {
        for (OnFaceEngineListener listener : onFaceEngineListenerList) {
            listener.onFaceVerify(bitmap);
        }
    }

    public void notifyListenersIsFakeBody(boolean message) {
        for (OnFaceEngineListener listener : onFaceEngineListenerList) {
            listener.isFakeBody(message);
        }
    }

    public void notifyListenersOnTerminate(int message) {
        for (OnFaceEngineListener listener : onFaceEngineListenerList) {
            listener.onTerminate(message);
        }
    }

    public void notifyListenersOnErrorImage(Bitmap bitmap, int errorCode) {
        for (OnFaceEngineListener listener : onFaceEngineListenerList) {
            listener.onErrorImage(bitmap, errorCode);
        }
    }

    public void notifyListenersOnLowQuality(Bitmap bitmap, float quality) {
        for (OnFaceEngineListener listener : onFaceEngineListenerList) {
            listener.onLowQuality(bitmap, quality);
        }
    }




}
