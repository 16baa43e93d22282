/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what the app calls. */
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
