/*
 * Groups fixed strings in nested static classes, reached as Constants.HttpParams.baseUrl and
 * Constants.AppConfig.language. baseUrl takes its value from ApiConstants.BASE_URL, and the others
 * are literals.
 */
package com.zenraro.htsound.cons;

import com.zenraro.htsound.marker.ApiConstants;

/**
 * Values ApiClient and HeaderInterceptor read: the API host, and the language and push token
 * headers.
 */
public class Constants {

    public static class HttpParams {
        public static final String baseUrl = ApiConstants.BASE_URL;
    }

    public static class AppConfig {
        /**
         * The same language header value HttpClientFactory sends.
         */
        public static final String language = "zh_cn";
        /**
         * The app registers for no push service, so the token header is sent empty.
         */
        public static final String userToken = "";
    }
}
