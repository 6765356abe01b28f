// Stand-in for the ad SDK's AdRequest: a request that carries nothing, as there is no ad network.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
