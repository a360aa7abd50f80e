package com.mirivo.fiscalprinter.SDK;

import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;
import standin.FiscalPrinterStandIn;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * Test helper: a printer stand-in on in-process pipes.
 */
public class Printers {

    /** The printer's side of the pipes: what the SDK reads and where it writes. */
    public final InputStream fromPrinter;
    public final OutputStream toPrinter;
    public final FiscalPrinterStandIn printer;

    public Printers(String model) throws IOException {
        printer = new FiscalPrinterStandIn(model);
        PipedInputStream requests = new PipedInputStream(1 << 16);
        PipedInputStream replies = new PipedInputStream(1 << 16);
        toPrinter = new PipedOutputStream(requests);
        fromPrinter = replies;
        printer.start(requests, new PipedOutputStream(replies));
    }

    /** Connects MirivoFiscalDevice to a new stand-in of the model. */
    public static FiscalPrinterStandIn connect(String model) throws IOException {
        Printers pipes = new Printers(model);
        new MirivoFiscalDevice().connect(pipes.fromPrinter, pipes.toPrinter);
        return pipes.printer;
    }
}
