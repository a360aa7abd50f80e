package com.mirivo.fiscalprinter.SDK;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * The printer's framed protocol over a pair of streams.
 * <p>
 * Request: 01 LEN SEQ CMD DATA 05 BCC 03. Reply: 01 LEN SEQ CMD DATA 04 STATUS 05 BCC 03, with 8
 * status bytes. LEN, CMD and BCC are sent as four bytes, one hex digit each plus 0x30. LEN counts
 * the bytes after 01 up to and including 05, plus 0x20; BCC is their sum. While busy the printer
 * sends 0x16; 0x15 means it got a bad frame, which is sent again.
 */
public class TransportProtocolV2 extends AbstractTransportProtocol {

    private static final int SYN = 0x16;
    private static final int NAK = 0x15;
    /**
     * Longest wait for one byte, in milliseconds. A busy printer keeps it alive with 0x16.
     */
    private static final int TIMEOUT = 1000;
    private static final int SENDS = 3;

    private final FiscalSocket socket;
    private final Charset charset;
    private int seq = 0x1F;
    private byte[] status = new byte[8];

    public TransportProtocolV2(InputStream in, OutputStream out, int codePage) {
        socket = new FiscalSocket(in, out);
        charset = codePage(codePage);
    }

    @Override
    public synchronized String customCommand(int command, String data) throws IOException {
        seq = seq == 0xFF ? 0x20 : seq + 1;
        byte[] request = frame(seq, command, data == null ? new byte[0] : data.getBytes(charset));
        socket.clear();
        for (int sent = 1; ; sent++) {
            socket.write(request);
            socket.flush();
            int b = socket.read(TIMEOUT);
            while (b == SYN) {
                b = socket.read(TIMEOUT);
            }
            if (b == NAK && sent < SENDS) {
                continue;
            }
            if (b != 0x01) {
                throw new IOException("Unexpected byte " + b + " instead of a reply");
            }
            return readReply(command);
        }
    }

    private String readReply(int command) throws IOException {
        byte[] head = socket.read(4, TIMEOUT);
        int len = decode(head, 0) - 0x20;
        if (len < 19) {
            throw new IOException("Bad reply length " + len);
        }
        byte[] body = Arrays.copyOf(head, len);
        socket.read(body, 4, len - 4, TIMEOUT);
        int bcc = decode(socket.read(4, TIMEOUT), 0);
        int end = socket.read(TIMEOUT);
        if (bcc != sum(body) || end != 0x03 || body[len - 1] != 0x05 || body[len - 10] != 0x04) {
            throw new IOException("Damaged reply");
        }
        if ((body[4] & 0xFF) != seq || decode(body, 5) != command) {
            throw new IOException("Reply to another request");
        }
        status = Arrays.copyOfRange(body, len - 9, len - 1);
        return new String(body, 9, len - 19, charset);
    }

    private static byte[] frame(int seq, int command, byte[] data) {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x01);
        encode(f, 0x20 + 10 + data.length);
        f.write(seq);
        encode(f, command);
        f.write(data, 0, data.length);
        f.write(0x05);
        byte[] sent = f.toByteArray();
        encode(f, sum(Arrays.copyOfRange(sent, 1, sent.length)));
        f.write(0x03);
        return f.toByteArray();
    }

    private static void encode(ByteArrayOutputStream out, int value) {
        for (int shift = 12; shift >= 0; shift -= 4) {
            out.write((value >> shift & 0xF) + 0x30);
        }
    }

    private static int decode(byte[] b, int offset) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 4 | (b[offset + i] - 0x30) & 0xF;
        }
        return value;
    }

    private static int sum(byte[] b) {
        int sum = 0;
        for (byte x : b) {
            sum += x & 0xFF;
        }
        return sum & 0xFFFF;
    }

    @Override
    public byte[] getStatusBytes() {
        return status;
    }

    @Override
    public void close() {
        socket.close();
    }
}
