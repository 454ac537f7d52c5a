/*
 * Part of the Mono runtime stand-in: under Robolectric, binds FormsView's natives by handing each
 * call to Runtime.invoke.
 */
package mono.android;

import android.os.Bundle;

import norrevex.FormsView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Shadows both activity natives; Robolectric's ShadowActivity supplies the rest of the activity's
 * behaviour.
 */
@Implements(value = FormsView.class, isInAndroidSdk = false)
public class ShadowFormsView extends ShadowActivity {
    @RealObject
    private FormsView peer;

    @Implementation
    protected void n_onCreate(Bundle savedInstanceState) {
        Runtime.invoke(peer, FormsView.class, "n_onCreate", savedInstanceState);
    }

    @Implementation
    protected void n_onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Runtime.invoke(peer, FormsView.class, "n_onRequestPermissionsResult", requestCode, permissions, grantResults);
    }
}
