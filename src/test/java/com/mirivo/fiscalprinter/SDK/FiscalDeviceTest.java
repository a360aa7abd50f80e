/*
 * Checks formatNumber on a connected model, reached through a new MirivoFiscalDevice because the
 * connection is static.
 */
package com.mirivo.fiscalprinter.SDK;

import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;
import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/**
 * The amounts that the models write into their requests.
 */
public class FiscalDeviceTest {

    @Test
    public void amountCarriesAndKeepsItsSign() throws IOException {
        Printers.connect("DP-150");
        FiscalDevice device = new MirivoFiscalDevice().getConnectedModel();
        assertEquals("1.50", device.formatNumber(1.5, 2));
        // Rounding 1.999 to two places carries into the units and gives 2.00; the minus sign
        // survives rounding.
        assertEquals("2.00", device.formatNumber(1.999, 2));
        assertEquals("-1.50", device.formatNumber(-1.5, 2));
    }
}
