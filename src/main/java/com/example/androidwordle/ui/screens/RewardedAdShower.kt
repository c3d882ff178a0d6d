/*
 * Shows a rewarded ad it is given, so the held context must be an Activity.
 */
package com.example.androidwordle.ui.screens

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.rewarded.RewardedAd

private class RewardedAdShower(
    private val context: Context
) : (RewardedAd) -> Unit {
    override fun invoke(ad: RewardedAd) {
        // The trailing lambda is the reward listener, and it is left empty.
        ad.show(context as Activity) {}
    }
}
