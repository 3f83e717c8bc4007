// Stand-in for the Audience Network SDK (stubs/, see README): only what the app calls, no network.
package com.facebook.ads;

/**
 * Declares nothing here, while the SDK's Ad declares methods such as destroy and getPlacementId.
 */
public interface Ad {
}
