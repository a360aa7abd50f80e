package com.android.fiscal;

import android.os.IBinder;
import android.os.ParcelFileDescriptor;

/**
 * Does nothing: calls return null or 0, and there is no binder.
 */
public class IFiscalService$Default implements IFiscalService {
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
