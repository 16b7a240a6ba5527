package consent

/**
 * Stand-in for the consent service (not rebuilt): consent is never required, so each request is
 * answered at once through the listener's "not required" path.
 */
object ConsentManager {
    @JvmField
    val instance = this

    fun loadConsent(required: Boolean, listener: ConsentListener) = listener.onConsentDismissed()

    fun load(required: Boolean, listener: consentform.ConsentListener) = listener.onNotUsingConsent()

    fun reset() {}
}
