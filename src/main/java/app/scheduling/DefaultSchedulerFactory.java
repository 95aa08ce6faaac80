/*
 * Builds DefaultScheduler instances for the dependency-injection graph from five providers. create
 * only stores the providers. Each get call asks every provider for a value and passes them through
 * newInstance, so nothing is cached and every get returns a new scheduler. newInstance lets
 * callers that already hold the five dependencies construct one directly.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
    /**
     * Held unresolved, so dependencies are obtained on each get and not at construction.
     */
    private final Provider<Executor> executorProvider;
    private final Provider<BackendRegistry> backendRegistryProvider;
    private final Provider<WorkScheduler> workSchedulerProvider;
    private final Provider<EventStore> eventStoreProvider;
    private final Provider<SynchronizationGuard> synchronizationGuardProvider;

    public DefaultSchedulerFactory(Provider<Executor> executorProvider,
                                   Provider<BackendRegistry> backendRegistryProvider,
                                   Provider<WorkScheduler> workSchedulerProvider,
                                   Provider<EventStore> eventStoreProvider,
                                   Provider<SynchronizationGuard> synchronizationGuardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.synchronizationGuardProvider = synchronizationGuardProvider;
    }

    public static DefaultSchedulerFactory create(Provider<Executor> executorProvider,
                                                 Provider<BackendRegistry> backendRegistryProvider,
                                                 Provider<WorkScheduler> workSchedulerProvider,
                                                 Provider<EventStore> eventStoreProvider,
                                                 Provider<SynchronizationGuard> synchronizationGuardProvider) {
        // Static entry point equivalent to the constructor; it resolves no provider.
        return new DefaultSchedulerFactory(executorProvider, backendRegistryProvider, workSchedulerProvider, eventStoreProvider, synchronizationGuardProvider);
    }

    public static DefaultScheduler newInstance(Executor executor, BackendRegistry backendRegistry,
                                               WorkScheduler workScheduler, EventStore eventStore,
                                               SynchronizationGuard synchronizationGuard) {
        // Argument order matches the DefaultScheduler constructor: executor, backend registry,
        // work scheduler, event store, synchronization guard.
        return new DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, synchronizationGuard);
    }

    @Override
    public DefaultScheduler get() {
        // Each call constructs a new DefaultScheduler, and the providers are asked in constructor
        // order.
        return newInstance(executorProvider.get(), backendRegistryProvider.get(), workSchedulerProvider.get(), eventStoreProvider.get(), synchronizationGuardProvider.get());
    }
}
