/*
 * A RequestBuilder subclass whose options keep the GlideRequest type when chained.
 */
package com.alvinex.robertmugabe.adapter;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * Package-private, so only code in this package builds these; the arguments pass straight to
   * RequestBuilder.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    // The strategy is first wrapped into RequestOptions. apply returns this builder, or a copy
    // made by clone, which keeps the runtime class GlideRequest, so the cast holds.
    return (GlideRequest<TranscodeType>) apply(RequestOptions.diskCacheStrategyOf(strategy));
  }
}
