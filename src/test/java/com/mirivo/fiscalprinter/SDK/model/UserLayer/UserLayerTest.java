/*
 * Runs cmdService and cmdReport against a printer connected before each test; both use the static
 * connection and need no connect of their own. The tests cover fiscalization, settings, passwords,
 * X, Z and D reports with totals, fiscal memory reports read line by line, and a refused sale.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayer;

import com.mirivo.fiscalprinter.SDK.FiscalDevice;
import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.Printers;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * cmdService and cmdReport on a printer stand-in, connected through MirivoFiscalDevice.connect.
 */
public class UserLayerTest {

    private final cmdService service = new cmdService();
    private final cmdReport report = new cmdReport();
    private FiscalDevice printer;

    @Before
    public void connect() throws IOException {
        // A fresh printer for each test keeps receipts, Z numbers and settings from carrying over
        // between tests.
        Printers.connect("FMP-350");
        printer = service.getConnectedModel();
    }

    /**
     * Makes one complete receipt: open it, sell price times quantity into the group, pay, then
     * close it.
     */
    private void sell(String group, String price, String quantity) {
        printer.command48Variant0Version0("1", "0000", "1", "", "");
        printer.command49Variant0Version0("Item", group, price, quantity, "", "", "", "");
        printer.command53Variant0Version0("0", "");
        printer.command56Variant0Version0();
    }

    private List<String> lines(boolean byZNumbers) {
        List<String> lines = new ArrayList<>();
        String[] line = new String[1];
        // Each NextLine call fills line[0] and returns false once the report opened by
        // ReportFMByZReports or ReportFMByDates has no more lines.
        while (byZNumbers ? report.ReportFMByZReportsNextLine(line) : report.ReportFMByDatesNextLine(line)) {
            lines.add(line[0]);
        }
        return lines;
    }

    @Test
    public void fiscalizationAndNumbers() {
        // The reply comes back as fields: field 0 is the error code and field 1 the model.
        assertEquals("FMP-350", service.customCommand("90", "\t")[1]);
        service.Fiscalization("FM01234567", "RO1234", true);
        assertEquals("FM01234567", service.GetFMnumber());
        assertEquals("RO1234", service.GetTaxNumber());
        // After fiscalization, status byte 5 holds 0x08, which is bit 3 alone.
        assertEquals(0x08, service.GetStatus()[5]);
        assertTrue(service.SetIDnumber("ID77", "ROMANIA"));
        assertEquals("ID77", service.GetIDnumber());
    }

    @Test
    public void serviceSettings() {
        service.SetServiceDate("01-02-27");
        assertEquals("01-02-27", service.GetServiceDate());
        assertEquals(29, service.SetVATRates(new String[]{"19.00", "9.00", "5.00", "0.00", "0.00"}));
        assertEquals(28, service.SetVATRates(new String[]{"21.00", "11.00", "5.00", "0.00", "0.00"}));
        // valVat index 1 is the second rate passed to SetVATRates, 11.00.
        assertEquals("11.00", printer.Command255Read(FiscalDevice.cmd255Name.valVat, "1").get("VarValue"));
        service.SetServMessage("Call us\n\nat 555");
        // The empty line is dropped, and each stored line comes back ending in a newline.
        assertEquals("Call us\nat 555\n", service.GetServMessage());
        service.SetDeviceMode("1");
        assertEquals(1, service.GetDeviceMode());
    }

    @Test
    public void passwordsEjAndFactoryReset() {
        assertTrue(service.SetServicePassword("1234"));
        service.SetNewServicePassword("1234", "5678");
        try {
            // The password is now 5678, so changing it from 1234 again fails with -111002.
            service.SetNewServicePassword("1234", "0000");
            fail("wrong old password accepted");
        } catch (FiscalException e) {
            assertEquals(-111002, e.getErrorCode());
        }
        assertTrue(service.SetCloseEJ());
        service.SetServiceDate("01-02-27");
        assertTrue(service.SetFactoryRest());
        assertEquals("", service.GetServiceDate());
    }

    @Test
    public void diagnosticsTestsAndMemory() {
        assertEquals(null, service.PrintDiagnostic());
        service.PrintTestReceipt();
        report.ReportECR('Z', new int[1]);
        assertEquals("1", service.FiscalMemoryTest());
    }

    @Test
    public void dailyReportsWithTotals() {
        sell("A", "2.50", "2");
        sell("B", "4.10", "");
        sell("Q", "1.00", "3");
        int[] number = new int[1];
        Double[] totals = report.ReportECR('X', number);
        assertEquals(1, number[0]);
        // Worked totals: group A gets 2.50 times 2 = 5.0, B gets 4.10 with the empty quantity
        // counted as one, and Q's 1.00 times 3 lands at index 6, after A to F. Index 7 sums them
        // to 12.1.
        assertArrayEquals(new Double[]{5.0, 4.1, 0.0, 0.0, 0.0, 0.0, 3.0, 12.1}, totals);
        report.ReportECR('Z', number);
        assertEquals(1, number[0]);
        totals = report.ReportECR('X', number);
        // The Z report clears the day's totals and moves the report number on, so the next X is
        // number 2 with a zero sum.
        assertEquals(2, number[0]);
        assertEquals(0.0, totals[7], 0);
        assertArrayEquals(new Double[8], report.ReportECR('D', number));

        // The remaining reports carry no assertions; they only have to run without throwing.
        report.ReportDepartments();
        report.ReportItemGroups();
        report.ReportHeaderChanges();
        report.ReportVATChages();
        report.ReportActiveProfile();
        report.ReportEjHistory();
        report.ReportPLU("1", "10", "0");
        report.ReportOperators("1", "30", true);
    }

    @Test
    public void fiscalMemoryReports() {
        for (int z = 1; z <= 3; z++) {
            sell("A", String.valueOf(z), "1");
            report.ReportECR('Z', new int[1]);
        }
        report.ReportFMByZReports("2", "3", "0");
        List<String> lines = lines(true);
        assertEquals(2, lines.size());
        // Z reports 2 to 3 give one line each, and each total is the single sale made before that
        // Z, 2.00 and 3.00.
        assertTrue(lines.get(0).startsWith("Z 2 ") && lines.get(0).endsWith("total 2.00"));
        assertTrue(lines.get(1).startsWith("Z 3 ") && lines.get(1).endsWith("total 3.00"));

        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yy");
        report.ReportFMByDates(LocalDate.now().minusDays(1).format(format), LocalDate.now().format(format), "0");
        assertEquals(3, lines(false).size());
        // A start date of tomorrow matches no Z report, so the first NextLine call already returns
        // false.
        report.ReportFMByDates(LocalDate.now().plusDays(1).format(format), "", "0");
        assertFalse(report.ReportFMByDatesNextLine(new String[1]));
    }

    @Test
    public void saleWithoutOpenReceiptIsRefused() {
        try {
            printer.command49Variant0Version0("Item", "A", "1.00", "1", "", "", "", "");
            fail("sale accepted with no receipt open");
        } catch (FiscalException e) {
            assertEquals(-111002, e.getErrorCode());
        }
        assertTrue(FiscalDevice.getStatusBitBol(1, 1));
    }
}
