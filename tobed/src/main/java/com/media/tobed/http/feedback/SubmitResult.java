/*
 * Reply to the feedback post; ok stays false unless the decoded body sets it.
 */
package com.media.tobed.http.feedback;

public class SubmitResult {

    public boolean ok;
}
