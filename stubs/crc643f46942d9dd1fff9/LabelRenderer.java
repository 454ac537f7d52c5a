/*
 * Plain stand-in for the generated Java peer of an outside UI framework's label renderer, which no
 * registry serves.
 */
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;

public class LabelRenderer extends ViewRenderer_2 {
    public LabelRenderer(Context context) {
        super(context);
    }

    public LabelRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelRenderer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
