/*
 * Catalogue sound that also carries its state in the current mix as flags (kept, selected,
 * playing, downloading), which the adapters read when drawing their rows.
 */
package com.media.tobed.data;

/**
 * A sound of the catalogue with its play state in the current mix. sound is the volume 0..100,
 * temSound the volume kept for saving.
 */
public class MediaEntrance extends SleepEntrance {

    public boolean isSave;
    public int temSound;
    public boolean isSelected;
    public boolean isPlaying;
    public boolean isDownloading;

    /**
     * A shallow copy, or null when copying fails.
     */
    @Override
    public Object clone() {
        // The copy is made by Object.clone. Fields holding objects are shared with the original,
        // and null comes back when the class is not cloneable.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
