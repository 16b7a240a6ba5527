/*
 * Checks the language screen's confirm button. The checked radio button sets both the default
 * locale and the app resources' locale, and the activity finishes and starts OnBoardingActivity,
 * whose text then appears in the chosen language. confirm() holds the checks both tests share: the
 * activity finishing and the onboarding target.
 */
package com.torreza.flashalert2023.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torreza.flashalert2023.R;
import com.torreza.flashalert2023.screen.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent confirm(ChooseLanguageActivity activity) {
        activity.findViewById(R.id.btn_done).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void choosingVietnameseAppliesItAndOnboardingShowsIt() {
        ChooseLanguageActivity activity = Robolectric.setupActivity(ChooseLanguageActivity.class);
        RadioGroup languages = activity.findViewById(R.id.rg_language);
        // The list holds exactly two languages, with English first and checked at start.
        assertEquals(2, languages.getChildCount());
        RadioButton english = (RadioButton) languages.getChildAt(0);
        RadioButton vietnamese = (RadioButton) languages.getChildAt(1);
        assertTrue(english.isChecked());

        vietnamese.performClick();
        Intent next = confirm(activity);
        // Both the default locale and the application's resource configuration change, so text
        // loaded through either afterwards is Vietnamese.
        assertEquals("vi", Locale.getDefault().getLanguage());
        assertEquals("vi", context.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The onboarding screen is built from the started intent, and idling the main looper lets
        // its posted work fill in the description.
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Không bỏ lỡ cuộc gọi: đèn flash nhấp nháy khi điện thoại đổ chuông.",
                ((TextView) onBoarding.findViewById(R.id.tvDesc)).getText().toString());
    }

    @Test
    public void confirmingWithNoneChosenKeepsTheLanguage() {
        ChooseLanguageActivity activity = Robolectric.setupActivity(ChooseLanguageActivity.class);
        ((RadioGroup) activity.findViewById(R.id.rg_language)).clearCheck();

        confirm(activity);
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals("en", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
