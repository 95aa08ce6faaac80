package app.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.i_2;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

/**
 * Handles events on the injected executor. It looks up the backend for the context, passes the
 * event through that backend, runs the store and schedule steps in the guard, and reports the
 * result to the callback.
 */
public class DefaultScheduler implements Scheduler {

    private static final Logger logger = Logger.getLogger(i_2.class.getName());
    private final Executor executor;
    private final BackendRegistry backendRegistry;
    private final WorkScheduler workScheduler;
    private final EventStore eventStore;
    private final SynchronizationGuard synchronizationGuard;

    @Inject
    public DefaultScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            WorkScheduler workScheduler,
            EventStore eventStore,
            SynchronizationGuard synchronizationGuard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.synchronizationGuard = synchronizationGuard;
    }

    /**
     * Returns null only so it fits the value-returning lambda given to the guard. The result is
     * ignored.
     */
    private Object persistAndSchedule(TransportContext context, EventInternal eventInternals) {
        eventStore.Z(context, eventInternals);
        workScheduler.a(context, 1);
        return null;
    }

    private void dispatchSchedule(TransportContext context, TransportScheduleCallback transportScheduleCallback, EventInternal eventInternals) {
        try {
            TransportBackend transportBackend = backendRegistry.get(context.b());
            // An unregistered backend fails the callback with IllegalArgumentException before
            // anything is stored.
            if (transportBackend == null) {
                String format = String.format("Transport backend '%s' is not registered", context.b());
                logger.warning(format);
                transportScheduleCallback.a(new IllegalArgumentException(format));
                return;
            }
            EventInternal eventInternals2 = transportBackend.b(eventInternals);
            synchronizationGuard.i(() -> persistAndSchedule(context, eventInternals2));

            // Success is reported only after the guarded block returned without throwing.
            transportScheduleCallback.a(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            transportScheduleCallback.a(e);
        }
    }

    /**
     * Returns at once. The callback runs later on an executor thread, not the caller's thread.
     */
    @Override
    public void schedule(TransportContext transportContext, EventInternal eventInternals, TransportScheduleCallback cb) {
        executor.execute(() -> dispatchSchedule(transportContext, cb, eventInternals));
    }
}
