// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the root of an ad's
// layout, holding the asset views assigned to it and the ad given to setNativeAd. It loads,
// tracks and reports nothing.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var mediaView: MediaView? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var starRatingView: View? = null
    var storeView: View? = null
    private var nativeAd: NativeAd? = null

    /**
     * Only stores the ad; the SDK's setNativeAd also starts impression and click tracking on the
     * assigned asset views.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
    }

    fun getNativeAd(): NativeAd? = nativeAd
}
