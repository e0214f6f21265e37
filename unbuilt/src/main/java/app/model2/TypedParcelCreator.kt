/*
 * Turns a Parcel back into one of thirty object types, chosen by the kind fixed at construction,
 * so one creator class serves many Parcelable types. Kinds 0 to 25 read a fixed sequence of
 * values, and each branch's read order must match what the writer for that kind put into the
 * parcel. Kinds 26 to 28 and every other value read a header that gives an end position, then loop
 * over tagged fields up to that position, so fields may arrive in any order. newArray uses the
 * same kind mapping to create typed arrays.
 */
package app.model2

import app.core2.CoreData

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration

import java.util.Locale

import values.ParcelValue

import tokens.Token
import tokens.TokenPair

import items.CardMeta
import items.CartItem
import items.Entry
import items.ProductCard
import items.ProductItem
import items.SalesType
import items.PinMode
import items.Pin
import items.TextTag
import items.GuestNone
import items.LocalNone
import items.RemoteNone
import items.SharedNone
import items.UserNone

import sources.SourceA
import sources.SourceB
import sources.SourceC
import sources.SourceD
import sources.SourceE
import sources.SourceF
import sources.StatusInfo

import results.PendingResult
import results.ErrorResult

import refs.PagingKey
import refs.ImageRef
import refs.ThumbRef
import refs.PriceRef
import refs.Badge
import refs.ProductKind

import measurements.Measurement

import preferences.Preferences

import icons.CardIconRef

import avatars.Avatar as AvatarRef

import parcelfields.ParcelReader

// Reads one of several parcelable types; [kind] selects which one
class TypedParcelCreator(val kind: Int): Parcelable.Creator<Any> {

