package kr.co.braterex.twice.net.data

import com.google.gson.annotations.SerializedName

/** One page of a list answer. */
data class PageableData<T>(
    @SerializedName("content")
    val content: List<T>
)
