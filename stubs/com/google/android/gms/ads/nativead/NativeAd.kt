// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a native ad made from
// the assets handed to it; an asset left null is one the ad does not have.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.MediaContent

/**
 * Built directly here; the SDK's NativeAd is abstract and comes only from an ad loader.
 */
class NativeAd(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
    val icon: Image?,
    val starRating: Double?,
    val store: String?,
    val mediaContent: MediaContent?
) {
    class Image(val drawable: Drawable?)
}
