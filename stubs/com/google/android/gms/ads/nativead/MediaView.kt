// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a view that keeps the
// media content set on it and plays nothing.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var mediaContent: MediaContent? = null

    /**
     * Only stores the content; the SDK's MediaView also renders its image or video.
     */
    fun setMediaContent(mediaContent: MediaContent?) {
        this.mediaContent = mediaContent
    }

    fun getMediaContent(): MediaContent? = mediaContent
}
