/*
 * Timing helpers: a countdown flow, a delayed callback, and conversions between a fixed date-time
 * string, epoch millis and hour or minute parts.
 */
package com.fensazo.barrage.utils

import android.util.Log

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 倒计时：从 time 递减到 0，每隔 delay 毫秒发出一个值
 */
fun countDown(time: Long, delay: Long = 1000): Flow<Long> = flow {
    (time downTo 0).forEach() {
        // The delay comes before each emit, so countDown(3) emits 3, 2, 1, 0 over about four
        // delays.
        kotlinx.coroutines.delay(delay)
        emit(it)
    }
}

fun delayed(time: Long, block: () -> Unit) {
    // block runs on a Default background thread, so UI work inside it must switch to the main
    // thread.
    CoroutineScope(Dispatchers.Default).launch {
        kotlinx.coroutines.delay(time)
        block.invoke()
    }
}

//获取到日期
fun getCurrentTime(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
    return simpleDateFormat.format(Date())
}

fun String.minuteDiff(endTime: String): Long {
    val millis = getTimeMillis(endTime) - getTimeMillis(this)
    val hour = millis / (1000 * 60 * 60)
    // Keeps only the minutes left after whole hours: 09:00:00 to 10:25:30 gives 85 minutes minus
    // 60, which is 25.
    return (millis - (hour * (1000 * 60 * 60))) / (1000 * 60)
}

fun getTimeMillis(time: String): Long {
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
        val date: Date? = simpleDateFormat.parse(time)
        date!!.time
    } catch (e: Exception) {
        val tag: String = "日志"
        Log.d(tag, ".71: 出错了")
        e.printStackTrace()
        // Unparsable input yields 0, which minuteDiff then treats as the epoch.
        0
    }

}

fun longToHour(seconds: Long): Long {
    // Integer division drops the remainder: 3725 gives 1.
    return seconds / 3600
}

fun longToMin(seconds: Long): Long {
    // Minutes left after whole hours: 3725 gives 2.
    return seconds % 3600 / 60
}
