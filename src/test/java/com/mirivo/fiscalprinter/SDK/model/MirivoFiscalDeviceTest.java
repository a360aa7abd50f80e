/*
 * Connects each model through Printers.connect and checks model selection, a failed connect,
 * setting reads and writes, error codes turned into FiscalException, status bits marked critical,
 * and status read back. Because MirivoFiscalDevice keeps its connection in a static field, the one
 * device field reads the model from the latest connect, and the status and critical tables are
 * shared through FiscalDevice's static methods.
 */
package com.mirivo.fiscalprinter.SDK.model;

import com.mirivo.fiscalprinter.SDK.FiscalDevice;
import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.Printers;
import com.mirivo.fiscalprinter.SDK.TransportProtocolV2;
import com.mirivo.fiscalprinter.SDK.model.rou.DP150_ROU;
import com.mirivo.fiscalprinter.SDK.model.rou.FDModelDetector;
import com.mirivo.fiscalprinter.SDK.model.rou.FMP350_ROU;
import com.mirivo.fiscalprinter.SDK.model.rou.WP500_ROU;
import com.mirivo.fiscalprinter.SDK.model.rou.WP50_ROU;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Connecting, commands, errors and status through the connected model.
 */
public class MirivoFiscalDeviceTest {

    private final MirivoFiscalDevice device = new MirivoFiscalDevice();

    @Test
    public void detectionPicksTheModelClass() throws IOException {
        Printers.connect("DP-150");
        assertTrue(device.getConnectedModel() instanceof DP150_ROU);
        // getCountryCode is nonzero once a model is connected, and each new connect replaces the
        // previous model.
        assertEquals(41, MirivoFiscalDevice.getCountryCode());
        Printers.connect("WP-50");
        assertTrue(device.getConnectedModel() instanceof WP50_ROU);
        Printers.connect("WP-500");
        assertTrue(device.getConnectedModel() instanceof WP500_ROU);
        Printers.connect("FMP-350");
        assertTrue(device.getConnectedModel() instanceof FMP350_ROU);
        // the form that takes a baud rate talks on its streams too
        Printers pipes = new Printers("WP-50");
        // detectConnectedModel returns the model name field of the command 90 reply.
        assertEquals("WP-50", new FDModelDetector(pipes.fromPrinter, pipes.toPrinter, 115200).detectConnectedModel());
    }

    @Test
    public void unknownModelLeavesItUnconnected() throws IOException {
        try {
            Printers.connect("XY-9");
            fail("unknown model accepted");
        } catch (IOException e) {
            assertTrue(e.getMessage().contains("XY-9"));
        }
        // connect clears the model before detecting, so a failed connect leaves none and the
        // country code falls back to 0.
        assertFalse(device.isConnectedDevice());
        assertEquals(0, MirivoFiscalDevice.getCountryCode());
        // a reply with the error code alone names no model
        FDModelDetector bare = new FDModelDetector(new TransportProtocolV2(new ByteArrayInputStream(new byte[0]),
                new ByteArrayOutputStream(), 1250) {
            @Override
            public String customCommand(int command, String data) {
                return "0";
            }
        });
        assertNull(bare.detectConnectedModel());
    }

    @Test
    public void settingIsWrittenAndReadBack() throws IOException {
        Printers.connect("DP-150");
        FiscalDevice model = device.getConnectedModel();
        assertEquals("", model.Command255Read(FiscalDevice.cmd255Name.Header, "2").get("VarValue"));
        model.Command255Write(FiscalDevice.cmd255Name.Header, "2", "Shop 7");
        assertEquals("Shop 7", model.Command255Read(FiscalDevice.cmd255Name.Header, "2").get("VarValue"));
        assertEquals("", model.Command255Read(FiscalDevice.cmd255Name.Header, "3").get("VarValue"));
    }

    @Test
    public void errorCodeBecomesFiscalException() throws IOException {
        Printers.connect("DP-150");
        FiscalDevice model = device.getConnectedModel();
        try {
            // The unknown setting name makes the printer reply with error -111001 as its first
            // field.
            model.customCommand(255, "NoSuchSetting\t\t\t");
            fail("error code not raised");
        } catch (FiscalException e) {
            assertEquals(-111001, e.getErrorCode());
            assertTrue(e.getMessage().contains("-111001"));
            assertTrue(e.getMessage().contains("Error code -111001"));
        }
        // the syntax error's status bits are kept from that reply
        assertTrue(FiscalDevice.getStatusBitBol(0, 0));
        assertTrue(FiscalDevice.getStatusBitBol(0, 5));

        model.setThrowErrorCode(false);
        model.setThrowErrorMessage(false);
        // With both throw flags off, the raw reply data comes back, error code first.
        assertEquals("-111001\t", model.customCommand(255, "NoSuchSetting\t\t\t"));
    }

    @Test
    public void criticalStatusBitIsReported() throws IOException {
        Printers.connect("WP-500");
        FiscalDevice model = device.getConnectedModel();
        model.command48Variant0Version0("1", "0000", "1", "", "");
        // The first receipt opens before any bit is critical, and command 56 closes it.
        assertEquals("0\t1\t", model.customCommand(56, ""));
        boolean[][] critical = new boolean[8][8];
        critical[2][3] = true;
        // Bit 3 of status byte 2 is set while a receipt is open. The next command 48 therefore
        // raises FiscalException with code 0 and the bit's text.
        FiscalDevice.setIsStatusCritical(critical);
        try {
            model.command48Variant0Version0("1", "0000", "1", "", "");
            fail("open receipt not reported");
        } catch (FiscalException e) {
            assertEquals(0, e.getErrorCode());
            assertTrue(e.getMessage().startsWith("Fiscal receipt is open"));
        } finally {
            // The critical table is static; resetting it keeps other tests from failing on that
            // bit.
            FiscalDevice.setIsStatusCritical(new boolean[8][8]);
        }
    }

    @Test
    public void statusIsReadBack() throws IOException {
        Printers.connect("FMP-350");
        FiscalDevice model = device.getConnectedModel();
        // Before command 72, the status kept from connecting has bit 5.3 clear.
        assertFalse(FiscalDevice.getStatusBitBol(5, 3));
        model.command72Variant0Version0("FM0001", "RO123", "1");
        byte[] status = model.queryStatus();
        assertEquals(0x08, status[5]);
        assertTrue(FiscalDevice.getStatusBitBol(5, 3));
        // assertEquals on arrays compares references, so getLastStatus returns the same array that
        // queryStatus returned.
        assertEquals(status, model.getLastStatus());
        assertEquals("Device is fiscalized", FiscalDevice.getStatusBitDescriptionEn(5, 3));
    }
}
