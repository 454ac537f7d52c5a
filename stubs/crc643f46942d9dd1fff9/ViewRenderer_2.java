/*
 * Plain stand-in for the generated Java peer of an outside UI framework's view renderer, which no
 * registry serves: a ViewGroup that measures and lays itself out in one call.
 */
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ViewRenderer_2 extends ViewGroup {
    public ViewRenderer_2(Context context) {
        super(context);
    }

    public ViewRenderer_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewRenderer_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void measureAndLayout(int widthMeasureSpec, int heightMeasureSpec, int left, int top, int right, int bottom) {
        measure(widthMeasureSpec, heightMeasureSpec);
        layout(left, top, right, bottom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
