package com.android.fiscal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public abstract class IFiscalService$Stub extends Binder implements IFiscalService
{
    public IFiscalService$Stub()
    {
        // Registering under the descriptor lets asInterface in the same process return this object
        // without a proxy.
        attachInterface(this, "com.android.fiscal.IFiscalService");
    }

    public IBinder asBinder()
    {
        return this;
    }

    /**
     * Returns null for a null binder, the local object when it lives in this process, and
     * otherwise a proxy.
     */
    public static IFiscalService asInterface(IBinder binder)
    {
        if (binder == null)
        {
            return null;
        }

        IInterface iface = binder.queryLocalInterface("com.android.fiscal.IFiscalService");
        if ((iface != null) && (iface instanceof IFiscalService)) {
            return (IFiscalService)iface;
        }

        return new IFiscalService$Stub$Proxy(binder);
    }

    public static IFiscalService getDefaultImpl() {
        return IFiscalService$Stub$Proxy.sDefaultImpl;
    }
    
    /**
     * Only the first non-null implementation is kept. Later calls change nothing and return false.
     */
    public static boolean setDefaultImpl(IFiscalService impl) {
        if ((IFiscalService$Stub$Proxy.sDefaultImpl == null) && (impl != null)) {
            IFiscalService$Stub$Proxy.sDefaultImpl = impl;
            return true;
        }

        return false;
    }

    public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {        
        switch (code) {
            // Answers the framework's descriptor query.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.android.fiscal.IFiscalService");
                return true;
            }
            case 1: {   
                // enforceInterface throws when the caller's token differs, before any device call
                // runs.
                parcel.enforceInterface("com.android.fiscal.IFiscalService");
                turnOn();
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
                // Mirrors the proxy's layout: 0 means null, otherwise the descriptor follows.
                if (0 == parcel.readInt()) {
                    pfd = null;
                } else {
                    pfd = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
                }

                ParcelFileDescriptor ret = openDevice(pfd);

                reply.writeNoException();
                if (ret != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, so this side's
                    // descriptor is closed once written.
                    ret.writeToParcel(reply, 1);
                } else {    
                    reply.writeInt(0);
                }        

                return true;
            }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, parcel, reply, flags);
    }
}
