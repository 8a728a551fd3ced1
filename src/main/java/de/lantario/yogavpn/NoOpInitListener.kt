/*
 * Supplies one shared OnInitializationCompleteListener that ignores the Mobile Ads initialization
 * result, for App's MobileAds.initialize call.
 */
package de.lantario.yogavpn

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class NoOpInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // No-op
    }

    companion object {
        val instance = NoOpInitListener()
    }
}
