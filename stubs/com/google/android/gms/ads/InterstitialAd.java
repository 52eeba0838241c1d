/* Stand-in for the AdMob SDK, which no registry here serves: a full-screen ad, shown once per load. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) { this.context = context; }

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        request.load(context, loaded -> {
            this.loaded = loaded;
            listener.answer(loaded);
        });
    }

    public boolean isLoaded() { return loaded; }

    /**
     * Only logs and clears the flag, where the SDK opens a full-screen ad.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("InterstitialAd", "interstitial shown");
    }
}
