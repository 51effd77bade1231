/*
 * Collects constants the HTTP layer shares: endpoint addresses formed by appending paths to one
 * base address, timeout lengths in seconds, and the names and fixed values of request headers.
 * Being compile-time constants, the endpoint strings can appear inside Retrofit annotations, as
 * FeedBackApi and SubmitApi use them.
 */
package com.zenraro.htsound.marker;

public class ApiConstants {

    public static final String BASE_URL = "http://api.service.example";
    /**
     * Each endpoint is a full URL, and Retrofit treats a full URL in an annotation as absolute, so
     * it overrides the base URL the Retrofit was built with.
     */
    public static final String REG_URL = BASE_URL + "/user/reg";
    public static final String BASIS_API_URL = BASE_URL + "/basis/api";
    public static final String FIND_REC_URL = BASE_URL + "/find/rec";
    public static final String SORT_FIRST_URL = BASE_URL + "/sort/first";
    public static final String RANK_FIRST_URL = BASE_URL + "/rank/first";
    public static final String RANK_LIST_URL = BASE_URL + "/rank/list";
    public static final String NEW_USER_REC_URL = BASE_URL + "/newuser/rec";
    public static final String CHECK_NEW_URL = BASE_URL + "/check/newc";
    public static final String INTRO_URL = BASE_URL + "/intro/{bookId}";
    public static final String SORT_RELATION_URL = BASE_URL + "/sort/relation";
    public static final String SORT_DETAIL_URL = BASE_URL + "/sort/detail";
    public static final String LABEL_DETAIL_URL = BASE_URL + "/label/detail";
    public static final String FIND_HWORD_URL = BASE_URL + "/find/hword";
    public static final String FIND_RELATE_URL = BASE_URL + "/find/relate";
    public static final String FIND_DETAIL_URL = BASE_URL + "/find/detail";
    public static final String CONTACT_READ_URL = BASE_URL + "/contact/type-read";
    public static final String CONTACT_MY_URL = BASE_URL + "/contact/type-my";
    public static final String CONTACT_POST_URL = BASE_URL + "/contact/post";
    public static final String CONTENTS_URL = BASE_URL + "/contents/{bookId}";
    public static final String BASIS_CONFIG_URL = BASE_URL + "/basis/config";
    /**
     * Unlike the others this address does not start from BASE_URL, so changing the base leaves it
     * as it is.
     */
    public static final String BAIDU_URL = "http://www.baidu.com/";
    public static final String ASSETS_URL = BASE_URL + "/down/assets.zip";

    /**
     * Both values are seconds when paired with TimeUnit.SECONDS, as HttpClientFactory does:
     * TIMEOUT_SHORT gives 15 s each for connect, read and write, while TIMEOUT_LONG equals 180 s,
     * three minutes.
     */
    public static final long TIMEOUT_SHORT = 15;
    public static final long TIMEOUT_LONG = 180;

    /**
     * HttpClientFactory's interceptor sends the PARAM_ names as request header names, not as query
     * parameters.
     */
    public static final String PARAM_M2 = "m2";
    public static final String PARAM_APP_NAME = "app_name";
    public static final String PARAM_DEVICE_ID = "device_id";
    public static final String PARAM_VC = "vc";
    public static final String PARAM_VN = "vn";
    public static final String PARAM_CHANNEL = "channel";
    public static final String CHANNEL_GOOGLE_STORE = "store-google";
    public static final String PARAM_PHONE_MD = "phone_md";
    public static final String PARAM_LANGUAGE = "language";
    public static final String PARAM_TS = "ts";
    /**
     * HEADER_KEEP_ALIVE and HEADER_KEEP_ALIVE_VALUE hold the same text but differ in role: the
     * first names a header, the second is the value sent in the Connection header.
     */
    public static final String HEADER_KEEP_ALIVE = "Keep-Alive";
    public static final String KEEP_ALIVE_VALUE = "300";
    public static final String HEADER_CONNECTION = "Connection";
    public static final String HEADER_KEEP_ALIVE_VALUE = "Keep-Alive";
    public static final String HEADER_CACHE_CONTROL = "Cache-Control";
    public static final String NO_CACHE = "no-cache";
    /**
     * The interceptor sends selfpush as the channel header; the two google channel values are not
     * used there.
     */
    public static final String CHANNEL_SELF_PUSH = "selfpush";
    public static final String UPDATED_KEY = "updated";
    public static final String PLATFORM_ANDROID = "android";
    public static final String TOKEN_KEY = "token";
    public static final String CHAPTERS_KEY = "chapters";
    public static final String CHANNEL_GOOGLE = "google";
    public static final String APP_NAME_DELXS = "delxsapp";

}
