/*
 * Supplies ExoPlayer with the extractors it tries on incoming media.
 */
package kr.co.braterex.twice.ui.player.extractor

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory

/** Extractors for an RTMP stream, which carries FLV. */
class BraterexExtractorsFactory : ExtractorsFactory {
    private val extractors = DefaultExtractorsFactory()

    /**
     * Delegates to DefaultExtractorsFactory, so each call gets a fresh set of the default
     * extractors.
     */
    override fun createExtractors(): Array<Extractor> = extractors.createExtractors()
}
