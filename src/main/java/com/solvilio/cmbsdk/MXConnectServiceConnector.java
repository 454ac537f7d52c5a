/*
 * Bridges a byte-stream connector to a separate Android service through Messenger IPC. connectImpl
 * starts and binds the service. Once bound, the ServiceConnection builds a reply Messenger and
 * registers for events. IncomingMessageHandler then wakes connectLock when the service reports
 * success or failure, appends incoming data to receiveBuffer and wakes readers blocked on
 * readLock, while writes go out as data messages. terminate is the shared shutdown path: it sets
 * readPosition to -1 so reads return -1, and wakes both kinds of waiting thread.
 */
package com.solvilio.cmbsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.solvilio.cmbsdk.exceptions.MXConnectException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;

class MXConnectServiceConnector extends AbstractSystemConnector {
	/**
	 * Monitor that connectImpl waits on until the handler reports message 1001 or 1005, or until
	 * terminate runs.
	 */
	private final Object connectLock = new Object();
	/**
	 * readImpl waits here while the buffer is empty; it is notified when data arrives or when
	 * terminate runs.
	 */
	private final Object readLock = new Object();
	private ServiceConnection serviceConnection;
	private Messenger serviceMessenger;
	private Messenger replyMessenger;
	private boolean bound = false;
	/**
	 * Volatile because the handler thread writes it and the connecting thread reads it outside
	 * connectLock, both after the wait and in the finally block.
	 */
	private volatile boolean connected = false;
	/**
	 * Also serves as the lock guarding both itself and readPosition.
	 */
	private ByteArrayOutputStream receiveBuffer = new ByteArrayOutputStream(1024 * 64);
	/**
	 * Offset of the next unread byte in receiveBuffer. The value -1 marks a disconnect and makes
	 * readImpl return -1 until connectImpl resets it to 0.
	 */
	private int readPosition = 0;
	private Context context;
	private boolean fullDisconnect = false;

	MXConnectServiceConnector(Context context, boolean fullDisconnect) {

		this.serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName className, IBinder iBinder) {
				bound = true;
				serviceMessenger = new Messenger(iBinder);
				// The Handler is created on the thread running this callback, which Android runs
				// on the main thread, so service replies are handled there.
				replyMessenger = new Messenger(new IncomingMessageHandler(MXConnectServiceConnector.this));
				// Must come after replyMessenger is set, because it is the replyTo the service
				// answers on.
				registerEventReceiver();
			}

