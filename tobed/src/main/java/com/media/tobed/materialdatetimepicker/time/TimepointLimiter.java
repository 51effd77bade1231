/*
 * Declares what a time picker asks of a limiter: round a timepoint to an allowed one, test whether
 * a value is disabled, and report whether AM or PM is blocked.
 */
package com.media.tobed.materialdatetimepicker.time;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wdullaer.materialdatetimepicker.time.Timepoint;

public interface TimepointLimiter extends Parcelable {
    @NonNull
    Timepoint roundToNearest(@NonNull Timepoint timepoint, @Nullable Timepoint.TYPE type, @NonNull Timepoint.TYPE type2);

    boolean isDisabledAt(@Nullable Timepoint timepoint, int i, @NonNull Timepoint.TYPE type);

    boolean isAmDisabled();

    boolean isPmDisabled();
}
