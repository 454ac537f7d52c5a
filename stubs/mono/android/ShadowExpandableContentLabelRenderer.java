/*
 * Part of the Mono runtime stand-in: under Robolectric, binds ExpandableContentLabelRenderer's
 * native by handing each call to Runtime.invoke.
 */
package mono.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import valbeza.ExpandableContentLabelRenderer;

/**
 * Robolectric swaps this in for the renderer's native method, so the six measure and layout values
 * reach Runtime.invoke.
 */
@Implements(value = ExpandableContentLabelRenderer.class, isInAndroidSdk = false)
public class ShadowExpandableContentLabelRenderer extends ShadowViewGroup {
    @RealObject
    private ExpandableContentLabelRenderer peer;

    @Implementation
    protected void n_measureAndLayout(int widthMeasureSpec, int heightMeasureSpec, int left, int top, int right, int bottom) {
        Runtime.invoke(peer, ExpandableContentLabelRenderer.class, "n_measureAndLayout",
                widthMeasureSpec, heightMeasureSpec, left, top, right, bottom);
    }
}
