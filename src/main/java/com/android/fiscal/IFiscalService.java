package com.android.fiscal;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * Binder interface. Each method's transaction code must match between the stub and the proxy.
 */
public interface IFiscalService extends IInterface {
   
    String getInformation() throws RemoteException;

    ParcelFileDescriptor openDevice(ParcelFileDescriptor pfd) throws RemoteException;

    int getStatus() throws RemoteException;

    void turnOn() throws RemoteException;
}
