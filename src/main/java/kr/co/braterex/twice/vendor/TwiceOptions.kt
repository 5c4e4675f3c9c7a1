/*
 * Supplies per-app feature flags for chat and Firebase chat by selecting one of four preset
 * VendorOption sets from Vendor.currentApp. The Chat and Firebase getters read the selected set on
 * each call, but the selection itself runs only once, when TwiceOptions is first initialized.
 * Vendor.verifyApp must therefore run before any flag is first read.
 */
package kr.co.braterex.twice.vendor

import kr.co.braterex.twice.UnknownVendorOptionException
import kr.co.braterex.twice.vendor.data.VendorOption

object TwiceOptions {
    object Chat {
        /**
         * 채팅시 커스텀 링크 버튼 사용 여부
         */
        val isUseChatLinkButton: Boolean get() = currentOptions.chatOption.useChatLinkButton

        /**
         * 채팅 엔트리에 게시한 이미지 컨텐츠 사용 여부
         */
        val isUseChatEmoticon: Boolean get() = currentOptions.chatOption.useChatEmoticon

    }

    object Firebase {
        /**
         * 그룹채팅 방장의 1:1 채팅 허용 여부
         */
        val isUsePrivateChat: Boolean get() = currentOptions.firebaseOption.usePrivateChat

        /**
         * 익명 채팅 허용 여부
         */
        fun allowAnonymousUserChat(): Boolean = currentOptions.firebaseOption.allowAnonymousUserChat
    }

    /**
     * The presets are declared above currentOptions so each one is already built when the
     * selection reads it; this is the only preset with usePrivateChat true.
     */
    private val channelKOptions: VendorOption =
        makeVendorOptions { option ->
            option.chat {
                useChatEmoticon = false
                useChatLinkButton = false
            }

            option.firebase {
                usePrivateChat = true
                allowAnonymousUserChat = false
            }
        }

    private val wownetOptions: VendorOption =
        makeVendorOptions { option ->
            option.chat {
                // Only preset that turns on both chat flags.
                useChatEmoticon = true
                useChatLinkButton = true
            }

            option.firebase {
                usePrivateChat = false
                allowAnonymousUserChat = false
            }
        }

    private val unitedOptions: VendorOption =
        makeVendorOptions { option ->
            option.chat {
                useChatEmoticon = false
                useChatLinkButton = false
            }

            option.firebase {
                usePrivateChat = false
                allowAnonymousUserChat = false
            }
        }

    /**
     * Only preset that allows anonymous users to chat.
     */
    private val gachinetOptions: VendorOption =
        makeVendorOptions { option ->
            option.chat {
                useChatEmoticon = false
                useChatLinkButton = false
            }

            option.firebase {
                // 전문가와 멤버간의 1:1 채팅
                usePrivateChat = false
                // 익명 사용자
                allowAnonymousUserChat = true
            }
        }

    /**
     * Runs once during initialization. currentApp throws for NONE, so no value reaches the else
     * branch; it exists only to make the when exhaustive. For example, either app name on the
     * first branch selects wownetOptions, which makes isUseChatLinkButton true.
     */
    private val currentOptions = when (Vendor.currentApp) {
        Vendor.AppName.WOWNET_WOWNET,
        Vendor.AppName.WOWNET_WOWBAND -> wownetOptions

        Vendor.AppName.KIWOOM_CHANNEL_K -> channelKOptions
        Vendor.AppName.UNITED -> unitedOptions
        Vendor.AppName.GACHINET1,
        Vendor.AppName.GACHINET2,
        Vendor.AppName.GACHINET3 -> gachinetOptions
        else -> throw UnknownVendorOptionException()
    }

    @Suppress("SameParameterValue")
    private fun makeVendorOptions(init: (VendorOption) -> Unit): VendorOption {
        // Starts from VendorOption's defaults, so any flag the block leaves unset keeps its
        // default value.
        val option = VendorOption()

        init(option)

        return option
    }
}
