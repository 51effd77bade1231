/*
 * Fields of one feedback submission; type starts as "-1" until set.
 */
package com.zenraro.htsound.http.feedback;

public class Submit {

    public String book_id;
    public String type = "-1";
    public String extra;
    public String imei;
    public String chapter_id;
    public String app_name;
}
