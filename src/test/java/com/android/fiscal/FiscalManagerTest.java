/*
 * Checks FiscalManager.getInstance and its calls for each way the fiscal service can be registered
 * in Robolectric's ShadowServiceManager: not at all, as a local object, behind a Binder that
 * forwards to the service, behind a Binder that handles nothing, and behind one that throws. The
 * remote cases reach the service through the IFiscalService Proxy, so they exercise parceling, the
 * Stub's default implementation and the manager's handling of RemoteException.
 */
package com.android.fiscal;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.mirivo.fiscalprinter.SDK.FiscalSocket;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import standin.FiscalServiceStandIn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FiscalManagerTest {

    /** Command 90 with data "\t", sequence 0x20. */
    private static final byte[] ASK_MODEL = {0x01, 0x30, 0x30, 0x32, 0x3B, 0x20, 0x30, 0x30, 0x35, 0x3A, 0x09, 0x05,
            0x30, 0x31, 0x3C, 0x3A, 0x03};

    private static FiscalManager manager() {
        // Returns null while no service is available, as noServiceGivesNoManager expects.
        return FiscalManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Registers a binder with no local interface, so that the manager talks through the Proxy. */
    private static void registerRemote(IBinder binder) {
        // A plain Binder has no attached interface, so Stub.asInterface wraps it in a Proxy and
        // each manager call is marshalled through transact.
        ShadowServiceManager.addBinderService(FiscalServiceStandIn.NAME, IFiscalService.class,
                IFiscalService.Stub.asInterface(binder));
        ShadowServiceManager.setServiceAvailability(FiscalServiceStandIn.NAME, true);
    }

    /** Services stay registered from test to test: each test starts with none. */
    @Before
    public void noService() {
        ShadowServiceManager.setServiceAvailability(FiscalServiceStandIn.NAME, false);
    }

    /** Sends ASK_MODEL through the manager's device and reads the reply up to its 03. */
    private static String askModel(FiscalManager manager) throws IOException {
        FiscalSocket socket = manager.openDevice();
        socket.write(ASK_MODEL);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // Reads one byte at a time with a 2000 ms wait for each and stops at the frame's closing
        // 0x03, which is left out of the returned text.
        for (int b = socket.read(2000); b != 0x03; b = socket.read(2000)) {
            reply.write(b);
        }
        socket.close();
        // ISO-8859-1 maps each byte to one char, so the reply's bytes survive unchanged in the
        // string.
        return reply.toString(StandardCharsets.ISO_8859_1);
    }

    @Test
    public void noServiceGivesNoManager() {
        assertNull(manager());
    }

    @Test
    public void localService() throws IOException {
        new FiscalServiceStandIn("WP-50").register();
        FiscalManager manager = manager();
        assertNotNull(manager.getInformation());
        assertEquals(0, manager.getStatus());
        manager.turnOn();
        // turnOn moves the status from 0 to 1, and the device is opened only after that.
        assertEquals(1, manager.getStatus());
        assertTrue(askModel(manager).contains("0\tWP-50\t"));
    }

    @Test
    public void serviceAcrossBinder() throws IOException {
        FiscalServiceStandIn service = new FiscalServiceStandIn("FMP-350");
        registerRemote(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding onTransact to the service's own Stub dispatch means the call is
                // unparceled by the service's code, as it would be across processes.
                return service.onTransact(code, data, reply, flags);
            }
        });
        FiscalManager manager = manager();
        assertNotNull(manager.getInformation());
        manager.turnOn();
        assertEquals(1, manager.getStatus());
        assertTrue(askModel(manager).contains("0\tFMP-350\t"));
    }

    @Test
    public void defaultImplementationAnswersUnhandledCalls() {
        // When transact returns false, the Proxy answers from the default implementation:
        // getStatus gives the overridden 7, and the Default's other methods give null.
        IFiscalService.Stub.setDefaultImpl(new IFiscalService.Default() {
            @Override
            public int getStatus() {
                return 7;
            }
        });
        registerRemote(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                return false;
            }
        });
        FiscalManager manager = manager();
        assertEquals(7, manager.getStatus());
        assertNull(manager.getInformation());
        assertNull(manager.openDevice());
    }

    @Test
    public void remoteFailure() {
        registerRemote(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The Proxy passes this on as a RemoteException. The manager turns it into -1 for
                // getStatus and null for the other calls.
                throw new DeadObjectException();
            }
        });
        FiscalManager manager = manager();
        assertEquals(-1, manager.getStatus());
        assertNull(manager.getInformation());
        assertNull(manager.openDevice());
    }
}
