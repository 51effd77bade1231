/*
 * Response body of the type-list request; types holds its Feedback entries.
 */
package com.media.tobed.http.feedback;

import java.util.List;

public class FeedBackList {

    public List<Feedback> types;

}
