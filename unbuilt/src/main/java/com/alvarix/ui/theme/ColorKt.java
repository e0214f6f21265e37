/*
 * Builds a fixed palette of Compose colours and hands each one out through a static getter. Each
 * field is built once by Color() from a single ARGB number while the class initialises. Each field
 * has exactly one getter, and the getters only read. Callers therefore share the same primitive
 * values, and no call order or setup is needed before use.
 */
package com.alvarix.ui.theme;

/**
 * Theme colours are packed longs produced by Color(). Each getter returns the value fixed when the
 * class loads.
 */
public final class ColorKt {
    /**
     * The hex-suffixed names show the packing: alpha sits in the top byte, then red, green and
     * blue. For example, redE41332 is 4293137202 = 0xFFE41332.
     */
    private static final long Purple80 = androidx.compose.ui.graphics.ColorKt.Color(4291869951L);
    private static final long PurpleGrey80 = androidx.compose.ui.graphics.ColorKt.Color(4291609308L);
    private static final long Pink80 = androidx.compose.ui.graphics.ColorKt.Color(4293900488L);
    private static final long Purple40 = androidx.compose.ui.graphics.ColorKt.Color(4284895396L);
    private static final long PurpleGrey40 = androidx.compose.ui.graphics.ColorKt.Color(4284636017L);
    private static final long Pink40 = androidx.compose.ui.graphics.ColorKt.Color(4286403168L);
    /**
     * PrimaryColor and redE41332 hold the same value. They are separate fields, so changing one
     * leaves the other as it is.
     */
    private static final long PrimaryColor = androidx.compose.ui.graphics.ColorKt.Color(4293137202L);
    private static final long Brown = androidx.compose.ui.graphics.ColorKt.Color(4282193664L);
    private static final long offWhite = androidx.compose.ui.graphics.ColorKt.Color(4294506744L);
    /**
     * 4294967295 is 0xFFFFFFFF, the largest value that fits in 32 bits, so alpha and all three
     * colour bytes are at their maximum.
     */
    private static final long white = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
    /**
     * grey_FFF6EB and creamFFF6EB are both 4294964971 = 0xFFF6EB with alpha 0xFF. As above,
     * editing one does not change the other.
     */
    private static final long grey_FFF6EB = androidx.compose.ui.graphics.ColorKt.Color(4294964971L);
    private static final long mateBlack = androidx.compose.ui.graphics.ColorKt.Color(4280032284L);
    /**
     * 4278190080 is 0xFF000000: full alpha with every colour byte zero. It is also the base that
     * the hex-named colours below add their suffix to.
     */
    private static final long black = androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
    private static final long red = androidx.compose.ui.graphics.ColorKt.Color(4294718778L);
    /**
     * The suffix in the name maps to the literal by adding it to the full-alpha base: 4278190080 +
     * 0xDE2F34 (14561076) = 4292751156.
     */
    private static final long redDE2F34 = androidx.compose.ui.graphics.ColorKt.Color(4292751156L);
    private static final long red99071D = androidx.compose.ui.graphics.ColorKt.Color(4288218909L);
    private static final long red98061C = androidx.compose.ui.graphics.ColorKt.Color(4288153116L);
    private static final long redE41332 = androidx.compose.ui.graphics.ColorKt.Color(4293137202L);
    private static final long grey = androidx.compose.ui.graphics.ColorKt.Color(4290493371L);
    /**
     * The top byte is zero: 12303291 = 0x00BBBBBB, so this colour is fully transparent.
     */
    private static final long tranparent = androidx.compose.ui.graphics.ColorKt.Color(12303291);
    private static final long creamFFF6EB = androidx.compose.ui.graphics.ColorKt.Color(4294964971L);
    /**
     * The same trace gives 4278190080 + 0xCDCDCD (13487565) = 4291677645. The result is opaque,
     * with the three colour bytes equal.
     */
    private static final long greyCDCDCD = androidx.compose.ui.graphics.ColorKt.Color(4291677645L);
    /**
     * Values at or above 2^31 need an L suffix. The smaller int literals below widen to long
     * unchanged.
     */
    private static final long transparent_grey = androidx.compose.ui.graphics.ColorKt.Color(2415919104L);
    /**
     * 670628088 is below 4278190080, so its top byte is less than 0xFF and the colour is only
     * partly opaque. The same holds for the three literals after it and for 2415919104 above.
     */
    private static final long transparent_white = androidx.compose.ui.graphics.ColorKt.Color(670628088);
    private static final long transparent_primary = androidx.compose.ui.graphics.ColorKt.Color(519845178);
    private static final long outline_grey = androidx.compose.ui.graphics.ColorKt.Color(1893325273);
    private static final long lightgrey = androidx.compose.ui.graphics.ColorKt.Color(1710815480);
    /**
     * From here on the literals are again at or above 4278190080, so these colours are fully
     * opaque.
     */
    private static final long green = androidx.compose.ui.graphics.ColorKt.Color(4281843051L);
    private static final long orange = androidx.compose.ui.graphics.ColorKt.Color(4294934784L);
    /**
     * The worked sum is 4278190080 + 0xFF5F00 (16736000) = 4294926080. Changing the colour means
     * editing both the literal and, to keep the name honest, the suffix.
     */
    private static final long orangeFF5F00 = androidx.compose.ui.graphics.ColorKt.Color(4294926080L);
    private static final long creamFFEEDD = androidx.compose.ui.graphics.ColorKt.Color(4294962909L);
    private static final long creamF1BDA0 = androidx.compose.ui.graphics.ColorKt.Color(4294032800L);
    private static final long cyan = androidx.compose.ui.graphics.ColorKt.Color(4278222553L);
    /**
     * The sum here is 4278190080 + 0x428BC1 (4361153) = 4282551233.
     */
    private static final long cyan428BC1 = androidx.compose.ui.graphics.ColorKt.Color(4282551233L);
    private static final long greyE1E1E1 = androidx.compose.ui.graphics.ColorKt.Color(4292993505L);
    /**
     * This is not interchangeable with greyE1E1E1. 3051479521 = 0xB5E1E1E1, so it carries a
     * partial alpha of 0xB5 instead of 0xFF.
     */
    private static final long e1e1e1 = androidx.compose.ui.graphics.ColorKt.Color(3051479521L);
    /**
     * The lowercase suffix packs the same way: 4278190080 + 0x8f8f8a (9408394) = 4287598474.
     */
    private static final long grey8f8f8a = androidx.compose.ui.graphics.ColorKt.Color(4287598474L);

