package app.core;

/**
 * One tab of the effect panel (pre-style, skin, face shape, filter). The panel binds each tab to
 * the effect target and to its shared slider, forwards slider moves to the active tab, and shows
 * one tab at a time.
 */
public interface EffectItem {
    void bind(EffectController controller, SeekBarHost seekBarHost, EffectParams params);

    /** A slider move; moveEnded is true when the finger lifts, which is when the value is saved. */
    void applyProgress(int progress, boolean moveEnded);

    void setActive(boolean active);
}
