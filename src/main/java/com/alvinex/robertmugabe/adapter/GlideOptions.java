/*
 * Adds nothing to RequestOptions; it only gives the app its own options type.
 */
package com.alvinex.robertmugabe.adapter;

import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
}
