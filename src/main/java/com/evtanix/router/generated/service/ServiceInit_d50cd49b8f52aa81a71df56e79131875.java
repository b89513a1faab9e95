/*
 * Binds the ImageLoaderStrategy interface to GlideImageLoaderStrategy in ServiceLoader, keyed by
 * the implementation's fully qualified class name and flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_d50cd49b8f52aa81a71df56e79131875 {
    public static void init() {
        ServiceLoader.put(com.evtanix.android.imageloader.core.ImageLoaderStrategy.class, "com.evtanix.android.imageloader.glide.GlideImageLoaderStrategy", com.evtanix.android.imageloader.glide.GlideImageLoaderStrategy.class, true);
    }
}
