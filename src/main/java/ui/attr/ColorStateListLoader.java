package ui.attr;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ColorStateListInflaterCompat;

/**
 * Loads a color state list resource through androidx.core, giving null when it cannot be read.
 */
final class ColorStateListLoader {

    private ColorStateListLoader() {
    }

    @Nullable
    static ColorStateList load(@NonNull Resources resources, int resId, @Nullable Resources.Theme theme) {
        try {
            return ColorStateListInflaterCompat.inflate(resources, resId, theme);
        } catch (Exception e) {
            Log.e("ColorStateListLoader", "Failed to inflate ColorStateList.", e);
            return null;
        }
    }
}
