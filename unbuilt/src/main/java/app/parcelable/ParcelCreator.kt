/*
 * Rebuilds objects from an Android Parcel, and the integer given to the one shared creator decides
 * which class is built. Cases 0 to 7 read a tagged layout. ParcelReader.readHeader returns a
 * position that bounds a loop, and each field starts with an int header whose low character picks
 * the target variable. Unknown ids are skipped, so fields can arrive in any order or be missing.
 * Every later case reads values by position, so its reads must match the writer's order exactly.
 * newArray uses the same numbering, so a creator built for one type number serves both calls.
 */
package app.parcelable

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import app.callbacks2.Icon
import com.alvarix.model.ModelHelpers
import identity.Identifier
import payment.ui.AddressRecord
import payment.ui.CardState
import payment.ui.CountRecord
import payment.ui.ContactInfo
import payment.ui.ErrorResult
import payment.ui.FilterState
import payment.ui.FloatPair
import payment.ui.ImageRef
import payment.ui.ItemListState
import payment.ui.ItemRef
import payment.ui.Kind
import payment.ui.KeyValueItem
import payment.ui.Category2
import payment.ui.Level2
import payment.ui.LocationRef
import payment.ui.MediaItem
import payment.ui.Mode
import payment.ui.OptionalFloat
import payment.ui.ParcelableSelectionSource
import payment.ui.PlaceDetails
import payment.ui.Priority
import payment.ui.ScreenState
import payment.ui.SelectionState
import payment.ui.SortOption
import payment.ui.Status2
import payment.ui.StatusRecord
import payment.ui.TextHolder
import payment.ui.ThemeConfig
import payment.ui.TokenHolder
import payment.ui.ContentWrapper
import results.Payload
import serialization.ParcelReader
import types.EntryKind
import wrappers.TextWrapper

// One creator for many parcelable classes; type picks which one is built.
class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {

