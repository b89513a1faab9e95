/*
 * Glide app module whose applyOptions leaves the builder unchanged, so Glide keeps its default
 * options.
 */
package com.torvotra.utils.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class OkHttpGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {  }

}
