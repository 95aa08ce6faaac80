/*
 * Clears one of MapsActivity's two search fields when the field's right-hand drawable is tapped,
 * drops the place resolved for that side, and reloads the saved-address suggestions. A fieldIndex
 * of 0 means the source field and 1 the destination; any other value changes nothing but still
 * consumes the touch.
 */
package com.obmevo.gpsmappaid;

import android.view.MotionEvent;
import android.widget.TextView;

class ClearTextTouchListener extends MapsActivity.RightDrawableOnTouchListener {

    final MapsActivity activity;
    final int fieldIndex;

    ClearTextTouchListener(MapsActivity activity, final TextView textView, final int fieldIndex) {
        // The superclass is an inner class of MapsActivity, so this qualified super call supplies
        // its enclosing instance.
        activity.super(textView);
        this.activity = activity;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public boolean onRightDrawableTouched(final MotionEvent motionEvent) {
        if (this.fieldIndex == 0) {
            if (this.activity.searchAdd1 != null) {
                this.activity.searchAdd1.setText("");
            }
            this.activity.src = null;
            this.activity.setupAutoComplete(this.activity.searchAdd1, this.fieldIndex);
        } else if (this.fieldIndex == 1) {
            if (this.activity.searchAdd2 != null) {
                this.activity.searchAdd2.setText("");
            }
            this.activity.dest = null;
            this.activity.setupAutoComplete(this.activity.searchAdd2, this.fieldIndex);
        }
        return true;
    }
}
