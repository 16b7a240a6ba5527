/*
 * Gives every screen the app's shared preferences once onCreate has run, so subclasses must call
 * super.onCreate before touching prefs or the lateinit read throws.
 */
package com.torreza.flashalert2023

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import helper.PrefsProvider

/** The base of the app's screens: the app's SharedPreferences as prefs. */
open class BaseActivity : AppCompatActivity() {
    lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PrefsProvider.getPrefs(this)
    }
}
