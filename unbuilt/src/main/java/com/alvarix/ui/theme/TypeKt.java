/*
 * Loads the app's font families once at class initialization and exposes them through getters,
 * builds a default Typography in the static block, and offers one composable text style helper.
 * Field initializers run in textual order before the static block, so every font is loaded before
 * Typography is assigned and before fredokaBlackBold24 can read FredokaNormalFont.
 */
package com.alvarix.ui.theme;

import app.ui.util.UiHelpers;

import fonts.FontHelpers;

import text.TextStyle;

import material3.Typography;

import font.FontFamily;
import font.FontWeight;

import runtime.Composer;
import runtime.ComposerImpl;

import com.alvarix.AppResources;

import resources.ColorResourcesKt;

import parcel.ParcelReader;

public final class TypeKt {
    /**
     * This field has no initializer; it is assigned only in the static block at the end.
     */
    private static final Typography Typography;
    /**
     * Loads the same resource with the same weight, 700, as MontserratBoldFont, but through a
     * separate call.
     */
    private static final FontFamily GilroyBoldFont = ParcelReader.toFontFamily(FontHelpers.loadFont(AppResources.font.montserrat_bold_font, new FontWeight(700), 0, 12));
    private static final FontFamily GilroyMediumBoldFont = ParcelReader.toFontFamily(FontHelpers.loadFont(AppResources.font.montserrat_medium_font, new FontWeight(500), 0, 12));
    private static final FontFamily GilroyNormalFont = ParcelReader.toFontFamily(FontHelpers.loadFont(AppResources.font.gilroy_regular, new FontWeight(400), 0, 12));
    /**
     * Reads the montserrat_semi_bold resource, as MontserratSemiBoldFont does, but tags it with
     * weight 400 instead of 600.
     */
    private static final FontFamily GilroySemiFont = ParcelReader.toFontFamily(FontHelpers.loadFont(AppResources.font.montserrat_semi_bold, new FontWeight(400), 0, 12));
    /**
     * Built from the fredoka_semi_bold resource with weight 400, while FredokaRegularFont uses
     * fredoka_regular with weight 500.
     */
    private static final FontFamily FredokaNormalFont = ParcelReader.toFontFamily(FontHelpers.loadFont(AppResources.font.fredoka_semi_bold, new FontWeight(400), 0, 12));
    private static final FontFamily FredokaRegularFont = ParcelReader.toFontFamily(FontHelpers.loadFont(AppResources.font.fredoka_regular, new FontWeight(500), 0, 12));
    private static final FontFamily MontserratBoldFont = ParcelReader.toFontFamily(FontHelpers.loadFont(AppResources.font.montserrat_bold_font, new FontWeight(700), 0, 12));
    private static final FontFamily MontserratMediumFont = ParcelReader.toFontFamily(FontHelpers.loadFont(AppResources.font.montserrat_medium_font, new FontWeight(500), 0, 12));
    private static final FontFamily MontserratSemiBoldFont = ParcelReader.toFontFamily(FontHelpers.loadFont(AppResources.font.montserrat_semi_bold, new FontWeight(600), 0, 12));
    private static final FontFamily InterMediumFont = ParcelReader.toFontFamily(FontHelpers.loadFont(AppResources.font.inter_medium_font, new FontWeight(500), 0, 12));
    private static final FontFamily InterItalicFont = ParcelReader.toFontFamily(FontHelpers.loadFont(AppResources.font.inter_italic_font, new FontWeight(400), 0, 12));

    public static final FontFamily getFredokaNormalFont() {
        return FredokaNormalFont;
    }

    public static final FontFamily getFredokaRegularFont() {
        return FredokaRegularFont;
    }

    public static final FontFamily getGilroyBoldFont() {
        return GilroyBoldFont;
    }

    public static final FontFamily getGilroyMediumBoldFont() {
        return GilroyMediumBoldFont;
    }

    public static final FontFamily getGilroyNormalFont() {
        return GilroyNormalFont;
    }

    public static final FontFamily getGilroySemiFont() {
        return GilroySemiFont;
    }

    public static final FontFamily getInterItalicFont() {
        return InterItalicFont;
    }

    public static final FontFamily getInterMediumFont() {
        return InterMediumFont;
    }

    public static final FontFamily getMontserratBoldFont() {
        return MontserratBoldFont;
    }

    public static final FontFamily getMontserratMediumFont() {
        return MontserratMediumFont;
    }

    public static final FontFamily getMontserratSemiBoldFont() {
        return MontserratSemiBoldFont;
    }

    public static final Typography getTypography() {
        return Typography;
    }

    /**
     * Builds a new TextStyle on every call: color black_1C1C1C read through colorResource, size 24
     * and line height 28 passed through packIntWithTag, weight 700 and FredokaNormalFont. The
     * composer must be a ComposerImpl, or the cast throws.
     */
    public static final TextStyle fredokaBlackBold24(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens a replace group that end(false) below closes; the two calls must stay paired so
        // the composer's group stack stays balanced if the style construction changes.
        composerImpl.startReplaceGroup(-1704665820);
        TextStyle textStyle = new TextStyle(ColorResourcesKt.colorResource(composerImpl, AppResources.color.black_1C1C1C), UiHelpers.packIntWithTag(24), new FontWeight(700), null, FredokaNormalFont, 0L, null, 0, UiHelpers.packIntWithTag(28), null, 16646104);
        composerImpl.end(false);
        return textStyle;
    }

    static {
        // Body style values are font size 16, line height 24 and letter spacing 0.5, each packed
        // through UiHelpers before use.
        long fontSize = UiHelpers.packIntWithTag(16);
        long lineHeight = UiHelpers.packIntWithTag(24);
        long letterSpacing = UiHelpers.packWithTag(0.5d);
        // The trailing integers are bit masks of the constructor parameters left at their defaults.
        Typography = new Typography(new TextStyle(0L, fontSize, FontWeight.Normal, null, FontFamily.Default, letterSpacing, null, 0, lineHeight, null, 16645977), 32255);
    }
}
