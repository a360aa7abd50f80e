package com.android.fiscal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

final class IFiscalService$Stub$Proxy implements IFiscalService {
    /**
     * Fallback used only when transact returns false. It is set at most once through
     * setDefaultImpl.
     */
    public static IFiscalService sDefaultImpl;

    private IBinder mRemote;

    IFiscalService$Stub$Proxy(IBinder remote) {
        mRemote = remote;
    }

    public final String getInformation() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result = null;
        try {
            // The token must equal the descriptor the stub enforces, or the remote side rejects
            // the call.
            parcel.writeInterfaceToken("com.android.fiscal.IFiscalService");
            // Code 3 must match the getInformation case in the stub's onTransact.
            boolean status = mRemote.transact(3, parcel, reply, 0);
            // A false transact means the remote did not handle the code. A default implementation
            // then answers if one is set.
            if (status || IFiscalService$Stub.getDefaultImpl() == null) {
                // Rethrows any exception the remote side wrote ahead of the result.
                reply.readException();
                result = reply.readString();
            } else {
                result = IFiscalService$Stub.getDefaultImpl().getInformation();
            }
        } finally {
            // Both parcels return to the pool on every path, including exceptions.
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
            // Layout is an int flag, then the descriptor only when the flag is 1. The stub reads
            // the same layout.
            if (pfd != null) {
                parcel.writeInt(1);
                pfd.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            // Code 4 must match the openDevice case in the stub.
            boolean status = mRemote.transact(4, parcel, reply, 0);
            if (status || IFiscalService$Stub.getDefaultImpl() == null) {
                reply.readException();
                if (0 != reply.readInt())
                    result = ParcelFileDescriptor.CREATOR.createFromParcel(reply);
                else
                    result = null;
            } else {
                result = IFiscalService$Stub.getDefaultImpl().openDevice(pfd);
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

        int result = -1;
        try {
            parcel.writeInterfaceToken("com.android.fiscal.IFiscalService");
            // Code 2 must match the getStatus case in the stub.
            boolean status = mRemote.transact(2, parcel, reply, 0);
            if (status || IFiscalService$Stub.getDefaultImpl() == null) {
                reply.readException();
                result = reply.readInt();
            } else {
                result = IFiscalService$Stub.getDefaultImpl().getStatus();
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
            // Code 1 must match the turnOn case. The reply carries only the exception status.
            boolean status =  mRemote.transact(1, parcel, reply, 0);
            if (status || IFiscalService$Stub.getDefaultImpl() == null) {
                reply.readException();
            } else {
                IFiscalService$Stub.getDefaultImpl().turnOn();
            }
        } finally {
            reply.recycle();
            parcel.recycle();
        }          
    }

    public final IBinder asBinder()
    {
        return mRemote;
    }
}
