/*
 * Holds one selectable timer option, with a name, type, time and selection flag, plus named int
 * constants in TIME.
 */
package com.media.tobed.data;

public class MediaTimeEntrance {

    public boolean isSelected;
    public String name;
    public int type;
    public long time;

    public interface TIME {
        int TIME_NOLIMIT = -1;
        int TIME_TWENTY = 20;

        int TIME_THIRTY = 30;

        int TIME_FIFTENT = 15;

        int TIME_SIXTY = 60;
    }
}
