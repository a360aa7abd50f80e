package com.mirivo.fiscalprinter.SDK.model;

import com.mirivo.fiscalprinter.SDK.Country;
import com.mirivo.fiscalprinter.SDK.FiscalDevice;
import com.mirivo.fiscalprinter.SDK.TransportProtocolV2;
import com.mirivo.fiscalprinter.SDK.model.rou.DP150_ROU;
import com.mirivo.fiscalprinter.SDK.model.rou.FDModelDetector;
import com.mirivo.fiscalprinter.SDK.model.rou.FMP350_ROU;
import com.mirivo.fiscalprinter.SDK.model.rou.WP500_ROU;
import com.mirivo.fiscalprinter.SDK.model.rou.WP50_ROU;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The connected fiscal device. The connection is static, so every instance (cmdService,
 * cmdReport) works on the same printer.
 */
public class MirivoFiscalDevice {

    private static FiscalDevice connectedModel;

    /**
     * Asks the device its model (command 90) and connects the matching model class.
     *
     * @param in the input stream of the connection.
     * @param out the output stream of the connection.
     * @throws IOException if the device does not answer or its model is not supported.
     */
    public void connect(InputStream in, OutputStream out) throws IOException {
        connectedModel = null;
        FDModelDetector detector = new FDModelDetector(in, out);
        String model;
        try {
            model = detector.detectConnectedModel();
        } catch (Exception e) {
            detector.close();
            throw e;
        }
        TransportProtocolV2 protocol = detector.getTransportProtocol();
        switch (model == null ? "" : model) {
            case "DP-150":
                connectedModel = new DP150_ROU(protocol);
                break;
            case "WP-50":
                connectedModel = new WP50_ROU(protocol);
                break;
            case "WP-500":
                connectedModel = new WP500_ROU(protocol);
                break;
            case "FMP-350":
                connectedModel = new FMP350_ROU(protocol);
                break;
            default:
                detector.close();
                throw new IOException("Unsupported model: " + model);
        }
    }

    public FiscalDevice getConnectedModel() {
        return connectedModel;
    }

    public boolean isConnectedDevice() {
        return connectedModel != null;
    }

    /**
     * Get the connected device's country code.
     *
     * @return country code, 0 when no device is connected.
     */
    public static int getCountryCode() {
        return connectedModel == null ? 0 : Country.ROMANIA.code()[0];
    }
}
