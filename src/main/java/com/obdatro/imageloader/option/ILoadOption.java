/*
 * Setter-style contract for image load options: error image, per-corner radii, cache and scale
 * type, memory-cache skipping and target size.
 */
package com.obdatro.imageloader.option;

public interface ILoadOption {
    void error(int errorImage);
    void round(float topLeft, float topRight, float bottomLeft, float bottomRight);
    void cacheType(ImageCacheType cacheType);
    void scaleType(ImageScaleType scaleType);
    void skipMemoryCache(boolean isSkip);
    void widthAndHeight(int width, int height);
}
