package mono.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

import drametra.SplashScreen;
import galririo.DatePickerFragment;
import norrevex.FormsView;
import valbeza.BorderedEntryRenderer;
import valbeza.CustomHyperlinkLabelRenderer;
import valbeza.ExpandableContentLabelRenderer;
import valbeza.PickerViewRenderer;
import valbeza.SplashBackgroundImageRenderer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppPeersTest {
    /**
     * Managed parameter type lists join type names with colons; INT starts with one, so ATTRS +
     * INT names three types.
     */
    private static final String CONTEXT = "Android.Content.Context, Mono.Android";
    private static final String ATTRS = CONTEXT + ":Android.Util.IAttributeSet, Mono.Android";
    private static final String INT = ":System.Int32, mscorlib";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Arguments are compared element by element with equals, so a boxed 42 matches an int argument
     * of 42.
     */
    private static void assertActivated(Object instance, String typeName, String parameterTypes, Object... arguments) {
        TypeManager.ManagedPeer peer = TypeManager.peerOf(instance);
        assertEquals(typeName, peer.typeName);
        assertEquals(parameterTypes, peer.parameterTypes);
        assertEquals(Arrays.asList(arguments), Arrays.asList(peer.arguments));
    }

    @Test
    public void splashScreenLaunchedFromManifest() {
        // The launch intent is resolved from the manifest's launcher entry; setup runs create
        // through resume and makes the activity visible.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class, launch).setup();
        SplashScreen splash = controller.get();
        String type = "Mobile.TranscendentApp.Droid.SplashScreen, TranscendentApp.Droid";
        assertEquals(type, Runtime.managedTypes.get(SplashScreen.class));
        assertEquals(5, Runtime.methodTables.get(SplashScreen.class).size());
        assertActivated(splash, type, "");

        controller.newIntent(new Intent("scan"));
        splash.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, new int[]{0});
        controller.pause().stop().destroy();
        // A null Bundle prints as null and arrays print by content through deepToString. The list
        // is expected to end with the permission result, so pause, stop and destroy record no
        // native.
        assertEquals(List.of("n_onCreate[null]", "n_onStart[]", "n_onResume[]", "n_onNewIntent[Intent { act=scan }]",
                "n_onRequestPermissionsResult[7, [android.permission.CAMERA], [0]]"), TypeManager.peerOf(splash).received);
        assertTrue(splash.isDestroyed());
        assertActivated(new SplashScreen(42), type, "System.Int32, mscorlib", 42);
    }

    @Test
    public void formsViewStartedByIntent() {
        // Only create runs here, so the received list holds onCreate and the permission result
        // alone.
        FormsView forms = Robolectric.buildActivity(FormsView.class, new Intent(context, FormsView.class)).create().get();
        forms.onRequestPermissionsResult(3, new String[]{"android.permission.CAMERA", "android.permission.VIBRATE"}, new int[]{-1, 0});
        assertEquals(List.of("n_onCreate[null]", "n_onRequestPermissionsResult[3, [android.permission.CAMERA, android.permission.VIBRATE], [-1, 0]]"),
                TypeManager.peerOf(forms).received);
        assertActivated(forms, "Mobile.TranscendentApp.Droid.Views.FormsView, TranscendentApp.Droid", "");
    }

    @Test
    public void datePickerFragmentShownFromFormsView() {
        FormsView forms = Robolectric.buildActivity(FormsView.class).setup().get();
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.show(forms.getFragmentManager(), "date");
        // show only commits a fragment transaction; idling the looper runs it, so the dialog
        // exists and shows.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // The fragment serves as the date listener; month 0 is January, as DatePicker months count
        // from zero.
        DatePickerDialog picker = new DatePickerDialog(forms, fragment, 2024, 0, 31);
        picker.show();
        // The click reaches onDateSet, which has no base method, so Runtime.invoke records it and
        // returns null.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> received = TypeManager.peerOf(fragment).received;
        assertEquals(3, received.size());
        assertEquals("n_onCreateDialog[null]", received.get(0));
        // An object's text carries an identity hash, so only the class name at the start is
        // matched.
        assertTrue(received.get(1).startsWith("n_onCancel[android.app.Dialog"));
        // The received string doubles as the failure message; the date arrives as year, month and
        // day.
        assertTrue(received.get(2), received.get(2).startsWith("n_onDateSet[android.widget.DatePicker")
                && received.get(2).endsWith(", 2024, 0, 31]"));
    }

    @Test
    public void renderersActivatedThroughEachConstructor() throws Exception {
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        for (Class<?> type : List.of(BorderedEntryRenderer.class, CustomHyperlinkLabelRenderer.class,
                ExpandableContentLabelRenderer.class, PickerViewRenderer.class, SplashBackgroundImageRenderer.class)) {
            String name = "Mobile.TranscendentApp.Droid.ViewRenderers." + type.getSimpleName() + ", TranscendentApp.Droid";
            // getConstructor finds only public constructors with these exact types; int.class
            // matches the primitive parameter, and 5 is unboxed for it.
            assertActivated(type.getConstructor(Context.class).newInstance(context), name, CONTEXT, context);
            assertActivated(type.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs), name, ATTRS, context, attrs);
            assertActivated(type.getConstructor(Context.class, AttributeSet.class, int.class).newInstance(context, attrs, 5),
                    name, ATTRS + INT, context, attrs, 5);
            assertEquals(name, Runtime.managedTypes.get(type));
        }
    }

    @Test
    public void expandableLabelMeasuredAndLaidOut() {
        ExpandableContentLabelRenderer label = new ExpandableContentLabelRenderer(context);
        // EXACTLY fixes the measured size at 200 by 50; the spec packs the mode into its top bits,
        // so width is 1073741824 + 200 = 1073742024.
        int width = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY);
        label.measureAndLayout(width, height, 10, 20, 210, 70);
        // The recorded call holds the packed spec values, which is why the expected text is built
        // from width and height rather than 200 and 50.
        assertEquals(List.of("n_measureAndLayout[" + width + ", " + height + ", 10, 20, 210, 70]"), TypeManager.peerOf(label).received);
        assertEquals(200, label.getMeasuredWidth());
        assertEquals(50, label.getMeasuredHeight());
        assertEquals(List.of(10, 20, 210, 70), List.of(label.getLeft(), label.getTop(), label.getRight(), label.getBottom()));
    }

    @Test
    public void subclassIsNotActivatedUnderThePeersName() {
        assertNull(TypeManager.peerOf(new PickerViewRenderer(context) {}));
        assertNull(TypeManager.peerOf(new SplashScreen() {}));
        assertNull(TypeManager.peerOf(new DatePickerFragment(0) {}));
    }

    @Test
    public void everyPeerKeepsAndClearsReferences() throws Exception {
        for (IGCUserPeer peer : List.of(new SplashScreen(), new FormsView(), new DatePickerFragment(),
                new BorderedEntryRenderer(context), new CustomHyperlinkLabelRenderer(context),
                new ExpandableContentLabelRenderer(context), new PickerViewRenderer(context),
                new SplashBackgroundImageRenderer(context))) {
            // Clearing first drops any reference added earlier, so the list holds exactly the two
            // added below.
            peer.monodroidClearReferences();
            Object first = new Object();
            peer.monodroidAddReference(first);
            peer.monodroidAddReference("second");
            // getDeclaredField searches only the class itself, so each peer class must declare its
            // own refList.
            Field refList = peer.getClass().getDeclaredField("refList");
            refList.setAccessible(true);
            assertEquals(List.of(first, "second"), refList.get(peer));
            peer.monodroidClearReferences();
            // After clearing, the field must be an empty list; null would fail this comparison.
            assertEquals(List.of(), refList.get(peer));
        }
    }
}
