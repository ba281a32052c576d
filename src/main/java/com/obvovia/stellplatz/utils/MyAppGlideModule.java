package com.obvovia.stellplatz.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Module for App-specific Glide settings
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    //Currently empty
}
