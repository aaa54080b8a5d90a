/*
 * Reminder task record that Gson stores as JSON and that components pass to each other as a
 * Parcelable. Identity rests only on name and uniqueCode. equals and hashCode ignore every
 * schedule field, so two tasks with the same pair are equal whatever their times. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and both must change
 * together.
 */
package com.fendevik.support.reminders

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.concurrent.TimeUnit

@Keep
data class Task(val name: String, val uniqueCode: Int) : Parcelable {

    @Keep
    var time: Long? = null

    /**
     * Starts at -1, as minute, second and dayOfMonth do.
     */
    @Keep
    var hour = -1

    @Keep
    var minute = -1

    @Keep
    var second = -1

    @Keep
    var title = ""
    @Keep
    var message = ""

    @Keep
    var repeatType = 0
    @Keep
    var lastRepeatTime = 0L
    /**
     * Ten hours in milliseconds: 10 × 3,600,000 = 36,000,000.
     */
    @Keep
    var minPeriodAfterLastRepeat = TimeUnit.MILLISECONDS.convert(10, TimeUnit.HOURS)

    @Keep
    var isActive = true

    @Keep
    var dayOfMonth = -1
    @Keep
    var dayOfWeek = 6

    /**
     * Gson skips transient fields, and writeToParcel leaves this one out as well, so restored or
     * unparceled tasks come back with null here.
     */
    @Transient
    var alarmPendingIntent: PendingIntent? = null

    /**
     * A null name in the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
        // writeValue and readValue keep a null time null across the round trip.
        time = parcel.readValue(Long::class.java.classLoader) as? Long
        hour = parcel.readInt()
        minute = parcel.readInt()
        second = parcel.readInt()
        title = parcel.readString() ?: ""
        message = parcel.readString() ?: ""
        repeatType = parcel.readInt()
        lastRepeatTime = parcel.readLong()
        minPeriodAfterLastRepeat = parcel.readLong()
        // isActive travels as one byte: 1 for true, 0 for false.
        isActive = parcel.readByte() != 0.toByte()
        dayOfMonth = parcel.readInt()
        dayOfWeek = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(uniqueCode)
        parcel.writeValue(time)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeInt(second)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(repeatType)
        parcel.writeLong(lastRepeatTime)
        parcel.writeLong(minPeriodAfterLastRepeat)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeInt(dayOfMonth)
        parcel.writeInt(dayOfWeek)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Task) return false
        if (name != other.name) return false
        if (uniqueCode != other.uniqueCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + uniqueCode
        return result
    }

    /**
     * The companion is named CREATOR so that Android finds it when unparceling Task.
     */
    companion object CREATOR : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            return Task(parcel)
        }

        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }
}
