/*
 * Checks the three native ad factories under Robolectric by building views from two shared ads and
 * reading back the asset views each factory assigned on the returned NativeAdView. fullAd carries
 * every asset, while emptyAd has only a headline. The helpers reduce a view to its text, its
 * button position or its button colour. Together the tests fix the options contract: "top" moves
 * the call-to-action first in its parent, a colour string recolours the medium button, and options
 * that cannot be read throw. Missing assets must be hidden as INVISIBLE.
 */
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
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin.NativeAdFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeAdFactoriesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val icon = ColorDrawable(Color.GREEN)
    private val fullAd = NativeAd("Headline", "Body", "Install", NativeAd.Image(icon), 4.5, "Store", MediaContent())
    /**
     * Only a headline; every other asset, media content included, is null, so each factory has to
     * hide or default it.
     */
    private val emptyAd = NativeAd("Headline", null, null, null, null, null, null)
    private val top = mapOf<String?, Any?>("position_button_action" to "top")
    /**
     * The medium layout's own button colour; 0xFF1565C0 is a Long above Int.MAX_VALUE, so toInt
     * keeps the bit pattern as a negative Int, which is what defaultColor returns.
     */
    private val layoutColour = 0xFF1565C0.toInt()

    private fun text(view: View?) = (view as TextView).text.toString()
    /**
     * The top layout is recognised only by the button being child 0 of its parent.
     */
    private fun isTop(view: NativeAdView) =
        (view.callToActionView!!.parent as ViewGroup).indexOfChild(view.callToActionView) == 0
    private fun buttonColour(view: NativeAdView) =
        (view.callToActionView!!.background as GradientDrawable).color!!.defaultColor

    private fun assertFilled(view: NativeAdView) {
        assertEquals("Headline", text(view.headlineView))
        assertEquals("Body", text(view.bodyView))
        assertEquals("Install", text(view.callToActionView))
        // assertSame requires the ad's own drawable object to reach the ImageView.
        assertSame(icon, (view.iconView as ImageView).drawable)
        // The ad's 4.5 Double must arrive as a Float rating; 4.5 is exact in both types.
        assertEquals(4.5f, (view.starRatingView as RatingBar).rating)
        assertSame(fullAd.mediaContent, view.mediaView!!.getMediaContent())
        assertSame(fullAd, view.getNativeAd())
    }

    /**
     * INVISIBLE is required, not GONE, so a hidden asset still takes its place in the layout.
     */
    private fun assertHidden(vararg views: View?) = views.forEach { assertEquals(View.INVISIBLE, it!!.visibility) }

    @Test
    fun smallAdView() {
        val factory = SmallNativeAdFactory(context)
        val view = factory.createNativeAd(fullAd, top)
        assertTrue(isTop(view))
        assertFilled(view)

        val empty = factory.createNativeAd(emptyAd, null)
        assertFalse(isTop(empty))
        assertHidden(empty.bodyView, empty.starRatingView)
        assertEquals(View.VISIBLE, empty.callToActionView!!.visibility)
        // Unlike the other two factories, the small one keeps its button shown with a fallback
        // "Open" label when the ad has no call to action.
        assertEquals("Open", text(empty.callToActionView))
    }

    @Test
    fun mediumAdView() {
        val factory = MediumNativeAdFactory(context)
        // The + operator adds the colour key to the one-entry top map.
        val view = factory.createNativeAd(fullAd, top + ("color" to "#FF0000"))
        assertTrue(isTop(view))
        assertFilled(view)
        assertEquals("Store", text(view.storeView))
        assertEquals(Color.RED, buttonColour(view))

        val empty = factory.createNativeAd(emptyAd, null)
        assertFalse(isTop(empty))
        assertHidden(empty.bodyView, empty.callToActionView, empty.storeView, empty.starRatingView)
        // Without a colour option, the button keeps the layout colour.
        assertEquals(layoutColour, buttonColour(empty))
    }

    @Test
    fun largeAdView() {
        val factory = LargeNativeAdFactory(context)
        val view = factory.createNativeAd(fullAd, top)
        assertTrue(isTop(view))
        assertFilled(view)

        val empty = factory.createNativeAd(emptyAd, null)
        assertFalse(isTop(empty))
        assertHidden(empty.bodyView, empty.callToActionView, empty.starRatingView)
    }

    /**
     * A getter, so every access builds fresh factories.
     */
    private val factories: List<NativeAdFactory>
        get() = listOf(SmallNativeAdFactory(context), MediumNativeAdFactory(context), LargeNativeAdFactory(context))

    @Test
    fun onlyTopPicksTheTopLayout() = factories.forEach {
        // Any value other than "top" keeps the default layout.
        assertFalse(isTop(it.createNativeAd(fullAd, mapOf("position_button_action" to "bottom"))))
    }

    @Test
    fun nullOrEmptyColourKeepsTheLayoutColour() {
        val factory = MediumNativeAdFactory(context)
        assertEquals(layoutColour, buttonColour(factory.createNativeAd(fullAd, top + ("color" to null))))
        // A null colour and an empty colour both count as unset.
        assertEquals(layoutColour, buttonColour(factory.createNativeAd(fullAd, top + ("color" to ""))))
    }

    @Test
    fun optionsThatCannotBeReadThrow() {
        factories.forEach {
            // In every factory, options without position_button_action throw NullPointerException
            // even when the colour is valid, and a non-String position throws ClassCastException.
            assertThrows(NullPointerException::class.java) { it.createNativeAd(fullAd, mapOf("color" to "#FF0000")) }
            assertThrows(ClassCastException::class.java) { it.createNativeAd(fullAd, mapOf("position_button_action" to 1)) }
        }
        assertThrows(IllegalArgumentException::class.java) {
            // Only the medium factory reads the colour, and an unparseable string throws
            // IllegalArgumentException.
            MediumNativeAdFactory(context).createNativeAd(fullAd, top + ("color" to "red-ish"))
        }
    }
}
