/*
 * Parcelable record holding a timestamp, a duration and a count. It writes three safe-parcel
 * fields: id 1 is the timestamp as an 8-byte long, id 2 is the count as a 4-byte int, and id 3 is
 * the duration as an 8-byte long. MeasurementRecordCreator reads these fields back.
 */
package app.holder;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcelable.ParcelableBase;

public final class MeasurementRecord extends ParcelableBase {
    public static final Parcelable.Creator<MeasurementRecord> CREATOR = new MeasurementRecordCreator();
    public final long durationMillis;
    public final long timestampMillis;
    public final int count;

    /**
     * The constructor takes timestamp, duration, count, which differs from the parcel order of
     * timestamp, count, duration.
     */
    public MeasurementRecord(long timestampMillis, long durationMillis, int count) {
        this.timestampMillis = timestampMillis;
        this.count = count;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.timestampMillis);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.durationMillis);
        ParcelWriter.finishObject(headerPosition, parcel);
    }
}
