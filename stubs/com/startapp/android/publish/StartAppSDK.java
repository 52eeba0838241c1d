/* Stand-in for the StartApp SDK, which no registry here serves: its start needs nothing. */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    /**
     * Does nothing; the SDK's init starts the SDK.
     */
    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {}
}
