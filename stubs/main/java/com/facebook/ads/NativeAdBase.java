// Stand-in for com.facebook.ads.NativeAdBase (Facebook Audience Network SDK): the base of
// NativeAd, holding its load config and media cache flags.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        NONE
    }

    /** The load config, which is also its own builder. */
    public static class NativeLoadAdConfig {
        NativeAdListener listener;

        NativeLoadAdConfig() {
        }

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flag is ignored here, unlike the SDK, which uses it for media caching.
         */
        public NativeLoadAdConfig withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
