/*
 * Builds one radio button per code in R.array.language_codes and preselects the one matching the
 * current default language. On Done it switches the app's locale to the checked code, then opens
 * onboarding and closes itself.
 */
package com.torreza.flashalert2023.screen

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.torreza.flashalert2023.BaseActivity
import com.torreza.flashalert2023.R
import com.torreza.flashalert2023.screen.onboarding.OnBoardingActivity
import java.util.Locale

/** Lists the languages the app ships strings for, applies the chosen one and opens onboarding. */
class ChooseLanguageActivity : BaseActivity() {
    private lateinit var languages: RadioGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_language)
        languages = findViewById(R.id.rg_language)
        for (code in resources.getStringArray(R.array.language_codes)) {
            val button = RadioButton(this)
            // A generated id lets the group check the button by id, while the tag keeps the
            // button's language code for Done.
            button.id = View.generateViewId()
            button.tag = code
            // Each language is named in its own language, so "fr" reads as "français" whatever the
            // current locale is.
            button.text = Locale(code).getDisplayName(Locale(code))
            languages.addView(button)
            if (code == Locale.getDefault().language) languages.check(button.id)
        }
        findViewById<View>(R.id.btn_done).setOnClickListener {
            // When nothing is checked the id is -1, the lookup gives null and onboarding opens
            // with the locale unchanged.
            languages.findViewById<RadioButton>(languages.checkedRadioButtonId)?.let { applyLanguage(it.tag as String) }
            startActivity(Intent(this, OnBoardingActivity::class.java))
            finish()
        }
    }

    @Suppress("DEPRECATION")
    private fun applyLanguage(code: String) {
        val locale = Locale(code)
        // Both the JVM default locale and the application resources' configuration change;
        // updateConfiguration is deprecated, which is why the method carries the suppression.
        Locale.setDefault(locale)
        val resources = applicationContext.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
