// Stand-in for the FastBle library and the Bluetooth door it talks to (a device, not served):
// the BleManager members the app calls (HomeFragment, IxberoApplication). The doors "in range"
// are simulated here and answer the frames of cn.ixbero.lgspmj.bluetooth.Protocol.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import cn.ixbero.lgspmj.bluetooth.Protocol;

/**
 * Scans, connects, enables notifications and writes to the simulated doors. Every callback
 * after the first step is posted on the main thread's Handler with a short delay, as FastBle
 * delivers them, so a Robolectric test runs them by advancing the main looper.
 *
 * <p>A door answers the app's frames the way Protocol.parse expects: the text frame carrying
 * the door's bluetoothKey gets an ack (kind 1) with a one-byte session key; the secure frames
 * (user code and description XOR-ed with checksum(sn) ^ that key) get a query reply (kind 2)
 * with 1 when the user code is the door's (or the door has none), else 0. A wrong key, a bad
 * checksum or a malformed frame gets an ack with value -1.
 */
public class BleManager {

    /** The door's GATT layout (ffe0 service, ffe1 notify, ffe2 write), as HomeFragment uses it. */
    private static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    /** FastBle's error codes. */
    private static final int ERROR_CODE_TIMEOUT = 100;
    private static final int ERROR_CODE_OTHER = 102;

    private static final int FRAME = 20;
    /** Delays of the simulated radio, in ms; all far below the app's 7000 ms guard. */
    private static final long FOUND_DELAY = 100;
    private static final long CONNECT_DELAY = 100;
    private static final long STEP_DELAY = 30;

    /** The doors in range by MAC (upper case), filled by {@link #placeDoor}. */
    private static final Map<String, Door> DOORS = new LinkedHashMap<>();

    private static final BleManager INSTANCE = new BleManager();

    private Application application;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private long connectOverTime = 10000;
    private Handler handler;
    /** The running scan; a new scan or a cancel replaces it, so its pending posts do nothing. */
    private Object currentScan;
    /** The connected doors by MAC (upper case). */
    private final Map<String, Link> links = new HashMap<>();
    private final Random random = new Random();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Not called by the app: the backend stand-in and the tests use it to put a door in range
     * (replacing any door with that MAC). userCode null or empty: the door opens for any user.
     */
    public static void placeDoor(String mac, String bluetoothKey, String sn, String userCode) {
        synchronized (DOORS) {
            DOORS.put(key(mac), new Door(mac, bluetoothKey, sn, userCode));
        }
    }

    /**
     * Keeps the application (the context of the gatt). A new Application is a new process for
     * the app (each Robolectric test), so the connections and the running scan are forgotten.
     */
    public void init(Application app) {
        if (app != application) {
            links.clear();
            currentScan = null;
            handler = null;
        }
        this.application = app;
    }

    public void initScanRule(BleScanRuleConfig config) {
        if (config != null) {
            this.scanRule = config;
        }
    }

    public BleManager setConnectOverTime(long time) {
        this.connectOverTime = time;
        return this;
    }

