/*
 * Body of the feedback post; type is "-1" until a caller sets it, and the other fields start null.
 */
package com.media.tobed.http.feedback;

public class Submit {

    public String type = "-1";

    public String app_name;

    public String book_id;

    public String chapter_id;

    public String imei;

    public String extra;
}
