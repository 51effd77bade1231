/*
 * One feedback option: id, description, and a checked flag that defaults to false.
 */
package com.zenraro.htsound.http.feedback;

public class Feedback {

    public String id;
    public String desc;
    public boolean isChecked;
}
