// Stand-in for the Google Mobile Ads SDK, which the registry does not serve and which is an ad service
// that is not rebuilt here: only the members that the app calls. It serves no real ads.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /** Nothing to set up: the stand-in reports completion at once. */
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete()
    }
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

class LoadAdError

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}
