/*
 * Contract bounding a date picker: year and date limits, a per-day selectable check and clamping;
 * Parcelable, so it can go in a Parcel.
 */
package com.media.tobed.materialdatetimepicker.date;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Calendar;

public interface DateRangeLimiter extends Parcelable {
    int getMinYear();

    @NonNull
    Calendar getMinDate();

    int getMaxYear();

    @NonNull
    Calendar getMaxDate();

    boolean isDateSelectable(int year, int month, int day);

    @NonNull
    Calendar clampDate(@NonNull Calendar calendar);
}
