/*
 * Declares no constants, so only null can hold this type.
 */
package com.media.tobed.materialdatetimepicker.date;

public enum DayOfWeek {
    ;
}
