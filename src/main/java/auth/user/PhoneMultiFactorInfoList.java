/*
 * Wraps a list of k_2 entries so it can be parceled as one field of DefaultFirebaseUser. The
 * constructor replaces a null list with an empty one, and the getter hands out a copy typed as
 * MultiFactorInfo. writeToParcel stores the list as field 1, which PhoneMultiFactorInfoListCreator
 * reads back.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable holder for a list of phone multi-factor infos.
 */
@SafeParcelable.Class(creator = "MultiFactorInfoListCreator")
public final class PhoneMultiFactorInfoList extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<PhoneMultiFactorInfoList> CREATOR = new PhoneMultiFactorInfoListCreator();

    /**
     * Never null, since the constructor substitutes an empty list.
     */
    @NonNull
    @SafeParcelable.Field(id = 1, getter = "getPhoneMultiFactorInfoList")
    private final List<k_2> phoneMultiFactorInfos;

    @SafeParcelable.Constructor
    PhoneMultiFactorInfoList(@SafeParcelable.Param(id = 1) List<k_2> phoneMultiFactorInfo) {
        // A null argument, which the creator passes when field 1 is absent, becomes an empty list;
        // a non-null list is kept as given, not copied.
        phoneMultiFactorInfos = phoneMultiFactorInfo == null ? new ArrayList<>() : phoneMultiFactorInfo;
    }

    @NonNull
    public final List<MultiFactorInfo> getPhoneMultiFactorInfoList() {
        // Copies into a new list so callers get a List<MultiFactorInfo>, and changes to it do not
        // reach the held list.
        List<MultiFactorInfo> multiFactorInfos = new ArrayList<>();
        for (k_2 phoneMultiFactorInfo : phoneMultiFactorInfos) {
            multiFactorInfos.add(phoneMultiFactorInfo);
        }

        return multiFactorInfos;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int dataPos = SafeParcelWriter.beginObjectHeader(dest);

        // Field id 1 must match the id read by PhoneMultiFactorInfoListCreator.
        SafeParcelWriter.writeTypedList(dest, 1, phoneMultiFactorInfos, false);

        SafeParcelWriter.finishObjectHeader(dest, dataPos);
    }
}
