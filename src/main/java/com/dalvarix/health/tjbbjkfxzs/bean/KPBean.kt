package com.dalvarix.health.tjbbjkfxzs.bean

/** One health article of the list: its id (1 to 8, picks the detail picture), title and list picture. */
data class KPBean(val id: Int, val name: String, val img: Int)
