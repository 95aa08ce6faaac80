/*
 * Stand-in for the Audience Network SDK's MediaView, which no registry here serves: a plain, empty
 * area where a native ad's icon or media would be drawn.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
