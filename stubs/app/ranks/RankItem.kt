// Stand-in for a library's ranked element, ordered by ascending rank.
package app.ranks

class RankItem(val value: Any?, val rank: Int)
