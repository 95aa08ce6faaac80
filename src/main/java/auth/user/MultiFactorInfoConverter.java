/*
 * Converts zzwu entries into MultiFactorInfo values. Each entry with a non-empty zze() becomes a
 * k_2 built from its zzd, zzc, zza and zze. The list method applies this to each entry and drops
 * any entry that does not convert.
 */
package auth.user;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzwu;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper to convert from zzwu to MultiFactorInfo
 */
public final class MultiFactorInfoConverter {

    public static MultiFactorInfo toMultiFactorInfo(zzwu response) {
        // Returns null for a null input or for a null or empty zze(), so callers must handle null.
        if (response == null) {
            return null;
        }

        if (!TextUtils.isEmpty(response.zze())) {
            return new k_2(
                    response.zzd(),
                    response.zzc(),
                    response.zza(),
                    Preconditions.checkNotEmpty(response.zze()));
        }

        return null;
    }

    /**
     * Always returns a new mutable list; for example, three entries, one with an empty zze(), give
     * a list of two.
     */
    public static List<MultiFactorInfo> toMultiFactorInfoList(List<zzwu> response) {
        if (response == null || response.isEmpty()) {
            return new ArrayList<>();
        }
        List<MultiFactorInfo> multiFactorInfoList = new ArrayList<>();
        for (zzwu entry : response) {
            MultiFactorInfo converted = toMultiFactorInfo(entry);
            if (converted != null) {
                multiFactorInfoList.add(converted);
            }
        }
        return multiFactorInfoList;
    }
}
