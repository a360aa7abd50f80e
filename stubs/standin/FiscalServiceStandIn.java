package standin;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import com.android.fiscal.IFiscalService;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.IOException;

/**
 * STAND-IN for the Android system's fiscal service (the host is not rebuilt): its device is a
 * FiscalPrinterStandIn. Registered under Robolectric as the system would register it.
 */
public class FiscalServiceStandIn extends IFiscalService.Stub {

    public static final String NAME = "com.android.fiscal.IFiscalService";

    final FiscalPrinterStandIn printer;
    private int status;

    public FiscalServiceStandIn(String model) {
        printer = new FiscalPrinterStandIn(model);
    }

    /** Registers the service under its name with Robolectric's ServiceManager. */
    public FiscalServiceStandIn register() {
        ShadowServiceManager.addBinderService(NAME, IFiscalService.class, this);
        ShadowServiceManager.setServiceAvailability(NAME, true);
        return this;
    }

    @Override
    public String getInformation() {
        return "model=" + printer.model + ";serial=" + printer.serial;
    }

    /** The printer reads the returned pipe's other end and writes its replies into pfd. */
    @Override
    public ParcelFileDescriptor openDevice(ParcelFileDescriptor pfd) throws RemoteException {
        try {
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            printer.start(new ParcelFileDescriptor.AutoCloseInputStream(pipe[0]),
                    new ParcelFileDescriptor.AutoCloseOutputStream(pfd));
            return pipe[1];
        } catch (IOException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void turnOn() {
        status = 1;
    }
}
