/*
 * Runs the same jobs for each of four model classes, once per model name from models(). Some tests
 * go through connect() and read results back from a printer that keeps state between commands,
 * such as receipt totals, payments and the journal. Others build the model class directly over a
 * Recorder through on(). Those tests check the exact request text a method sends, and how a fixed
 * reply is split into named fields. Tests of input checks first turn them on with
 * setChkInputParams(true), then expect IllegalArgumentException for out-of-range values.
 */
package com.mirivo.fiscalprinter.SDK.model.rou;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalDevice;
import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.Printers;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Each model's jobs on the printer stand-in, and the layout of its requests and replies.
 */
@RunWith(Parameterized.class)
public class ModelsTest {

    /**
     * The {0} pattern labels each run by its model string, so a failure shows as
     * fiscalReceiptAndXReport[WP-500] and the like.
     */
    @Parameterized.Parameters(name = "{0}")
    public static Collection<Object[]> models() {
        // Each row pairs the model name handed to Printers.connect with the class that on()
        // instantiates.
        return Arrays.asList(new Object[][]{
                {"DP-150", DP150_ROU.class}, {"WP-50", WP50_ROU.class},
                {"WP-500", WP500_ROU.class}, {"FMP-350", FMP350_ROU.class}});
    }

    private final String model;
    private final Class<? extends FiscalDevice> modelClass;

    public ModelsTest(String model, Class<? extends FiscalDevice> modelClass) {
        this.model = model;
        this.modelClass = modelClass;
    }

    /**
     * Only the model name is used here, and the device comes from getConnectedModel; modelClass
     * plays no part in these tests.
     */
    private FiscalDevice connect() throws IOException {
        Printers.connect(model);
        return new MirivoFiscalDevice().getConnectedModel();
    }

    /**
     * A link that records the last request and answers the reply set, or else the error code 0 and
     * fields "f1" to "f20".
     */
    private static class Recorder extends AbstractTransportProtocol {
        /**
         * The last request, as the command number, a colon, then the data exactly as sent, so
         * tests also compare where the tabs fall.
         */
        String request;
        /**
         * While null, customCommand builds the default reply; tests set it to get one exact reply.
         */
        String reply;

        @Override
        public String customCommand(int command, String data) {
            request = command + ":" + data;
            if (this.reply != null) {
                return this.reply;
            }
            // Error code 0 comes first, then 20 fields each closed by a tab, so the field at
            // position n of the parsed reply reads fn; operatorReceiptDataKeepsVoidAndAnnulledSums
            // relies on this.
            StringBuilder reply = new StringBuilder("0\t");
            for (int i = 1; i <= 20; i++) {
                reply.append('f').append(i).append('\t');
            }
            return reply.toString();
        }

        @Override
        public byte[] getStatusBytes() {
            // Eight zero status bytes, so no status bit is ever set, whatever the command.
            return new byte[8];
        }

        @Override
        public void close() {
        }
    }

    private FiscalDevice on(Recorder link) throws ReflectiveOperationException {
        // Needs a public constructor of modelClass that takes AbstractTransportProtocol; without
        // one, getConstructor throws NoSuchMethodException, which the tests declare as
        // ReflectiveOperationException.
        return modelClass.getConstructor(AbstractTransportProtocol.class).newInstance(link);
    }

    @Test
    public void fiscalReceiptAndXReport() throws IOException {
        FiscalDevice printer = connect();
        printer.command48Variant0Version0("1", "0000", "1", "", "");
        // Bread goes to group A at 2.50 × 2 = 5.00 and Milk to group C at 4.10, so the receipt
        // comes to 9.10. The payment reply carries that total as Status and the 20.00 tendered as
        // Amount.
        printer.command49Variant0Version0("Bread", "A", "2.50", "2", "", "", "", "");
        printer.command49Variant0Version0("Milk", "C", "4.10", "1", "", "", "", "");
        FiscalResponse payment = printer.command53Variant0Version0("0", "20.00");
        assertEquals("9.10", payment.get("Status"));
        assertEquals("20.00", payment.get("Amount"));
        assertEquals("1", printer.command56Variant0Version0().get("SlipNumber"));
        // No Z report runs in this test, so the X report is number 1 and shows the day's groups: A
        // 5.00, nothing in B, C 4.10.
        FiscalResponse x = printer.command69Variant0Version0("X");
        assertEquals("1", x.get("nRep"));
        assertEquals("5.00", x.get("TotA"));
        assertEquals("0.00", x.get("TotB"));
        assertEquals("4.10", x.get("TotC"));
    }

