/*
 * Rebuilds parcelable objects of many types through one Parcelable.Creator, where kind, set once
 * per instance, picks both the read routine in createFromParcel and the array element type in
 * newArray, so a kind must map to the same type in both. Most kinds read values positionally, so
 * their read order must match the write order exactly. Kinds 7 to 10, 28 and the fallback instead
 * loop over tagged fields up to a position returned by v3.i_2.x0, dispatch on each header's low 16
 * bits, hand unknown ids to t0 and finish with G.
 */
package app.callbacks

import T8.q2_2
import T8.x2_2

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.identity.intents.model.UserAddress

import com.alvarix.model.ModelHelpers
import X.StringBuilderHelper

/** Parcelable.Creator shared by several parcelable types; [kind] picks the type. */
class ParcelCreators(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Any kind outside 0 to 28, negatives included, falls through to the last branch and builds an
     * h5.j.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> {
            val readString = parcel.readString()
            val readInt = parcel.readInt()
            // A zero int means the set was written as null; otherwise the next int is its element
            // count.
            val enviromentChoices = if (readInt == 0) null else {
                val readInt1 = parcel.readInt()
                // A negative count makes the LinkedHashSet constructor throw
                // IllegalArgumentException before any string is read.
                val linkedHashSet = LinkedHashSet<String>(readInt1)
                var i = 0
                while (i != readInt1) {
                    // The helper's return value becomes the next counter, so the loop stops only
                    // when it returns exactly readInt1; a count of 0 reads no strings.
                    i = ModelHelpers.readStringIntoSet(parcel, linkedHashSet, i, 1)
                }
                linkedHashSet
            }
            // A null string here fails at !! with NullPointerException rather than yielding a null
            // value.
            val valueOf = N0_2.valueOf(parcel.readString()!!)
            // Null is accepted, but a serialized object of another type throws ClassCastException.
            val readSerializable = parcel.readSerializable() as cb.a_2?
            s(readString, enviromentChoices, valueOf, readSerializable)
        }
        // Values come as a required string, an int where any nonzero value means true, then a
        // parcelable whose non-null cast throws if it was written as null.
        1 -> b0_2(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readParcelable<p0_2>(b0_2::class.java.classLoader) as p0_2
        )
        2 -> n0_2.valueOf(parcel.readString()!!)
        3 -> o0_2.valueOf(parcel.readString()!!)
        4 -> {
            val first = parcel.readParcelable<com.google.android.material.datepicker.n_2>(com.google.android.material.datepicker.n_2::class.java.classLoader)
            val second = parcel.readParcelable<com.google.android.material.datepicker.n_2>(com.google.android.material.datepicker.n_2::class.java.classLoader)
            val third = parcel.readParcelable<com.google.android.material.datepicker.n_2>(com.google.android.material.datepicker.n_2::class.java.classLoader)
            val last = parcel.readParcelable<com.google.android.material.datepicker.d_2>(com.google.android.material.datepicker.d_2::class.java.classLoader)
            // The read order is n_2, n_2, n_2, d_2, int, yet the d_2 goes in as the third argument
            // and the third n_2 as the fourth, so the writer must follow the read order, not the
            // constructor's.
            com.google.android.material.datepicker.b_2(
                first,
                second,
                last,
                third,
                parcel.readInt()
            )
        }
        5 -> com.google.android.material.datepicker.d_2(parcel.readLong())
        // Kotlin evaluates arguments left to right, so the first int read becomes the first
        // argument of a.
        6 -> com.google.android.material.datepicker.n_2.a(parcel.readInt(), parcel.readInt())
        7 -> {
            val validateObjectHeader = v3.i_2.x0(parcel)
            var bundle: Bundle? = null
            // Reading stops once the data position reaches the bound from x0, with one int header
            // read before each field.
            while (parcel.dataPosition() < validateObjectHeader) {
                val readHeader = parcel.readInt()
                // the field id is the low 16 bits of the header
                when (readHeader and 0xFFFF) {
                    // Only field 2 is kept, read through r; if it never appears the object is
                    // built with a null bundle.
                    2 -> bundle = v3.i_2.r(parcel, readHeader)
                    else -> v3.i_2.t0(parcel, readHeader)
                }
            }
            // G is called with the same bound after the loop, however many fields were skipped.
            v3.i_2.G(parcel, validateObjectHeader)
            com.google.firebase.messaging.n_2(bundle)
        }
        8 -> {
            val validateObjectHeader = v3.i_2.x0(parcel)
            var bId = 0
            var bResultCode = 0
            var bData: Intent? = null
            // A field id seen twice overwrites the earlier value, and absent ids leave the
            // defaults 0, 0 and null.
            while (parcel.dataPosition() < validateObjectHeader) {
                val readHeader = parcel.readInt()
                when (readHeader and 0xFFFF) {
                    1 -> bId = v3.i_2.Z(parcel, readHeader)
                    2 -> bResultCode = v3.i_2.Z(parcel, readHeader)
                    // Parcelable fields go through x with the target type's CREATOR, and the
                    // nullable cast lets an absent or null value through.
                    3 -> bData = v3.i_2.x(parcel, readHeader, Intent.CREATOR) as Intent?
                    else -> v3.i_2.t0(parcel, readHeader)
                }
            }
            v3.i_2.G(parcel, validateObjectHeader)
            e5.b_2(bId, bResultCode, bData)
        }
        9 -> {
            val validateObjectHeader = v3.i_2.x0(parcel)
            var stringArrayList: ArrayList<*>? = null
            var h5DescOfPassedCard: String? = null
            while (parcel.dataPosition() < validateObjectHeader) {
                val readHeader = parcel.readInt()
                when (readHeader and 0xFFFF) {
                    1 -> stringArrayList = v3.i_2.A(parcel, readHeader)
                    2 -> h5DescOfPassedCard = v3.i_2.y(parcel, readHeader)
                    else -> v3.i_2.t0(parcel, readHeader)
                }
            }
            v3.i_2.G(parcel, validateObjectHeader)
            // Field 2 is passed first and field 1 second, so constructor order does not follow
            // field ids.
            e5.d_2(h5DescOfPassedCard, stringArrayList)
        }
        10 -> {
            val validateObjectHeader = v3.i_2.x0(parcel)
            var bPaymentIntentResult: t4.b_2? = null
            var bResultCode = 0
            var bFydoMessageRequest: w4.t_2? = null
            while (parcel.dataPosition() < validateObjectHeader) {
                val readHeader = parcel.readInt()
                when (readHeader and 0xFFFF) {
                    1 -> bResultCode = v3.i_2.Z(parcel, readHeader)
                    2 -> bPaymentIntentResult = v3.i_2.x(parcel,
                        readHeader,
                        t4.b_2.CREATOR) as t4.b_2?
                    3 -> bFydoMessageRequest = v3.i_2.x(parcel,
                        readHeader,
                        w4.t_2.CREATOR) as w4.t_2?
                    else -> v3.i_2.t0(parcel, readHeader)
                }
            }
            v3.i_2.G(parcel, validateObjectHeader)
            // Field 1, the int, becomes the first argument, while fields 2 and 3 stay null unless
            // present.
            e5.e_2(bResultCode, bPaymentIntentResult, bFydoMessageRequest)
        }
        // This type reads its own values from the parcel through its constructor.
        11 -> f.a_2(parcel)
        // The IntentSender must be present, while the Intent may be null; the two ints follow them
        // in that order.
        12 -> f.j(
            parcel.readParcelable(
                IntentSender::class.java.classLoader)!!,
                parcel.readParcelable(Intent::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt()
        )
        // Nullable parcelables are read with readParcelable, while g8.s and q2_2 are read inline
        // through their CREATORs with no null marker, so those two must always be written.
        13 -> f9.m_2(
            parcel.readParcelable<M9.Q_2>(f9.m_2::class.java.classLoader),
            g8.s.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<x2_2>(f9.m_2::class.java.classLoader),
            q2_2.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<s8.e_2>(f9.m_2::class.java.classLoader),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt().let { readInt ->
                val linkedHashSet = LinkedHashSet<String>(readInt)
                // Same counted loop as kind 0, but the count comes with no presence flag, so this
                // set is never null and is empty for a count of 0.
                var i = 0
                while (i != readInt) {
                    i = ModelHelpers.readStringIntoSet(parcel, linkedHashSet, i, 1)
                }
                linkedHashSet
            }
        )
        // Two ints read as booleans surround the string that g8.l_2.valueOf turns into the middle
        // argument.
        14 -> g8.m_2(
            parcel.readInt() != 0,
            g8.l_2.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )
        15 -> g8.n_2(parcel.readString()!!)
        // The third string may be null, and the long and the g8.o_2 value are each preceded by an
        // int that is 0 when they were null.
        16 -> g8.q_2(
            parcel.readString()!!,
            g8.p_2.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else g8.o_2.valueOf(parcel.readString()!!)
        )
        // The nested g8.t_2 is read in place through its CREATOR, directly after the int.
        17 -> g8.s(parcel.readInt(), g8.t_2.CREATOR.createFromParcel(parcel))
        18 -> g8.t_2(parcel.readParcelable<I9.h_2>(g8.t_2::class.java.classLoader))
        19 -> g8.z_2(parcel.readString()!!, parcel.readString()!!)
        20 -> g8.A_2(
            T8.w0_2.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readString()!!
        )
        // The cast is to a non-null type, so a null serializable throws, as does one of another
        // type.
        21 -> g8.B_2(parcel.readSerializable() as o8.e_2, parcel.readInt())
        22 -> g8.C_2(T8.w0_2.CREATOR.createFromParcel(parcel), parcel.readString()!!)
        23 -> g8.D_2(T8.z1_2.CREATOR.createFromParcel(parcel), parcel.readString()!!)
        24 -> g8.E_2(T8.I1_2.CREATOR.createFromParcel(parcel), parcel.readString()!!)
        // The many values of g8.H_2 are read strictly in argument order; one extra or missing
        // value shifts every later read.
        25 -> g8.H_2(
            MutableList(parcel.readInt()) {
                // MutableList runs this lambda once per index in order, so each list consumes
                // exactly its count of strings; a negative count throws IllegalArgumentException.
                la.u1_2.valueOf(parcel.readString()!!)
            },
            MutableList(parcel.readInt()) {
                la.u1_2.valueOf(parcel.readString()!!)
            },
            if (parcel.readInt() == 0) null else T8.A1_2.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt().let { readInt ->
                val list = ArrayList<T8.L0_2>(readInt)
                var i = 0
                while (i != readInt) {
                    // readParcelableIntoList drives the counter the same way the string helper
                    // does, building elements from T8.L0_2.CREATOR.
                    i = StringBuilderHelper.readParcelableIntoList(T8.L0_2.CREATOR, parcel, list, i, 1)
                }
                list
            },
            parcel.readInt() != 0,
            parcel.readInt().let { readInt ->
                val linkedHashSet = LinkedHashSet<String>(readInt)
                var i = 0
                while (i != readInt) {
                    i = ModelHelpers.readStringIntoSet(parcel, linkedHashSet, i, 1)
                }
                linkedHashSet
            },
            la.B_2.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            run {
                // two serialized values follow that may only be null
                if (parcel.readSerializable() != null) throw ClassCastException()
                // Both reads still consume their slots so the optional int that follows lines up;
                // any non-null value aborts the whole read.
                if (parcel.readSerializable() != null) throw ClassCastException()
                // A 0 flag gives null, otherwise the next int is the value.
                if (parcel.readInt() == 0) null else parcel.readInt()
            }
        )
        // Each of the three nested objects has its own presence int, so a zero flag skips that
        // CREATOR read entirely.
        26 -> g8.I_2(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readLong(),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else T8.A1_2.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else T8.B1_2.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else T8.T0_2.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )
        // Unlike kinds 22 to 24, the trailing string here may be null.
        27 -> g8.K_2(T8.z1_2.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readString())
        28 -> {
            val validateObjectHeader = v3.i_2.x0(parcel)
            var wAllowPrepaidCard: String? = null
            var bfirebaseUserLink: h5.b_2? = null
            var bShippingAddress: UserAddress? = null
            var bShippingAddressRequirements: h5.k? = null
            var wHint: String? = null
            var bCardRequirement: Bundle? = null
            var bPhoneNumberRequirement: String? = null
            var bTransactionInfo: Bundle? = null
            // Ids 6 and 8 are Bundles read with r, ids 1, 5 and 7 strings read with y, and ids 2
            // to 4 parcelables read with x.
            while (parcel.dataPosition() < validateObjectHeader) {
                val readHeader = parcel.readInt()
                when (readHeader and 0xFFFF) {
                    1 -> wAllowPrepaidCard = v3.i_2.y(parcel, readHeader)
                    2 -> bfirebaseUserLink = v3.i_2.x(parcel,
                        readHeader,
                        h5.b_2.CREATOR) as h5.b_2?
                    3 -> bShippingAddress = v3.i_2.x(parcel,
                        readHeader,
                        UserAddress.CREATOR) as UserAddress?
                    4 -> bShippingAddressRequirements = v3.i_2.x(parcel,
                        readHeader,
                        h5.k.CREATOR) as h5.k?
                    5 -> wHint = v3.i_2.y(parcel, readHeader)
                    6 -> bCardRequirement = v3.i_2.r(parcel, readHeader)
                    7 -> bPhoneNumberRequirement = v3.i_2.y(parcel, readHeader)
                    8 -> bTransactionInfo = v3.i_2.r(parcel, readHeader)
                    else -> v3.i_2.t0(parcel, readHeader)
                }
            }
            v3.i_2.G(parcel, validateObjectHeader)
            // The object is built empty and then filled, so properties whose ids never appeared
            // stay null.
            h5.i_2().also {
                it.n = wAllowPrepaidCard
                it.o = bfirebaseUserLink
                it.p = bShippingAddress
                it.q = bShippingAddressRequirements
                it.r = wHint
                it.s = bCardRequirement
                it.t = bPhoneNumberRequirement
                it.u = bTransactionInfo
            }
        }
        else -> {
            val validateObjectHeader = v3.i_2.x0(parcel)
            var wSupportedNetworks = false
            var wSupportsPrepaidCards = false
            var wAllowedBillingAddressParameters: h5.c_2? = null
            var wUiRequired = false
            var wAllowedAuthMethods: ByteArray? = null
            var wAllowedCardNetworks: ArrayList<*>? = null
            var wBillingAddressRequirements: h5.l_2? = null
            // Unlike the other flags, this one defaults to true, so a parcel lacking field 9 still
            // yields true.
            var wAllowCreditCards = true
            var wAllowedCountryCodes: String? = null
            var wCardFormatValidationRequirement: Bundle? = null
            var wAllowedCardAuthMethods: h5.p_2? = null
            var wAppMetadata: h5.o_2? = null
            while (parcel.dataPosition() < validateObjectHeader) {
                val readHeader = parcel.readInt()
                // Field ids do not follow the order of the properties set below; id 5 fills r and
                // id 6 fills s, for example.
                when (readHeader and 0xFFFF) {
                    1 -> wUiRequired = v3.i_2.U(parcel, readHeader)
                    2 -> wSupportedNetworks = v3.i_2.U(parcel, readHeader)
                    3 -> wAllowedBillingAddressParameters = v3.i_2.x(
                        parcel,
                        readHeader,
                        h5.c_2.CREATOR) as h5.c_2?
                    4 -> wSupportsPrepaidCards = v3.i_2.U(parcel, readHeader)
                    5 -> wAppMetadata = v3.i_2.x(parcel, readHeader, h5.o_2.CREATOR) as h5.o_2?
                    6 -> wAllowedCardNetworks = v3.i_2.w(parcel, readHeader)
                    7 -> wBillingAddressRequirements = v3.i_2.x(
                        parcel,
                        readHeader,
                        h5.l_2.CREATOR) as h5.l_2?
                    8 -> wAllowedCardAuthMethods = v3.i_2.x(
                        parcel,
                        readHeader,
                        h5.p_2.CREATOR) as h5.p_2?
                    9 -> wAllowCreditCards = v3.i_2.U(parcel, readHeader)
                    10 -> wAllowedCountryCodes = v3.i_2.y(parcel, readHeader)
                    11 -> wCardFormatValidationRequirement = v3.i_2.r(parcel, readHeader)
                    // Field 12 is the only ByteArray, read through s.
                    12 -> wAllowedAuthMethods = v3.i_2.s(parcel, readHeader)
                    else -> v3.i_2.t0(parcel, readHeader)
                }
            }
            v3.i_2.G(parcel, validateObjectHeader)
            // Every property is assigned after parsing, so absent fields keep the defaults
            // declared above.
            h5.j().apply {
                n = wUiRequired
                o = wSupportedNetworks
                p = wAllowedBillingAddressParameters
                q = wSupportsPrepaidCards
                r = wAppMetadata
                s = wAllowedCardNetworks
                t = wBillingAddressRequirements
                u = wAllowedCardAuthMethods
                v = wAllowCreditCards
                w = wAllowedCountryCodes
                x = wAllowedAuthMethods
                y = wCardFormatValidationRequirement
            }
        }
    }

    /**
     * Must match createFromParcel case by case; an unmatched kind again falls to h5.j, and every
     * slot of the returned array starts null.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<s>(size)
        1 -> arrayOfNulls<b0_2>(size)
        2 -> arrayOfNulls<n0_2>(size)
        3 -> arrayOfNulls<o0_2>(size)
        4 -> arrayOfNulls<com.google.android.material.datepicker.b_2>(size)
        5 -> arrayOfNulls<com.google.android.material.datepicker.d_2>(size)
        6 -> arrayOfNulls<com.google.android.material.datepicker.n_2>(size)
        7 -> arrayOfNulls<com.google.firebase.messaging.n_2>(size)
        8 -> arrayOfNulls<e5.b_2>(size)
        9 -> arrayOfNulls<e5.d_2>(size)
        10 -> arrayOfNulls<e5.e_2>(size)
        11 -> arrayOfNulls<f.a_2>(size)
        12 -> arrayOfNulls<f.j>(size)
        13 -> arrayOfNulls<f9.m_2>(size)
        14 -> arrayOfNulls<g8.m_2>(size)
        15 -> arrayOfNulls<g8.n_2>(size)
        16 -> arrayOfNulls<g8.q_2>(size)
        17 -> arrayOfNulls<g8.s>(size)
        18 -> arrayOfNulls<g8.t_2>(size)
        19 -> arrayOfNulls<g8.z_2>(size)
        20 -> arrayOfNulls<g8.A_2>(size)
        21 -> arrayOfNulls<g8.B_2>(size)
        22 -> arrayOfNulls<g8.C_2>(size)
        23 -> arrayOfNulls<g8.D_2>(size)
        24 -> arrayOfNulls<g8.E_2>(size)
        25 -> arrayOfNulls<g8.H_2>(size)
        26 -> arrayOfNulls<g8.I_2>(size)
        27 -> arrayOfNulls<g8.K_2>(size)
        28 -> arrayOfNulls<h5.i_2>(size)
        else -> arrayOfNulls<h5.j>(size)
    }
}
