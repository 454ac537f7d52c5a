package mono.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start, not a test: launches the packaged manifest's MAIN/LAUNCHER activity as Android
 * does, hands it a new intent and a permission result, and prints what the Mono runtime stand-in
 * registered, activated and received. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).create().start().resume().visible();
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        controller.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        System.out.println("Launched " + launch.getComponent().flattenToShortString() + " of " + context.getPackageName());
        Runtime.managedTypes.forEach((javaType, managedType) -> System.out.println(
                "Registered " + javaType.getName() + " as " + managedType + " with " + Runtime.methodTables.get(javaType)));
        TypeManager.ManagedPeer peer = TypeManager.peerOf(controller.get());
        System.out.println("Activated " + peer);
        peer.received.forEach(call -> System.out.println("Received " + call));
    }
}
