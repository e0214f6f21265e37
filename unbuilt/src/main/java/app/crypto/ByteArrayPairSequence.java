/*
 * Holds two byte arrays read from, or written to, a three-element sequence whose first element is
 * a version number.
 */
package app.crypto;

import Jb.T_2;
import Jb.W_2;
import Jb.p_2;
import Jb.r_2;

public final class ByteArrayPairSequence extends Jb.j {
    public final byte[] firstBytes;
    public final byte[] secondBytes;

    public ByteArrayPairSequence(r_2 sequence) {
        // The first element is checked as a version before the byte fields are read; a failed
        // check throws IllegalArgumentException and no field is assigned.
        if (!Jb.i_2.t(sequence.u(0)).u(0)) {
            throw new IllegalArgumentException("unknown version of sequence");
        }
        this.firstBytes = Y4.c_2.s(Jb.m_2.u(sequence.u(1)).n);
        this.secondBytes = Y4.c_2.s(Jb.m_2.u(sequence.u(2)).n);
    }

    // Encodes version 0 followed by both byte arrays as octet strings.
    @Override
    public final p_2 c() {
        Jb.d_2 vector = new Jb.d_2();
        vector.a(new Jb.i_2(0L));
        vector.a(new T_2(this.firstBytes));
        vector.a(new T_2(this.secondBytes));
        W_2 result = new W_2(vector, 0);
        result.p = -1;
        return result;
    }

    /**
     * Builds from raw arrays for encoding with c(); no version check applies on this path.
     */
    public ByteArrayPairSequence(byte[] first, byte[] second) {
        this.firstBytes = Y4.c_2.s(first);
        this.secondBytes = Y4.c_2.s(second);
    }
}
