package consentform;

import android.app.Activity;

/** Stand-in for the consent form's listener (not rebuilt), as the home screen implements it. */
public interface ConsentListener {
    Activity getHostActivity();

    String getDeviceId();

    void onFormDisplayed();

    boolean isFormRequired();

    boolean shouldSkipForm();

    void onConsentResult(boolean isSuccess);

    void onFormStatus(int status);

    void onConsentError(ConsentException formError);

    void onNotUsingConsent();
}
