/*
 * Tests the ICustomTabsService binder stub. It covers asInterface with null, with a local stub and
 * with a remote Binder. It also checks that each proxy call writes the interface token and its
 * arguments in order and reads a boolean back from the reply. The remote binder logs what it reads
 * for each transaction code, so a single log string checks all six calls.
 */
package app.customtabs;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.support.customtabs.ICustomTabsCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceTest {
    /**
     * The interface descriptor each transaction must start with, as enforceInterface checks.
     */
    static final String D = "android.support.customtabs.ICustomTabsService";

    @Test
    public void asInterfaceReturnsNullOrTheLocalService() {
        assertNull(ICustomTabsService.Stub.asInterface(null));
        // The stub's answers are never used; only its identity matters.
        ICustomTabsService.Stub local = new ICustomTabsService.Stub() {
            public boolean warmup(long f) { return false; }
            public boolean newSession(ICustomTabsCallback c) { return false; }
            public boolean newSessionWithExtras(ICustomTabsCallback c, Bundle b) { return false; }
            public IBinder asBinder() { return this; }
        };
        // Registering the stub under the descriptor makes asInterface return the object itself
        // rather than a proxy.
        local.attachInterface(local, D);
        assertSame(local, ICustomTabsService.Stub.asInterface(local));
    }

    @Test
    public void remoteCallsAreMarshalledAndReadTheReply() throws Exception {
        StringBuilder log = new StringBuilder();
        // An array, so the anonymous binder sees the later change; 1 reads back as true and 0 as
        // false.
        int[] answer = {1};
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) {
                in.enforceInterface(D);
                log.append(code).append(':');
                // Code 2 carries a long. The other codes start with a callback binder, which is
                // null when no callback was passed.
                if (code == 2) log.append(in.readLong());
                else log.append(in.readStrongBinder());
                // Code 10 then has a flag int: 1 followed by the bundle, otherwise no bundle,
                // which is logged as "-".
                if (code == 10) log.append(in.readInt() == 1 ? in.readBundle().getString("k") : "-");
                log.append(' ');
                // The proxy reads an exception header before the int answer.
                reply.writeNoException();
                reply.writeInt(answer[0]);
                return true;
            }
        };
        ICustomTabsService s = ICustomTabsService.Stub.asInterface(remote);
        assertSame(remote, s.asBinder());
        Binder cb = new Binder();
        Bundle args = new Bundle();
        args.putString("k", "v");
        assertTrue(s.warmup(7));
        assertTrue(s.newSession(ICustomTabsCallback.Stub.asInterface(cb)));
        assertTrue(s.newSessionWithExtras(null, args));
        answer[0] = 0;
        assertFalse(s.warmup(0));
        assertFalse(s.newSession(null));
        assertFalse(s.newSessionWithExtras(ICustomTabsCallback.Stub.asInterface(cb), null));
        String c = String.valueOf(cb);
        // warmup(7) logs "2:7", newSession with cb logs "3:" plus cb, and the extras call with a
        // null callback and args logs "10:nullv". The false round repeats the three calls with the
        // values swapped.
        assertEquals("2:7 3:" + c + " 10:nullv 2:0 3:null 10:" + c + "- ", log.toString());
    }
}