    /**
     * Returns the built object as Any?, so the caller must know which type its kind yields;
     * nothing here checks that the parcel was written for the same kind.
     */
    override fun createFromParcel(parcel: Parcel): Any? {

        return when (kind) {

       // Booleans are stored as ints and read back as true for any nonzero value; every int-coded
       // flag below uses the same scheme.
       0 -> {

                val id = parcel.readInt()
                val resId = parcel.readInt()
                val deliveryType = parcel.readInt() != 0
                val pickupType = parcel.readInt() != 0
                val dineinType = parcel.readInt() != 0
                val day = parcel.readString()
                // The price is read as an int and widened to float when it is assigned, so the
                // writer for kind 0 must write it with writeInt.
                val purchasePrice = parcel.readInt()
                val offerId = parcel.readInt()
                val offerQty = parcel.readInt()
                val status = parcel.readInt() != 0
                val created = parcel.readString()
                val modified = parcel.readString()
                val offer = DayPriceOffer()
                offer.id = id
                offer.resId = resId
                offer.deliveryType = deliveryType
                offer.pickupType = pickupType
                offer.dineinType = dineinType
                offer.day = day
                offer.purchasePrice = purchasePrice.toFloat()
                offer.offerId = offerId
                offer.offerQty = offerQty
                offer.status = status
                offer.created = created
                offer.modified = modified
                offer
            }

       // Kind 1 reads the same first five values as kind 0. It then reads a string and four ints
       // (menu, offer, product quantity, offer quantity), where kind 0 reads a string and three
       // ints.
       1 -> {

                val id = parcel.readInt()
                val resId = parcel.readInt()
                val deliveryType = parcel.readInt() != 0
                val pickupType = parcel.readInt() != 0
                val dineinType = parcel.readInt() != 0
                val dayProduct = parcel.readString()
                val menuId = parcel.readInt()
                val offerId = parcel.readInt()
                val productQty = parcel.readInt()
                val offerQty = parcel.readInt()
                val status = parcel.readInt() != 0
                val created = parcel.readString()
                val modified = parcel.readString()
                val offer = DayProductOffer()
                offer.id = id
                offer.resId = resId
                offer.deliveryType = deliveryType
                offer.pickupType = pickupType
                offer.dineinType = dineinType
                offer.dayProduct = dayProduct
                offer.menuId = menuId
                offer.offerId = offerId
                offer.productQty = productQty
                offer.offerQty = offerQty
                offer.status = status
                offer.created = created
                offer.modified = modified
                offer
            }

       2 -> {

                // ParcelValue reads its own fields from the parcel in its constructor. Kinds 19 to
                // 22, 24 and 25 work the same way with their own types.
                ParcelValue(parcel)
            }

       3 -> {

                // Preferences is built with the argument 0 and then filled field by field inside
                // apply, in the exact order the writer used.
                Preferences(0).apply {

                    // Defaults before the parcel is read
                    secondInt = 255

                    thirdInt = -2

                    fourthInt = -2

                    fifthInt = -2

                    firstFlag = true

                    firstInt = parcel.readInt()

                    // readSerializable gives back null when null was written, so these nullable
                    // Ints keep null. Any object here that is not an Integer makes the cast throw
                    // ClassCastException.
                    firstInteger = parcel.readSerializable() as Int?

                    secondInteger = parcel.readSerializable() as Int?

                    thirdInteger = parcel.readSerializable() as Int?

                    fourthInteger = parcel.readSerializable() as Int?

                    fifthInteger = parcel.readSerializable() as Int?

                    sixthInteger = parcel.readSerializable() as Int?

                    seventhInteger = parcel.readSerializable() as Int?

                    secondInt = parcel.readInt()

                    firstText = parcel.readString()

                    thirdInt = parcel.readInt()

                    fourthInt = parcel.readInt()

                    fifthInt = parcel.readInt()

                    secondText = parcel.readString()

                    thirdText = parcel.readString()

                    // Plain readInt and readString values sit between the two runs of Serializable
                    // values. The writer must use the same mix in the same order, because readInt
                    // and readSerializable consume different encodings.
                    sixthInt = parcel.readInt()

                    eighthInteger = parcel.readSerializable() as Int?

                    ninthInteger = parcel.readSerializable() as Int?

                    tenthInteger = parcel.readSerializable() as Int?

                    eleventhInteger = parcel.readSerializable() as Int?

                    twelfthInteger = parcel.readSerializable() as Int?

                    thirteenthInteger = parcel.readSerializable() as Int?

                    fourteenthInteger = parcel.readSerializable() as Int?

                    fifteenthInteger = parcel.readSerializable() as Int?

                    sixteenthInteger = parcel.readSerializable() as Int?

                    seventeenthInteger = parcel.readSerializable() as Int?

                    firstFlag = parcel.readSerializable() as Boolean?

                    locale = parcel.readSerializable() as Locale?

                    secondFlag = parcel.readSerializable() as Boolean?
                }
            }

       // Kind 4 reads fourteen values and passes them to Measurement by position, so both the read
       // order and the constructor's parameter order must match the writer.
       4 -> {

                val firstInt = parcel.readInt()

                val secondInt = parcel.readInt()

                val firstText = parcel.readString()

                val secondText = parcel.readString()

                val thirdText = parcel.readString()

                val fourthText = parcel.readString()

                val fifthText = parcel.readString()

                val sixthText = parcel.readString()

                val seventhText = parcel.readString()

                val firstFloat = parcel.readFloat()

                val secondFloat = parcel.readFloat()

                val thirdInt = parcel.readInt()

                val firstFlag = parcel.readInt() != 0

                val secondFlag = parcel.readInt() != 0

                Measurement(firstInt, secondInt, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, firstFloat, secondFloat, thirdInt, firstFlag, secondFlag)
            }

       5 -> {

                // The Token is read inline through its CREATOR, not through readParcelable, so the
                // writer must write the token's fields directly, with no class name in front,
                // followed by the string.
                val access = Token.CREATOR.createFromParcel(parcel)

                val text = parcel.readString()

                TokenPair(access, text)
            }

       6 -> {

                val value = parcel.readString()

                Token(value)
            }

       7 -> {

                // The single int is read and dropped only to move the position past it; the result
                // is the instance held in LocalNone.instance. Kinds 8 and 15 to 17 do the same
                // with their own types.
                parcel.readInt()

                LocalNone.instance
            }

       8 -> {

                parcel.readInt()

                RemoteNone.instance
            }

       9 -> {

                // Nested parcelables are resolved with the class loader of the type being built.
                // readParcelable expects the class name that writeParcelable put in front and
                // returns null if null was written.
                val image = parcel.readParcelable<ImageRef?>(ProductItem::class.java.classLoader)

                // valueOf needs the exact name of an enum constant, and an unknown name throws
                // IllegalArgumentException. The same holds for every SalesType read below.
                val productKind = ProductKind.valueOf(parcel.readString())

                val salesType = SalesType.valueOf(parcel.readString())

                val price = parcel.readParcelable<PriceRef?>(ProductItem::class.java.classLoader)

                val thumb = parcel.readParcelable<ThumbRef?>(ProductItem::class.java.classLoader)

                ProductItem(image, productKind, salesType, price, thumb)
            }

       10 -> {

                val firstText = parcel.readString()

                val number = parcel.readInt()

                val secondText = parcel.readString()

                val thirdText = parcel.readString()

                val image = parcel.readParcelable<ImageRef?>(CartItem::class.java.classLoader)

                val salesType = SalesType.valueOf(parcel.readString())

                val price = parcel.readParcelable<PriceRef?>(CartItem::class.java.classLoader)

                val thumb = parcel.readParcelable<ThumbRef?>(CartItem::class.java.classLoader)

                CartItem(firstText, number, secondText, thirdText, image, salesType, price, thumb)
            }

       11 -> {

                val avatar = parcel.readParcelable<AvatarRef?>(Entry::class.java.classLoader)

                val salesType = SalesType.valueOf(parcel.readString())

                Entry(avatar, salesType)
            }

       12 -> {

                val text = parcel.readString()

                val number = parcel.readInt()

                // CardMeta is read inline through its CREATOR, so its fields must follow directly,
                // with no class name in front.
                val meta = CardMeta.CREATOR.createFromParcel(parcel)

                val icon = parcel.readParcelable<CardIconRef?>(ProductCard::class.java.classLoader)

                val image = parcel.readParcelable<ImageRef?>(ProductCard::class.java.classLoader)

                val salesType = SalesType.valueOf(parcel.readString())

                val price = parcel.readParcelable<PriceRef?>(ProductCard::class.java.classLoader)

                val thumb = parcel.readParcelable<ThumbRef?>(ProductCard::class.java.classLoader)

                ProductCard(text, number, meta, icon, image, salesType, price, thumb)
            }

       13 -> {

                val firstText = parcel.readString()

                val secondText = parcel.readString()

                val thirdText = parcel.readString()

                val badge = parcel.readParcelable<Badge?>(CardMeta::class.java.classLoader)

                val flag = parcel.readInt() != 0

                CardMeta(firstText, secondText, thirdText, badge, flag)
            }

       14 -> {

                val pagingKey = parcel.readParcelable<PagingKey?>(Pin::class.java.classLoader)

                // An int flag marks whether a PinMode name follows: zero means no string was
                // written, and pinMode stays null.
                val pinMode = if ((parcel.readInt() != 0)) PinMode.valueOf(parcel.readString()) else null

                val flag = parcel.readInt() != 0

                Pin(pagingKey, pinMode, flag)
            }

       15 -> {

                parcel.readInt()

                SharedNone.instance
            }

       16 -> {

                parcel.readInt()

                GuestNone.instance
            }

       17 -> {

                parcel.readInt()

                UserNone.instance
            }

       18 -> {

                val text = parcel.readString()

                TextTag(text)
            }

       19 -> {

                SourceA(parcel)
            }

       20 -> {

                SourceB(parcel)
            }

       21 -> {

                SourceC(parcel)
            }

       22 -> {

                SourceD(parcel)
            }

       23 -> {

                val firstInt = parcel.readInt()

                val secondInt = parcel.readInt()

                val thirdInt = parcel.readInt()

                val firstText = parcel.readString()

                val secondText = parcel.readString()

                val thirdText = parcel.readString()

                val fourthText = parcel.readString()

                // StatusInfo takes three more arguments than the parcel carries. They are fixed
                // here at null, null and false, so whatever those values were before parceling is
                // not restored.
                StatusInfo(firstInt, secondInt, thirdInt, firstText, secondText, thirdText, fourthText, null, null, false)
            }

       24 -> {

                SourceE(parcel)
            }

       25 -> {

                SourceF(parcel)
            }

       26 -> {

                // readHeader gives the data position where this object's fields end, and the loop
                // reads one field after another until the position reaches it.
                val end = ParcelReader.readHeader(parcel)

                var bundle: Bundle? = null

                var firstInt = 0

                var secondInt = 0

                // The low 16 bits of each header are the field id
                while (parcel.dataPosition() < end) {

                    // Each field starts with an int header, and that same header is handed to the
                    // ParcelReader call that reads the value. Example: the header 0x00020001 gives
                    // id 1, so its value goes to firstInt.
                    val fieldHeader = parcel.readInt()

                    when ((fieldHeader.toChar())) {

                   '\u0001' -> {

                            firstInt = ParcelReader.readIntField(parcel, fieldHeader)
                        }

                   '\u0002' -> {

                            secondInt = ParcelReader.readIntField(parcel, fieldHeader)
                        }

                   '\u0003' -> {

                            bundle = ParcelReader.readBundleField(parcel, fieldHeader)
                        }

                        else -> {

                            // Ids not listed go to skipField instead of ending the loop. An id
                            // that appears twice simply overwrites the earlier value.
                            ParcelReader.skipField(parcel, fieldHeader)
                        }
                    }
                }

                // finishReading receives the same end position that readHeader returned, once the
                // loop has reached or passed it.
                ParcelReader.finishReading(parcel, end)

                // Fields missing from the parcel keep their starting values: 0 for both ints and
                // null for the bundle.
                CoreData(firstInt, secondInt, bundle)
            }

       27 -> {

                val end = ParcelReader.readHeader(parcel)

                var text: String? = null

                var googleSignInOptions: GoogleSignInOptions? = null

                // Only ids 2 and 5 are read; text and the options stay null when their fields are
                // absent.
                while (parcel.dataPosition() < end) {

                    val fieldHeader = parcel.readInt()

                    when ((fieldHeader.toChar())) {

                   '\u0002' -> {

                            text = ParcelReader.readStringField(parcel, fieldHeader)
                        }

                   '\u0005' -> {

                            // The field is read with GoogleSignInOptions.CREATOR and then cast, so
                            // a null result stays null.
                            googleSignInOptions = ParcelReader.readParcelableField(parcel, fieldHeader, GoogleSignInOptions.CREATOR) as GoogleSignInOptions?
                        }

                        else -> {

                            ParcelReader.skipField(parcel, fieldHeader)
                        }
                    }
                }

                ParcelReader.finishReading(parcel, end)

                SignInConfiguration(text, googleSignInOptions)
            }

       28 -> {

                val end = ParcelReader.readHeader(parcel)

                var text: String? = null

                var firstInt = 0

                var secondInt = 0

                var pendingIntent: PendingIntent? = null

                // Ids 1 to 4 fill the two ints, the PendingIntent and the text; any id left out
                // keeps 0 or null.
                while (parcel.dataPosition() < end) {

                    val fieldHeader = parcel.readInt()

                    when ((fieldHeader.toChar())) {

                   '\u0001' -> {

                            firstInt = ParcelReader.readIntField(parcel, fieldHeader)
                        }

                   '\u0002' -> {

                            secondInt = ParcelReader.readIntField(parcel, fieldHeader)
                        }

                   '\u0003' -> {

                            pendingIntent = ParcelReader.readParcelableField(parcel, fieldHeader, PendingIntent.CREATOR) as PendingIntent?
                        }

                   '\u0004' -> {

                            text = ParcelReader.readStringField(parcel, fieldHeader)
                        }

                        else -> {

                            ParcelReader.skipField(parcel, fieldHeader)
                        }
                    }
                }

                ParcelReader.finishReading(parcel, end)

                // The constructor order differs from the field ids: text comes from id 4 but is
                // passed last.
                PendingResult(firstInt, secondInt, pendingIntent, text)
            }

            else -> {

                // Any kind not matched above, negative values included, builds an ErrorResult
                // through this same tagged-field reading.
                val end = ParcelReader.readHeader(parcel)

                var text: String? = null

                // longValue starts at -1, so an ErrorResult from a parcel without field 3 carries
                // -1, while a missing field 2 leaves intValue at 0.
                var longValue: Long = -1

                var intValue = 0

                while (parcel.dataPosition() < end) {

                    val fieldHeader = parcel.readInt()

                    when ((fieldHeader.toChar())) {

                   '\u0001' -> {

                            text = ParcelReader.readStringField(parcel, fieldHeader)
                        }

                   '\u0002' -> {

                            intValue = ParcelReader.readIntField(parcel, fieldHeader)
                        }

                   '\u0003' -> {

                            longValue = ParcelReader.readLongField(parcel, fieldHeader)
                        }

                        else -> {

                            ParcelReader.skipField(parcel, fieldHeader)
                        }
                    }
                }

                ParcelReader.finishReading(parcel, end)

                // Arguments are passed as int, text, long, which is not the id order 1, 2, 3
                // (text, int, long).
                ErrorResult(intValue, text, longValue)
            }
        }
    }

