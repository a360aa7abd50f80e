/*
 * Gives apps a client for a fiscal device service registered with the system service manager.
 * getInstance binds to the service once, and each call then goes through the binder interface,
 * turning remote failures into null, -1 or silence instead of exceptions. openDevice builds a
 * pipe: the service writes device output into one end, and the caller gets a FiscalSocket that
 * reads the other end and writes to a descriptor the service returns.
 */
package com.android.fiscal;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.mirivo.fiscalprinter.SDK.FiscalSocket;

import java.io.IOException;

/**
 * Manager for fiscal devices.
 */
public class FiscalManager {    
    
    /**
     * The service is looked up under the interface's fully qualified class name, so the registered
     * name must match it exactly.
     */
    private static final String REMOTE_SERVICE_NAME = IFiscalService.class.getName();
    private final IFiscalService mService;

    private FiscalManager(IFiscalService service) {        
        mService = service;
    }

    public static FiscalManager getInstance(Context context) {
        // asInterface yields null when no binder is registered under that name, so a missing
        // service makes getInstance return null.
        IFiscalService service = IFiscalService.Stub.asInterface(ServiceManager.getService(REMOTE_SERVICE_NAME));
        if (service == null) {
            return null;
        }        

        return new FiscalManager(service);
    }

    /**
     * Get device information.
     * 
     * @return device information or null if error.
     */
    public Information getInformation() {
        String raw;
        try {
            raw = mService.getInformation();            
        } catch (RemoteException re) {
            return null;
        }

        // Information.parse returns null for null text, so a service that reports nothing also
        // gives null here.
        return Information.parse(raw);
    }
    
    /**
     * Open device.
     * 
     *  @return FiscalSocket or null if error.
     */
    public FiscalSocket openDevice() {
        ParcelFileDescriptor[] pipe;
        try {
            // createPipe gives the read end at index 0 and the write end at index 1.
            pipe = ParcelFileDescriptor.createPipe();
        } catch (IOException e) {
            return null;
        }
        
        ParcelFileDescriptor file;
        try {
            // The write end goes to the service, which sends device data into it; the returned
            // descriptor is where this side writes commands.
            file = mService.openDevice(pipe[1]);    
        } catch (RemoteException re) {
            file = null;
        }                
        
        // On failure neither pipe end is handed on, so both are closed here, and errors from close
        // are ignored.
        if (file == null) {
            try {
                pipe[0].close();
            } catch (IOException e) {
                /* Do nothing */
            }

            try {
                pipe[1].close();
            } catch (IOException e) {
                /* Do nothing */
            }
            
            return null;
        }
        
        // The auto-close streams close their descriptors when the FiscalSocket closes its streams.
        return new FiscalSocket(new ParcelFileDescriptor.AutoCloseInputStream(pipe[0]),
                new ParcelFileDescriptor.AutoCloseOutputStream(file));
    }

    /**
     * Get device status.
     * 
     * @return device internal status code.
     */
    public int getStatus() {
        try {
            return mService.getStatus();
        } catch (RemoteException re) {
            // -1 stands for a failed binder call.
            return -1;
        }        
    }
    
    
    /**
     * Turn On device.
     */
    public void turnOn() {
        try {
            mService.turnOn();
        } catch (RemoteException re) { }        
    }
}