    @Test
    public void nonFiscalReceiptFollowsTheLastSlip() throws IOException {
        FiscalDevice printer = connect();
        printer.command48Variant0Version0("1", "0000", "1", "", "");
        printer.command49Variant0Version0("Bread", "A", "2.50", "1", "", "", "", "");
        printer.command53Variant0Version0("0", "");
        assertEquals("1", printer.command56Variant0Version0().get("SlipNumber"));
        // The non-fiscal receipt takes the next number, 2, after fiscal slip 1, and closing it
        // with 39 answers the same number.
        assertEquals("2", printer.command38Variant0Version0("").get("SlipNumber"));
        // Once the receipt is open, text lines are taken with options filled in or left empty.
        printer.command42Variant0Version0("Thank you", "0", "0", "0", "", "1", "0");
        printer.command42Variant0Version0("See you", "", "", "", "", "", "");
        assertEquals("2", printer.command39Variant0Version0("").get("SlipNumber"));
        // After 39 the non-fiscal receipt is closed, so another line must come back as a
        // FiscalException with code -111002, not as a reply.
        try {
            printer.command42Variant0Version0("Late", "", "", "", "", "", "");
            fail("text line accepted after closing");
        } catch (FiscalException e) {
            assertEquals(-111002, e.getErrorCode());
        }
    }

    @Test
    public void informationReads() throws IOException {
        FiscalDevice printer = connect();
        // The clock is set as dd-MM-yy HH:mm:ss and read back as separate fields; the seconds are
        // left out of the check.
        printer.command61Variant0Version0("17-12-26 21:30:00");
        FiscalResponse clock = printer.command62Variant0Version0();
        assertEquals("17-12-26 21:30", clock.get("Day") + "-" + clock.get("Month") + "-" + clock.get("Year")
                + " " + clock.get("Hour") + ":" + clock.get("Min"));
        printer.command48Variant0Version0("2", "0000", "1", "", "");
        // Tea is 3.20 × 3 = 9.60 in group A. Jam has no quantity and counts once, 7.45 in group B,
        // so the open receipt is 17.05.
        printer.command49Variant0Version0("Tea", "A", "3.20", "3", "", "", "", "");
        printer.command49Variant0Version0("Jam", "B", "7.45", "", "", "", "", "");
        FiscalResponse open = printer.command103Variant0Version0();
        assertEquals("9.60", open.get("SumVATA"));
        assertEquals("7.45", open.get("SumVATB"));
        // Type 1 pays 10.00, then type 0 with no amount is expected to pay the rest, 17.05 − 10.00
        // = 7.05. Command 110 reports that rest as Pay1 and the 10.00 as Pay2.
        printer.command53Variant0Version0("1", "10.00");
        printer.command53Variant0Version0("0", "");
        printer.command56Variant0Version0();
        FiscalResponse payments = printer.command110Variant0Version0("");
        assertEquals("7.05", payments.get("Pay1"));
        assertEquals("10.00", payments.get("Pay2"));
        // Operator 2 opened this receipt, so the expected count is one closed receipt worth 17.05.
        FiscalResponse operator = printer.command112Variant0Version0("2", "");
        assertEquals("1", operator.get("Num"));
        assertEquals("17.05", operator.get("Sum"));
        // Document 1 is expected to carry the date set with 61 and receipt number 1.
        FiscalResponse document = printer.command125Variant0Version0("1", "0");
        assertEquals("17-12-26", document.get("Date"));
        assertEquals("1", document.get("RecNumber"));
    }

    @Test
    public void settingIsWrittenAndRead() throws IOException {
        FiscalDevice printer = connect();
        printer.Command255Write(FiscalDevice.cmd255Name.Header, "1", "Corner shop");
        assertEquals("Corner shop", printer.Command255Read(FiscalDevice.cmd255Name.Header, "1").get("VarValue"));
    }

    @Test
    public void badValueIsRefusedBeforeSending() throws IOException {
        FiscalDevice printer = connect();
        printer.setChkInputParams(true);
        try {
            // The third rate, 100.03, is just over the upper limit of 100.02, so the check throws
            // before the command goes out.
            printer.command83Variant0Version0("19.00", "9.00", "100.03", "0.00", "0.00");
            fail("rate over 100.02 accepted");
        } catch (IllegalArgumentException e) {
            assertEquals("Wrong input data.Tax3 not in range (0.00..100.02)", e.getMessage());
        }
        // the printer counts each change of rates it receives: the refused one never reached it
        assertEquals("29", printer.command83Variant0Version0("19.00", "9.00", "5.00", "0.00", "0.00").get("RemainingChanges"));
    }

