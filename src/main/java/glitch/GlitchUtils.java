/*
 * Holds the effect catalogue as 57 int codes, 1 through 57, and three lookups that turn a code
 * into a zero-based index string, a raw shader resource or a thumbnail drawable. Each lookup tests
 * the codes in ascending order and throws when none matches. The class also overrides callback
 * methods that have nothing to do with effects: one reads a filename and Base64 contents from a
 * JSON object, one reads the first column of a cursor row as a Long, and one reports the app's
 * target SDK level as text.
 */
package glitch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.n_2;

import com.google.android.material.textfield.TextInputLayout;
import com.king.desy.xolo.R;

import java.io.IOException;

import eventstore.EventStore;
import json.EffectType;
import util.EnumIndex;

public final class GlitchUtils implements EventStore.EventStoreListener, versioninfo.VersionComponent.Extractor, reportjson.JsonTransform.ObjectParser, mapping.Mapper {
    /**
     * Codes run without gaps from 1 (NONE) to 57 (KNITTED), each one above the index string
     * toIndexString returns. A new effect needs a new code plus a matching branch in each of
     * toIndexString, getRawResId and getThumbnailResId, or those methods throw for it.
     */
    public static final int
            GLITCHUTILS_EFFECT_NONE = 1,
            GLITCHUTILS_EFFECT_REDSHIFT = 2,
            GLITCHUTILS_EFFECT_BLUESHIFT = 3,
            GLITCHUTILS_EFFECT_GREENSHIFT = 4,
            GLITCHUTILS_EFFECT_RGB_1 = 5,
            GLITCHUTILS_EFFECT_RGB_2 = 6,
            GLITCHUTILS_EFFECT_RGB_COS = 7,
            GLITCHUTILS_EFFECT_RGB_SIN = 8,
            GLITCHUTILS_EFFECT_RGB_SCAN = 9,
            GLITCHUTILS_EFFECT_HALFTONE_CMYK = 10,
            GLITCHUTILS_EFFECT_HALFTONE_LINES_DOTS = 11,
            GLITCHUTILS_EFFECT_PIXELATE = 12,
            GLITCHUTILS_EFFECT_PIXELATE_2 = 13,
            GLITCHUTILS_EFFECT_MOSAIC = 14,
            GLITCHUTILS_EFFECT_PIXEL_CAM = 15,
            GLITCHUTILS_EFFECT_STEP_BLUE = 16,
            GLITCHUTILS_EFFECT_POSTERIZE = 17,
            GLITCHUTILS_EFFECT_PIXEL_SHINE = 18,
            GLITCHUTILS_EFFECT_HUE = 19,
            GLITCHUTILS_EFFECT_RGB_SWAP = 20,
            GLITCHUTILS_EFFECT_COLORIZE = 21,
            GLITCHUTILS_EFFECT_GLITCH_E = 22,
            GLITCHUTILS_EFFECT_GLITCH_Y = 23,
            GLITCHUTILS_EFFECT_GLITCH_U = 24,
            GLITCHUTILS_EFFECT_GLITCH_I = 25,
            GLITCHUTILS_EFFECT_GLITCH_O = 26,
            GLITCHUTILS_EFFECT_SCREEN = 27,
            GLITCHUTILS_EFFECT_EDGE = 28,
            GLITCHUTILS_EFFECT_EDGE_GLOW = 29,
            GLITCHUTILS_EFFECT_CEL_SHADING = 30,
            GLITCHUTILS_EFFECT_NOW_IN_COLOR = 31,
            GLITCHUTILS_EFFECT_PINK_EDGE = 32,
            GLITCHUTILS_EFFECT_DOT_SCREEN = 33,
            GLITCHUTILS_EFFECT_DOTS = 34,
            GLITCHUTILS_EFFECT_LED_SCREEN = 35,
            GLITCHUTILS_EFFECT_WOBBLER = 36,
            GLITCHUTILS_EFFECT_WOBBLE2 = 37,
            GLITCHUTILS_EFFECT_ACIDWOBBLE = 38,
            GLITCHUTILS_EFFECT_MELTY = 39,
            GLITCHUTILS_EFFECT_MELTING = 40,
            GLITCHUTILS_EFFECT_MELT_DOWN = 41,
            GLITCHUTILS_EFFECT_HORIZONTAL_MIRROR = 42,
            GLITCHUTILS_EFFECT_VERTICAL_MIRROR = 43,
            GLITCHUTILS_EFFECT_QUAD = 44,
            GLITCHUTILS_EFFECT_QUAD_FLIP = 45,
            GLITCHUTILS_EFFECT_LOOP_33 = 46,
            GLITCHUTILS_EFFECT_SQUARES = 47,
            GLITCHUTILS_EFFECT_ASCII = 48,
            GLITCHUTILS_EFFECT_ASCII_2 = 49,
            GLITCHUTILS_EFFECT_ASCII_SKULL = 50,
            GLITCHUTILS_EFFECT_LINOCUT = 51,
            GLITCHUTILS_EFFECT_PINCH = 52,
            GLITCHUTILS_EFFECT_FRESNEL = 53,
            GLITCHUTILS_EFFECT_CROSSHATCH = 54,
            GLITCHUTILS_EFFECT_SLICER = 55,
            GLITCHUTILS_EFFECT_SINE_WAVE = 56,
            GLITCHUTILS_EFFECT_KNITTED = 57;

