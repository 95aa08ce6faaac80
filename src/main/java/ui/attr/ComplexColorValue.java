package ui.attr;

import android.content.res.Resources;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ComplexColorCompat;

/**
 * A color read from an attribute: a color literal, or a color state list or gradient inflated
 * from a resource by androidx.core's ComplexColorCompat.
 */
public final class ComplexColorValue {

    @Nullable
    private final ComplexColorCompat complexColor;
    @ColorInt
    private final int color;

    private ComplexColorValue(@Nullable ComplexColorCompat complexColor, @ColorInt int color) {
        this.complexColor = complexColor;
        this.color = color;
    }

    static ComplexColorValue fromColor(@ColorInt int color) {
        return new ComplexColorValue(null, color);
    }

    /**
     * Returns null when the resource cannot be read as a color.
     */
    @Nullable
    static ComplexColorValue inflate(@NonNull Resources resources, int resId,
                                     @Nullable Resources.Theme theme) {
        ComplexColorCompat complexColor = ComplexColorCompat.inflate(resources, resId, theme);
        return complexColor == null ? null : new ComplexColorValue(complexColor, complexColor.getColor());
    }

    @ColorInt
    public int getColor() {
        return complexColor != null ? complexColor.getColor() : color;
    }
}
