/* Stand-in for the StartApp SDK, which no registry here serves: loadAd makes one ad ready, showAd shows it once. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private boolean ready;

    public StartAppAd(Context context) {}

    /**
     * Ready at once; the SDK loads asynchronously.
     */
    public void loadAd() { ready = true; }

    public boolean showAd() {
        if (!ready) return false;
        ready = false;
        Log.i("StartAppAd", "ad shown");
        return true;
    }
}
