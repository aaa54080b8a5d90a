/*
 * Rebuilds a MeasurementRecord from a parcel by reading field headers until the object's end
 * position. Ids 1 and 3 fill the two longs, id 2 fills the count, and any other id goes through a
 * separate reader call without being stored. Fields missing from the parcel stay 0.
 */
package app.holder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MeasurementRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.q(parcel);
        long timestampMillis = 0;
        int count = 0;
        long durationMillis = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header int are kept, and they give the field id compared
            // below.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                timestampMillis = SafeParcelReader.n(readInt, parcel);
            } else if (fieldId == 2) {
                count = SafeParcelReader.m(readInt, parcel);
            } else if (fieldId != 3) {
                SafeParcelReader.p(readInt, parcel);
            } else {
                durationMillis = SafeParcelReader.n(readInt, parcel);
            }
        }
        SafeParcelReader.j(end, parcel);
        return new MeasurementRecord(timestampMillis, durationMillis, count);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MeasurementRecord[i];
    }
}
