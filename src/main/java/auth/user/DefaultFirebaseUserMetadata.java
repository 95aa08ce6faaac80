/*
 * Holds a user's last-sign-in and creation timestamps as two longs and exposes them through
 * FirebaseUserMetadata. It can write them either as a JSONObject or into a Parcel under field ids
 * 1 and 2.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.firebase.auth.FirebaseUserMetadata;

import org.json.JSONException;
import org.json.JSONObject;

@SafeParcelable.Class(creator = "DefaultFirebaseUserMetadataCreator")
public final class DefaultFirebaseUserMetadata implements FirebaseUserMetadata {

    public static final Parcelable.Creator<DefaultFirebaseUserMetadata> CREATOR = new DefaultFirebaseUserMetadataCreator();

    /**
     * JSON keys used by toJson.
     */
    private static final String CREATION_TIMESTAMP = "creationTimestamp";
    private static final String LAST_SIGN_IN_TIMESTAMP = "lastSignInTimestamp";

    @SafeParcelable.Field(id = 1, getter = "getLastSignInTimestamp")
    private final long lastSignInTimestamp;

    @SafeParcelable.Field(id = 2, getter = "getCreationTimestamp")
    private final long creationTimestamp;

    /**
     * Builds a new object with keys "lastSignInTimestamp" and "creationTimestamp"; for example,
     * values 5 and 3 give {"lastSignInTimestamp":5,"creationTimestamp":3}.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Any JSONException is swallowed, and the object is returned with whatever keys were put
        // before it.
        try {
            json.put(LAST_SIGN_IN_TIMESTAMP, this.lastSignInTimestamp);
            json.put(CREATION_TIMESTAMP, this.creationTimestamp);
        } catch (JSONException e) { /* ignore */ }

        return json;
    }

    @Override
    public final long getLastSignInTimestamp() {
        return this.lastSignInTimestamp;
    }

    @Override
    public final long getCreationTimestamp() {
        return this.creationTimestamp;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @SafeParcelable.Constructor
    public DefaultFirebaseUserMetadata(@SafeParcelable.Param(id = 1) long lastSignInTimestamp,
                                     @SafeParcelable.Param(id = 2) long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int dataPos = SafeParcelWriter.beginObjectHeader(dest);

        // Id 1 holds the last-sign-in value and id 2 the creation value, matching the
        // constructor's parameter ids.
        SafeParcelWriter.writeLong(dest, 1, this.lastSignInTimestamp);
        SafeParcelWriter.writeLong(dest, 2, this.creationTimestamp);

        SafeParcelWriter.finishObjectHeader(dest, dataPos);
    }
}
