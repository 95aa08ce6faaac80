/*
 * A Parcelable FirebaseUser that keeps a user's token state, a list of DefaultUserInfo entries,
 * the provider names derived from them, metadata, a w_2 value and a holder of k_2 multi-factor
 * entries. writeToParcel stores all of them under field ids 1 to 12, and
 * DefaultFirebaseUserCreator reads them back into the package-private constructor. The public
 * constructor stores the app name and runs v0, which picks the default DefaultUserInfo and builds
 * the providers list; F and s0 then read from that default. That constructor does not set the
 * token state, so y0 must be called before zze or zzf are used. t0 computes anonymity lazily and
 * caches it in the anonymous field.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseUserMetadata;
import com.google.firebase.auth.MultiFactor;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.k_2;
import com.google.firebase.auth.w_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Provides access to a user's data as stored in the Firebase Auth service
 **/
@SafeParcelable.Class(creator = "DefaultFirebaseUserCreator")
public final class DefaultFirebaseUser extends FirebaseUser {

    /**
     * Parcelable entry point; DefaultFirebaseUserCreator rebuilds instances from the field ids
     * that writeToParcel writes.
     */
    public static final Parcelable.Creator<DefaultFirebaseUser> CREATOR = new DefaultFirebaseUserCreator();

    /**
     * Null after the public constructor until y0 stores a value; t0 and r0 check for null, but zze
     * and zzf do not.
     */
    @SafeParcelable.Field(id = 1, getter = "getCachedTokenState")
    private zzwq cachedTokenState;

    /**
     * Set by v0 to the entry whose F() equals "firebase", or else to the first entry; F and s0
     * read from it.
     */
    @SafeParcelable.Field(id = 2, getter = "getDefaultAuthUserInfo")
    private DefaultUserInfo defaultUserInfo;

    /**
     * Only the app's name is kept; getFirebaseApp resolves it back through FirebaseApp.k on every
     * call.
     */
    @SafeParcelable.Field(id = 3, getter = "getFirebaseAppName")
    @NonNull
    private final String firebaseAppName;

    /**
     * Rejects a null app; userInfos must hold only DefaultUserInfo instances and must not be
     * empty, or v0 throws.
     */
    public DefaultFirebaseUser(FirebaseApp firebaseApp, List<? extends UserInfo> userInfos) {
        Preconditions.checkNotNull(firebaseApp);

        this.firebaseAppName = firebaseApp.l();
        this.userType = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.currentVersion = "2";

        v0(userInfos);
    }

    @SafeParcelable.Field(id = 4, getter = "getUserType")
    private String userType;

    /**
     * Every entry passed to v0, including the default one.
     */
    @SafeParcelable.Field(id = 5, getter = "getUserInfos")
    private List<DefaultUserInfo> userInfos;
    
    /**
     * F() values of all entries except those equal to "firebase", kept in list order.
     */
    @Nullable
    @SafeParcelable.Field(id = 6, getter = "getProviders")
    private List<String> providers;

    @Nullable
    @SafeParcelable.Field(id = 7, getter = "getCurrentVersion")
    private String currentVersion;

    /**
     * Null or true means t0 will evaluate again; once false it stays false.
     */
    @SafeParcelable.Field(id = 8, getter = "isAnonymous")
    private Boolean anonymous;

    @Nullable
    @SafeParcelable.Field(id = 9, getter = "getMetadata")
    private DefaultFirebaseUserMetadata metadata;

    /**
     * Plain flag set by setNewUser and written as field 10; it is not derived from other state.
     */
    @SafeParcelable.Field(id = 10, getter = "isNewUser")
    private boolean newUser;

    @Nullable
    @SafeParcelable.Field(id = 11, getter = "getDefaultOAuthCredential")
    private w_2 defaultOAuthCredential;

    @Nullable
    @SafeParcelable.Field(id = 12, getter = "getMultiFactorInfoList")
    private PhoneMultiFactorInfoList multiFactorInfoList;

    /**
     * Returns the top level FirebaseApp associated with this FirebaseUser
     */
    @NonNull
    public final FirebaseApp getFirebaseApp() {
        // Resolved on each call, so the result is whatever FirebaseApp.k returns for the stored
        // name at that moment.
        return FirebaseApp.k(this.firebaseAppName);
    }

    @Override
    @NonNull
    public final zzwq w0() {
        return this.cachedTokenState;
    }

    @Override
    public final void y0(@NonNull zzwq tokenState) {
        // Rejects null, so once set the token state can be replaced but not cleared.
        this.cachedTokenState = Preconditions.checkNotNull(tokenState);
    }