    /**
     * EffectClickListener indexes this array by adapter position and passes the element to
     * getRawResId, so the effect list must have no more rows than the array has elements, and each
     * element must be one of the codes above.
     */
    public static int[] _values() {
        return EnumIndex.values(57);
    }


    /**
     * Appends the four strings in argument order to the caller's builder, which is changed in
     * place; a null argument is appended as the text null.
     */
    public static void appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    @Override
    public Object readFromJson(JsonReader jsonReader) throws IOException {
        EffectType effectType = reportjson.JsonTransform.encoder;
        jsonReader.beginObject();
        String str = null;
        byte[] bArr = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            // Names are matched exactly and case-sensitively, so a member called Filename or
            // CONTENTS falls through to skipValue like any other unknown member.
            if (!nextName.equals("filename")) {
                if (!nextName.equals("contents")) {
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the loop resumes at the next member name.
                    jsonReader.skipValue();
                } else {
                    String nextString = jsonReader.nextString();
                    // Flag 2 is Base64.NO_WRAP, and the decoded bytes, not the text, are kept.
                    // Input that is not valid Base64 makes decode throw IllegalArgumentException,
                    // which propagates out of this method.
                    bArr = Base64.decode(nextString, 2);
                    if (bArr == null) {
                        throw new NullPointerException("Null contents");
                    }
                }
            } else {
                str = jsonReader.nextString();
                if (str == null) {
                    throw new NullPointerException("Null filename");
                }
            }
        }
        // Consumes the closing brace so the reader sits just after this object for whatever reads
        // next.
        jsonReader.endObject();
        // str2 collects the names of required members that never appeared: a missing filename
        // makes it " filename", and a missing contents member passes it through n_2.e with "
        // contents".
        String str2 = "";
        if (str == null) {
            str2 = " filename";
        }
        if (bArr == null) {
            str2 = n_2.e(str2, " contents");
        }
        // The entry is built only when str2 is still empty. For example, an object holding only
        // "contents":"AA==" leaves str2 as " filename" and ends in IllegalStateException.
        if (str2.isEmpty()) {
            return new report.FileEntry(str, bArr);
        }
        throw new IllegalStateException(n_2.e("Missing required properties:", str2));
    }

    @Override
    public Object apply(Object obj) {
        // Any argument other than a Cursor makes this cast throw ClassCastException. The cursor is
        // left open, so closing it stays with the caller.
        Cursor cursor = (Cursor) obj;
        // moveToNext advances one row per call, so repeated calls read successive rows; on an
        // empty or exhausted cursor the method returns null instead of a value.
        if (!cursor.moveToNext()) {
            return null;
        }
        // Reads column 0 of the current row as a long and boxes it.
        return Long.valueOf(cursor.getLong(0));
    }

    @Override
    public String getTargetSdkString(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    /**
     * Maps a code to its zero-based position as text, which is the code minus one: NONE (1) gives
     * "0", HUE (19) gives "18" and KNITTED (57) gives "56".
     */
    public static String toIndexString(final int i6) {
        if (i6 == GLITCHUTILS_EFFECT_NONE) {
            return "0";
        }
        if (i6 == GLITCHUTILS_EFFECT_REDSHIFT) {
            return "1";
        }
        if (i6 == GLITCHUTILS_EFFECT_BLUESHIFT) {
            return "2";
        }
        if (i6 == GLITCHUTILS_EFFECT_GREENSHIFT) {
            return "3";
        }
        if (i6 == GLITCHUTILS_EFFECT_RGB_1) {
            return "4";
        }
        if (i6 == GLITCHUTILS_EFFECT_RGB_2) {
            return "5";
        }
        if (i6 == GLITCHUTILS_EFFECT_RGB_COS) {
            return "6";
        }
        if (i6 == GLITCHUTILS_EFFECT_RGB_SIN) {
            return "7";
        }
        if (i6 == GLITCHUTILS_EFFECT_RGB_SCAN) {
            return "8";
        }
        if (i6 == GLITCHUTILS_EFFECT_HALFTONE_CMYK) {
            return "9";
        }
        if (i6 == GLITCHUTILS_EFFECT_HALFTONE_LINES_DOTS) {
            return "10";
        }
        if (i6 == GLITCHUTILS_EFFECT_PIXELATE) {
            return "11";
        }
        if (i6 == GLITCHUTILS_EFFECT_PIXELATE_2) {
            return "12";
        }
        if (i6 == GLITCHUTILS_EFFECT_MOSAIC) {
            return "13";
        }
        if (i6 == GLITCHUTILS_EFFECT_PIXEL_CAM) {
            return "14";
        }
        if (i6 == GLITCHUTILS_EFFECT_STEP_BLUE) {
            return "15";
        }
        if (i6 == GLITCHUTILS_EFFECT_POSTERIZE) {
            return "16";
        }
        if (i6 == GLITCHUTILS_EFFECT_PIXEL_SHINE) {
            return "17";
        }
        if (i6 == GLITCHUTILS_EFFECT_HUE) {
            return "18";
        }
        if (i6 == GLITCHUTILS_EFFECT_RGB_SWAP) {
            return "19";
        }
        if (i6 == GLITCHUTILS_EFFECT_COLORIZE) {
            return "20";
        }
        if (i6 == GLITCHUTILS_EFFECT_GLITCH_E) {
            return "21";
        }
        if (i6 == GLITCHUTILS_EFFECT_GLITCH_Y) {
            return "22";
        }
        if (i6 == GLITCHUTILS_EFFECT_GLITCH_U) {
            return "23";
        }
        if (i6 == GLITCHUTILS_EFFECT_GLITCH_I) {
            return "24";
        }
        if (i6 == GLITCHUTILS_EFFECT_GLITCH_O) {
            return "25";
        }
        if (i6 == GLITCHUTILS_EFFECT_SCREEN) {
            return "26";
        }
        if (i6 == GLITCHUTILS_EFFECT_EDGE) {
            return "27";
        }
        if (i6 == GLITCHUTILS_EFFECT_EDGE_GLOW) {
            return "28";
        }
        if (i6 == GLITCHUTILS_EFFECT_CEL_SHADING) {
            return "29";
        }
        if (i6 == GLITCHUTILS_EFFECT_NOW_IN_COLOR) {
            return "30";
        }
        if (i6 == GLITCHUTILS_EFFECT_PINK_EDGE) {
            return "31";
        }
        if (i6 == GLITCHUTILS_EFFECT_DOT_SCREEN) {
            return "32";
        }
        if (i6 == GLITCHUTILS_EFFECT_DOTS) {
            return "33";
        }
        if (i6 == GLITCHUTILS_EFFECT_LED_SCREEN) {
            return "34";
        }
        if (i6 == GLITCHUTILS_EFFECT_WOBBLER) {
            return "35";
        }
        if (i6 == GLITCHUTILS_EFFECT_WOBBLE2) {
            return "36";
        }
        if (i6 == GLITCHUTILS_EFFECT_ACIDWOBBLE) {
            return "37";
        }
        if (i6 == GLITCHUTILS_EFFECT_MELTY) {
            return "38";
        }
        if (i6 == GLITCHUTILS_EFFECT_MELTING) {
            return "39";
        }
        if (i6 == GLITCHUTILS_EFFECT_MELT_DOWN) {
            return "40";
        }
        if (i6 == GLITCHUTILS_EFFECT_HORIZONTAL_MIRROR) {
            return "41";
        }
        if (i6 == GLITCHUTILS_EFFECT_VERTICAL_MIRROR) {
            return "42";
        }
        if (i6 == GLITCHUTILS_EFFECT_QUAD) {
            return "43";
        }
        if (i6 == GLITCHUTILS_EFFECT_QUAD_FLIP) {
            return "44";
        }
        if (i6 == GLITCHUTILS_EFFECT_LOOP_33) {
            return "45";
        }
        if (i6 == GLITCHUTILS_EFFECT_SQUARES) {
            return "46";
        }
        if (i6 == GLITCHUTILS_EFFECT_ASCII) {
            return "47";
        }
        if (i6 == GLITCHUTILS_EFFECT_ASCII_2) {
            return "48";
        }
        if (i6 == GLITCHUTILS_EFFECT_ASCII_SKULL) {
            return "49";
        }
        if (i6 == GLITCHUTILS_EFFECT_LINOCUT) {
            return "50";
        }
        if (i6 == GLITCHUTILS_EFFECT_PINCH) {
            return "51";
        }
        if (i6 == GLITCHUTILS_EFFECT_FRESNEL) {
            return "52";
        }
        if (i6 == GLITCHUTILS_EFFECT_CROSSHATCH) {
            return "53";
        }
        if (i6 == GLITCHUTILS_EFFECT_SLICER) {
            return "54";
        }
        if (i6 == GLITCHUTILS_EFFECT_SINE_WAVE) {
            return "55";
        }
        if (i6 == GLITCHUTILS_EFFECT_KNITTED) {
            return "56";
        }
        // throw null raises a NullPointerException, so any int outside 1 to 57, such as 0 or 58,
        // fails here instead of returning a string.
        throw null;
    }

    /**
     * Returns the raw resource that holds a code's fragment shader source; EffectClickListener
     * reads it as text and pairs it with the shared vertex shader. The branches follow code order,
     * so a lookup for KNITTED tests all 57 conditions before it returns.
     */
    public static int getRawResId(final int i6) {
        if (i6 == GLITCHUTILS_EFFECT_NONE) {
            return R.raw.none;
        }
        if (i6 == GLITCHUTILS_EFFECT_REDSHIFT) {
            return R.raw.redshift;
        }
        if (i6 == GLITCHUTILS_EFFECT_BLUESHIFT) {
            return R.raw.blueshift;
        }
        if (i6 == GLITCHUTILS_EFFECT_GREENSHIFT) {
            return R.raw.greenshift;
        }

        if (i6 == GLITCHUTILS_EFFECT_RGB_1) {
            return R.raw.rgb1;
        }
        if (i6 == GLITCHUTILS_EFFECT_RGB_2) {
            return R.raw.rgb2;
        }
        if (i6 == GLITCHUTILS_EFFECT_RGB_COS) {
            return R.raw.rgbcos;
        }
        if (i6 == GLITCHUTILS_EFFECT_RGB_SIN) {
            return R.raw.rgbsin;
        }
        if (i6 == GLITCHUTILS_EFFECT_RGB_SCAN) {
            return R.raw.rgbscan;
        }
        if (i6 == GLITCHUTILS_EFFECT_HALFTONE_CMYK) {
            return R.raw.halftone_cmyk;
        }
        if (i6 == GLITCHUTILS_EFFECT_HALFTONE_LINES_DOTS) {
            return R.raw.halftone_lines_dots;
        }
        if (i6 == GLITCHUTILS_EFFECT_PIXELATE) {
            return R.raw.pixelate;
        }
        if (i6 == GLITCHUTILS_EFFECT_PIXELATE_2) {
            return R.raw.pixelate2;
        }
        if (i6 == GLITCHUTILS_EFFECT_MOSAIC) {
            return R.raw.mosaic;
        }
        if (i6 == GLITCHUTILS_EFFECT_PIXEL_CAM) {
            return R.raw.pixel_cam;
        }
        if (i6 == GLITCHUTILS_EFFECT_STEP_BLUE) {
            return R.raw.step_blue;
        }
        if (i6 == GLITCHUTILS_EFFECT_POSTERIZE) {
            return R.raw.posterize;
        }
        if (i6 == GLITCHUTILS_EFFECT_PIXEL_SHINE) {
            return R.raw.pixel_shine;
        }
        if (i6 == GLITCHUTILS_EFFECT_HUE) {
            return R.raw.hue;
        }
        if (i6 == GLITCHUTILS_EFFECT_RGB_SWAP) {
            return R.raw.rgbswap;
        }
        if (i6 == GLITCHUTILS_EFFECT_COLORIZE) {
            return R.raw.colorize;
        }
        if (i6 == GLITCHUTILS_EFFECT_GLITCH_E) {
            return R.raw.glitche;
        }
        if (i6 == GLITCHUTILS_EFFECT_GLITCH_Y) {
            return R.raw.glitchy;
        }
        if (i6 == GLITCHUTILS_EFFECT_GLITCH_U) {
            return R.raw.glitchu;
        }
        if (i6 == GLITCHUTILS_EFFECT_GLITCH_I) {
            return R.raw.glitchi;
        }
        if (i6 == GLITCHUTILS_EFFECT_GLITCH_O) {
            return R.raw.glitcho;
        }
        // Unlike its neighbours, SCREEN loads R.raw.crt rather than a resource named after the
        // constant.
        if (i6 == GLITCHUTILS_EFFECT_SCREEN) {
            return R.raw.crt;
        }
        if (i6 == GLITCHUTILS_EFFECT_EDGE) {
            return R.raw.edge;
        }
        if (i6 == GLITCHUTILS_EFFECT_EDGE_GLOW) {
            return R.raw.edge_glow;
        }
        if (i6 == GLITCHUTILS_EFFECT_CEL_SHADING) {
            return R.raw.cel_shading;
        }
        if (i6 == GLITCHUTILS_EFFECT_NOW_IN_COLOR) {
            return R.raw.now_in_color;
        }
        if (i6 == GLITCHUTILS_EFFECT_PINK_EDGE) {
            return R.raw.pink_edge;
        }
        if (i6 == GLITCHUTILS_EFFECT_DOT_SCREEN) {
            return R.raw.dot_screen;
        }
        if (i6 == GLITCHUTILS_EFFECT_DOTS) {
            return R.raw.dots;
        }
        if (i6 == GLITCHUTILS_EFFECT_LED_SCREEN) {
            return R.raw.led_screen;
        }
        if (i6 == GLITCHUTILS_EFFECT_WOBBLER) {
            return R.raw.wobbler;
        }
        if (i6 == GLITCHUTILS_EFFECT_WOBBLE2) {
            return R.raw.wobble2;
        }
        if (i6 == GLITCHUTILS_EFFECT_ACIDWOBBLE) {
            return R.raw.acidwobble;
        }
        if (i6 == GLITCHUTILS_EFFECT_MELTY) {
            return R.raw.melty;
        }
        if (i6 == GLITCHUTILS_EFFECT_MELTING) {
            return R.raw.melting;
        }
        if (i6 == GLITCHUTILS_EFFECT_MELT_DOWN) {
            return R.raw.melt_down;
        }

        if (i6 == GLITCHUTILS_EFFECT_HORIZONTAL_MIRROR) {
            return R.raw.horizontalmirror;
        }
        if (i6 == GLITCHUTILS_EFFECT_VERTICAL_MIRROR) {
            return R.raw.verticalmirror;
        }
        if (i6 == GLITCHUTILS_EFFECT_QUAD) {
            return R.raw.quad;
        }
        if (i6 == GLITCHUTILS_EFFECT_QUAD_FLIP) {
            return R.raw.quadflip;
        }
        if (i6 == GLITCHUTILS_EFFECT_LOOP_33) {
            return R.raw.loop33;
        }
        if (i6 == GLITCHUTILS_EFFECT_SQUARES) {
            return R.raw.squares;
        }
        if (i6 == GLITCHUTILS_EFFECT_ASCII) {
            return R.raw.ascii;
        }
        if (i6 == GLITCHUTILS_EFFECT_ASCII_2) {
            return R.raw.ascii2;
        }

        if (i6 == GLITCHUTILS_EFFECT_ASCII_SKULL) {
            return R.raw.ascii_skull;
        }
        if (i6 == GLITCHUTILS_EFFECT_LINOCUT) {
            return R.raw.linocut;
        }
        if (i6 == GLITCHUTILS_EFFECT_PINCH) {
            return R.raw.pinch;
        }
        if (i6 == GLITCHUTILS_EFFECT_FRESNEL) {
            return R.raw.fresnel;
        }
        if (i6 == GLITCHUTILS_EFFECT_CROSSHATCH) {
            return R.raw.crosshatch;
        }
        if (i6 == GLITCHUTILS_EFFECT_SLICER) {
            return R.raw.slicer;
        }
        if (i6 == GLITCHUTILS_EFFECT_SINE_WAVE) {
            return R.raw.sine_wave;
        }
        if (i6 == GLITCHUTILS_EFFECT_KNITTED) {
            return R.raw.knitted;
        }
        // A code outside 1 to 57 ends in a NullPointerException here, the same as in
        // toIndexString.
        throw null;
    }
    /**
     * Picks a code's list thumbnail: code k gives R.drawable.glitch_k for k from 2 to 57, for
     * example MOSAIC (14) gives glitch_14, while NONE (1) uses none_1.
     */
    public static int getThumbnailResId(int fxNum) {
        if (fxNum == GLITCHUTILS_EFFECT_NONE) {
            return R.drawable.none_1;
        }
        if (fxNum == GLITCHUTILS_EFFECT_REDSHIFT) {
            return R.drawable.glitch_2;
        }
        if (fxNum == GLITCHUTILS_EFFECT_BLUESHIFT) {
            return R.drawable.glitch_3;
        }
        if (fxNum == GLITCHUTILS_EFFECT_GREENSHIFT) {
            return R.drawable.glitch_4;
        }
        if (fxNum == GLITCHUTILS_EFFECT_RGB_1) {
            return R.drawable.glitch_5;
        }
        if (fxNum == GLITCHUTILS_EFFECT_RGB_2) {
            return R.drawable.glitch_6;
        }
        if (fxNum == GLITCHUTILS_EFFECT_RGB_COS) {
            return R.drawable.glitch_7;
        }
        if (fxNum == GLITCHUTILS_EFFECT_RGB_SIN) {
            return R.drawable.glitch_8;
        }
        if (fxNum == GLITCHUTILS_EFFECT_RGB_SCAN) {
            return R.drawable.glitch_9;
        }
        if (fxNum == GLITCHUTILS_EFFECT_HALFTONE_CMYK) {
            return R.drawable.glitch_10;
        }
        if (fxNum == GLITCHUTILS_EFFECT_HALFTONE_LINES_DOTS) {
            return R.drawable.glitch_11;
        }
        if (fxNum == GLITCHUTILS_EFFECT_PIXELATE) {
            return R.drawable.glitch_12;
        }
        if (fxNum == GLITCHUTILS_EFFECT_PIXELATE_2) {
            return R.drawable.glitch_13;
        }
        if (fxNum == GLITCHUTILS_EFFECT_MOSAIC) {
            return R.drawable.glitch_14;
        }
        if (fxNum == GLITCHUTILS_EFFECT_PIXEL_CAM) {
            return R.drawable.glitch_15;
        }
        if (fxNum == GLITCHUTILS_EFFECT_STEP_BLUE) {
            return R.drawable.glitch_16;
        }
        if (fxNum == GLITCHUTILS_EFFECT_POSTERIZE) {
            return R.drawable.glitch_17;
        }
        if (fxNum == GLITCHUTILS_EFFECT_PIXEL_SHINE) {
            return R.drawable.glitch_18;
        }
        if (fxNum == GLITCHUTILS_EFFECT_HUE) {
            return R.drawable.glitch_19;
        }
        if (fxNum == GLITCHUTILS_EFFECT_RGB_SWAP) {
            return R.drawable.glitch_20;
        }
        if (fxNum == GLITCHUTILS_EFFECT_COLORIZE) {
            return R.drawable.glitch_21;
        }
        if (fxNum == GLITCHUTILS_EFFECT_GLITCH_E) {
            return R.drawable.glitch_22;
        }
        if (fxNum == GLITCHUTILS_EFFECT_GLITCH_Y) {
            return R.drawable.glitch_23;
        }
        if (fxNum == GLITCHUTILS_EFFECT_GLITCH_U) {
            return R.drawable.glitch_24;
        }
        if (fxNum == GLITCHUTILS_EFFECT_GLITCH_I) {
            return R.drawable.glitch_25;
        }
        if (fxNum == GLITCHUTILS_EFFECT_GLITCH_O) {
            return R.drawable.glitch_26;
        }
        if (fxNum == GLITCHUTILS_EFFECT_SCREEN) {
            return R.drawable.glitch_27;
        }
        if (fxNum == GLITCHUTILS_EFFECT_EDGE) {
            return R.drawable.glitch_28;
        }
        if (fxNum == GLITCHUTILS_EFFECT_EDGE_GLOW) {
            return R.drawable.glitch_29;
        }
        if (fxNum == GLITCHUTILS_EFFECT_CEL_SHADING) {
            return R.drawable.glitch_30;
        }
        if (fxNum == GLITCHUTILS_EFFECT_NOW_IN_COLOR) {
            return R.drawable.glitch_31;
        }
        if (fxNum == GLITCHUTILS_EFFECT_PINK_EDGE) {
            return R.drawable.glitch_32;
        }
        if (fxNum == GLITCHUTILS_EFFECT_DOT_SCREEN) {
            return R.drawable.glitch_33;
        }
        if (fxNum == GLITCHUTILS_EFFECT_DOTS) {
            return R.drawable.glitch_34;
        }
        if (fxNum == GLITCHUTILS_EFFECT_LED_SCREEN) {
            return R.drawable.glitch_35;
        }
        if (fxNum == GLITCHUTILS_EFFECT_WOBBLER) {
            return R.drawable.glitch_36;
        }
        if (fxNum == GLITCHUTILS_EFFECT_WOBBLE2) {
            return R.drawable.glitch_37;
        }
        if (fxNum == GLITCHUTILS_EFFECT_ACIDWOBBLE) {
            return R.drawable.glitch_38;
        }
        if (fxNum == GLITCHUTILS_EFFECT_MELTY) {
            return R.drawable.glitch_39;
        }
        if (fxNum == GLITCHUTILS_EFFECT_MELTING) {
            return R.drawable.glitch_40;
        }
        if (fxNum == GLITCHUTILS_EFFECT_MELT_DOWN) {
            return R.drawable.glitch_41;
        }
        if (fxNum == GLITCHUTILS_EFFECT_HORIZONTAL_MIRROR) {
            return R.drawable.glitch_42;
        }
        if (fxNum == GLITCHUTILS_EFFECT_VERTICAL_MIRROR) {
            return R.drawable.glitch_43;
        }
        if (fxNum == GLITCHUTILS_EFFECT_QUAD) {
            return R.drawable.glitch_44;
        }
        if (fxNum == GLITCHUTILS_EFFECT_QUAD_FLIP) {
            return R.drawable.glitch_45;
        }
        if (fxNum == GLITCHUTILS_EFFECT_LOOP_33) {
            return R.drawable.glitch_46;
        }
        if (fxNum == GLITCHUTILS_EFFECT_SQUARES) {
            return R.drawable.glitch_47;
        }
        if (fxNum == GLITCHUTILS_EFFECT_ASCII) {
            return R.drawable.glitch_48;
        }
        if (fxNum == GLITCHUTILS_EFFECT_ASCII_2) {
            return R.drawable.glitch_49;
        }
        if (fxNum == GLITCHUTILS_EFFECT_ASCII_SKULL) {
            return R.drawable.glitch_50;
        }
        if (fxNum == GLITCHUTILS_EFFECT_LINOCUT) {
            return R.drawable.glitch_51;
        }
        if (fxNum == GLITCHUTILS_EFFECT_PINCH) {
            return R.drawable.glitch_52;
        }
        if (fxNum == GLITCHUTILS_EFFECT_FRESNEL) {
            return R.drawable.glitch_53;
        }
        if (fxNum == GLITCHUTILS_EFFECT_CROSSHATCH) {
            return R.drawable.glitch_54;
        }
        if (fxNum == GLITCHUTILS_EFFECT_SLICER) {
            return R.drawable.glitch_55;
        }
        if (fxNum == GLITCHUTILS_EFFECT_SINE_WAVE) {
            return R.drawable.glitch_56;
        }
        if (fxNum == GLITCHUTILS_EFFECT_KNITTED) {
            return R.drawable.glitch_57;
        }
        // Codes outside 1 to 57 throw NullPointerException here as well, so no fallback thumbnail
        // exists.
        throw null;
    }
}
