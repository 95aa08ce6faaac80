/*
 * Rebuilds a PhoneMultiFactorInfoList from a Parcel by scanning field headers up to the object's
 * end. It reads field 1 as a typed list of k_2 and skips any other id.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.k_2;

import java.util.ArrayList;

public final class PhoneMultiFactorInfoListCreator implements Parcelable.Creator<PhoneMultiFactorInfoList> {
    @Override
    public final PhoneMultiFactorInfoList createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<k_2> phoneMultiFactorInfos = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Unknown ids are skipped rather than rejected, and a repeated id 1 keeps the last
            // list read.
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                phoneMultiFactorInfos = SafeParcelReader.createTypedList(parcel, header, k_2.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 1 was never seen, the list is null, which the constructor turns into an empty
        // list.
        return new PhoneMultiFactorInfoList(phoneMultiFactorInfos);
    }

    @Override
    public final PhoneMultiFactorInfoList[] newArray(int size) {
        return new PhoneMultiFactorInfoList[size];
    }
}
