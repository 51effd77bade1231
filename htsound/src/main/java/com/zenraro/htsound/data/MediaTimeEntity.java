/*
 * Describes one duration option with type, name, time and selection flag; TIME holds minute
 * counts, with -1 meaning no limit.
 */
package com.zenraro.htsound.data;

public class MediaTimeEntity {
    public interface TIME{
        /**
         * 不限制
         */
        int TIME_NOLIMIT = -1;
        /**
         * 20分钟
         */
        int TIME_TWENTY = 20;
        /**
         * 30分钟
         */
        int TIME_THIRTY = 30;
        /**
         * // 1小时
         */
        int TIME_SIXTY = 60;
        /**
         * // 15分钟
         */
        int TIME_FIFTENT = 15;
    }

    public int type;
    public boolean isSelected;
    public String name;
    public long time;
}
