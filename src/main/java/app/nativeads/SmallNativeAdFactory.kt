/*
 * Builds the small native ad view. The button position option picks the top or bottom layout, the
 * SDK's asset slots are bound to its views and filled from the NativeAd, and setNativeAd registers
 * the result. Body and star rating are hidden with INVISIBLE when absent; call-to-action and icon
 * are filled only when present.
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

class SmallNativeAdFactory(private val context: Context): NativeAdFactory {

    /**
     * INVISIBLE keeps the slot's space, so the compact layout does not reflow when an asset is
     * missing.
     */
    private fun hide(view: View) {
        view.visibility = View.INVISIBLE
    }

    private fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    override fun createNativeAd(nativeAd: NativeAd, customOptions: Map<String?, Any?>?): NativeAdView {
        val adView = if(customOptions != null){
            // "top" selects small_native_top_new. Any other value, or a null map, selects
            // small_native_bottom_new.
            val buttonPosition = (customOptions["position_button_action"] as String)
            if (buttonPosition == "top"){
                LayoutInflater.from(context).inflate(R.layout.small_native_top_new, null) as NativeAdView
            } else{
                LayoutInflater.from(context).inflate(R.layout.small_native_bottom_new, null) as NativeAdView
            }
        } else{
            LayoutInflater.from(context).inflate(R.layout.small_native_bottom_new, null) as NativeAdView
        }
        adView.mediaView = adView.findViewById(R.id.appinstall_media)
        adView.headlineView = adView.findViewById(R.id.appinstall_headline)
        adView.bodyView = adView.findViewById(R.id.admob_ad_body)
        adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action)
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

        // With no call-to-action, the button keeps whatever visibility and text the layout gives
        // it.
        if(nativeAd.callToAction != null ){
            adView.callToActionView?.let { show(it) }
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }

        if(nativeAd.icon != null ){
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
        }

        if(nativeAd.starRating == null ){
            adView.starRatingView?.let { hide(it) }
        } else{
            // The rating is set without calling show, so its visibility stays as the layout
            // declares it; 4.0 becomes 4.0f.
            nativeAd.starRating?.let {
                (adView.starRatingView as RatingBar).rating = it.toFloat()
            }
        }

        // Called last so the registered view already holds every filled asset.
        adView.setNativeAd(nativeAd)
        return adView
    }
}
