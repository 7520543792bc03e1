/*
 * Builds the medium native ad view for the Flutter ads plugin. The button position option picks
 * one of two layouts, and the SDK's asset slots are bound to views inside it. Each slot is then
 * filled from the NativeAd. Body, call-to-action, store and star rating are hidden with INVISIBLE
 * when absent, and the icon is set only when present. customOptions is read twice: first for the
 * layout, then for an optional "color" that tints the call-to-action button. After that,
 * setNativeAd registers the finished view.
 */
package app.nativeads

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.westpoint.emoji.mixer.R
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin.NativeAdFactory

class MediumNativeAdFactory(private val context: Context): NativeAdFactory {
    private fun hide(view: View) {
        view.visibility = View.INVISIBLE
    }

    private fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    override fun createNativeAd(nativeAd: NativeAd, customOptions: Map<String?, Any?>?): NativeAdView {
        // "top" selects medium_native_top_ad. Any other value, or a null map, selects
        // medium_native_ad.
        val adView = if(customOptions != null){
            val buttonPosition = (customOptions["position_button_action"] as String)
            if (buttonPosition == "top"){
                LayoutInflater.from(context).inflate(R.layout.medium_native_top_ad, null) as NativeAdView
            } else{
                LayoutInflater.from(context).inflate(R.layout.medium_native_ad, null) as NativeAdView
            }
        } else{
            LayoutInflater.from(context).inflate(R.layout.medium_native_ad, null) as NativeAdView
        }
        adView.mediaView = adView.findViewById(R.id.appinstall_media)
        adView.headlineView = adView.findViewById(R.id.appinstall_headline)
        adView.bodyView = adView.findViewById(R.id.admob_ad_body)
        // This button id belongs to the medium layouts; the large factory binds
        // appinstall_call_to_action_300dp instead.
        adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action_150dp)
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

        // Only the medium factory fills the store slot; it is shown only when the ad carries a
        // store value.
        if(nativeAd.store == null ){
            adView.storeView?.let { hide(it) }
        } else{
            adView.storeView?.let { show(it) }
            (adView.storeView as TextView).text = nativeAd.store

        }

        if(nativeAd.starRating == null ){
            adView.starRatingView?.let { hide(it) }
        } else{
            adView.starRatingView?.let { show(it) }
            nativeAd.starRating?.let {
                (adView.starRatingView as RatingBar).rating = it.toFloat()
            }
        }
        // A null or empty "color" leaves the button background as the layout defines it.
        if(customOptions != null){
            val colorCode = customOptions["color"] as String?
            if (colorCode != null && colorCode.isNotEmpty()) {
                // All four state specs map to the same parsed color, so the button keeps one color
                // whether it is enabled, disabled or pressed. For example, "#FF8800" becomes one
                // ARGB int that is used four times.
                val states = arrayOf(
                    intArrayOf(android.R.attr.state_enabled), // enabled
                    intArrayOf(-android.R.attr.state_enabled), // disabled
                    intArrayOf(-android.R.attr.state_checked), // unchecked
                    intArrayOf(android.R.attr.state_pressed) // pressed
                )

                val colors = intArrayOf(
                    Color.parseColor(colorCode),
                    Color.parseColor(colorCode),
                    Color.parseColor(colorCode),
                    Color.parseColor(colorCode)
                )

                // mutate() gives this view its own drawable state, so recoloring does not change
                // other views that share the same background resource. The cast requires that
                // background to be a GradientDrawable.
                val buttonColors = ColorStateList(states, colors)

                ((adView.callToActionView?.background as GradientDrawable).mutate() as GradientDrawable).setColor(buttonColors)
            }
        }
        // Registration comes after the tint and all assets are set, so the registered view is
        // final.
        adView.setNativeAd(nativeAd)
        return adView
    }
}
