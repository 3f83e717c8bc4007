// Stand-in for the Audience Network SDK (stubs/, see README): only what the app calls, no network.
package com.facebook.ads;

/**
 * Holds only a message, while the SDK's AdError also carries an error code.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
