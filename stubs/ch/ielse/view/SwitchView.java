package ch.ielse.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Stand-in for the outside switch view library (not served by any registry): an on/off switch that
 * flips on a tap; setOpened(boolean) sets its state.
 */
public class SwitchView extends SwitchCompat {
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpened(boolean opened) {
        setChecked(opened);
    }
}