    @Override
    @NonNull
    public final String zze() {
        // Throws NullPointerException if y0 has not yet stored a token state.
        return this.cachedTokenState.zze();
    }

    @Override
    @NonNull
    public final String zzf() {
        return this.cachedTokenState.zzh();
    }

    @Nullable
    public final w_2 getDefaultOAuthCredential() {
        return this.defaultOAuthCredential;
    }

    public final void setDefaultOAuthCredential(w_2 defaultOAuthCredential) {
        this.defaultOAuthCredential = defaultOAuthCredential;
    }

    @NonNull
    public final List<DefaultUserInfo> getUserInfos() {
        return this.userInfos;
    }

    @Override
    @NonNull
    public final FirebaseUser v0(List<? extends UserInfo> userInfos) {
        // Both lists are rebuilt from scratch, so a second call replaces the earlier entries
        // rather than adding to them.
        Preconditions.checkNotNull(userInfos);

        this.userInfos = new ArrayList<>(userInfos.size());
        this.providers = new ArrayList<>(userInfos.size());

        for (int i = 0; i < userInfos.size(); ++i) {
            UserInfo userInfo = userInfos.get(i);
            // For example, entries whose F() values are "firebase" and "password" give default =
            // the first entry, providers = ["password"], and userInfos = both entries.
            if (userInfo.F().equals("firebase")) {
                // The cast throws ClassCastException for any UserInfo that is not a
                // DefaultUserInfo.
                this.defaultUserInfo = (DefaultUserInfo) userInfo;
            } else {
                this.providers.add(userInfo.F());
            }
            this.userInfos.add((DefaultUserInfo) userInfo);
        }

        // If defaultUserInfo is still null after the loop, the first entry becomes the default;
        // with an empty list this throws IndexOutOfBoundsException.
        if (this.defaultUserInfo == null) {
            this.defaultUserInfo = this.userInfos.get(0);
        }
        return this;
    }

    @NonNull
    @Override
    public final String F() {
        return this.defaultUserInfo.F();
    }

    @NonNull
    @Override
    public final List<? extends UserInfo> q0() {
        // Returns the internal list itself, not a copy.
        return this.userInfos;
    }

    @Override
    public final boolean t0() {
        // Evaluated again whenever the cached value is null or true, so a user can move from
        // anonymous to not anonymous, but a cached false is never recomputed.
        if (this.anonymous == null || this.anonymous) {
            String signInProvider = "";
            if (this.cachedTokenState != null) {
                // The token string from cachedTokenState.zze() is parsed by JwtParser to read its
                // sign-in provider.
                JwtPayload jwtPayload = JwtParser.parse(this.cachedTokenState.zze());
                signInProvider = jwtPayload.signInProvider();
            }

            // Anonymous only with at most one user-info entry and a provider other than "custom":
            // one entry with provider "custom" gives false, two entries give false whatever the
            // provider, and one entry with no token gives true.
            this.anonymous = (this.userInfos.size() <= 1 && (signInProvider == null || !signInProvider.equals("custom")));
        }

        return this.anonymous;
    }

    @Nullable
    @Override
    public final String r0() {
        // Returns the "tenant" entry of the token's "firebase" claim map, or null when there is no
        // token state, no token string or no such map.
        if (this.cachedTokenState != null && this.cachedTokenState.zze() != null) {
            JwtPayload jwtPayload = JwtParser.parse(this.cachedTokenState.zze());
            Map<String, Object> firebaseClaims = (Map<String, Object>) jwtPayload.claims().get("firebase");
            if (firebaseClaims != null) {
                return (String) firebaseClaims.get("tenant");
            }
        }
        return null;
    }

    @NonNull
    @Override
    public final String s0() {
        return this.defaultUserInfo.p0();
    }

    @Override
    public final FirebaseUser u0() {
        // Clears anonymity for good, since t0 never recomputes a cached false.
        return markNotAnonymous();
    }

    public final FirebaseUserMetadata getUserMetadata() {
        return this.metadata;
    }

    @Nullable
    @Override
    public final List<String> x0() {
        return this.providers;
    }

    @Nullable
    public final List<MultiFactorInfo> getMultiFactorInfoList() {
        // Returns a fresh list on each call; when no holder is set it is an empty list rather than
        // null.
        return this.multiFactorInfoList != null ? this.multiFactorInfoList.getPhoneMultiFactorInfoList() : new ArrayList<>();
    }

