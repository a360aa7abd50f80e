package com.mirivo.fiscalprinter.SDK;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Link to a fiscal device: sends a command with its data and keeps the status of the last reply.
 */
public abstract class AbstractTransportProtocol {

    /**
     * Sends a command and waits for its reply.
     *
     * @param command command code.
     * @param data command data, null for none.
     * @return the data of the reply.
     * @throws IOException if the device does not answer in time or the reply is damaged.
     */
    public abstract String customCommand(int command, String data) throws IOException;

    /**
     * Get the status bytes of the last reply.
     *
     * @return status bytes.
     */
    public abstract byte[] getStatusBytes();

    public abstract void close();

    public boolean isStatusBitTriggered(int statusByte, int bit) {
        return (getStatusBytes()[statusByte] >> bit & 1) == 1;
    }

    /**
     * Writes the text's characters as bytes of the Windows code page into dest from offset.
     * Characters the code page lacks become '?'.
     */
    public static void toAnsi(String text, byte[] dest, int offset, int codePage) {
        ByteBuffer out = ByteBuffer.wrap(dest, offset, dest.length - offset);
        codePage(codePage).newEncoder()
                .onUnmappableCharacter(CodingErrorAction.REPLACE)
                .onMalformedInput(CodingErrorAction.REPLACE)
                .encode(CharBuffer.wrap(text), out, true);
    }

    static Charset codePage(int codePage) {
        return Charset.forName("windows-" + codePage);
    }
}
