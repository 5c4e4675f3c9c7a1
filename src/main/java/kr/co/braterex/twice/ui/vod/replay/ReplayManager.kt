/*
 * Declares a singleton object with no members or state.
 */
package kr.co.braterex.twice.ui.vod.replay

object ReplayManager