    @Override
    public final void z0(List<MultiFactorInfo> multiFactorInfoList) {
        // Cleared first, so a null or empty argument leaves no multi-factor entries.
        this.multiFactorInfoList = null;

        if (multiFactorInfoList != null && !multiFactorInfoList.isEmpty()) {
            List<k_2> phoneMultiFactorInfos = new ArrayList<>();
            for (MultiFactorInfo mfa : multiFactorInfoList) {
                // Entries of any other MultiFactorInfo type are dropped, so [k_2 a, other b]
                // stores a holder with just a; if none are k_2, the holder is still created but
                // empty.
                if (mfa instanceof k_2) {
                    phoneMultiFactorInfos.add((k_2) mfa);
                }
            }
            this.multiFactorInfoList = new PhoneMultiFactorInfoList(phoneMultiFactorInfos);
        }
    }

    @Override
    public final MultiFactor p0() {
        // A new wrapper around this user on each call.
        return new DefaultMultiFactor(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The field ids written here must match the @Field ids and the cases in
        // DefaultFirebaseUserCreator.
        int dataPos = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, this.cachedTokenState, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, this.defaultUserInfo, flags, false);
        SafeParcelWriter.writeString(dest, 3, this.firebaseAppName, false);
        SafeParcelWriter.writeString(dest, 4, this.userType, false);
        SafeParcelWriter.writeTypedList(dest, 5, this.userInfos, false);
        SafeParcelWriter.writeStringList(dest, 6, this.providers, false);
        SafeParcelWriter.writeString(dest, 7, this.currentVersion, false);
        // Goes through t0 rather than the raw field, so the written value is the evaluated
        // anonymity, which may require parsing the token.
        SafeParcelWriter.writeBooleanObject(dest, 8, t0(), false);
        SafeParcelWriter.writeParcelable(dest, 9, this.metadata, flags, false);
        // Written as a primitive, unlike field 8, which is a nullable Boolean object.
        SafeParcelWriter.writeBoolean(dest, 10, this.newUser); 
        SafeParcelWriter.writeParcelable(dest, 11, this.defaultOAuthCredential, flags, false);
        SafeParcelWriter.writeParcelable(dest, 12, this.multiFactorInfoList, flags, false);

        SafeParcelWriter.finishObjectHeader(dest, dataPos);
    }

    @SafeParcelable.Constructor
    DefaultFirebaseUser(@NonNull @SafeParcelable.Param(id = 1) zzwq cachedTokenState,
                        @NonNull @SafeParcelable.Param(id = 2) DefaultUserInfo defaultUserInfo,
                        @NonNull @SafeParcelable.Param(id = 3) String firebaseAppName,
                        @NonNull @SafeParcelable.Param(id = 4) String userType,
                        @NonNull @SafeParcelable.Param(id = 5) List<DefaultUserInfo> userInfos,
                        @Nullable @SafeParcelable.Param(id = 6) List<String> providers,
                        @Nullable @SafeParcelable.Param(id = 7) String currentVersion,
                        @SafeParcelable.Param(id = 8) Boolean anonymous,
                        @Nullable @SafeParcelable.Param(id = 9) DefaultFirebaseUserMetadata metadata,
                        @SafeParcelable.Param(id = 10) boolean newUser,
                        @Nullable @SafeParcelable.Param(id = 11) w_2 defaultOAuthCredential,
                        @Nullable @SafeParcelable.Param(id = 12) PhoneMultiFactorInfoList multiFactorInfoList) {
        // Assigns the unparceled values as they are, without the checks or v0 processing of the
        // public constructor; fields missing from the parcel arrive as null, or as false for
        // newUser.
        this.cachedTokenState = cachedTokenState;
        this.defaultUserInfo = defaultUserInfo;
        this.firebaseAppName = firebaseAppName;
        this.userType = userType;
        this.userInfos = userInfos;
        this.providers = providers;
        this.currentVersion = currentVersion;
        this.anonymous = anonymous;
        this.metadata = metadata;
        this.newUser = newUser;
        this.defaultOAuthCredential = defaultOAuthCredential;
        this.multiFactorInfoList = multiFactorInfoList;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public final DefaultFirebaseUser setCurrentVersion(@Nullable String currentVersion) {
        this.currentVersion = currentVersion;
        return this;
    }

    public final void setUserMetadata(DefaultFirebaseUserMetadata metadata) {
        this.metadata = metadata;
    }

    public final void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public final boolean isNewUser() {
        return this.newUser;
    }

    /**
     * Returns this so the call can be chained; u0 delegates here.
     */
    public final DefaultFirebaseUser markNotAnonymous() {
        this.anonymous = false;
        return this;
    }
}
