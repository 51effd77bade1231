/*
 * Submission result holder; ok stays false until assigned.
 */
package com.zenraro.htsound.http.feedback;

public class SubmitResult {

    public boolean ok;
}
