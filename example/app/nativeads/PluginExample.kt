// Plays the google_mobile_ads plugin's part, which a Flutter app would: keeps the three factories
// under their ids, builds a NativeAd from the -Dad.* inputs and prints the view that the chosen
// factory returns. Started by the README's example command, not by the plain test run.
package app.nativeads

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin.NativeAdFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PluginExample {
    /**
     * Reads the system property "ad.<name>", so -Dad.headline=Hi gives "Hi"; an unset property
     * gives null.
     */
    private fun input(name: String): String? = System.getProperty("ad.$name")

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val factories = mapOf<String, NativeAdFactory>(
            "small" to SmallNativeAdFactory(context),
            "medium" to MediumNativeAdFactory(context),
            "large" to LargeNativeAdFactory(context)
        )
        // A missing or unknown id looks up null, so error stops the run and lists the valid keys.
        val factory = factories[input("id")] ?: error("-Dad.id must be one of ${factories.keys}")
        // toBoolean is true only for "true" in any case, so null or any other value leaves the ad
        // without an icon.
        val icon = if (input("icon").toBoolean()) NativeAd.Image(ColorDrawable(Color.GRAY)) else null
        // A starRating that is not a number throws NumberFormatException here, before any factory
        // runs.
        val nativeAd = NativeAd(input("headline"), input("body"), input("callToAction"), icon,
            input("starRating")?.toDouble(), input("store"), MediaContent())
        // Options that were not given are dropped, and an empty map becomes null; only
        // -Dad.position=top gives {position_button_action=top}.
        val options = mapOf<String?, Any?>("position_button_action" to input("position"), "color" to input("color"))
            .filterValues { it != null }.ifEmpty { null }

        // Exceptions from unreadable options are printed and end the run instead of failing it.
        val view = try {
            factory.createNativeAd(nativeAd, options)
        } catch (e: Exception) {
            println("createNativeAd(${input("id")}, $options) threw $e")
            return
        }
        val button = view.callToActionView!!
        // Uses the same child-0 test as the unit tests' isTop.
        println("layout: " + if ((button.parent as ViewGroup).indexOfChild(button) == 0) "top" else "default")
        for ((name, asset) in listOf("headline" to view.headlineView, "body" to view.bodyView,
                "call to action" to button, "store" to view.storeView, "icon" to view.iconView,
                "star rating" to view.starRatingView)) {
            // A Button falls to the TextView branch, and a rating prints as a Float such as 4.5.
            val shown = when (asset) {
                is RatingBar -> asset.rating.toString()
                is ImageView -> if (asset.drawable != null) "an image" else "no image"
                else -> "\"${(asset as TextView).text}\""
            }
            // GONE also prints as "invisible".
            println("$name: $shown, " + if (asset!!.visibility == View.VISIBLE) "visible" else "invisible")
        }
        // The button background must be a GradientDrawable with a colour state list; opaque red
        // prints as #FFFF0000.
        val colour = (button.background as GradientDrawable).color!!.defaultColor
        println("button background: #%08X".format(colour))
    }
}
