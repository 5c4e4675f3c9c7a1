package kr.co.braterex.twice.net.data.wownet

/** Partner of WownetLoginUserData (Wownet client, which nothing calls); none of its fields is read. */
class WownetPartnerData
