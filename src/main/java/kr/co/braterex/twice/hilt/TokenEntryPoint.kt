package kr.co.braterex.twice.hilt

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kr.co.braterex.twice.open.token.Token

/**
 * The SDK's singleton Token, for code that Hilt does not inject (Twice's entries, ExoManager).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface TokenEntryPoint {
    fun token(): Token
}