    /**
     * Reads the field set when the class was initialised, so repeated calls return the same long.
     * Nothing in this class can change it afterwards.
     */
    public static final long getBlack() {
        return black;
    }

    public static final long getBrown() {
        return Brown;
    }

    public static final long getCreamF1BDA0() {
        return creamF1BDA0;
    }

    public static final long getCreamFFEEDD() {
        return creamFFEEDD;
    }

    public static final long getCreamFFF6EB() {
        return creamFFF6EB;
    }

    public static final long getCyan() {
        return cyan;
    }

    public static final long getCyan428BC1() {
        return cyan428BC1;
    }

    /**
     * Returns the value whose top byte is 0xB5, not the opaque one. Callers needing the opaque
     * shade use getGreyE1E1E1() instead.
     */
    public static final long getE1e1e1() {
        return e1e1e1;
    }

    public static final long getGreen() {
        return green;
    }

    public static final long getGrey() {
        return grey;
    }

    public static final long getGrey8f8f8a() {
        return grey8f8f8a;
    }

    public static final long getGreyCDCDCD() {
        return greyCDCDCD;
    }

    public static final long getGreyE1E1E1() {
        return greyE1E1E1;
    }

    /**
     * Returns a value equal to getCreamFFF6EB(), so moving callers between the two has no visible
     * effect until one of the fields is edited.
     */
    public static final long getGrey_FFF6EB() {
        return grey_FFF6EB;
    }

    public static final long getLightgrey() {
        return lightgrey;
    }

    public static final long getMateBlack() {
        return mateBlack;
    }

    public static final long getOffWhite() {
        return offWhite;
    }

    public static final long getOrange() {
        return orange;
    }

    public static final long getOrangeFF5F00() {
        return orangeFF5F00;
    }

    public static final long getOutline_grey() {
        return outline_grey;
    }

    public static final long getPink40() {
        return Pink40;
    }

    public static final long getPink80() {
        return Pink80;
    }

    /**
     * Returns the same number as getRedE41332(), because both fields were built from 4293137202.
     * Code that compares colours with == will treat them as equal.
     */
    public static final long getPrimaryColor() {
        return PrimaryColor;
    }

    public static final long getPurple40() {
        return Purple40;
    }

    public static final long getPurple80() {
        return Purple80;
    }

    public static final long getPurpleGrey40() {
        return PurpleGrey40;
    }

    public static final long getPurpleGrey80() {
        return PurpleGrey80;
    }

    public static final long getRed() {
        return red;
    }

    public static final long getRed98061C() {
        return red98061C;
    }

    public static final long getRed99071D() {
        return red99071D;
    }

    public static final long getRedDE2F34() {
        return redDE2F34;
    }

    public static final long getRedE41332() {
        return redE41332;
    }

    public static final long getTranparent() {
        return tranparent;
    }

    public static final long getTransparent_grey() {
        return transparent_grey;
    }

    public static final long getTransparent_primary() {
        return transparent_primary;
    }

    public static final long getTransparent_white() {
        return transparent_white;
    }

    /**
     * Returns the all-ones opaque value. This differs from getTranparent(), whose zero top byte
     * leaves it invisible even though its colour bytes are non-zero.
     */
    public static final long getWhite() {
        return white;
    }
}
