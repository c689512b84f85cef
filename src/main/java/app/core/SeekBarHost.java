package app.core;

/**
 * The effect panel's shared slider, as the tabs drive it.
 */
public interface SeekBarHost {
    /** Shows progress on a min..max slider; progress counts from min. */
    void configureSeekBar(int progress, boolean visible, int min, int max);

    /** Shows progress on a 0..100 slider. */
    void setSeekProgress(int progress, boolean visible);
}
