/*
 * A seek bar fixed to levels 0 to 5 that forwards every progress change to the listener's
 * onFlashLevelChanged.
 */
package com.torreza.flashalert2023.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import common.NativeAdListener

/** The blinking speed bar: levels 0 to 5, each change handed to onFlashLevelChanged. */
class FlashSeekBarNew(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    private var listener: NativeAdListener? = null

    init {
        // Set in init, which runs after the parent constructor has read the XML attributes, so
        // this maximum overrides any max given in the layout.
        max = 5
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so a progress set in code is reported too; changes made
                // before setListener go nowhere.
                listener?.onFlashLevelChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun setListener(listener: NativeAdListener) {
        this.listener = listener
    }
}
