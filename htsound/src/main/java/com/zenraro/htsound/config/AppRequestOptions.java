package com.zenraro.htsound.config;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type AppRequestManager keeps.
 */
public class AppRequestOptions extends RequestOptions {
}
