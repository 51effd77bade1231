/*
 * Plain data holder: one public list of Feedback entries named types.
 */
package com.zenraro.htsound.http.feedback;

import java.util.List;

public class FeedBackList {

    public List<Feedback> types;
}