    /** The platform has a Bluetooth adapter. */
    public boolean isSupportBle() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * Reports onScanStarted(true) at once (false while the adapter is off or a scan is running),
     * then each door in range through onScanning and, after the rule's scan timeout, all of them
     * through onScanFinished.
     */
    public void scan(final BleScanCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleScanCallback can not be Null!");
        }
        if (!isBlueEnable() || currentScan != null) {
            callback.onScanStarted(false);
            return;
        }
        final Object scan = new Object();
        currentScan = scan;
        callback.onScanStarted(true);
        final List<BleDevice> found = new ArrayList<>();
        long delay = FOUND_DELAY;
        for (final Door door : doorsInRange()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (currentScan != scan) {
                        return;
                    }
                    // a door advertises a name made from its serial number, not its MAC, as a real controller does
                    BleDevice device = new BleDevice("MJ-" + door.sn, door.mac);
                    found.add(device);
                    callback.onScanning(device);
                }
            }, delay);
            delay += STEP_DELAY;
        }
        long timeOut = scanRule.getScanTimeOut();
        if (timeOut > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (currentScan != scan) {
                        return;
                    }
                    currentScan = null;
                    callback.onScanFinished(new ArrayList<>(found));
                }
            }, Math.max(timeOut, delay));
        }
    }

    /** Ends the running scan; it calls nothing back any more. */
    public void cancelScan() {
        currentScan = null;
    }

    public boolean isConnected(BleDevice device) {
        return device != null && links.containsKey(key(device.getMac()));
    }

    /**
     * onStartConnect at once; then onConnectSuccess when the door is in range, else
     * onConnectFail with a timeout after the connect time-out.
     */
    public void connect(final BleDevice device, final BleGattCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleGattCallback can not be Null!");
        }
        if (!isBlueEnable()) {
            callback.onConnectFail(device, new BleException(ERROR_CODE_OTHER, "Bluetooth not enable!"));
            return;
        }
        if (device == null || device.getMac() == null) {
            callback.onConnectFail(device, new BleException(ERROR_CODE_OTHER, "Not Found Device Exception Occurred!"));
            return;
        }
        callback.onStartConnect();
        final Door door = doorInRange(device.getMac());
        if (door == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFail(device, new BleException(ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
                }
            }, connectOverTime);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                Link link = new Link(door, openGatt(door.mac));
                links.put(key(door.mac), link);
                callback.onConnectSuccess(device, link.gatt, BluetoothGatt.GATT_SUCCESS);
            }
        }, CONNECT_DELAY);
    }

    /** Turns on the door's notifications; the door's answers then come to this callback. */
    public void notify(BleDevice device, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleNotifyCallback can not be Null!");
        }
        final Link link = device == null ? null : links.get(key(device.getMac()));
        if (link == null) {
            callback.onNotifyFailure(new BleException(ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        if (!SERVICE_UUID.toString().equalsIgnoreCase(uuidService) || !NOTIFY_UUID.toString().equalsIgnoreCase(uuidNotify)) {
            callback.onNotifyFailure(new BleException(ERROR_CODE_OTHER, "this characteristic not support notify!"));
            return;
        }
        link.notifyCallback = callback;
        post(new Runnable() {
            @Override
            public void run() {
                if (isLinked(link)) {
                    callback.onNotifySuccess();
                }
            }
        }, STEP_DELAY);
    }

    /**
     * Sends the frames to the door: onWriteSuccess(1, 1, data), then the door's answer on the
     * notify callback.
     */
    public void write(BleDevice device, String uuidService, String uuidWrite, final byte[] data, final BleWriteCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleWriteCallback can not be Null!");
        }
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new BleException(ERROR_CODE_OTHER, "the data to be written is empty"));
            return;
        }
        final Link link = device == null ? null : links.get(key(device.getMac()));
        if (link == null) {
            callback.onWriteFailure(new BleException(ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        if (!SERVICE_UUID.toString().equalsIgnoreCase(uuidService) || !WRITE_UUID.toString().equalsIgnoreCase(uuidWrite)) {
            callback.onWriteFailure(new BleException(ERROR_CODE_OTHER, "this characteristic not support write!"));
            return;
        }
        final byte[] written = data.clone();
        post(new Runnable() {
            @Override
            public void run() {
                if (!isLinked(link)) {
                    return;
                }
                callback.onWriteSuccess(1, 1, written);
                final byte[] answer = link.receive(written, random);
                if (answer == null) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLinked(link) && link.notifyCallback != null) {
                            link.notifyCallback.onCharacteristicChanged(answer);
                        }
                    }
                }, STEP_DELAY);
            }
        }, STEP_DELAY);
    }

    /** Forgets the connection and closes its gatt; nothing is called back. */
    public void disconnect(BleDevice device) {
        if (device == null) {
            return;
        }
        Link link = links.remove(key(device.getMac()));
        if (link != null && link.gatt != null) {
            link.gatt.disconnect();
            link.gatt.close();
        }
    }

    private boolean isLinked(Link link) {
        return links.get(key(link.door.mac)) == link;
    }

    private static boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.toUpperCase(Locale.US);
    }

    private static List<Door> doorsInRange() {
        synchronized (DOORS) {
            return new ArrayList<>(DOORS.values());
        }
    }

    private static Door doorInRange(String mac) {
        synchronized (DOORS) {
            return DOORS.get(key(mac));
        }
    }

    private void post(Runnable runnable, long delayMillis) {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * The BluetoothGatt handed to onConnectSuccess. The app reads the door's service and its two
     * characteristics from it (HomeFragment.onConnected: gatt.getService(ffe0), then ffe1/ffe2),
     * and BluetoothGatt is a final platform class apps cannot construct. So the gatt comes from
     * the platform itself (BluetoothDevice.connectGatt for the door's address) and the door's
     * service ffe0 (ffe1 notify, ffe2 write) is made discoverable on it: under Robolectric through
     * its ShadowBluetoothGatt (looked up by reflection, as the stand-ins are main code), then
     * discoverServices() as FastBle does before onConnectSuccess. Without Robolectric (a real
     * phone) there is no door to discover, getService answers null and the app falls back to a
     * remote open.
     */
    private BluetoothGatt openGatt(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        String address = key(mac);
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            address = "02:00:00:00:00:00";
        }
        BluetoothDevice remote = adapter.getRemoteDevice(address);
        BluetoothGatt gatt = remote.connectGatt(application, false, new BluetoothGattCallback() {
        });
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        try {
            Class<?> shadowApi = Class.forName("org.robolectric.shadow.api.Shadow");
            Object shadow = shadowApi.getMethod("extract", Object.class).invoke(null, gatt);
            shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class).invoke(shadow, service);
        } catch (ReflectiveOperationException | RuntimeException notRobolectric) {
            // a real phone: the platform discovers the services itself
        }
        gatt.discoverServices();
        return gatt;
    }

    /** A door in range: its MAC, Bluetooth key, serial number and the user code it opens for. */
    private static final class Door {
        final String mac;
        final String bluetoothKey;
        final String sn;
        final String userCode;

        Door(String mac, String bluetoothKey, String sn, String userCode) {
            this.mac = mac;
            this.bluetoothKey = bluetoothKey;
            this.sn = sn == null ? "" : sn;
            this.userCode = userCode;
        }
    }

    /** A connection to a door: the door's side of the exchange. */
    private static final class Link {
        final Door door;
        final BluetoothGatt gatt;
        BleNotifyCallback notifyCallback;
        /** Content of the frames of the message being received. */
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        /** The session key sent in the last ack, or -1 before a valid text frame. */
        int sessionKey = -1;

        Link(Door door, BluetoothGatt gatt) {
            this.door = door;
            this.gatt = gatt;
        }

        /** Takes 20-byte frames; answers the message they complete (null while incomplete). */
        byte[] receive(byte[] data, Random random) {
            if (data.length % FRAME != 0) {
                pending.reset();
                return ack(-1);
            }
            byte[] answer = null;
            for (int offset = 0; offset < data.length; offset += FRAME) {
                byte[] frame = Arrays.copyOfRange(data, offset, offset + FRAME);
                int header = frame[0] & 0xff;
                boolean first = header == 0x88 || header == 0x80;
                boolean last = header == 0x88 || header == 0x82;
                if (frame[3] != 15 || frame[FRAME - 1] != (byte) Protocol.checksum(Arrays.copyOfRange(frame, 1, FRAME - 1))
                        || (!first && !last && header != 0x81) || (!first && pending.size() == 0)) {
                    pending.reset();
                    return ack(-1);
                }
                if (first) {
                    pending.reset();
                }
                pending.write(frame, 4, 15);
                if (last) {
                    byte[] message = pending.toByteArray();
                    pending.reset();
                    answer = answer(message, random);
                }
            }
            return answer;
        }

        /** The door's answer to one message [checksum, type, length, content...]. */
        private byte[] answer(byte[] message, Random random) {
            int end = 3 + (message[2] & 0xff);
            if (end > message.length
                    || message[0] != (byte) Protocol.checksum(Arrays.copyOfRange(message, 1, end))) {
                return ack(-1);
            }
            byte[] content = Arrays.copyOfRange(message, 3, end);
            if (message[1] == 1) {
                String text = new String(trimZeros(content));
                if (door.bluetoothKey == null || !door.bluetoothKey.equals(text)) {
                    sessionKey = -1;
                    return ack(-1);
                }
                // 1..127: with checksum(sn) (0..127) it keeps the app's XOR-ed ASCII within ASCII
                sessionKey = 1 + random.nextInt(127);
                return ack(sessionKey);
            }
            if (message[1] == 3 && content.length == 48) {
                int opened = 0;
                if (sessionKey >= 0) {
                    // the app xor-ed it this way; xor is its own inverse (content is a copy)
                    Protocol.xorWithKey(content, door.sn, sessionKey);
                    byte[] plain = content;
                    String userCode = new String(trimZeros(Arrays.copyOfRange(plain, 2, 35)));
                    boolean wellFormed = plain[0] == 1 && plain[1] == 0;
                    if (wellFormed && (door.userCode == null || door.userCode.isEmpty() || door.userCode.equals(userCode))) {
                        opened = 1;
                    }
                }
                sessionKey = -1;
                return Protocol.framePackets(message(3, new byte[]{1, (byte) opened}));
            }
            return ack(-1);
        }

        /** Ack (type 1): status 1 and the value, or status 0 (read as -1 by Protocol.parse). */
        private static byte[] ack(int value) {
            byte[] body = value < 0 ? new byte[]{0, 0} : new byte[]{1, (byte) value};
            return Protocol.framePackets(message(1, body));
        }

        /** A message [checksum of the rest, type, body length, body...]. */
        private static byte[] message(int type, byte[] body) {
            byte[] message = new byte[3 + body.length];
            message[1] = (byte) type;
            message[2] = (byte) body.length;
            System.arraycopy(body, 0, message, 3, body.length);
            message[0] = (byte) Protocol.checksum(Arrays.copyOfRange(message, 1, message.length));
            return message;
        }

        private static byte[] trimZeros(byte[] bytes) {
            int end = bytes.length;
            while (end > 0 && bytes[end - 1] == 0) {
                end--;
            }
            return Arrays.copyOf(bytes, end);
        }
    }
}
