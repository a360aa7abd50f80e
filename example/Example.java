/*
 * Connects to a printer by host and port, lets cmdService detect its model, prints status and
 * identity numbers, sells two items on one receipt, pays and closes it, then prints the X report.
 * connect must come first, because getConnectedModel and the later cmdReport both read the static
 * connection it sets.
 */
import com.mirivo.fiscalprinter.SDK.FiscalDevice;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.UserLayer.cmdReport;
import com.mirivo.fiscalprinter.SDK.model.UserLayer.cmdService;

import java.net.Socket;
import java.util.Arrays;

/**
 * Connects to a fiscal printer at HOST PORT, sells two items on one fiscal receipt and prints the
 * X report totals.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // args[0] is the host and args[1] the port. The try closes the socket even when a
        // FiscalException, which is a RuntimeException, aborts the sale.
        try (Socket socket = new Socket(args[0], Integer.parseInt(args[1]))) {
            cmdService service = new cmdService();
            service.connect(socket.getInputStream(), socket.getOutputStream());
            FiscalDevice printer = service.getConnectedModel();
            System.out.println("Model: " + printer.getClass().getSimpleName());
            System.out.println("Status bytes: " + Arrays.toString(service.GetStatus()));
            System.out.println("FM number: " + service.GetFMnumber() + ", tax number: " + service.GetTaxNumber());

            // The receipt must be open before command 49; the tests show a sale with no open
            // receipt refused with error -111002.
            printer.command48Variant0Version0("1", "0000", "1", "", "");
            printer.command49Variant0Version0("Bread", "A", "2.50", "2", "", "", "", "");
            printer.command49Variant0Version0("Milk", "B", "4.10", "1", "", "", "", "");
            FiscalResponse payment = printer.command53Variant0Version0("0", "");
            System.out.println("Due " + payment.get("Status") + ", paid " + payment.get("Amount"));
            System.out.println("Receipt " + printer.command56Variant0Version0().get("SlipNumber") + " closed");

            int[] report = new int[1];
            Double[] totals = new cmdReport().ReportECR('X', report);
            System.out.println("X report " + report[0] + ": A..F, exempt, sum " + Arrays.toString(totals));
            printer.close();
        }
    }
}
