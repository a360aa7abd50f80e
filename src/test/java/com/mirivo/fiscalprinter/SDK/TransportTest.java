/*
 * Drives TransportProtocolV2 straight on Printers' pipes, with no model detection. It checks the
 * logged send and receive trace, a resend after the printer answers 0x15, and the timeout when
 * nothing ever arrives.
 */
package com.mirivo.fiscalprinter.SDK;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The byte link: frames, sequence, checksum, busy and retry bytes, timeouts and trace.
 */
public class TransportTest {

    @Test
    public void commandRoundTripIsTraced() throws IOException {
        Printers pipes = new Printers("WP-50");
        List<String> trace = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) { trace.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        // LOGGER and its level are static, so the finally block resets them; otherwise the trace
        // would reach other tests.
        FiscalSocket.LOGGER.addHandler(handler);
        FiscalSocket.setDebugLevel(Level.ALL);
        try {
            // Code page 1250 selects the windows-1250 charset for the request and reply text.
            TransportProtocolV2 link = new TransportProtocolV2(pipes.fromPrinter, pipes.toPrinter, 1250);
            // seq starts at 0x1F and is incremented before framing, so this first request carries
            // 0x20.
            assertEquals("0\tWP-50\t1.00\t01-12-26\t12:00\tA5C3\t00000000\tST000001\t", link.customCommand(90, "\t"));
            // the second request carries the next sequence number and is answered in turn
            assertEquals("0\t\t", link.customCommand(255, "Header\t1\t\t"));
        } finally {
            FiscalSocket.setDebugLevel(Level.OFF);
            FiscalSocket.LOGGER.removeHandler(handler);
        }
        // 01 LEN SEQ CMD DATA 05 BCC 03 for command 90 with data "\t": LEN 0x2B, SEQ 0x20, CMD 0x5A
        assertEquals("send(17): 01 30 30 32 3B 20 30 30 35 3A 09 05 30 31 3C 3A 03 ", trace.get(0));
        // The reply is traced after the request, as the next record.
        assertTrue(trace.get(1).startsWith("receive("));
    }

    @Test
    public void frameIsResentAfterNak() throws IOException {
        Printers pipes = new Printers("DP-150");
        List<byte[]> sent = new ArrayList<>();
        // the first frame reaches the printer with a damaged byte, so it answers 0x15
        OutputStream damaging = new FilterOutputStream(pipes.toPrinter) {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                // FilterOutputStream.write(byte[]) delegates here, so each frame arrives in one
                // call. The clone keeps an undamaged copy for the later comparison.
                byte[] frame = java.util.Arrays.copyOfRange(b, off, off + len);
                sent.add(frame.clone());
                if (sent.size() == 1) {
                    // Byte 10 is the first data byte, after 01, four LEN bytes, SEQ and four CMD
                    // bytes. Once it is flipped the BCC no longer matches, so the printer answers
                    // 0x15.
                    frame[10] ^= 0x01;
                }
                out.write(frame);
            }
        };
        TransportProtocolV2 link = new TransportProtocolV2(pipes.fromPrinter, damaging, 1250);
        assertTrue(link.customCommand(90, "\t").startsWith("0\tDP-150\t"));
        assertEquals(2, sent.size());
        // customCommand resends the same request array, so the retry repeats the sequence number
        // as well.
        assertArrayEquals(sent.get(0), sent.get(1));
    }

    @Test
    public void silentPrinterTimesOut() {
        InputStream silent = new InputStream() {
            @Override
            public synchronized int read() throws IOException {
                try {
                    // Nothing notifies this monitor, so read never returns on its own, and the
                    // expected Timeout has to come from FiscalSocket.read.
                    wait();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                return -1;
            }
        };
        TransportProtocolV2 link = new TransportProtocolV2(silent, new ByteArrayOutputStream(), 1250);
        long start = System.currentTimeMillis();
        try {
            link.customCommand(74, "");
            fail("no reply expected");
        } catch (IOException e) {
            assertEquals("Timeout", e.getMessage());
        }
        // TIMEOUT is 1000 ms; the 900 ms floor leaves room for clock granularity.
        assertTrue(System.currentTimeMillis() - start >= 900);
    }
}
