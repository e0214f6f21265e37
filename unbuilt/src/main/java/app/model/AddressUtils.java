/*
 * Holds a fixed set of country codes and two lookups: an address copy that merges its sixth part
 * into the fourth, and a scan for the first entry matching a key.
 */
package app.model;

import Qa.F_2;

import java.util.Iterator;
import java.util.Set;

public abstract class AddressUtils {
    /**
     * Thirteen two-letter codes, passed as one array to F_2.K.
     */
    public static final Set sepaCountryCodes = F_2.K(new String[]{"BE", "BR", "CH", "DE", "ES", "ID", "IT", "MX", "NL", "NO", "PL", "RU", "SE"});

    // Copies the fields; when the sixth part is set, it is appended to the fourth with ", ".
    public static final AddressFields normalizeAddress(AddressFields address) {
        String first = address.first;
        String second = address.second;
        String third = address.third;
        String fourth = address.fourth;
        String fifth = address.fifth;
        String sixth = address.sixth;
        String seventh = address.seventh;
        AddressFields copy = new AddressFields(first, second, third, fourth, fifth, sixth, seventh);
        String suffix = address.sixth;
        // With no sixth part, the copy matches the input field for field.
        if (suffix == null) {
            return copy;
        }
        String str = address.fourth;
        // Example: fourth "Main St" and sixth "Flat 2" give "Main St, Flat 2"; a null fourth takes
        // "Flat 2" alone.
        copy.fourth = str != null ? com.alvarix.model.ModelHelpers.concat3(str, ", ", suffix) : suffix;
        return copy;
    }

    // Returns the first entry whose keys contain the target's key, or null.
    public static final MatchEntry findMatchingItem(MatchEntries items, MatchTarget target) {
        Object next;
        Iterable iterable = items.entries;
        // A null entry list yields null, just as when no entry matches.
        if (iterable == null) {
            return null;
        }
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // The scan stops at the first match, so a later entry holding the same key is never
            // returned.
            if (((MatchEntry) next).keys.contains(target.key)) {
                break;
            }
        }
        return (MatchEntry) next;
    }
}
