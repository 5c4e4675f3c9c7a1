package kr.co.braterex.twice.net.data

/** Answer of viewers/{username}/report; nothing of it is read. */
class ReportViewerData
