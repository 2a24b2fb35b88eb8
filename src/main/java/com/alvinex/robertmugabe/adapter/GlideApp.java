/*
 * Starts Glide loads typed as the app's GlideRequests; the cast holds because
 * GeneratedAppGlideModuleImpl makes Glide build GlideRequests managers.
 */
package com.alvinex.robertmugabe.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
