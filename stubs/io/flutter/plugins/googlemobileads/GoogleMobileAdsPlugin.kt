// Stand-in for the google_mobile_ads Flutter plugin (the host app, not rebuilt here): only the
// interface through which the plugin asks a registered factory for an ad view.
package io.flutter.plugins.googlemobileads

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Lacks the real plugin's registerNativeAdFactory, which registers factories under their ids.
 */
class GoogleMobileAdsPlugin {
    interface NativeAdFactory {
        fun createNativeAd(nativeAd: NativeAd, customOptions: Map<String?, Any?>?): NativeAdView
    }
}
