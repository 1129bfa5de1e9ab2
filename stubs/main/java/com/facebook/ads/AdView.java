// Stand-in for com.facebook.ads.AdView (Facebook Audience Network SDK): a banner that never
// fills; each load reports onError once, posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    /**
     * Placement ID and size are ignored, so no request is ever made.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(final AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener != null) {
                config.listener.onError(this, new AdError());
            }
        });
    }

    /** The load config, which is also its own builder. */
    public static class AdViewLoadConfig {
        AdListener listener;

        AdViewLoadConfig() {
        }

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
