/*
 * Plain stand-in for the MX Connect app's service. The app is another program and the reader
 * behind it a device, so neither is rebuilt here: this service answers a client's register (100,
 * with replyTo) with connected (1001), sends each data message (102) back to the registered
 * clients as a data message, as if the reader echoed it, keeps the last battery percentage (103),
 * and stops answering a client that unregisters (101).
 */
package com.solvilio.mxconnect.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class MXConnectService extends Service {
    /** The registered clients' reply messengers, by package name. */
    public final Map<String, Messenger> clients = new HashMap<>();
    /** The last battery percentage received, -1 before any. */
    public int batteryPercentage = -1;
    /** Whether the reader is connected; a client's full disconnect ends it. */
    public boolean readerConnected;
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::handleMessage));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private boolean handleMessage(Message msg) {
        final String client = msg.getData().getString("package_name");
        try {
            switch (msg.what) {
                case 100:
                    clients.put(client, msg.replyTo);
                    readerConnected = true;
                    msg.replyTo.send(Message.obtain(null, 1001));
                    break;
                case 101:
                    clients.remove(client);
                    readerConnected &= !msg.getData().getBoolean("full_disconnect");
                    break;
                case 102:
                    for (Messenger replyTo : clients.values()) {
                        final Message data = Message.obtain(null, 102);
                        data.setData(msg.getData());
                        replyTo.send(data);
                    }
                    break;
                case 103:
                    batteryPercentage = msg.getData().getInt("battery_percentage");
                    break;
                default:
                    return false;
            }
        } catch (RemoteException e) {
            clients.remove(client);
        }
        return true;
    }
}
