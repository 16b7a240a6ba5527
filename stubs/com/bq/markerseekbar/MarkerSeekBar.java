package com.bq.markerseekbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** Stand-in for the outside marker seek bar library (not served by any registry): a plain SeekBar. */
public class MarkerSeekBar extends AppCompatSeekBar {
    public MarkerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