    /**
     * The result type depends only on type, fixed at construction. The caller must pass the
     * creator whose number matches what was written, because the positional cases have no marker
     * that would detect a mismatch.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        // Fields not found in the parcel keep their null defaults, so an empty section yields a
        // TextPair with both strings null.
        0 -> {
            val start = ParcelReader.readHeader(parcel)
            var first: String? = null
            var second: String? = null
            // The loop stops once the read position reaches start, so fields are consumed until
            // the bound from readHeader. Each helper must advance the position, or the loop would
            // never end.
            while (parcel.dataPosition() < start) {
                val head = parcel.readInt()
                when (head.toChar()) {
                    '\u0002' -> first = ParcelReader.readStringField(parcel, head)
                    '\u0003' -> second = ParcelReader.readStringField(parcel, head)
                    else -> ParcelReader.skipField(parcel, head)
                }
            }
            // Runs after the loop with the same bound, after every field has been read or skipped.
            ParcelReader.finishHeader(parcel, start)
            TextPair().apply {
                this.first = first
                this.second = second
            }
        }
        // The list defaults to an empty ArrayList rather than null, so a parcel without field 4
        // still gives TextList a non-null third argument.
        1 -> {
            val start = ParcelReader.readHeader(parcel)
            var first: String? = null
            var second: String? = null
            // readTypedList builds each element with TextPair.CREATOR, which is the case 0 logic
            // of a creator built for TextPair.
            var third: ArrayList<TextPair> = arrayListOf()
            while (parcel.dataPosition() < start) {
                val head = parcel.readInt()
                when (head.toChar()) {
                    '\u0002' -> first = ParcelReader.readStringField(parcel, head)
                    '\u0003' -> second = ParcelReader.readStringField(parcel, head)
                    '\u0004' -> third = ParcelReader.readTypedList(parcel, head, TextPair.CREATOR)
                    else -> ParcelReader.skipField(parcel, head)
                }
            }
            ParcelReader.finishHeader(parcel, start)
            TextList(first, second, third)
        }
        // Field ids do not follow declaration order: id 2 fills count, while id 7 fills level.
        // level starts at -1 instead of 0, so a missing field 7 leaves it at -1.
        2 -> {
            val start = ParcelReader.readHeader(parcel)
            var first = -1
            var second: String? = null
            var third = 0
            var fourth = 0.0
            var fifth: String? = null
            var sixth = 0L
            while (parcel.dataPosition() < start) {
                val head = parcel.readInt()
                when (head.toChar()) {
                    '\u0002' -> third = ParcelReader.readIntField(parcel, head)
                    '\u0003' -> second = ParcelReader.readStringField(parcel, head)
                    '\u0004' -> {
                        // Doubles have no read helper here. The head is checked against 8, the
                        // byte width of a double, and then the value is read straight from the
                        // parcel.
                        ParcelReader.checkFieldSize(parcel, head, 8)
                        fourth = parcel.readDouble()
                    }
                    '\u0005' -> fifth = ParcelReader.readStringField(parcel, head)
                    '\u0006' -> sixth = ParcelReader.readLongField(parcel, head)
                    '\u0007' -> first = ParcelReader.readIntField(parcel, head)
                    else -> ParcelReader.skipField(parcel, head)
                }
            }
            // All six values are assigned only after the loop, so a field that appears twice keeps
            // its last value.
            ParcelReader.finishHeader(parcel, start)
            MeasuredRecord().apply {
                count = third
                label = second
                ratio = fourth
                note = fifth
                stamp = sixth
                level = first
            }
        }
        // Ids 2, 3 and 5 are handled, and id 4 falls to skipField. Nested records are decoded by
        // their own CREATOR and stay null when absent.
        3 -> {
            val start = ParcelReader.readHeader(parcel)
            var first: String? = null
            var second: MeasuredRecord? = null
            var third: LongPair? = null
            while (parcel.dataPosition() < start) {
                val head = parcel.readInt()
                when (head.toChar()) {
                    '\u0002' -> first = ParcelReader.readStringField(parcel, head)
                    '\u0003' -> second = ParcelReader.readTypedField(parcel, head, MeasuredRecord.CREATOR)
                    '\u0005' -> third = ParcelReader.readTypedField(parcel, head, LongPair.CREATOR)
                    else -> ParcelReader.skipField(parcel, head)
                }
            }
            ParcelReader.finishHeader(parcel, start)
            MixedRecord().apply {
                this.name = first
                this.measured = second
                this.pair = third
            }
        }
        // The layout is the same as cases 0 and 6, with ids 2 and 3 as strings. Only the class
        // built and the property names differ.
        4 -> {
            val start = ParcelReader.readHeader(parcel)
            var first: String? = null
            var second: String? = null
            while (parcel.dataPosition() < start) {
                val head = parcel.readInt()
                when (head.toChar()) {
                    '\u0002' -> first = ParcelReader.readStringField(parcel, head)
                    '\u0003' -> second = ParcelReader.readStringField(parcel, head)
                    else -> ParcelReader.skipField(parcel, head)
                }
            }
            ParcelReader.finishHeader(parcel, start)
            TaggedText().apply {
                this.text = first
                this.label = second
            }
        }
        // Both longs default to 0, so a missing field cannot be told apart from a written zero.
        5 -> {
            val start = ParcelReader.readHeader(parcel)
            var first = 0L
            var second = 0L
            while (parcel.dataPosition() < start) {
                val head = parcel.readInt()
                when (head.toChar()) {
                    '\u0002' -> first = ParcelReader.readLongField(parcel, head)
                    '\u0003' -> second = ParcelReader.readLongField(parcel, head)
                    else -> ParcelReader.skipField(parcel, head)
                }
            }
            ParcelReader.finishHeader(parcel, start)
            LongPair().apply {
                this.first = first
                this.second = second
            }
        }
        // Id 2 goes to text and id 3 to name, the same mapping as TaggedText in case 4.
        6 -> {
            val start = ParcelReader.readHeader(parcel)
            var first: String? = null
            var second: String? = null
            while (parcel.dataPosition() < start) {
                val head = parcel.readInt()
                when (head.toChar()) {
                    '\u0002' -> first = ParcelReader.readStringField(parcel, head)
                    '\u0003' -> second = ParcelReader.readStringField(parcel, head)
                    else -> ParcelReader.skipField(parcel, head)
                }
            }
            ParcelReader.finishHeader(parcel, start)
            NamedText().apply {
                this.text = first
                this.name = second
            }
        }
        // The two NamedText fields use separate ids, 5 and 6, and the same creator, so primary and
        // secondary can each be present or absent on its own.
        7 -> {
            val start = ParcelReader.readHeader(parcel)
            var first: String? = null
            var second: String? = null
            var third: LongPair? = null
            var fourth: NamedText? = null
            var fifth: NamedText? = null
            while (parcel.dataPosition() < start) {
                val head = parcel.readInt()
                when (head.toChar()) {
                    '\u0002' -> first = ParcelReader.readStringField(parcel, head)
                    '\u0003' -> second = ParcelReader.readStringField(parcel, head)
                    '\u0004' -> third = ParcelReader.readTypedField(parcel, head, LongPair.CREATOR)
                    '\u0005' -> fourth = ParcelReader.readTypedField(parcel, head, NamedText.CREATOR)
                    '\u0006' -> fifth = ParcelReader.readTypedField(parcel, head, NamedText.CREATOR)
                    else -> ParcelReader.skipField(parcel, head)
                }
            }
            ParcelReader.finishHeader(parcel, start)
            CompositeRecord().apply {
                this.title = first
                this.subtitle = second
                this.pair = third
                this.primary = fourth
                this.secondary = fifth
            }
        }
        // This is the first positional case: a single string read with no header or bound.
        8 -> TextWrapper(parcel.readString())
        // Reads the Identifier first, then a presence int followed by an optional int, then a
        // boolean stored as an int, where any nonzero value means true. Last come a count and that
        // many set entries.
        9 -> SelectionState(
            Identifier.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt().let { count ->
                LinkedHashSet<String>(count).also { values ->
                    var index = 0
                    // readStringIntoSet returns the next index, and the loop runs until that index
                    // equals count. A count of 0 skips the loop and leaves an empty set.
                    while (index != count) index = ModelHelpers.readStringIntoSet(parcel, values, index, 1)
                }
            }
        )
        // The throwable comes first, and a null or non-Throwable value makes the cast throw. Next
        // is one optional Payload, then a presence int. A zero there gives a null list, while a
        // nonzero value is followed by the element count.
        10 -> ErrorResult(
            parcel.readSerializable() as Throwable,
            parcel.readParcelable<Payload>(ErrorResult::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<Payload?>(count).apply {
                    // Elements are read with this class's loader and may themselves be null, so
                    // the list type is ArrayList<Payload?>.
                    repeat(count) { add(parcel.readParcelable<Payload>(ErrorResult::class.java.classLoader)) }
                }
            }
        )
        // The layout is the same as the payload part of case 10, a single Payload followed by a
        // flagged, counted list, but without the throwable.
        11 -> ItemListState(
            parcel.readParcelable<Payload>(ItemListState::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<Payload?>(count).apply {
                    repeat(count) { add(parcel.readParcelable<Payload>(ItemListState::class.java.classLoader)) }
                }
            }
        )
        // Six nullable strings read in constructor order. Swapping two writes on the writer side
        // would silently swap the fields here.
        12 -> AddressRecord(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        // The nested objects are read inline with no presence flags, so all five must have been
        // written. The two ThemeConfig reads take consecutive sections of eleven ints each, as in
        // case 16.
        13 -> PlaceDetails(
            ThemeConfig.CREATOR.createFromParcel(parcel),
            ThemeConfig.CREATOR.createFromParcel(parcel),
            ImageRef.CREATOR.createFromParcel(parcel),
            LocationRef.CREATOR.createFromParcel(parcel),
            CardState.CREATOR.createFromParcel(parcel)
        )
        // An int of 0 means no address was written, and the three strings follow right after.
        14 -> ContactInfo(
            if (parcel.readInt() == 0) null else AddressRecord.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        // Enums travel as their names. A null string fails the !! check, and a name with no
        // matching constant makes valueOf throw IllegalArgumentException.
        15 -> FilterState(
            Level2.valueOf(parcel.readString()!!),
            Level2.valueOf(parcel.readString()!!),
            Level2.valueOf(parcel.readString()!!),
            Mode.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )
        // Eleven ints in constructor order. Case 13 depends on this fixed width when it reads two
        // of these back to back.
        16 -> ThemeConfig(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )
        // Fourteen values in order. Optional nested objects are preceded by a presence int, the
        // ColorStateList comes through readParcelable, and booleans are ints compared with zero.
        17 -> ScreenState(
            parcel.readString(),
            if (parcel.readInt() == 0) null else KeyValueItem.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else SortOption.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<ColorStateList>(ScreenState::class.java.classLoader),
            if (parcel.readInt() == 0) null else ContactInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            PlaceDetails.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            FilterState.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { count ->
                ArrayList<EntryKind>(count).apply {
                    // The count comes first, then one enum name per entry. Each name is resolved
                    // with valueOf, so any unknown name stops the whole read.
                    repeat(count) { add(EntryKind.valueOf(parcel.readString()!!)) }
                }
            },
            parcel.readInt() != 0,
            parcel.createStringArrayList()
        )
        // Two nullable strings in constructor order.
        18 -> KeyValueItem(
            parcel.readString(),
            parcel.readString()
        )
        // The optional Long uses the same presence-int pattern as optional ints. The two enums at
        // either end are read by name and must be non-null.
        19 -> SortOption(
            Status2.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            Category2.valueOf(parcel.readString()!!)
        )
        // Wraps an ItemRef read inline, which is the case 23 layout with no presence flag.
        20 -> ContentWrapper(ItemRef.CREATOR.createFromParcel(parcel))
        // A single nullable string.
        21 -> TokenHolder(parcel.readString())
        // The selection source comes through readParcelable with ItemRef's loader, and
        // createStringArrayList reads the string list. Two strings follow.
        22 -> TextHolder(parcel.readString())
        23 -> ItemRef(
            parcel.readParcelable<ParcelableSelectionSource>(ItemRef::class.java.classLoader),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString()
        )
        // The id long comes first, then a string and an optional Priority with a presence int.
        // Kind is required, so its name must be present.
        24 -> MediaItem(
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Priority.valueOf(parcel.readString()!!),
            Kind.valueOf(parcel.readString()!!)
        )
        // Unlike case 24, the Priority here has no presence flag and must always be written.
        25 -> StatusRecord(
            parcel.readString(),
            Priority.valueOf(parcel.readString()!!)
        )
        // Four nested sections read inline: two of the case 27 layout, then one of case 28, then
        // one of the final case.
        26 -> CardState(
            CountRecord.CREATOR.createFromParcel(parcel),
            CountRecord.CREATOR.createFromParcel(parcel),
            FloatPair.CREATOR.createFromParcel(parcel),
            OptionalFloat.CREATOR.createFromParcel(parcel)
        )
        // Only the first value is optional and flagged. The four ints after it are always read, so
        // the section spans five or six ints.
        27 -> CountRecord(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )
        // Each float has its own presence int, so either one can be null independently.
        28 -> FloatPair(
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat()
        )
        else -> OptionalFloat(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readFloat()
        )
    }

    /**
     * Each branch allocates an array of the concrete class matching the same type number as
     * createFromParcel. The cast only changes the static type, because the JVM array keeps its
     * element class.
     */
    override fun newArray(size: Int): Array<Any?> = when (type) {
        // arrayOfNulls fills every slot with null, and the caller fills the slots afterwards.
        0 -> arrayOfNulls<TextPair>(size) as Array<Any?>
        1 -> arrayOfNulls<TextList>(size) as Array<Any?>
        2 -> arrayOfNulls<MeasuredRecord>(size) as Array<Any?>
        3 -> arrayOfNulls<MixedRecord>(size) as Array<Any?>
        4 -> arrayOfNulls<TaggedText>(size) as Array<Any?>
        5 -> arrayOfNulls<LongPair>(size) as Array<Any?>
        6 -> arrayOfNulls<NamedText>(size) as Array<Any?>
        7 -> arrayOfNulls<CompositeRecord>(size) as Array<Any?>
        8 -> arrayOfNulls<TextWrapper>(size) as Array<Any?>
        9 -> arrayOfNulls<SelectionState>(size) as Array<Any?>
        10 -> arrayOfNulls<ErrorResult>(size) as Array<Any?>
        11 -> arrayOfNulls<ItemListState>(size) as Array<Any?>
        12 -> arrayOfNulls<AddressRecord>(size) as Array<Any?>
        13 -> arrayOfNulls<PlaceDetails>(size) as Array<Any?>
        14 -> arrayOfNulls<ContactInfo>(size) as Array<Any?>
        15 -> arrayOfNulls<FilterState>(size) as Array<Any?>
        16 -> arrayOfNulls<ThemeConfig>(size) as Array<Any?>
        17 -> arrayOfNulls<ScreenState>(size) as Array<Any?>
        18 -> arrayOfNulls<KeyValueItem>(size) as Array<Any?>
        19 -> arrayOfNulls<SortOption>(size) as Array<Any?>
        20 -> arrayOfNulls<ContentWrapper>(size) as Array<Any?>
        21 -> arrayOfNulls<TokenHolder>(size) as Array<Any?>
        22 -> arrayOfNulls<TextHolder>(size) as Array<Any?>
        23 -> arrayOfNulls<ItemRef>(size) as Array<Any?>
        24 -> arrayOfNulls<MediaItem>(size) as Array<Any?>
        25 -> arrayOfNulls<StatusRecord>(size) as Array<Any?>
        26 -> arrayOfNulls<CardState>(size) as Array<Any?>
        27 -> arrayOfNulls<CountRecord>(size) as Array<Any?>
        // Any type not listed, including 29, negative or larger values, falls to the else branch
        // and gets an OptionalFloat array, the same fallback as createFromParcel.
        28 -> arrayOfNulls<FloatPair>(size) as Array<Any?>
        else -> arrayOfNulls<OptionalFloat>(size) as Array<Any?>
    }

}
