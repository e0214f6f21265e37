/*
 * At class load, sets defaultFlag to 0 and fills a local HashMap that maps algorithm names to
 * provider objects. Six names are literals, and six are returned by a() on g_2 and h_2 objects.
 */
package app.digest;

import J6.f_2;

import Q4.q_2;

import Rb.c_2;
import Rb.d_2;
import Rb.e_2;
import Rb.g_2;
import Rb.h_2;

import app.util2.b_2;

import java.util.HashMap;

public abstract class DigestRegistry {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        // Maps digest algorithm names to their providers.
        HashMap algorithms = new HashMap<>();
        // Each of these three objects gets its int array field set before j() is called on it.
        c_2 md5 = new c_2();
        md5.h = new int[16];
        md5.j();
        algorithms.put("MD5", new f7.a_2());
        d_2 sha1 = new d_2();
        sha1.i = new int[80];
        sha1.j();
        algorithms.put("SHA-1", new i6.c_2(11));
        e_2 sha224 = new e_2(0);
        sha224.m = new int[64];
        sha224.j();
        algorithms.put("SHA-224", new f_2(12));
        new e_2(1);
        algorithms.put("SHA-256", new N5.f_2(12));
        new Rb.f_2(0);
        algorithms.put("SHA-384", new q_2(12));
        new Rb.f_2(1);
        algorithms.put("SHA-512", new a7.a_2());
        // put replaces any earlier value under an equal key, so if an a() result repeats a name
        // already present, the later provider wins.
        algorithms.put(new g_2(224, 0).a(), new b_2());
        algorithms.put(new g_2(256).a(), new d7.a_2());
        algorithms.put(new g_2(384).a(), new f7.a_2());
        algorithms.put(new g_2(512).a(), new a7.a_2());
        algorithms.put(new h_2(128).a(), new b_2());
        algorithms.put(new h_2().a(), new d7.a_2());
    }
}
