package com.dalvarix.health.tjbbjkfxzs.kepu.bean

/** One saved exam-report record: its id, the picture's file path (null when unknown), name and status. */
data class ProfileBean(val id: Int, val path: String?, val name: String, val status: String)
