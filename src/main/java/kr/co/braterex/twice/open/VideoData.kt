/*
 * Holds immutable player settings produced by a staged builder. setLivePlayer or setVodPlayer
 * chooses the path, the matching required-step class asks for masterNick or vodUrl, and only the
 * optional-step classes expose build(). Every stage shares and mutates one Builder instance, so
 * earlier values carry through. Anything never set keeps the Builder defaults: empty strings, VOD
 * mode and chat mode off.
 */
package kr.co.braterex.twice.open

class VideoData {
    val title: String
    val userNick: String
    val masterNick: String
    val liveRoom: String
    val vodUrl: String
    val vodId: String
    val vodRoom: String
    val playerMode: PlayerMode
    val isChatMode: Boolean

    /**
     * Copies each Builder field once. Later changes to the Builder do not reach an already built
     * VideoData.
     */
    private constructor(builder: Builder) {
        title = builder.title
        userNick = builder.userNick
        masterNick = builder.masterNick
        liveRoom = builder.liveRoom
        vodUrl = builder.vodUrl
        vodId = builder.vodId
        vodRoom = builder.vodRoom
        playerMode = builder.playerMode
        isChatMode = builder.isChatMode
    }

    /**
     * The internal constructor limits who can start a chain to code in the same module.
     */
    class Builder internal constructor() {
        internal var title = ""
        internal var userNick = ""
        internal var masterNick = ""
        internal var liveRoom = ""
        internal var vodUrl = ""
        internal var vodId = ""
        internal var vodRoom = ""
        internal var playerMode = PlayerMode.VOD
        internal var isChatMode: Boolean = false

        fun setLivePlayer(title: String, userNick: String): LiveRequiredBuilder {
            this.title = title
            this.userNick = userNick
            return LiveRequiredBuilder(this)
        }

        fun setVodPlayer(title: String): VodRequiredBuilder {
            this.title = title
            return VodRequiredBuilder(this)
        }

        // for live player
        class LiveRequiredBuilder internal constructor(private val mBuilder: Builder) {

            fun setMasterNick(masterNick: String): LiveOptionalBuilder {
                // playerMode is set only at this required step, not in setLivePlayer. Until
                // masterNick is given, the Builder still reports VOD.
                mBuilder.playerMode = PlayerMode.LIVE
                mBuilder.masterNick = masterNick
                return LiveOptionalBuilder(mBuilder)
            }
        }

        // for vod player
        class VodRequiredBuilder internal constructor(private val mBuilder: Builder) {

            fun setVodUrl(url: String): VodOptionalBuilder {
                mBuilder.playerMode = PlayerMode.VOD
                mBuilder.vodUrl = url
                return VodOptionalBuilder(mBuilder)
            }
        }

        class VodOptionalBuilder internal constructor(private val mBuilder: Builder) : OptionalBuilder(mBuilder) {
            /**
             * Mutates the shared Builder and returns the same stage so calls can be chained.
             */
            private fun setVodChatMode(isChatMode: Boolean): VodOptionalBuilder {
                mBuilder.isChatMode = isChatMode
                return this
            }
        }

        class LiveOptionalBuilder internal constructor(private val mBuilder: Builder) : OptionalBuilder(mBuilder) {
            fun setIsBanChat(isBanChat: Boolean): LiveOptionalBuilder {
                return this
            }
        }

        /**
         * Keeps its own reference to the same Builder the subclass holds. build() can be called
         * repeatedly, and each call creates a new VideoData from the Builder's current state.
         */
        abstract class OptionalBuilder(private val mBuilder: Builder) {
            /**
             * Returns the base OptionalBuilder type, so after this call the chain can no longer
             * reach subclass methods such as setIsBanChat.
             */
            fun setPlayerHomeMode(): OptionalBuilder {
                return this
            }

            fun build(): VideoData {
                return VideoData(mBuilder)
            }
        }
    }
}
