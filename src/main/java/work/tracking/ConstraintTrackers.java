package work.tracking;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.constraints.trackers.a_2;
import androidx.work.impl.constraints.trackers.b_2;
import androidx.work.impl.constraints.trackers.c_2;
import androidx.work.impl.constraints.trackers.d_2;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Process-wide holder for the charging, battery, storage and network trackers, created together on
 * first use.
 */
@RestrictTo(LIBRARY_GROUP)
public class ConstraintTrackers {
    private static ConstraintTrackers sInstance;

    private b_2 mBatteryNotLowTracker;
    private c_2 mStorageNotLowTracker;
    private a_2 mChargingTracker;
    private d_2 mNetworkStateTracker;

    private ConstraintTrackers(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        // The application context keeps the singleton from holding on to an Activity.
        Context appContext = context.getApplicationContext();
        mChargingTracker = new a_2(appContext, taskExecutor);
        mBatteryNotLowTracker = new b_2(appContext, taskExecutor);
        mStorageNotLowTracker = new c_2(appContext, taskExecutor);
        mNetworkStateTracker = new d_2(appContext, taskExecutor);
    }

    /**
     * Synchronized so concurrent first calls build one instance. Arguments passed after the first
     * call are ignored.
     */
    @NonNull
    public static synchronized ConstraintTrackers getInstance(Context context,
                                                              TaskExecutor taskExecutor) {
        if (sInstance == null) {
            sInstance = new ConstraintTrackers(context, taskExecutor);
        }
        return sInstance;
    }

    @NonNull
    public a_2 getChargingTracker() {
        return mChargingTracker;
    }

    @NonNull
    public b_2 getBatteryNotLowTracker() {
        return mBatteryNotLowTracker;
    }

    @NonNull
    public c_2 getStorageNotLowTracker() {
        return mStorageNotLowTracker;
    }

    @NonNull
    public d_2 getNetworkTracker() {
        return mNetworkStateTracker;
    }
}
