/*
 * One feedback type: id, description and an isChecked flag that starts false.
 */
package com.media.tobed.http.feedback;

public class Feedback {
    public String id;
    public String desc;
    public boolean isChecked;
}
