/*
 * Answers framed requests read from a pair of streams or from one loopback TCP connection at a
 * time. serve reads each frame and checks its length, checksum and end byte, answering 0x15 when
 * any of them is wrong. Valid frames go to answer, a synchronized method that dispatches on the
 * command number. Answers read and change in-memory state: settings, VAT rates, receipt and day
 * totals, payments, operators' sums, a clock offset, Z reports, items and a journal of closed
 * receipts. Later commands read that state back.
 */
package standin;

import com.mirivo.fiscalprinter.SDK.FiscalDevice;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * STAND-IN for a fiscal printer (the device is not rebuilt). It speaks the printer's frame
 * protocol on a pair of streams, or from main on a TCP port of 127.0.0.1, and keeps the state the
 * jobs read back: settings (255), VAT rates, fiscal numbers, receipt and day totals, payments,
 * operators' receipts, the clock, Z reports and the electronic journal of closed receipts.
 * It prints one line per command it receives. Usage: FiscalPrinterStandIn PORT [MODEL], MODEL
 * DP-150 by default.
 */
public class FiscalPrinterStandIn {

    static final int E_SYNTAX = -111001;
    static final int E_NOT_PERMITTED = -111002;
    static final int E_NO_MORE_DATA = -100003;
    static final Charset CP1250 = Charset.forName("windows-1250");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d-M-yy");
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("dd-MM-yy HH:mm:ss");

    final String model;
    final String serial = "ST000001";
    final byte[] status = new byte[8];
    final Map<String, String> settings = new HashMap<>();
    /** Totals of tax groups A to F, then the exempt total. */
    double[] day = new double[7];
    double[] receipt = new double[7];
    double paid;
    /** The day's payments by payment type, Pay1 to Pay9. */
    double[] payments = new double[9];
    /** The operator of the open fiscal receipt, and the number and sum of each operator's closed receipts. */
    String operator = "";
    Map<String, double[]> operators = new HashMap<>();
    /** The printer's clock: the machine's, moved by the date and time set with 61. */
    Duration clock = Duration.ZERO;
    int slip;
    int nRep = 1;
    int vatChangesLeft = 30;
    String servicePassword = "";
    final List<String[]> zReports = new ArrayList<>();
    final Map<String, String[]> items = new HashMap<>();
    /** The electronic journal by document number: number, Z report, receipt number, date, type
     * (1 fiscal, 2 non-fiscal), Z number. */
    final Map<Integer, String[]> journal = new TreeMap<>();
    /** The lines of the last FM report of each command, 94 and 95. */
    final Map<Integer, Deque<String>> reportLines = new HashMap<>();

