/*
 * Builds a teaser view that plays one video with an ExoPlayer inside an aspect-ratio layout. A
 * poster image can cover the video and start or pause it when tapped, and an uppercased headline
 * can sit with it. The init block inflates the layout, creates the player through setupPlayer and
 * wires up the poster. The view also listens to player events, and when playback ends it restores
 * the poster and rewinds. On detach the view saves the play flag, position and window into its
 * fields and releases the player; a later attach builds a new player from those fields.
 */
package de.telrelin.mobile.presentation.view.widget.teaser

import android.content.res.Resources
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import de.telrelin.mobile.R
import de.telrelin.mobile.ImageUrlHelper
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.teaser.TeaserSection
import de.telrelin.mobile.presentation.ImageLoader
import kotlinx.android.synthetic.main.teaser_video.view.*

/**
 * Teaser that plays a video, optionally behind a poster image and with a headline.
 */
class TeaserVideo @JvmOverloads constructor(
    teaserListener: TeaserClickListener,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,

    val teaser: TeaserSection,
    metrics : DisplayMetrics
) : FrameLayout(teaserListener.viewContext!!, attrs, defStyleAttr, defStyleRes), Player.EventListener {

    // Inflated teaser_video layout holding the poster, play icon, headline, aspect-ratio root and
    // player view.
    private val teaserVideo: LinearLayout
    // Playback state written by pauseAndSaveState and read back by setupPlayer when a player is
    // rebuilt after reattaching.
    private var wasPlaying = false
    private var playbackPosition = 0L
    private var windowIndex = 0

    init {
        teaserVideo = LayoutInflater.from(teaserListener.viewContext).inflate(R.layout.teaser_video, this, false) as LinearLayout

        // Without a video the inflated layout is never added, so this frame stays empty.
        if (teaser.video != null) {
            // Throws AppException when the normalized URL or the aspect ratio is missing, which
            // aborts construction of the view.
            setupPlayer(teaser.video.videoSrc, teaser.video.aspectRatio)
            // The literal text "null" counts as a missing poster, the same as null or empty.
            if (!teaser.video.posterImage.isNullOrEmpty() && teaser.video.posterImage != "null") {
                teaser.video.posterImage.let {
                    val image = ImageUrlHelper.normalizeImageUrl(teaser.video.posterImage, true)

                    var targetWidth = 0
                    var targetHeight = 0
                    image?.let {
                        teaserVideo.video_poster_image.visibility = View.VISIBLE
                        val resources: Resources = this.resources
                        val densityDpi = resources.displayMetrics.densityDpi
                        val margin = teaserListener.viewContext?.resources?.getDimension(R.dimen.teaser_slider_margin)?.toInt() ?: 0

                        // The poster spans the screen width less the slider margin on each side,
                        // e.g. 1080 px with a 16 px margin gives 1048 px.
                        targetWidth = metrics.widthPixels - 2*margin
                        val imageUrl =
                            ImageUrlHelper.buildImageUrl(
                                image,
                                targetWidth,
                                scale = densityDpi
                            )

                        ImageLoader.loadPicassoWithSize(
                            teaserVideo.video_poster_image,
                            imageUrl,
                            targetWidth,
                            targetHeight,
                            R.drawable.teaser_placeholder)
                    }
                }

                // Tapping the poster swaps it for the video view and toggles playback. A playing
                // video is paused with its state saved and the play icon shown; otherwise playback
                // resumes and the icon is hidden.
                teaserVideo.video_poster_image.setOnClickListener {
                    teaserVideo.video_poster_image.visibility = View.GONE
                    val videoView = teaserVideo.teaser_video_view
                    videoView.visibility = View.VISIBLE

                    videoView.player?.let {
                        if (it.isPlaying()) {
                            pauseAndSaveState()
                            teaserVideo.play_video_icon.visibility = View.VISIBLE
                        } else {
                            resumePlayback()
                            teaserVideo.play_video_icon.visibility = View.GONE
                        }
                    } ?: run {
                        resumePlayback()
                        teaserVideo.play_video_icon.visibility = View.GONE
                    }
                }
            } else {
                // Without a poster the video view is shown at once and no play icon is used.
                teaserVideo.video_poster_image.visibility = View.GONE
                teaserVideo.play_video_icon.visibility = View.GONE
                teaserVideo.teaser_video_view.visibility = View.VISIBLE
            }

            if (!teaser.video.headline.isNullOrEmpty()) {
                teaserVideo.teaser_video_headline.visibility = View.VISIBLE
                // uppercase() converts with the invariant locale.
                teaserVideo.teaser_video_headline.text = teaser.video.headline.let { it.uppercase() }
            } else {
                teaserVideo.teaser_video_headline.visibility = View.GONE
            }
            addView(teaserVideo)
        }
    }

    // Acts only on the end of playback and only when a poster exists. The view returns to its
    // poster state, and the player is rewound to the start of the saved window without autoplay,
    // so the next poster tap replays it. Without a poster the ended player is left as it is.
    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
        if (state == Player.STATE_ENDED) {
            if (teaser.video != null && !teaser.video.posterImage.isNullOrEmpty() && teaser.video.posterImage != "null") {
                teaserVideo.play_video_icon.visibility = View.VISIBLE
                teaserVideo.video_poster_image.visibility = View.VISIBLE
                teaserVideo.teaser_video_view.visibility = View.GONE

                playbackPosition = 0
                teaserVideo.teaser_video_view.player?.setPlayWhenReady(false)
                teaserVideo.teaser_video_view.player?.seekTo(windowIndex, playbackPosition)
            }
        }
    }

    // State is read before pause() is called; without a player the defaults false, 0 and 0 are stored.
    private fun pauseAndSaveState() {
        val player = teaserVideo.teaser_video_view.player
        wasPlaying = player?.getPlayWhenReady() ?: false
        playbackPosition = player?.getCurrentPosition() ?: 0L
        windowIndex = player?.getCurrentWindowIndex() ?: 0
        player?.pause()
    }

    private fun resumePlayback() {
        val player = teaserVideo.teaser_video_view.player
        // Starts from the current position; without a player nothing happens.
        player?.play()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a player cleared by onDetachedFromWindow is rebuilt; on the first attach the player
        // created in init is still set.
        if (teaser.video != null && teaserVideo.teaser_video_view.player == null) {
            setupPlayer(teaser.video.videoSrc, teaser.video.aspectRatio)
        }
    }

    override fun onDetachedFromWindow() {
        // State must be read before release, because setupPlayer restores it on the next attach.
        pauseAndSaveState()
        teaserVideo.teaser_video_view.player?.let {
            // Unregisters this view before the player is released.
            it.removeListener(this)
            it.release()
        }
        // Clearing the player is what tells onAttachedToWindow to build a new one.
        teaserVideo.teaser_video_view.player = null
        super.onDetachedFromWindow()
    }

    private fun setupPlayer(uri: String, aspectRatio: String?) {
        // The video address goes through the same normalizer used for image URLs.
        val finalUri = ImageUrlHelper.normalizeImageUrl(uri, true)
        if (finalUri.isNullOrEmpty()) {
            throw AppException("Could not initialize video player with $finalUri")
        }

        if (aspectRatio.isNullOrEmpty()) {
            throw AppException("Could not initialize video player with $aspectRatio")
        }

        // create player instance
        val player = SimpleExoPlayer.Builder(context).build()

        // Expects "width:height", e.g. "4:3" gives 4 / 3 ≈ 1.33. A value without ":" fails on
        // arr[1], and a non-numeric part fails in toFloat.
        val arr = aspectRatio.split(":")
        val aspect = arr[0].toFloat() / arr[1].toFloat() // e.g. '16:9'
        teaserVideo.rootLayout.setAspectRatio(aspect)
        teaserVideo.teaser_video_view.player = player

        val mediaItem = MediaItem.fromUri(finalUri)
        player.setMediaItem(mediaItem)
        player.addListener(this)
        // On the first call from init these fields still hold false, 0 and 0; later calls restore the saved state.
        player.setPlayWhenReady(wasPlaying)
        player.seekTo(windowIndex, playbackPosition)
        // Called only after the media item, listener, play flag and seek position are all set.
        player.prepare()
    }

}
