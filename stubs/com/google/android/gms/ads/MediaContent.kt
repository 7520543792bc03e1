// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the media of an ad,
// handed from NativeAd to the MediaView as it is.
package com.google.android.gms.ads

/**
 * Has no members here, unlike the SDK's, which reports aspect ratio and video.
 */
class MediaContent
