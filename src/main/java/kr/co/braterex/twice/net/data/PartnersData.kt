package kr.co.braterex.twice.net.data

/** Answer type of the Kiwoom client, which nothing calls; none of its fields is read. */
class PartnersData
