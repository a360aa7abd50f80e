/*
 * Defines the binder contract between fiscal clients and the fiscal service, with a Stub that the
 * service side extends and a Proxy that clients get from asInterface. Each Proxy method writes the
 * interface token and arguments into a Parcel, sends it under a fixed transaction code, then reads
 * an exception marker and the result. Stub.onTransact decodes the same code and layout and calls
 * the real method, so both sides must keep codes 1 to 4 and the argument order in step. A
 * process-wide default implementation can answer when the remote side does not handle a
 * transaction.
 */
package com.android.fiscal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IFiscalService extends IInterface {
   
    String getInformation() throws RemoteException;

    ParcelFileDescriptor openDevice(ParcelFileDescriptor pfd) throws RemoteException;

    int getStatus() throws RemoteException;

    void turnOn() throws RemoteException;

    /**
     * No-op implementation that returns null, 0 or nothing; asBinder gives null, so there is no
     * binder behind it.
     */
    public static class Default implements IFiscalService {
      public String getInformation() {
        return null;
      }
  
      public ParcelFileDescriptor openDevice(ParcelFileDescriptor pfd) {
        return null;
      }
  
      public int getStatus() {
        return 0;
      }
  
      public void turnOn() {}
  
      public IBinder asBinder() {
        return null;
      }
    }

    public static abstract class Stub extends Binder implements IFiscalService
    {
        public Stub()
        {
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process finds it and skips marshalling.
            attachInterface(this, "com.android.fiscal.IFiscalService");
        }

        public IBinder asBinder()
        {
            return this;
        }

        public static IFiscalService asInterface(IBinder binder)
        {
            if (binder == null)
            {
                return null;
            }

            // In the service's own process the binder is the Stub itself, so calls go direct; from
            // another process a Proxy wraps the binder.
            IInterface iface = binder.queryLocalInterface("com.android.fiscal.IFiscalService");
            if ((iface != null) && (iface instanceof IFiscalService)) {
                return (IFiscalService)iface;
            }

            return new Proxy(binder);
        }

        public static IFiscalService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    
        /**
         * Only the first non-null implementation is kept; later calls and null arguments return
         * false and change nothing.
         */
        public static boolean setDefaultImpl(IFiscalService impl) {
            if ((Proxy.sDefaultImpl == null) && (impl != null)) {
                Proxy.sDefaultImpl = impl;
                return true;
            }

            return false;
        }

        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {        
            switch (code) {
                // INTERFACE_TRANSACTION asks for the descriptor and is answered without an
                // interface token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.android.fiscal.IFiscalService");
                    return true;
                }
                case 1: {   
                    // enforceInterface checks that the caller wrote the same descriptor first; a
                    // mismatch throws instead of running the method.
                    parcel.enforceInterface("com.android.fiscal.IFiscalService");
                    turnOn();
                    // The exception marker must come before any result because the Proxy reads it
                    // first through readException.
                    reply.writeNoException();
                    return true;
                }
                case 2: {      
                    parcel.enforceInterface("com.android.fiscal.IFiscalService");
                    int r = getStatus();
                    reply.writeNoException();
                    reply.writeInt(r);
                    return true;
                }
                case 3: {      
                    parcel.enforceInterface("com.android.fiscal.IFiscalService");   
                    String info = getInformation();
                    reply.writeNoException();
                    reply.writeString(info);
                    return true;
                }
                case 4:
                {
                    parcel.enforceInterface("com.android.fiscal.IFiscalService");                               
                
                    ParcelFileDescriptor pfd;
                    // A leading int says whether a descriptor follows: 0 means null, and any other
                    // value means one is unparcelled next.
                    if (0 == parcel.readInt()) {
                        pfd = null;
                    } else {
                        pfd = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
                    }

                    ParcelFileDescriptor ret = openDevice(pfd);

                    reply.writeNoException();
                    if (ret != null) {
                        reply.writeInt(1);
                        // This side's descriptor is closed once written.
                        ret.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {    
                        reply.writeInt(0);
                    }        

                    return true;
                }
            }
            // Other codes go to Binder's own handling, which can return false and so send the
            // Proxy down its default-implementation path.
            return super.onTransact(code, parcel, reply, flags);
        }

        static final class Proxy implements IFiscalService {
            /**
             * Shared by every Proxy and set only through Stub.setDefaultImpl.
             */
            public static IFiscalService sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public final String getInformation() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result = null;
                try {
                    parcel.writeInterfaceToken("com.android.fiscal.IFiscalService");
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default exists, is the default asked.
                    boolean status = mRemote.transact(3, parcel, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readString();
                    } else {
                        result = Stub.getDefaultImpl().getInformation();
                    }
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // readException rethrows a remote error.
                    reply.recycle();
                    parcel.recycle();
                }        
                
                return result;
            }

            public final ParcelFileDescriptor openDevice(ParcelFileDescriptor pfd) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                ParcelFileDescriptor result;
                try
                {
                    parcel.writeInterfaceToken("com.android.fiscal.IFiscalService");
                    // Uses the same 1/0 flag layout that onTransact case 4 reads.
                    if (pfd != null) {
                        parcel.writeInt(1);
                        pfd.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    boolean status = mRemote.transact(4, parcel, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Mirrors the Stub's reply: a nonzero int means a descriptor follows, 0
                        // means the service returned null.
                        if (0 != reply.readInt())
                            result = ParcelFileDescriptor.CREATOR.createFromParcel(reply);
                        else
                            result = null;
                    } else {
                        result = Stub.getDefaultImpl().openDevice(pfd);
                    }
                }
                finally
                {
                    reply.recycle();
                    parcel.recycle();
                }

                return result;
            }

            public final int getStatus() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                // -1 is only the starting value; each path below overwrites it or throws.
                int result = -1;
                try {
                    parcel.writeInterfaceToken("com.android.fiscal.IFiscalService");
                    boolean status = mRemote.transact(2, parcel, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                    } else {
                        result = Stub.getDefaultImpl().getStatus();
                    }
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }   

                return result;
            }

            public final void turnOn() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();              
                try {
                    parcel.writeInterfaceToken("com.android.fiscal.IFiscalService");
                    boolean status =  mRemote.transact(1, parcel, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        // Even with no result, the reply is read so that an exception thrown by
                        // the service reaches the caller.
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().turnOn();
                    }
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }          
            }

            public final IBinder asBinder()
            {
                // Returns the remote binder, not this Proxy.
                return mRemote;
            }
        }
    }
}
