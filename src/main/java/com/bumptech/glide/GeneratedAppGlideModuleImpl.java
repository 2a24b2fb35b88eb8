/*
 * Connects Glide to the app's MyAppGlideModule. Glide's option and component setup go straight to
 * that module, and no library modules are excluded. Every RequestManager that Glide makes is a
 * GlideRequests, which is what lets GlideApp.with cast its result.
 */
package com.bumptech.glide;

import android.content.Context;

import com.alvinex.robertmugabe.adapter.GlideRequests;
import com.alvinex.robertmugabe.adapter.MyAppGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/** Glide loads this class by name to register MyAppGlideModule. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return GlideRequests::new;
  }
}
