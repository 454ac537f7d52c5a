/*
 * Runs MXConnectServiceConnector against the MX Connect service set up by Robolectric, or against
 * bare Messenger handlers that answer badly or not at all. Connecting blocks its caller until a
 * reply arrives on the main looper, so each connect goes through whileLooping, which idles that
 * looper from the test thread while the call runs on another. The tests cover starting, binding
 * and registering, bytes read back after writing, battery reports, both kinds of disconnect,
 * failed, silent and interrupted connects, and reads ended by a disconnect message or by data that
 * lands before the reader waits.
 */
package com.solvilio.cmbsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.solvilio.cmbsdk.exceptions.MXConnectException;
import com.solvilio.mxconnect.service.MXConnectService;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MXConnectServiceConnectorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Named with the same package as MXHelper's application id, so the connector's bind reaches
     * this component.
     */
    private final ComponentName component = new ComponentName("com.solvilio.mxconnect", "com.solvilio.mxconnect.service.MXConnectService");
    private MXConnectService service;

    @Before
    public void startMXConnect() {
        service = Robolectric.setupService(MXConnectService.class);
    }

    /** Runs the call on another thread while the main looper, where replies arrive, runs here. */
    static <T> T whileLooping(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep keeps the loop from spinning; task.get then rethrows any failure of the
            // call wrapped in ExecutionException, which assertConnectFails relies on.
            Thread.sleep(2);
        }
        return task.get();
    }

    private MXConnectServiceConnector connect(IBinder binder, boolean fullDisconnect, int timeout) throws Exception {
        // Robolectric hands this binder to the bindService call that names the component.
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder);
        MXConnectServiceConnector connector = new MXConnectServiceConnector(app, fullDisconnect);
        whileLooping(() -> connector.connect(timeout));
        return connector;
    }

    private void assertConnectFails(IBinder binder) throws Exception {
        try {
            connect(binder, true, 300);
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof MXConnectException);
        }
        // A failed connect must also release its binding.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void connectStartsBindsAndRegisters() throws Exception {
        connect(service.onBind(null), true, 2000);
        // Connect starts the service, binds once and registers the client under the app's package
        // name.
        assertEquals(component, shadowOf(app).getNextStartedService().getComponent());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertTrue(service.clients.containsKey(app.getPackageName()));
    }

    @Test
    public void writtenBytesAreReadBack() throws Exception {
        MXConnectServiceConnector connector = connect(service.onBind(null), true, 2000);
        byte[] sent = "||>GET DEVICE.TYPE".getBytes(StandardCharsets.US_ASCII);
        // The message goes out in two pieces, 3 bytes then 15; the 18 bytes come back and two
        // reads split them 10 and 8, the second asking for up to 100 but getting only what is
        // left.
        connector.write(sent, 0, 3);
        connector.write(sent, 3, sent.length - 3);
        byte[] received = new byte[sent.length];
        // Idling delivers the service's reply to the connector before reading.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, connector.read(received, 0, 10, 100));
        assertEquals(sent.length - 10, connector.read(received, 10, 100, 100));
        assertEquals("||>GET DEVICE.TYPE", new String(received, StandardCharsets.US_ASCII));
    }

    @Test
    public void batteryPercentageReachesTheService() throws Exception {
        connect(service.onBind(null), true, 2000).sendBatteryPercentage(57);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(57, service.batteryPercentage);
    }

    @Test
    public void disconnectUnregistersWithFullDisconnectAsConstructed() throws Exception {
        // With fullDisconnect false the service keeps its reader connected; with true it drops the
        // reader, forgets the client and the binding is released, after which read answers -1.
        MXConnectServiceConnector kept = connect(service.onBind(null), false, 2000);
        kept.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.readerConnected);
        MXConnectServiceConnector full = connect(service.onBind(null), true, 2000);
        full.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.readerConnected);
        assertTrue(service.clients.isEmpty());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertEquals(-1, full.read(new byte[4], 0, 4, 100));
    }

    @Test
    public void failedOrSilentServiceFailsConnectAndUnbinds() throws Exception {
        // A handler that answers every message with 1005 and one that never answers must both make
        // connect throw MXConnectException within the 300 ms timeout.
        assertConnectFails(new Messenger(new Handler(Looper.getMainLooper(), msg -> {
            try {
                msg.replyTo.send(Message.obtain(null, 1005));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return true;
        })).getBinder());
        assertConnectFails(new Messenger(new Handler(Looper.getMainLooper(), msg -> true)).getBinder());
    }

    @Test
    public void disconnectMessageEndsABlockedRead() throws Exception {
        MXConnectServiceConnector connector = connect(service.onBind(null), true, 2000);
        FutureTask<Integer> read = new FutureTask<>(() -> connector.read(new byte[4], 0, 4, 1000));
        Thread reader = new Thread(read);
        reader.start();
        // Waits until the reader is inside its timed wait, so the disconnect message ends a wait
        // instead of arriving first.
        while (reader.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(2);
        }
        // The service sends 1002 to this client's messenger; the read then answers -1 and the
        // binding is released.
        service.clients.get(app.getPackageName()).send(Message.obtain(null, 1002));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, (int) read.get());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void interruptedConnectFailsKeepsTheInterruptAndUnbinds() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(component, new Messenger(new Handler(Looper.getMainLooper(), msg -> true)).getBinder());
        MXConnectServiceConnector connector = new MXConnectServiceConnector(app, true);
        assertTrue(whileLooping(() -> {
            // With the interrupt flag already set, connect must throw MXConnectException, and
            // Thread.interrupted then answers true, showing the flag was kept rather than cleared.
            Thread.currentThread().interrupt();
            try {
                connector.connect(2000);
                return false;
            } catch (MXConnectException e) {
                return Thread.interrupted();
            }
        }));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void dataArrivingBeforeTheReaderWaitsIsRead() throws Exception {
        MXConnectServiceConnector connector = connect(service.onBind(null), true, 2000);
        // Holding readLock keeps the reader thread BLOCKED before it can wait while the write is
        // sent and delivered; once the lock is released the read must still return the 4 bytes
        // instead of waiting for a signal that already came.
        Field readLock = MXConnectServiceConnector.class.getDeclaredField("readLock");
        readLock.setAccessible(true);
        FutureTask<Integer> read = new FutureTask<>(() -> connector.read(new byte[4], 0, 4, 0));
        Thread reader = new Thread(read);
        synchronized (readLock.get(connector)) {
            reader.start();
            while (reader.getState() != Thread.State.BLOCKED) {
                Thread.sleep(2);
            }
            connector.write("ping".getBytes(StandardCharsets.US_ASCII), 0, 4);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, (int) read.get(2, TimeUnit.SECONDS));
    }
}
