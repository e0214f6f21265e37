/*
 * Provider that builds a new RemoteLoader on each get call, pulling every dependency from the
 * providers and factories handed to the constructor. get casts each provided value to the type
 * RemoteLoader expects, so a provider returning another type fails there with a
 * ClassCastException. The database comes from databaseHolder's a field rather than a get call, and
 * the scheduler passes through checkedScheduler first.
 */
package app.viewstate;

import android.app.Application;
import android.content.res.Resources;

import app.data.AppDatabase;
import app.logging.Logger;
import app.payment.sheet.ConfigFactory;
import app.repository.Repository;
import app.session.SessionManager;
import app.source.DataSource;
import app.store.Store;
import app.store.StoreFactory;

import java.util.List;

public final class ViewModelFactory implements Aa.g_2 {
    public final Aa.g_2 applicationProvider;
    public final Aa.g_2 listProvider;
    public final Aa.g_2 resourcesProvider;
    public final Aa.g_2 resourcesFactory;
    public final Aa.g_2 settingsProvider;
    public final Aa.g_2 repositoryProvider;
    public final Aa.g_2 searchProvider;
    public final Aa.g_2 versionProvider;
    public final Aa.g_2 sessionProvider;
    public final Aa.g_2 dispatcherProvider;
    public final Aa.d_2 databaseHolder;
    /**
     * storeProvider's value is cast to Store, while prefsProvider's value is cast to SyncService.
     */
    public final StoreFactory storeProvider;
    public final StoreFactory prefsProvider;

    public ViewModelFactory(
            Aa.g_2 application,
            Aa.g_2 list,
            Aa.g_2 resources,
            Aa.g_2 resourcesFactory,
            Aa.g_2 settings,
            Aa.g_2 repository,
            Aa.g_2 search,
            Aa.g_2 version,
            Aa.g_2 session,
            Aa.g_2 dispatcher,
            Aa.d_2 databaseHolder,
            StoreFactory storeFactory,
            StoreFactory prefsFactory
    ) {
        this.applicationProvider = application;
        this.listProvider = list;
        this.resourcesProvider = resources;
        this.resourcesFactory = resourcesFactory;
        this.settingsProvider = settings;
        this.repositoryProvider = repository;
        this.searchProvider = search;
        this.versionProvider = version;
        this.sessionProvider = session;
        this.dispatcherProvider = dispatcher;
        this.databaseHolder = databaseHolder;
        this.storeProvider = storeFactory;
        this.prefsProvider = prefsFactory;
    }

    @Override
    public Object get() {
        // The third argument is always null, and resourcesProvider is passed as the provider
        // itself while resourcesFactory.get() supplies the Resources value, so the two fields are
        // not interchangeable.
        return new RemoteLoader(
                (Application)applicationProvider.get(),
                (List) listProvider.get(),
                null,
                resourcesProvider,
                (Resources) resourcesFactory.get(),
                (LoaderConfig) settingsProvider.get(),
                (DataSource)repositoryProvider.get(),
                (Repository)searchProvider.get(),
                (Integer)versionProvider.get(),
                (SessionManager) sessionProvider.get(),
                checkedScheduler(nb.L_2.b),
                (cb.a_2) dispatcherProvider.get(),
                ((AppDatabase)databaseHolder.a),
                (Store) storeProvider.get(),
                (SyncService) this.prefsProvider.get(),
                Logger.INSTANCE,
                ConfigFactory.instance
        );
    }

    /**
     * Hands nb.L_2.b to s3.g_2.t, then returns the same scheduler unchanged, so get receives the
     * instance it passed in.
     */
    private static ub.c_2 checkedScheduler(ub.c_2 scheduler) {
        s3.g_2.t(scheduler);
        return scheduler;
    }
}
