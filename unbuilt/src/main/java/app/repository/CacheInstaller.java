/*
 * Runs a one-shot install of Android's HttpResponseCache as a suspending block. invoke builds a
 * fresh instance through create, runs invokeSuspend, and returns B_2.a unless the install throws.
 */
package app.repository;

import android.net.http.HttpResponseCache;

import java.io.File;

import Pa.B_2;
import Ta.e_2;
import Ua.a_2;
import Va.j;
import v3.i_2;

// Suspending block that installs the HTTP response cache in the app's cache directory.
public final class CacheInstaller extends j implements cb.e_2 {
    public final Repository repository;

    public CacheInstaller(Repository repository, e_2 continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        return new CacheInstaller(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CacheInstaller instance = (CacheInstaller) create((nb.B_2) obj, (e_2) obj2);
        B_2 unit = B_2.a;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
            // Runs on the resumed value before the install; any throwable from this call or from
            // the install is rethrown unchanged.
            i_2.w0(obj);
            // The cache lives in a fixed subdirectory of the app's cache directory, capped at
            // 10485760 bytes, which is 10 MiB.
            HttpResponseCache.install(new File(this.repository.context.getCacheDir(), "stripe_api_repository_cache"), 10485760L);
            return B_2.a;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, whether
        // checked or not.
        throw (T) thrown;
    }
}
