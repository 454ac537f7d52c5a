package com.solvilio.cmbsdk;

import android.util.Log;

import com.solvilio.cmbsdk.exceptions.MXConnectException;

import java.io.IOException;

/**
 * A byte-stream connection to a reader. Callers use connect, read, write and disconnect, each of
 * which hands on to the implementation's matching method.
 */
abstract class AbstractSystemConnector {
    protected void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** Returns the time the connection took, in milliseconds. */
    public int connect(int timeout) {
        return connectImpl(timeout);
    }

    /** Returns the number of bytes read, or -1 once disconnected. */
    public int read(byte[] buffer, int offset, int length, int timeout) {
        return readImpl(buffer, offset, length, timeout);
    }

    public void write(byte[] buffer, int offset, int length) throws IOException, InterruptedException {
        writeImpl(buffer, offset, length);
    }

    public void disconnect() throws MXConnectException {
        disconnectImpl();
    }

    protected abstract int connectImpl(int timeout);

    protected abstract int readImpl(byte[] buffer, int offset, int length, int timeout);

    protected abstract void writeImpl(byte[] buffer, int offset, int length) throws IOException, InterruptedException;

    protected abstract void disconnectImpl() throws MXConnectException;

    protected abstract boolean acceptConnection(String serial, String model, int port);
}
