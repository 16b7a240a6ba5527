/*
 * Edits one alert type's settings: the call, SMS or general notification switch, plus its on and
 * off blink times. The isCall and isSms extras pick the branch; isCall wins when both are set, and
 * every other launch is treated as the notification alert. Call times go to the ring keys and all
 * other times to the SMS duration keys. Each slider writes only when the user lets go of it.
 */
package com.torreza.flashalert2023.screen

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import ch.ielse.view.SwitchView
import com.torreza.flashalert2023.BaseActivity
import com.torreza.flashalert2023.R
import utils.AppPrefs

/**
 * The settings of one alert type, from the extras isCall / isSms / isAllNoti: its switch and its
 * on and off times, stored where the call receiver and the notification listener read them.
 */
class SettingFlashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_flash)
        val appPrefs = AppPrefs.getInstance(this)
        val isCall = intent.getBooleanExtra("isCall", false)
        val isSms = intent.getBooleanExtra("isSms", false)
        findViewById<TextView>(R.id.tv_title).setText(
            if (isCall) R.string.call_flash else if (isSms) R.string.sms_flash else R.string.all_flash
        )
        findViewById<View>(R.id.img_guide_back).setOnClickListener { finish() }

        val alertSwitch = findViewById<SwitchView>(R.id.switch_alert)
        alertSwitch.setOpened(if (isCall) appPrefs.isCallEnabled else if (isSms) appPrefs.isSmsEnabled else appPrefs.isNotificationMode)
        // Each tap flips the stored value instead of reading the switch, so the two stay in step
        // only because the switch was opened from that same value just above.
        alertSwitch.setOnClickListener {
            when {
                isCall -> appPrefs.isCallEnabled = !appPrefs.isCallEnabled
                isSms -> appPrefs.isSmsEnabled = !appPrefs.isSmsEnabled
                else -> appPrefs.setNotificationMode(!appPrefs.isNotificationMode)
            }
        }

        if (isCall) {
            bindTime(R.id.seek_on, R.id.tv_on, R.string.time_on, appPrefs.ringTimeOn) { appPrefs.ringTimeOn = it }
            bindTime(R.id.seek_off, R.id.tv_off, R.string.time_off, appPrefs.ringTimeOff) { appPrefs.ringTimeOff = it }
        } else {
            bindTime(R.id.seek_on, R.id.tv_on, R.string.time_on, appPrefs.onDuration) { appPrefs.onDuration = it }
            bindTime(R.id.seek_off, R.id.tv_off, R.string.time_off, appPrefs.offDuration) { appPrefs.offDuration = it }
        }
    }

    // Shows the time in seconds while it moves and stores it when the touch ends.
    private fun bindTime(seekId: Int, textId: Int, label: Int, millis: Int, store: (Int) -> Unit) {
        val text = findViewById<TextView>(textId)
        // The label shows seconds, so a value of 1250 reads as 1.25 followed by the R.string.ms
        // text.
        val show = { value: Int -> text.text = "${getString(label)}: ${value / 1000.0} ${getString(R.string.ms)}" }
        show(millis)
        val seekBar = findViewById<SeekBar>(seekId)
        // The listener is attached only after this, so the initial value reaches the text solely
        // through the show call above.
        seekBar.progress = millis
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = show(progress)

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) = store(seekBar.progress)
        })
    }
}
