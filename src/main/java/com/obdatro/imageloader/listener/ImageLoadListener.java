/*
 * Callbacks for a load's failure, or its success along with the loaded resource.
 */
package com.obdatro.imageloader.listener;

public interface ImageLoadListener {
    void onLoadFailed(Object model);
    void onLoadSuccess(Object model, Object mResource);
}
