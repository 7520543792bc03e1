/*
 * Builds the large native ad view for the Flutter ads plugin. createNativeAd inflates one of two
 * layouts, binds the SDK's asset slots to views inside it, fills each slot from the loaded
 * NativeAd and registers the ad last. Body, call-to-action and star rating are shown or hidden
 * depending on whether the ad supplies them. Headline and media are always filled, and the icon is
 * set only when present.
 */
package app.nativeads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.westpoint.emoji.mixer.R
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin.NativeAdFactory

class LargeNativeAdFactory(private val context: Context): NativeAdFactory {

    /**
     * INVISIBLE keeps the view's space in the layout, so a missing asset leaves a gap instead of
     * shifting its neighbours.
     */
    private fun hide(view: View) {
        view.visibility = View.INVISIBLE
    }

    private fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    override fun createNativeAd(nativeAd: NativeAd, customOptions: Map<String?, Any?>?): NativeAdView {
        // Only the exact value "top" picks the top layout. Any other string, for example "bottom",
        // or a null options map picks large_native_ad.
        val adView = if(customOptions != null){
            val buttonPosition = (customOptions["position_button_action"] as String)
            if (buttonPosition == "top"){
                LayoutInflater.from(context).inflate(R.layout.large_native_top_ad, null) as NativeAdView
            } else{
                LayoutInflater.from(context).inflate(R.layout.large_native_ad, null) as NativeAdView
            }
        } else{
            LayoutInflater.from(context).inflate(R.layout.large_native_ad, null) as NativeAdView
        }
        // The slots are assigned before any asset is filled, because the fill steps below read
        // them back through the adView properties.
        adView.mediaView = adView.findViewById(R.id.appinstall_media)
        adView.headlineView = adView.findViewById(R.id.appinstall_headline)
        adView.bodyView = adView.findViewById(R.id.admob_ad_body)
        adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action_300dp)
        adView.iconView = adView.findViewById(R.id.appinstall_app_icon)
        adView.starRatingView = adView.findViewById(R.id.appinstall_stars)
        adView.storeView = adView.findViewById(R.id.appinstall_store)

        (adView.headlineView as TextView).text = nativeAd.headline

        adView.mediaView?.setMediaContent(nativeAd.mediaContent)

        if(nativeAd.body == null ){
            adView.bodyView?.let { hide(it) }
        } else{
            adView.bodyView?.let { show(it) }
            (adView.bodyView as TextView).text = nativeAd.body

        }

        if(nativeAd.callToAction == null ){
            adView.callToActionView?.let { hide(it) }
        } else{
            adView.callToActionView?.let { show(it) }
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }

        if(nativeAd.icon != null ){
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
        }

        if(nativeAd.starRating == null ){
            adView.starRatingView?.let { hide(it) }
        } else{
            adView.starRatingView?.let { show(it) }
            // The SDK gives the rating as a Double, so 4.5 becomes 4.5f for the RatingBar.
            nativeAd.starRating?.let {
                (adView.starRatingView as RatingBar).rating = it.toFloat()
            }
        }

        // Runs after every slot is assigned and filled, so the view it registers already holds all
        // assets.
        adView.setNativeAd(nativeAd)
        return adView
    }
}
