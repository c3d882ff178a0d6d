/*
 * Gives the caller a loader function instead of loading an ad at once. Each call to the returned
 * lambda sends a new rewarded ad request using the context captured during composition. The loaded
 * ad goes to that call's onLoaded, and then the shared onAdLoaded runs. Closing a shown ad and
 * failing to load both end in onAdDismissed.
 */
package com.example.androidwordle.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

@Composable
fun rememberRewardedAd(
    onAdLoaded: () -> Unit = {},
    onAdDismissed: () -> Unit = {},
): (onLoaded: (RewardedAd) -> Unit) -> Unit {
    val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    // The context is read during composition, and the returned lambda keeps using it later for
    // every load.
    val context = LocalContext.current

    return { onLoaded ->
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            adUnitId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    // The dismissal hook is attached before the ad is handed out, so it is already
                    // in place whenever the caller shows the ad.
                    ad.fullScreenContentCallback = createFullScreenCallback(onAdDismissed)
                    onLoaded(ad)
                    onAdLoaded()
                }

                // A failed load is reported the same way as a dismissed ad.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    onAdDismissed()
                }
            },
        )
    }
}

/**
 * Only dismissal is overridden; other full-screen events keep the base class's empty handlers.
 */
private fun createFullScreenCallback(onAdDismissed: () -> Unit): FullScreenContentCallback {
    return object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            onAdDismissed()
        }
    }
}
