/*
 * Accepts transport events and, on the injected executor, stores each one and asks the work
 * scheduler to deliver it. schedule only queues dispatchSchedule. That method looks up the backend
 * named in the context, lets the backend decorate the event, then persists and schedules it inside
 * the synchronization guard's critical section. The callback is told the outcome once: null on
 * success, or the exception for a missing backend or any other failure.
 */
package app.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

public class DefaultScheduler implements Scheduler {

    /**
     * Logs under the TransportRuntime class name rather than this class.
     */
    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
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

    private Object persistAndSchedule(TransportContext context, EventInternal eventInternals) {
        eventStore.persist(context, eventInternals);
        workScheduler.schedule(context, 1);
        // The lambda passed to runCriticalSection must return a value, so null is returned.
        return null;
    }

    private void dispatchSchedule(TransportContext context, TransportScheduleCallback transportScheduleCallback, EventInternal eventInternals) {
        try {
            TransportBackend transportBackend = backendRegistry.get(context.getBackendName());
            // An unregistered backend name is reported to the callback as an
            // IllegalArgumentException, and nothing is stored.
            if (transportBackend == null) {
                String format = String.format("Transport backend '%s' is not registered", context.getBackendName());
                logger.warning(format);
                transportScheduleCallback.onSchedule(new IllegalArgumentException(format));
                return;
            }
            EventInternal decoratedEvent = transportBackend.decorate(eventInternals);
            // Persisting and scheduling happen together inside the guard; an exception there skips
            // the success callback and reaches the catch below.
            synchronizationGuard.runCriticalSection(() -> persistAndSchedule(context, decoratedEvent));

            transportScheduleCallback.onSchedule(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            transportScheduleCallback.onSchedule(e);
        }
    }

    @Override
    public void schedule(TransportContext transportContext, EventInternal eventInternals, TransportScheduleCallback cb) {
        // Returns at once; the callback fires later on the executor's thread.
        executor.execute(() -> dispatchSchedule(transportContext, cb, eventInternals));
    }
}
