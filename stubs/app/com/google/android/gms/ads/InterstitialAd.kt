// Stand-in for the ad SDK's InterstitialAd: there is no ad network, so loadAd makes a blank ad that
// is loaded at once, and show() uses it up.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {

    var adUnitId: String? = null

    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = true
    }

    fun show() {
        isLoaded = false
    }
}
