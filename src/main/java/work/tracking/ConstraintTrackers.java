/*
 * Keeps one process-wide set of four constraint trackers, for charging, battery not low, storage
 * not low and network state. They are created together from the application context and one shared
 * TaskExecutor. getInstance builds the singleton lazily under the class lock, and later calls
 * return it unchanged. Every caller gets the same tracker objects from the getters.
 */
package work.tracking;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

@RestrictTo(LIBRARY_GROUP)
public class ConstraintTrackers {
    /**
     * Set by the first getInstance call and never reset afterwards.
     */
    private static ConstraintTrackers sInstance;

    private BatteryNotLowTracker mBatteryNotLowTracker;
    private StorageNotLowTracker mStorageNotLowTracker;
    private BatteryChargingTracker mChargingTracker;
    private NetworkStateTracker mNetworkStateTracker;

    private ConstraintTrackers(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        // The application context is used so that trackers held by the long-lived singleton don't
        // keep the caller's own context alive.
        Context appContext = context.getApplicationContext();
        mChargingTracker = new BatteryChargingTracker(appContext, taskExecutor);
        mBatteryNotLowTracker = new BatteryNotLowTracker(appContext, taskExecutor);
        mStorageNotLowTracker = new StorageNotLowTracker(appContext, taskExecutor);
        mNetworkStateTracker = new NetworkStateTracker(appContext, taskExecutor);
    }

    @NonNull
    public static synchronized ConstraintTrackers getInstance(Context context,
                                                              TaskExecutor taskExecutor) {
        // Only the first call's context and taskExecutor take effect; the arguments of later calls
        // are ignored.
        if (sInstance == null) {
            sInstance = new ConstraintTrackers(context, taskExecutor);
        }
        return sInstance;
    }

    @NonNull
    public BatteryChargingTracker getChargingTracker() {
        return mChargingTracker;
    }

    @NonNull
    public BatteryNotLowTracker getBatteryNotLowTracker() {
        return mBatteryNotLowTracker;
    }

    @NonNull
    public StorageNotLowTracker getStorageNotLowTracker() {
        return mStorageNotLowTracker;
    }

    @NonNull
    public NetworkStateTracker getNetworkTracker() {
        return mNetworkStateTracker;
    }
}
