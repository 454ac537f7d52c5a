/*
 * Part of the Mono runtime stand-in: under Robolectric, binds SplashScreen's natives by handing
 * each call to Runtime.invoke.
 */
package mono.android;

import android.content.Intent;
import android.os.Bundle;

import drametra.SplashScreen;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Each of the five SplashScreen natives passes the real activity, its class, the method name and
 * arguments to Runtime.invoke.
 */
@Implements(value = SplashScreen.class, isInAndroidSdk = false)
public class ShadowSplashScreen extends ShadowActivity {
    @RealObject
    private SplashScreen peer;

    @Implementation
    protected void n_onCreate(Bundle savedInstanceState) {
        Runtime.invoke(peer, SplashScreen.class, "n_onCreate", savedInstanceState);
    }

    @Implementation
    protected void n_onNewIntent(Intent intent) {
        Runtime.invoke(peer, SplashScreen.class, "n_onNewIntent", intent);
    }

    @Implementation
    protected void n_onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Runtime.invoke(peer, SplashScreen.class, "n_onRequestPermissionsResult", requestCode, permissions, grantResults);
    }

    @Implementation
    protected void n_onResume() {
        Runtime.invoke(peer, SplashScreen.class, "n_onResume");
    }

    @Implementation
    protected void n_onStart() {
        Runtime.invoke(peer, SplashScreen.class, "n_onStart");
    }
}
