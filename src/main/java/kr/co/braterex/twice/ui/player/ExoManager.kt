/*
 * Holds a single ExoPlayer built from the application context and loads stream URLs into it.
 * readyExoPlayer encodes the URL, gets a source from getMediaSource, prepares the player and swaps
 * in one listener per source. For RTMP sources that listener falls back to HLS on error, and for
 * other sources it seeks to a pending position once the player is ready. getMediaSource picks a
 * DASH, HLS, SmoothStreaming, RTMP or plain progressive source from the inferred content type and
 * appends the auth token. resume, pause and release drive playWhenReady on that same instance.
 */
package kr.co.braterex.twice.ui.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSource
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kr.co.braterex.twice.hilt.TokenEntryPoint
import kr.co.braterex.twice.ui.player.extractor.BraterexExtractorsFactory
import kr.co.braterex.twice.util.EncodingUtil

class ExoManager @Inject constructor(
    @ApplicationContext context: Context
) {
    /**
     * WAKE_MODE_NETWORK makes ExoPlayer hold wake and Wi-Fi locks while it plays.
     */
    private val playerBuilder = ExoPlayer.Builder(context).setWakeMode(C.WAKE_MODE_NETWORK)

    /**
     * The player is built once here. After release() no replacement is created, so the manager
     * cannot play again.
     */
    private val _player: ExoPlayer = playerBuilder.build()

    val player: ExoPlayer
        get() = _player

    // The listener readyExoPlayer added for the current source.
    private var sourceListener: Player.Listener? = null

    companion object {
        /**
         * Sent as the Referer header, but only on HLS requests.
         */
        val referer: String
            get() = "player.example"

        fun rtmpToHls(url: String): String {
            var hlsUrl = url.replace("rtmp://", "https://")
            hlsUrl = if (hlsUrl.contains("?")) {
                hlsUrl.replaceFirst("?", "/playlist.m3u8?")
            } else {
                "$hlsUrl/playlist.m3u8"
            }
            return hlsUrl
        }

        fun hlsToRtmp(url: String): String {
            return url.replace("https://", "rtmp://").replace("/playlist.m3u8", "")
        }

        fun wssToRtmp(url: String): String {
            return if (url.startsWith("wss://"))
                url.replace("wss://", "rtmp://")
            else if (url.startsWith("ws://"))
                url.replace("ws://", "rtmp://")
            else url
        }
    }

    private fun getMediaSource(context: Context, url: String): BaseMediaSource {
        // The type is inferred from the URL before the token is appended.
        val type = Util.inferContentType(Uri.parse(url))

        // bandwidth meter
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

        // instantiate the dataSourceFactory with user-agent
        val dataSourceFactory =
            DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, "TwicePlayer"))

        // The token is fetched on every call, so each new source carries the current value.
        val tokenEntryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext,
            TokenEntryPoint::class.java
        )
        val authData = tokenEntryPoint.token()
        val uri = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter(
                "wmsAuthSign",
                authData.wmsToken
            )
            .build()

        // Create a Media Source
        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(
                MediaItem.fromUri(uri)
            )
            // Every data source the HLS factory creates gets the Referer header. Chunkless
            // preparation lets HLS prepare from the playlist alone.
            C.TYPE_HLS -> HlsMediaSource.Factory(DataSource.Factory {
                    dataSourceFactory.createDataSource().also { dataSource ->
                        dataSource.setRequestProperty("Referer", referer)
                    }
            }).setAllowChunklessPreparation(true).createMediaSource(
                MediaItem.fromUri(
                    uri
                )
            )
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(
                MediaItem.fromUri(uri)
            )
            C.TYPE_OTHER -> {
                // RTMP URLs infer as TYPE_OTHER. The options after the space are appended to the
                // full URI string, token included.
                if (url.startsWith("rtmp://")) {
                    ProgressiveMediaSource.Factory(
                        RtmpDataSource.Factory().setTransferListener(bandwidthMeter),
                        BraterexExtractorsFactory(),
                    ).createMediaSource(MediaItem.fromUri("$uri live=1 buffer=500"))
                } else {
                    ProgressiveMediaSource.Factory(
                        dataSourceFactory,
                    ).createMediaSource(MediaItem.fromUri(uri))
                }
            }
            else -> {
                // Any other inferred type ends here. Because playWhenReady is set first, the
                // exception leaves that setting changed but the source untouched.
                throw IllegalArgumentException("잘못된 URL 형식입니다.")
            }
        }
    }

    /**
     * Exoplayer 를 플레이할 준비를 합니다.
     */
    fun readyExoPlayer(
        context: Context,
        url: String,
        isPlayWhenReady: Boolean,
        seekTo: Long = 0L
    ) {
        // This is set before the source is built, so it stays set even if getMediaSource throws.
        player.playWhenReady = isPlayWhenReady
        player.setMediaSource(
            getMediaSource(context, EncodingUtil.encodeUrlOnlyKorean(url))
        )
        player.prepare()
        // The previous source's listener goes with it, so none acts on this one; an RTMP source's
        // error listener thus runs once.
        sourceListener?.let { player.removeListener(it) }
        // The first playback error on an RTMP source retries the same stream over HLS, from the
        // start, keeping the current playWhenReady.
        if (url.startsWith("rtmp://")) {
            player.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    readyExoPlayer(context, rtmpToHls(url), player.playWhenReady, 0L)
                }
            }.also { sourceListener = it })
        } else {
            player.addListener(object : Player.Listener {
                // seekTo of 0 means no seek. After the first seek on READY, the value resets to 0,
                // so later READY states, such as after buffering, do not seek again.
                var seek = seekTo
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_READY && seek != 0L) {
                        player.seekTo(seek)
                        seek = 0L
                    }
                }
            }.also { sourceListener = it })
        }
    }

    /**
     * 영상을 시작(재시작)합니다.
     */
    fun resume(seekTo: Long = -1L) {
        // The default of -1 plays from the current position; for example, resume(5000) seeks to 5
        // s and then plays.
        if (seekTo >= 0L) player.seekTo(seekTo)
        player.playWhenReady = true
    }

    /**
     * 영상을 중단합니다.
     */
    fun pause() {
        // Playback stops, but the source and position are kept, so resume() continues from the
        // same point.
        player.playWhenReady = false
    }

    /**
     * Exoplayer 에서 사용한 리소스를 해제합니다.
     */
    fun release() {
        player.playWhenReady = false
        // playWhenReady is cleared first, and then the player's resources are freed.
        player.release()
    }
}
