package consent;

import android.app.Activity;

import consentform.ConsentException;

/** Stand-in for the consent service's listener (not rebuilt), as the splash implements it. */
public interface ConsentListener {
    boolean shouldSkipConsent();

    boolean isConsentDisabled();

    void onConsentResult(boolean agreed);

    void onConsentError(ConsentException error);

    void onConsentChoice(int consentState);

    void onConsentDisplayed();

    void onConsentDismissed();

    Activity getActivity();

    String getPolicyUrl();
}
