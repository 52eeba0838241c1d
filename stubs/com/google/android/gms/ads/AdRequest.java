/* Stand-in for the AdMob SDK, which no registry here serves: ads load with a network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    /** Answers later on the main thread, as the network SDK does, whether the ad loaded. */
    void load(Context context, Consumer<Boolean> answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            answer.accept(network != null && network.isConnected());
        });
    }

    public static class Builder {
        /**
         * Ignores the id, while the SDK's builder registers that device for test ads.
         */
        public Builder addTestDevice(String deviceId) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