    public FiscalPrinterStandIn(String model) {
        this.model = model;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        FiscalPrinterStandIn printer = new FiscalPrinterStandIn(args.length > 1 ? args[1] : "DP-150");
        try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            System.out.println("fiscal printer stand-in " + printer.model + " on 127.0.0.1:" + port);
            while (true) {
                try (Socket socket = server.accept()) {
                    printer.serve(socket.getInputStream(), socket.getOutputStream());
                } catch (IOException e) {
                    System.out.println("connection ended: " + e.getMessage());
                }
            }
        }
    }

    /** Serves the streams on a daemon thread. */
    public void start(InputStream in, OutputStream out) {
        Thread thread = new Thread(() -> {
            try {
                serve(in, out);
            } catch (IOException e) {
                // the other side went away
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Answers frames until the stream ends. */
    public void serve(InputStream source, OutputStream out) throws IOException {
        InputStream in = new BufferedInputStream(source);
        while (true) {
            int b = in.read();
            if (b < 0) {
                return;
            }
            if (b != 0x01) {
                continue;
            }
            byte[] head = in.readNBytes(4);
            int len = value(head, 0) - 0x20;
            byte[] body = Arrays.copyOf(head, Math.max(len, 4));
            byte[] tail = len < 10 || in.readNBytes(body, 4, len - 4) < len - 4 ? new byte[0] : in.readNBytes(5);
            int sum = 0;
            for (byte x : body) {
                sum += x & 0xFF;
            }
            // a bad length, checksum or end byte: 0x15 asks for the frame again
            if (tail.length < 5 || value(tail, 0) != (sum & 0xFFFF) || tail[4] != 0x03 || body[len - 1] != 0x05) {
                out.write(0x15);
                out.flush();
                continue;
            }
            int cmd = value(body, 5);
            String data = new String(body, 9, len - 10, CP1250);
            String reply = answer(cmd, data);
            System.out.println(model + " got " + cmd + " [" + show(data) + "] answered [" + show(reply) + "]");
            out.write(0x16);
            out.write(frame(body[4], cmd, reply.getBytes(CP1250)));
            out.flush();
        }
    }

    private byte[] frame(int seq, int cmd, byte[] data) {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x01);
        put(f, 0x20 + 19 + data.length);
        f.write(seq);
        put(f, cmd);
        f.write(data, 0, data.length);
        f.write(0x04);
        f.write(status, 0, 8);
        f.write(0x05);
        int sum = -0x01; // the leading 01 is not summed
        for (byte x : f.toByteArray()) {
            sum += x & 0xFF;
        }
        put(f, sum & 0xFFFF);
        f.write(0x03);
        return f.toByteArray();
    }

    private static void put(ByteArrayOutputStream f, int v) {
        for (int shift = 12; shift >= 0; shift -= 4) {
            f.write(0x30 + (v >> shift & 0xF));
        }
    }

    private static int value(byte[] b, int offset) {
        int v = 0;
        for (int i = 0; i < 4 && offset + i < b.length; i++) {
            v = v << 4 | (b[offset + i] - 0x30) & 0xF;
        }
        return v;
    }

    /** The reply data of one command: error code, then its fields, each closed by a tab. */
    synchronized String answer(int cmd, String data) {
        String[] split = data.split("\t", -1);
        String[] f = Arrays.copyOf(split, Math.max(split.length, 5));
        for (int i = 0; i < f.length; i++) {
            f[i] = f[i] == null ? "" : f[i];
        }
        status[0] &= ~0x21;
        status[1] &= ~0x02;
        try {
            switch (cmd) {
                case 90:
                    // name, firmware version, date and time, checksum, switches, serial number
                    return ok(model, "1.00", "01-12-26", "12:00", "A5C3", "00000000", serial);
                case 74:
                    return ok(new String(status, CP1250));
                case 255:
                    return setting(f);
                case 72:
                    settings.put("FMnumber", f[0]);
                    settings.put("TAXnumber", f[1]);
                    status[5] |= 0x08;
                    return ok();
                case 83:
                    for (int i = 0; i < 5; i++) {
                        settings.put("valVat" + i, f[i]);
                    }
                    return ok(String.valueOf(--vatChangesLeft));
                case 91:
                    if (!f[0].isEmpty()) {
                        settings.put("IDnumber", f[0]);
                    }
                    return ok("ROMANIA");
                case 48:
                    if ((status[2] & 0x28) != 0) {
                        return notPermitted();
                    }
                    status[2] |= 0x08;
                    receipt = new double[7];
                    paid = 0;
                    operator = f[0];
                    return ok(String.valueOf(++slip));
                case 38:
                    if ((status[2] & 0x28) != 0) {
                        return notPermitted();
                    }
                    status[2] |= 0x20;
                    return ok(String.valueOf(++slip));
                case 42:
                    return (status[2] & 0x20) == 0 ? notPermitted() : ok();
                case 39:
                    if ((status[2] & 0x20) == 0) {
                        return notPermitted();
                    }
                    status[2] &= ~0x20;
                    return closed("2");
                case 49:
                    if ((status[2] & 0x08) == 0) {
                        return notPermitted();
                    }
                    int group = f[1].length() == 1 ? "ABCDEF".indexOf(f[1]) : -1;
                    receipt[group < 0 ? 6 : group] += Double.parseDouble(f[2])
                            * (f[3].isEmpty() ? 1 : Double.parseDouble(f[3]));
                    return ok(String.valueOf(slip));
                case 53:
                    if ((status[2] & 0x08) == 0) {
                        return notPermitted();
                    }
                    double due = Arrays.stream(receipt).sum();
                    double amount = f[1].isEmpty() ? due - paid : Double.parseDouble(f[1]);
                    payments[Integer.parseInt(f[0])] += amount;
                    paid += amount;
                    return ok(amount(due), amount(paid));
                case 56:
                    if ((status[2] & 0x08) == 0) {
                        return notPermitted();
                    }
                    for (int i = 0; i < 7; i++) {
                        day[i] += receipt[i];
                    }
                    double[] sums = operators.computeIfAbsent(operator, o -> new double[2]);
                    sums[0]++;
                    sums[1] += Arrays.stream(receipt).sum();
                    status[2] &= ~0x08;
                    return closed("1");
                case 60:
                    status[2] &= ~0x08;
                    receipt = new double[7];
                    return ok();
                case 61:
                    clock = Duration.between(LocalDateTime.now(), LocalDateTime.parse(f[0], CLOCK));
                    return ok();
                case 62:
                    return ok(now().format(CLOCK));
                case 103:
                    return ok(receipt, "0");
                case 110:
                    return ok(payments, amount(0));
                case 112:
                    String[] operatorData = new String[14];
                    Arrays.fill(operatorData, "0");
                    double[] ofOperator = operators.getOrDefault(f[0], new double[2]);
                    operatorData[0] = String.valueOf((int) ofOperator[0]);
                    operatorData[1] = amount(ofOperator[1]);
                    return ok(operatorData);
                case 124:
                    return documents(f);
                case 125:
                    String[] document = journal.get(Integer.parseInt(f[1]));
                    return f[0].equals("0") && document != null && (f[2].equals("0") || f[2].equals(document[4]))
                            ? ok(document) : notPermitted();
                case 89:
                    // the models split this reply on commas, while the error code is read up to the tab
                    return "0\t," + zReports.size();
                case 69:
                    return report(f[0]);
                case 94:
                case 95:
                    return fmReport(cmd, f);
                case 107:
                    return item(f);
                case 149:
                    if (!f[0].isEmpty()) {
                        settings.put("EcrMode", f[0]);
                    }
                    return ok(settings.getOrDefault("EcrMode", ""));
                case 253:
                    return service(f);
                default:
                    return ok();
            }
        } catch (RuntimeException e) {
            return syntaxError();
        }
    }

    private String setting(String[] f) {
        try {
            FiscalDevice.cmd255Name.valueOf(f[0]);
        } catch (IllegalArgumentException e) {
            return syntaxError();
        }
        String key = f[0] + f[1];
        if (f[2].isEmpty()) {
            return ok(settings.getOrDefault(key, ""));
        }
        settings.put(key, f[2]);
        return ok();
    }

    private String report(String type) {
        if (!type.equals("X") && !type.equals("Z")) {
            return ok();
        }
        String[] fields = new String[9];
        fields[0] = String.valueOf(nRep);
        for (int i = 0; i < 7; i++) {
            fields[i + 1] = amount(day[i]);
        }
        fields[8] = now().format(DATE);
        String reply = ok(Arrays.copyOf(fields, 8));
        if (type.equals("Z")) {
            zReports.add(fields);
            day = new double[7];
            payments = new double[9];
            operators = new HashMap<>();
            nRep++;
        }
        return reply;
    }

    /** Keeps the receipt just closed in the journal and answers its number. */
    private String closed(String type) {
        String number = String.valueOf(slip);
        journal.put(slip, new String[]{number, String.valueOf(nRep), number, now().format(DATE), type, String.valueOf(nRep)});
        return ok(number);
    }

    /** The first and last document of the type (0 any) between the dates, each after its Z report. */
    private String documents(String[] f) {
        List<String[]> found = new ArrayList<>();
        for (String[] document : journal.values()) {
            if (inDates(document[3], f[0], f[1]) && (f[2].equals("0") || f[2].equals(document[4]))) {
                found.add(document);
            }
        }
        if (found.isEmpty()) {
            return notPermitted();
        }
        String[] first = found.get(0);
        String[] last = found.get(found.size() - 1);
        return ok(f[0], f[1], first[1], first[0], last[1], last[0]);
    }

    /** Whether the date lies from one date to the other, an empty one leaving that side open. */
    private static boolean inDates(String date, String from, String to) {
        LocalDate day = LocalDate.parse(date, DATE);
        return (from.isEmpty() || !day.isBefore(LocalDate.parse(from, DATE)))
                && (to.isEmpty() || !day.isAfter(LocalDate.parse(to, DATE)));
    }

    private LocalDateTime now() {
        return LocalDateTime.now().plus(clock);
    }

    private String fmReport(int cmd, String[] f) {
        Deque<String> lines = reportLines.computeIfAbsent(cmd, c -> new ArrayDeque<>());
        if (f[0].equals("3")) {
            return lines.isEmpty() ? error(E_NO_MORE_DATA) : ok(lines.poll());
        }
        lines.clear();
        for (String[] z : zReports) {
            boolean inRange = cmd == 95
                    ? (f[1].isEmpty() || Integer.parseInt(z[0]) >= Integer.parseInt(f[1]))
                            && (f[2].isEmpty() || Integer.parseInt(z[0]) <= Integer.parseInt(f[2]))
                    : inDates(z[8], f[1], f[2]);
            if (inRange) {
                double total = 0;
                for (int i = 1; i < 8; i++) {
                    total += Double.parseDouble(z[i]);
                }
                lines.add("Z " + z[0] + " " + z[8] + " total " + amount(total));
            }
        }
        return ok();
    }

    /** "P" programs an item, "R" reads its record: number, tax group, department, group, price
     * type, price, turnover, sold and stock quantity, four barcodes, name, unit. */
    private String item(String[] f) {
        if (f[0].equals("P")) {
            items.put(f[1], new String[]{f[1], f[2], f[3], f[4], f[5], f[6], "0.00", "0", f[8],
                    f[9], f[10], f[11], f[12], f[13], f[14]});
        } else if (f[0].equals("R")) {
            return items.containsKey(f[1]) ? ok(items.get(f[1])) : notPermitted();
        }
        return ok();
    }

    private String service(String[] f) {
        switch (f[0]) {
            case "0":
                servicePassword = f[1];
                return ok();
            case "1":
                if (!servicePassword.equals(f[1])) {
                    return notPermitted();
                }
                servicePassword = f[2];
                return ok();
            case "3":
                settings.clear();
                return ok();
            default:
                return ok();
        }
    }

    /** Tabs as '|', other control bytes in hex. */
    private static String show(String text) {
        StringBuilder shown = new StringBuilder();
        for (char c : text.toCharArray()) {
            shown.append(c == '\t' ? "|" : c < 0x20 ? String.format("<%02X>", (int) c) : String.valueOf(c));
        }
        return shown.toString();
    }

    private static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String ok(String... fields) {
        StringBuilder reply = new StringBuilder("0\t");
        for (String field : fields) {
            reply.append(field).append('\t');
        }
        return reply.toString();
    }

    /** The values as amounts, then the other fields. */
    private static String ok(double[] values, String... after) {
        String[] fields = new String[values.length + after.length];
        for (int i = 0; i < values.length; i++) {
            fields[i] = amount(values[i]);
        }
        System.arraycopy(after, 0, fields, values.length, after.length);
        return ok(fields);
    }

    private String notPermitted() {
        status[1] |= 0x02;
        return error(E_NOT_PERMITTED);
    }

    private String syntaxError() {
        status[0] |= 0x21;
        return error(E_SYNTAX);
    }

    private static String error(int code) {
        return code + "\t";
    }
}
