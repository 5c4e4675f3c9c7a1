/*
 * Distinguishes the two player modes, LIVE and VOD.
 */
package kr.co.braterex.twice.open

enum class PlayerMode {
    LIVE, VOD
}
