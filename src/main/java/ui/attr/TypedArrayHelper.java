/*
 * Reads typed XML attributes from a TypedArray, but only when the attribute is written in the
 * Android namespace on the element the XmlPullParser is positioned at. Otherwise it returns the
 * caller's fallback, null or a default. Each getter first calls hasAttribute on the parser and
 * only then reads the value at the styleable index, so the name and the index must refer to the
 * same attribute. The color getters turn color literals into single-color values and inflate
 * resource references against the given theme. obtainStyledAttributes chooses a themed or unthemed
 * lookup to build the TypedArray these getters read.
 */
package ui.attr;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.AnyRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;
import androidx.core.content.res.ColorStateListInflaterCompat;

import org.xmlpull.v1.XmlPullParser;

/**
 * Utilities to make reading XML attributes easier.
 */
@RestrictTo({LIBRARY_GROUP})
public class TypedArrayHelper {

    // Only attributes in this namespace count as present, so an attribute with the same name in
    // another namespace is treated as absent.
    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    public static boolean getBooleanAttribute(@NonNull TypedArray a,
                                              @NonNull XmlPullParser parser, @NonNull String name,
                                              @StyleableRes int index, boolean fallback) {
        // When the element doesn't name the attribute, the fallback is returned without reading
        // the TypedArray at all.
        if (!hasAttribute(parser, name)) {
            return fallback;
        }
        return a.getBoolean(index, fallback);
    }

    @ColorInt
    public static int getColorAttribute(@NonNull TypedArray a, @NonNull XmlPullParser parser,
                                        @NonNull String name, @StyleableRes int index,
                                        @ColorInt int fallback) {
        if (!hasAttribute(parser, name)) {
            return fallback;
        }
        return a.getColor(index, fallback);
    }

    @Nullable
    public static ColorStateList getColorStateListAttribute(@NonNull TypedArray a,
                                                            @NonNull XmlPullParser parser,
                                                            @Nullable Resources.Theme theme,
                                                            @NonNull String name,
                                                            @StyleableRes int index) {
        if (hasAttribute(parser, name)) {
            final TypedValue value = new TypedValue();
            a.getValue(index, value);
            // A TYPE_ATTRIBUTE value is a theme-attribute reference that was never resolved;
            // obtainStyledAttributes without a theme leaves such references in place, and they are
            // rejected with an exception rather than returned.
            if (value.type == TypedValue.TYPE_ATTRIBUTE) {
                throw new UnsupportedOperationException(
                        "Failed to resolve attribute at index " + index + ": " + value);
            }

            // Color literals become a single-color list, anything else is loaded as a resource.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return toColorStateList(value);
            } else {
                // The resource id names a color-state-list resource, which is inflated with theme
                // so that theme references inside it resolve.
                return ColorStateListInflaterCompat.inflate(a.getResources(), a.getResourceId(index, 0), theme);
            }
        }
        // The attribute isn't present.
        return null;
    }

    @NonNull
    private static ColorStateList toColorStateList(@NonNull TypedValue value) {
        // For color types, data holds the ARGB int, and valueOf gives a list that uses that single
        // color for every state.
        return ColorStateList.valueOf(value.data);
    }

    public static ComplexColorValue getComplexColorAttribute(
            @NonNull TypedArray a,
            @NonNull XmlPullParser parser,
            @Nullable Resources.Theme theme,
            @NonNull String name,
            @StyleableRes int index,
            @ColorInt int defaultColor
    ) {
        if (hasAttribute(parser, name)) {
            final TypedValue value = new TypedValue();
            a.getValue(index, value);
            // A literal color is wrapped directly; only non-literal values go on to inflation.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return ComplexColorValue.fromColor(value.data);
            }
            ComplexColorValue complexColor = ComplexColorValue.inflate(a.getResources(),
                    a.getResourceId(index, 0), theme);
            // A null from inflate falls through to the default color below instead of being
            // returned.
            if (complexColor != null) {
                return complexColor;
            }
        }
        // The attribute isn't present or couldn't be loaded.
        return ComplexColorValue.fromColor(defaultColor);
    }

    public static float getFloatAttribute(@NonNull TypedArray a, @NonNull XmlPullParser parser,
                                          @NonNull String name, @StyleableRes int index,
                                          float fallback) {
        if (!hasAttribute(parser, name)) {
            return fallback;
        }
        return a.getFloat(index, fallback);
    }

    public static int getIntAttribute(@NonNull TypedArray a, @NonNull XmlPullParser parser,
                                      @NonNull String name, @StyleableRes int index, int fallback) {
        if (!hasAttribute(parser, name)) {
            return fallback;
        }
        return a.getInt(index, fallback);
    }

    @AnyRes
    public static int getResourceIdAttribute(@NonNull TypedArray a, @NonNull XmlPullParser parser,
                                             @NonNull String name, @StyleableRes int index,
                                             @AnyRes int fallback) {
        if (!hasAttribute(parser, name)) {
            return fallback;
        }
        return a.getResourceId(index, fallback);
    }

    @Nullable
    public static String getStringAttribute(@NonNull TypedArray a, @NonNull XmlPullParser parser,
                                            @NonNull String name, @StyleableRes int index) {
        if (!hasAttribute(parser, name)) {
            return null;
        }
        return a.getString(index);
    }

    /**
     * Returns true if the attribute is set in the {@link XmlPullParser}.
     */
    public static boolean hasAttribute(@NonNull XmlPullParser parser, @NonNull String name) {
        // Only the presence of the attribute is checked; its text value is not parsed.
        return (parser.getAttributeValue(ANDROID_NAMESPACE, name) != null);
    }

    /**
     * Obtains the styled attributes from a theme. If {@link Resources.Theme} is null,
     * {@link Resources} is used instead.
     */
    @NonNull
    public static TypedArray obtainStyledAttributes(@NonNull Resources resources,
                                                    @Nullable Resources.Theme theme, @NonNull AttributeSet set,
                                                    @NonNull int[] attrs) {
        // Without a theme, obtainAttributes resolves against resources alone, so theme-attribute
        // references stay unresolved. With a theme, the zero default style attribute and zero
        // style resource mean that no default style adds values.
        return theme == null
                ? resources.obtainAttributes(set, attrs)
                : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    /**
     * Returns a TypedValue from an attribute if it is specified in the AttributeSet, otherwise
     * returns null.
     */
    @Nullable
    public static TypedValue peekAttributeValue(@NonNull TypedArray a,
                                                @NonNull XmlPullParser parser,
                                                @NonNull String name, int index) {
        if (!hasAttribute(parser, name)) {
            return null;
        }
        // peekValue gives the raw TypedValue at index without converting it to any type.
        return a.peekValue(index);
    }
}