    /**
     * Each branch creates an array of the concrete type. The unchecked cast to Array<Any?>
     * succeeds because JVM reference arrays are covariant, so the array still holds its concrete
     * element type, and storing an object of another type in it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {

        // This mapping must mirror createFromParcel kind for kind, so that arrays match the
        // objects built for the same kind.
        return when (kind) {

       0 -> {

                arrayOfNulls<DayPriceOffer?>(size)
            }

       1 -> {

                arrayOfNulls<DayProductOffer?>(size)
            }

       2 -> {

                arrayOfNulls<ParcelValue?>(size)
            }

       3 -> {

                arrayOfNulls<Preferences?>(size)
            }

       4 -> {

                arrayOfNulls<Measurement?>(size)
            }

       5 -> {

                arrayOfNulls<TokenPair?>(size)
            }

       6 -> {

                arrayOfNulls<Token?>(size)
            }

       7 -> {

                arrayOfNulls<LocalNone?>(size)
            }

       8 -> {

                arrayOfNulls<RemoteNone?>(size)
            }

       9 -> {

                arrayOfNulls<ProductItem?>(size)
            }

       10 -> {

                arrayOfNulls<CartItem?>(size)
            }

       11 -> {

                arrayOfNulls<Entry?>(size)
            }

       12 -> {

                arrayOfNulls<ProductCard?>(size)
            }

       13 -> {

                arrayOfNulls<CardMeta?>(size)
            }

       14 -> {

                arrayOfNulls<Pin?>(size)
            }

       15 -> {

                arrayOfNulls<SharedNone?>(size)
            }

       16 -> {

                arrayOfNulls<GuestNone?>(size)
            }

       17 -> {

                arrayOfNulls<UserNone?>(size)
            }

       18 -> {

                arrayOfNulls<TextTag?>(size)
            }

       19 -> {

                arrayOfNulls<SourceA?>(size)
            }

       20 -> {

                arrayOfNulls<SourceB?>(size)
            }

       21 -> {

                arrayOfNulls<SourceC?>(size)
            }

       22 -> {

                arrayOfNulls<SourceD?>(size)
            }

       23 -> {

                arrayOfNulls<StatusInfo?>(size)
            }

       24 -> {

                arrayOfNulls<SourceE?>(size)
            }

       25 -> {

                arrayOfNulls<SourceF?>(size)
            }

       26 -> {

                arrayOfNulls<CoreData?>(size)
            }

       27 -> {

                arrayOfNulls<SignInConfiguration?>(size)
            }

       28 -> {

                arrayOfNulls<PendingResult?>(size)
            }

            else -> {

                // An unlisted kind yields an ErrorResult array, matching the else branch of
                // createFromParcel.
                arrayOfNulls<ErrorResult?>(size)
            }
        } as Array<Any?>
    }
}
