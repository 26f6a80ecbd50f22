package com.dalvarix.health.tjbbjkfxzs.bloodpressure.bean

/**
 * One blood pressure reading: [data] is the date {year, month (1-based), day}, [time] is
 * {hour, minute}, [ssy] the systolic and [szy] the diastolic value in mmHg. Id 0 marks a record
 * not saved yet.
 */
class RecordXueYaBean @JvmOverloads constructor(
    var id: Int = 0,
    var data: IntArray? = null,
    var time: IntArray? = null,
    var ssy: Int = 0,
    var szy: Int = 0
)
