/*
 * Stores one model per task id in a SparseArray, with every map access under the handler's lock,
 * while alwaysRecover is volatile and read without it. addAndGetModel creates on demand,
 * getOrRecoverModel only looks up, and removeOrCreate drops the task's entry unless alwaysRecover
 * is set.
 */
package com.evtanix.lib.downloader.core.listener.assist;

import android.util.SparseArray;

/** Keeps a listener's model for each task id. */
public class ListenerModelHandler<T extends ListenerAssistImpl.ListenerModel> {

    /** Makes the model of a task. */
    public interface ModelCreator<T> {
        T create(int id);
    }

    private final ModelCreator<T> creator;
    private final SparseArray<T> models = new SparseArray<>();
    private volatile boolean alwaysRecover;

    public ListenerModelHandler(ModelCreator<T> creator) {
        this.creator = creator;
    }

    public synchronized T addAndGetModel(int id) {
        T model = models.get(id);
        if (model == null) {
            model = creator.create(id);
            models.put(id, model);
        }
        return model;
    }

    public synchronized T getOrRecoverModel(int id) {
        return models.get(id);
    }

    /**
     * A model created here is never put into the map; with alwaysRecover on, a stored model stays
     * for the next taskStart.
     */
    public synchronized T removeOrCreate(int id) {
        T model = models.get(id);
        if (model == null) {
            model = creator.create(id);
        }
        if (!alwaysRecover) {
            models.remove(id);
        }
        return model;
    }

    public boolean isAlwaysRecover() {
        return alwaysRecover;
    }

    public void setAlwaysRecover(boolean alwaysRecover) {
        this.alwaysRecover = alwaysRecover;
    }
}