    @Test
    public void command92SendsCommand92() throws ReflectiveOperationException {
        Recorder link = new Recorder();
        // The single argument becomes one tab-closed field after the command number.
        on(link).command92Variant0Version0("0");
        assertEquals("92:0\t", link.request);
    }

    @Test
    public void itemIsProgrammedAndReadByNumber() throws IOException {
        FiscalDevice printer = connect();
        printer.command107Variant1Version0("5", "A", "1", "1", "0", "2.50", "", "10", "", "", "", "", "Bread", "0");
        FiscalResponse item = printer.command107Variant4Version0("5");
        assertEquals("5", item.get("PLU"));
        assertEquals("2.50", item.get("Price"));
        assertEquals("Bread", item.get("Name"));
    }

    @Test
    public void operatorReceiptDataKeepsVoidAndAnnulledSums() throws ReflectiveOperationException {
        FiscalResponse data = on(new Recorder()).command112Variant0Version0("1", "");
        assertEquals("f11", data.get("qVoid"));
        assertEquals("f12", data.get("sVoid"));
        assertEquals("f13", data.get("qAnul "));
        assertEquals("f14", data.get("sAnul "));
    }

    @Test
    public void requestsCarryEveryField() throws ReflectiveOperationException {
        Recorder link = new Recorder();
        FiscalDevice printer = on(link);
        // Every field is closed by a tab, empty ones included, so each assertion also fixes the
        // field count.
        printer.command38Variant0Version0("1");
        assertEquals("38:1\t", link.request);
        printer.command39Variant0Version0("1");
        assertEquals("39:1\t", link.request);
        // This variant puts A ahead of its two arguments.
        printer.command107Variant2Version0("5", "3");
        assertEquals("107:A\t5\t3\t", link.request);
        // The empty first argument does not appear; this variant starts with R, then sends the
        // other two.
        printer.command43Variant1Version1("", "3", "5");
        assertEquals("43:R\t3\t5\t", link.request);
        // A null argument is sent as an empty field between its tabs.
        printer.command101Variant0Version0("1", null, "1234");
        assertEquals("101:1\t\t1234\t", link.request);
        // A fixed 1 comes first, and an empty last field still gets its closing tab.
        printer.command125Variant1Version0("7");
        assertEquals("125:1\t7\t\t", link.request);
        printer.command128Variant2Version0("QUJD");
        assertEquals("128:2\tQUJD\t", link.request);
    }

    @Test
    public void inputChecksFollowTheirRanges() throws ReflectiveOperationException {
        Recorder link = new Recorder();
        FiscalDevice printer = on(link);
        printer.setChkInputParams(true);
        // Seven printable characters fall within the 3 to 279 length range, and this variant sends
        // 4 ahead of them.
        printer.command84Variant1Version3("AB 12-3", "1");
        assertEquals("84:4\tAB 12-3\t1\t", link.request);
        // The model's highest PLU number is accepted at both ends of the range, so the check
        // includes its upper bound.
        String top = String.valueOf(printer.getMaxProgrammablePLU());
        printer.command111Variant0Version0("0", top, top);
        assertEquals("111:0\t" + top + "\t" + top + "\t", link.request);
        try {
            // A single character is under the minimum length of 3, so the check throws.
            printer.command84Variant1Version3("7", "1");
            fail("one character accepted");
        } catch (IllegalArgumentException e) {
            assertEquals("Wrong input data. Data must contain symbols with ASCII codes between 32 and 127. Data length is between 3 and 279 symbols", e.getMessage());
        }
    }

    @Test
    public void dateReadKeepsANegativeErrorCode() throws ReflectiveOperationException {
        Recorder link = new Recorder();
        FiscalDevice printer = on(link);
        // With both throw flags off, an error reply is returned as a response instead of an
        // exception.
        printer.setThrowErrorCode(false);
        printer.setThrowErrorMessage(false);
        // The reply holds only an error code and its tab, with no fields, so Day has nothing to
        // read and comes back empty.
        link.reply = "-111002\t";
        FiscalResponse date = printer.command62Variant0Version0();
        assertEquals("-111002", date.get("ErrorCode"));
        assertEquals("", date.get("Day"));
    }
}
