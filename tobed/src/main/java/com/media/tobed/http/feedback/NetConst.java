/*
 * Feedback host and its two endpoint URLs, plus a separate download base; the endpoints match the
 * absolute paths in MethodGet and MethodPost.
 */
package com.media.tobed.http.feedback;

public class NetConst {

    public static final String BASE_URL = "http://api.feedback.example";
    public static final String FEEDBACK_URL = BASE_URL + "/contact/type-my";
    public static final String FEEDBACK_SUBMIT_URL = BASE_URL + "/contact/post";
    public static final String BASE_DOWN_URL = "http://down.files.example/sleep/";
}
