/*
 * Rebuilds a DefaultFirebaseUser from a Parcel written by its writeToParcel. It walks the object's
 * field headers up to the end position given by the object header. Each field id from 1 to 12 is
 * read into a local, and any other id is skipped. All locals are then passed to the
 * package-private constructor. Fields absent from the parcel keep their initial null, or false for
 * newUser.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.firebase.auth.w_2;

import java.util.ArrayList;

public final class DefaultFirebaseUserCreator implements Parcelable.Creator<DefaultFirebaseUser> {
    @Override
    public final DefaultFirebaseUser createFromParcel(Parcel parcel) {
        // Reads the object header and returns the end position of this object's data within the
        // parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzwq tokenState = null;
        DefaultUserInfo defaultUserInfo = null;
        String firebaseAppName = null;
        String userType = null;
        ArrayList<DefaultUserInfo> userInfos = null;
        ArrayList<String> providers = null;
        String currentVersion = null;
        Boolean anonymous = null;
        DefaultFirebaseUserMetadata metadata = null;
        w_2 defaultOAuthCredential = null;
        PhoneMultiFactorInfoList multiFactorInfoList = null;
        boolean newUser = false;
        // No field order is assumed; each header names its own field, so ids may arrive in any
        // order, and a repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each case must use the same id as the matching SafeParcelWriter call in
            // DefaultFirebaseUser.writeToParcel.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    tokenState = SafeParcelReader.createParcelable(parcel, header, zzwq.CREATOR);
                    continue;
                case 2:
                    defaultUserInfo = SafeParcelReader.createParcelable(parcel, header, DefaultUserInfo.CREATOR);
                    continue;
                case 3:
                    firebaseAppName = SafeParcelReader.createString(parcel, header);
                    continue;
                case 4:
                    userType = SafeParcelReader.createString(parcel, header);
                    continue;
                case 5:
                    userInfos = SafeParcelReader.createTypedList(parcel, header, DefaultUserInfo.CREATOR);
                    continue;
                case 6:
                    providers = SafeParcelReader.createStringList(parcel, header);
                    continue;
                case 7:
                    currentVersion = SafeParcelReader.createString(parcel, header);
                    continue;
                case 8:
                    anonymous = SafeParcelReader.readBooleanObject(parcel, header);
                    continue;
                case 9:
                    metadata = SafeParcelReader.createParcelable(parcel, header, DefaultFirebaseUserMetadata.CREATOR);
                    continue;
                case 10:
                    newUser = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 11:
                    defaultOAuthCredential = SafeParcelReader.createParcelable(parcel, header, w_2.CREATOR);
                    continue;
                case 12:
                    multiFactorInfoList = SafeParcelReader.createParcelable(parcel, header, PhoneMultiFactorInfoList.CREATOR);
                    break;
                default:
                    // Skips the field's payload so that ids unknown to this reader do not stop
                    // parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not finish exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DefaultFirebaseUser(tokenState, defaultUserInfo, firebaseAppName, userType, userInfos, providers, currentVersion, anonymous, metadata, newUser, defaultOAuthCredential, multiFactorInfoList);
    }

    @Override
    public final DefaultFirebaseUser[] newArray(int size) {
        // Array factory required by Parcelable.Creator; its elements start as null.
        return new DefaultFirebaseUser[size];
    }
}
