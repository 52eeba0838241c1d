/* Stand-in for the AdMob SDK, which no registry here serves: a banner, once loaded a grey placeholder of its size. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private AdListener listener;
    private boolean loaded, destroyed;

    public AdView(Context context) {
        super(context);
        if (!Looper.getMainLooper().isCurrentThread()) throw new IllegalStateException();
    }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    /**
     * Ignores the id, and loadAd checks nothing, while the SDK's AdView throws if size or unit id
     * are unset before loadAd.
     */
    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        request.load(getContext(), loaded -> {
            if (destroyed) return;
            this.loaded = loaded;
            setBackgroundColor(Color.DKGRAY);
            requestLayout();
            listener.answer(loaded);
        });
    }

    public void destroy() { destroyed = true; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = loaded ? getResources().getDisplayMetrics().density : 0;
        setMeasuredDimension(Math.round(adSize.width * size), Math.round(adSize.height * size));
    }
}
