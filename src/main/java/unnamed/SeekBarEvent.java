/*
 * Carries the SeekBar whose drag ended, as its single public field.
 */
package unnamed;

import android.widget.SeekBar;

/** The user stopped dragging this SeekBar's thumb. */
public final class SeekBarEvent {

    public final SeekBar view;

    public SeekBarEvent(SeekBar view) {
        this.view = view;
    }
}
