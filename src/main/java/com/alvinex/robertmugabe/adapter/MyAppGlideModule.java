package com.alvinex.robertmugabe.adapter;

import com.bumptech.glide.module.AppGlideModule;

/**
 * App-wide Glide module using the default configuration.
 */
public class MyAppGlideModule extends AppGlideModule {}
