// Stand-in for the Mobile Ads SDK's FullScreenContentCallback: an interstitial's show callbacks,
// empty by default (no interstitial ever loads in this stand-in).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