			@Override
			public void onServiceDisconnected(ComponentName className) {
				serviceMessenger = null;
				bound = false;
				// Losing the service ends the session and wakes any blocked read or connect.
				terminate();
			}
		};
		this.context = context;
		this.fullDisconnect = fullDisconnect;
	}

	/**
	 * Wraps the id and optional bundle in a pooled Message. Send failures are logged and rethrown
	 * so the caller decides what to do.
	 */
	private void sendMessage(int messageId, Bundle data) throws RemoteException {
		Message msg = Message.obtain(null, messageId);
		if (data != null) {
			msg.setData(data);
		}
		try {
			serviceMessenger.send(msg);
		} catch (RemoteException e) {
			log("sendMessageToServer", "Failed to send message to remote " + e.getMessage());
			throw e;
		}
	}

	private void registerEventReceiver() {
		// 100: register event listener
		final Message msg = Message.obtain(null, 100, 0, 0);
		msg.replyTo = replyMessenger;
		Bundle data = new Bundle();
		// The package name identifies this client to the service; disconnectImpl sends the same
		// key to unregister.
		data.putString("package_name", context.getApplicationContext().getPackageName());
		msg.setData(data);
		try {
			this.serviceMessenger.send(msg);

		} catch (Exception e) {
			log("registerEventReceiver", "Failed to send message " + e.getMessage());
		}
	}

	/**
	 * Caller must hold the receiveBuffer lock. The copy is clamped to the unread bytes: with 10
	 * buffered, readPosition 4 and length 8, it copies 6, readPosition reaches 10, and the buffer
	 * is reset to empty with readPosition 0.
	 */
	private int drainBuffer(byte[] userBuffer, int offset, int length) {
		byte[] bufferData = receiveBuffer.toByteArray();
		if (readPosition + length > bufferData.length) {
			length = bufferData.length - readPosition;
		}
		System.arraycopy(bufferData, readPosition, userBuffer, offset, length);
		readPosition += length;
		// Emptying the buffer once it is fully consumed keeps it from growing across reads.
		if (readPosition >= bufferData.length) {
			//clear read buffer
			receiveBuffer.reset();
			readPosition = 0;
		}
		return length;
	}

	private void terminate() {

		log("MXConnectServiceConnector.terminate", "");
		connected = false;
		synchronized (receiveBuffer) {
			readPosition = -1;
		}
		// Each waiter uses its own monitor. notify wakes only one thread per monitor.
		synchronized (readLock) {
			readLock.notify();
		}
		synchronized (connectLock) {
			connectLock.notify();
		}

	}

	private void unbindService() {

		if (serviceConnection != null) {
			try {
				// Errors such as unbinding when not bound are ignored, so this can be called on
				// any failure path.
				context.unbindService(serviceConnection);
			} catch (Exception e) {
			}
			log("unbindService", "Service unbound");
		}
		bound = false;
	}


	@Override
	protected int connectImpl(int timeout) {
		long connectionStart = System.currentTimeMillis();
		log("MXConnectServiceConnector.connectImpl", "timeout=" + timeout);

		// A timeout of 0 selects a default of 15 seconds.
		if (timeout == 0)
			timeout = 15 * 1000;

		// Drops leftover bytes and the -1 disconnect mark from an earlier session.
		synchronized (receiveBuffer) {
			readPosition = 0;
			receiveBuffer.reset();
		}


		ComponentName compName = new ComponentName(MXHelper.getMXConnectApplicationId(context), "com.solvilio.mxconnect.service.MXConnectService");
		Intent intent = new Intent();
		intent.setComponent(compName);

		try {
			ComponentName res;
			// From Android O onward, starting a service from the background requires
			// startForegroundService.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				res = context.startForegroundService(intent);
			} else {
				res = context.startService(intent);
			}

			// A null result means no matching service component was found.
			if (res == null) {
				throw new MXConnectException("Unable to start service, please check, whether MXConnect app is installed on your device.");
			}
			context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
			log("MXConnectServiceConnector.connectImpl", "Service bound");
			synchronized (connectLock) {
				// Checking inside the lock avoids waiting after the handler has already notified.
				// The wait ends on notify or on timeout, so connected is checked again below.
				if (!connected) {
					connectLock.wait(timeout);
				}
			}
			if (!connected) {
				log("MXConnectServiceConnector.connectImpl", "Connection has failed: The device might be busy or offline.");
				throw new MXConnectException("The device might be busy or offline.");
			}

		} catch (InterruptedException e) {
			// An interrupt fails the connect and stays set on the thread; the finally block
			// unbinds because connected is still false.
			log("connectImpl", "Interrupted: " + e.getMessage());
			Thread.currentThread().interrupt();
			throw new MXConnectException("Connecting via MX Connect was interrupted.");
		} catch (MXConnectException e) {
			throw e;
		} catch (Exception e1) {
			throw new MXConnectException("An unknown error is occurred while connecting via MX Connect. Please make sure that you have the latest version of MX Connect installed.");
		} finally {
			// Every path that ends without a connection leaves the service unbound.
			if (!connected) {
				unbindService();
			}
		}
		// Returns the connect duration in milliseconds.
		return (int) (System.currentTimeMillis() - connectionStart);
	}

	@Override
	protected int readImpl(byte[] userBuffer, int offset, int length, int timeout) {
		// A zero-length read returns at once without touching the buffer.
		if (length == 0) return 0;
		log("MXConnectServiceConnector.readImpl", "timeout=" + timeout);
		try {
			// Loops until at least one byte is copied or a disconnect is seen. The timed wait only
			// bounds each pause, so after a timeout the buffer is checked again. readLock is held
			// from the check to the wait, so a notify that follows the check is not missed.
			while (true) {
				synchronized (readLock) {
					synchronized (receiveBuffer) {
						if (readPosition == -1) {
							return -1; //disconnected
						}
						int readlen = drainBuffer(userBuffer, offset, length);
						if (readlen > 0) {
							log("MXConnectServiceConnector.readImpl", "ReadLen " + readlen);
							return readlen;
						}
					}
					//no data or very little data available, wait a bit
					readLock.wait(timeout);
				}
			}
		} catch (InterruptedException e) {
			return -1;
		}
	}

	@Override
	protected void disconnectImpl() throws MXConnectException {
		// Does nothing if the service was never bound.
		if (bound) {
			log("MXConnectServiceConnector.disconnectImpl", "");
			// 101: unregister event listener
			final Message msg = Message.obtain(null, 101, 0, 0);
			msg.replyTo = replyMessenger;
			Bundle data = new Bundle();
			data.putString("package_name", context.getApplicationContext().getPackageName());
			data.putBoolean("full_disconnect", fullDisconnect);
			msg.setData(data);
			try {
				this.serviceMessenger.send(msg);
			} catch (Exception e) {
				throw new MXConnectException(e.getMessage());
			} finally {
				// Unbinds only while connected. terminate always runs, even when the send throws,
				// so waiters are released.
				if (connected) {
					unbindService();

				}
				terminate();
			}

		}
	}

	@Override
	protected boolean acceptConnection(String serial, String model, int port) {
		// Every device is accepted.
		return true;
	}

	private static class IncomingMessageHandler extends Handler {

		private WeakReference<MXConnectServiceConnector> owner;

		public IncomingMessageHandler(MXConnectServiceConnector owner) {
			this.owner = new WeakReference<>(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			// The weak reference keeps the Handler from holding the connector alive; messages
			// arriving after it is collected are dropped.
			MXConnectServiceConnector _owner = owner.get();
			if (_owner == null)
				return;
			switch (msg.what) {
				/**
				 * Connected
				 */
				case 1001: {
					synchronized (_owner.connectLock) {
						_owner.connected = true;
						_owner.connectLock.notify();
					}
					break;
				}
				/**
				 * Failed to connect.
				 */
				case 1005: {
					_owner.log("MXConnectServiceConnector.handleMessage", "Connection failed");
					synchronized (_owner.connectLock) {
						_owner.connected = false;
						_owner.connectLock.notify();
					}
					break;
				}
				/**
				 * disconnect.
				 */
				case 1002: {
					_owner.log("MXConnectServiceConnector.handleMessage", "disconnected");
					_owner.unbindService();
					_owner.terminate();
					break;
				}
				/**
				 * data arrived.
				 */
				case 102: {
					// Id 102 is also used outbound by writeImpl for data sent to the service.
					Bundle data = msg.getData();
					byte[] incomingBuffer = data.getByteArray("data");

					synchronized (_owner.receiveBuffer) {

						try {
							// A bundle without "data" makes write throw; the error is logged, and
							// readers are still notified below.
							_owner.receiveBuffer.write(incomingBuffer);
						} catch (Exception e) {
							_owner.log("MXConnectServiceConnector.handleMessage MESSAGE_ID_DATA", "Error " + e.getMessage());

						}

					}
					if (incomingBuffer != null)
						_owner.log("MXConnectServiceConnector.handleMessage", "Read data len: " + incomingBuffer.length);
					synchronized (_owner.readLock) {
						_owner.readLock.notify();
					}
					break;
				}
				default:
					// Unknown ids go to the base Handler.
					super.handleMessage(msg);
			}
		}

	}

	/**
	 * Best effort: send failures are ignored.
	 */
	protected void sendBatteryPercentage(int percentage) {

		Bundle data = new Bundle();
		data.putInt("battery_percentage", percentage);

		try {
			// 103: battery percentage message
			sendMessage(103, data);
		} catch (Exception ignore) {
		}
	}

	@Override
	protected void writeImpl(byte[] buffer, int offset, int length) throws IOException, InterruptedException {
		Bundle data = new Bundle();
		// A copy is made only for a partial slice. With a 10-byte buffer, offset 0 and length 10
		// send the array itself, while offset 2 and length 5 send a new 5-byte array.
		data.putByteArray("data", offset > 0 || offset + length < buffer.length ? Arrays.copyOfRange(buffer, offset, offset + length) : buffer);
		try {
			// 102: data message
			sendMessage(102, data);
		} catch (Exception e) {
			throw new IOException("Failed to send IPC message");
		}
		// Every write pauses the caller for at least 1 ms after sending.
		Thread.sleep(1);

	}

}
