/* Stand-in for the AdMob SDK, which no registry here serves: an ad's load callbacks. */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's open, close and click callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    void answer(boolean loaded) {
        if (loaded) onAdLoaded();
        else onAdFailedToLoad(2); // the SDK's network error
    }
}
