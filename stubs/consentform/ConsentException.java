package consentform;

/** Stand-in for the consent service's error (not rebuilt). */
public class ConsentException extends Exception {
    public ConsentException(String message) {
        super(message);
    }
}
