package com.mirivo.fiscalprinter.SDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wrapper for Input and Output streams of connection that provides trace
 * capability and read timeouts. 
 */
public class FiscalSocket {
    
    public static final int initState = 0; 
    
    /**
     * Holds received bytes, oldest first. All access locks this list, and read waits on it.
     */
    final LinkedList<Byte> queue;
    /**
     * The reader loop runs only while this is null. Close or a read failure sets it.
     */
    IOException ex = null;

    private final OutputStream out;
    private final InputStream in;
    
    /**
     * Send and receive traces log at SEVERE, so any level other than OFF prints them.
     */
    final static Logger LOGGER = Logger.getLogger(FiscalSocket.class.getName());

    static {
        // Trace goes to the console only and is disabled until setDebugLevel is called
        Handler handler = new ConsoleHandler();
        handler.setFormatter(new LogFormatter());
        LOGGER.setUseParentHandlers(false);
        LOGGER.addHandler(handler);
        LOGGER.setLevel(Level.OFF);
    }
    
    /**
     * Initialize instance.
     * 
     * @param in The input stream.
     * @param out The output stream.
     */
    public FiscalSocket(InputStream in, OutputStream out) {              
        this.in = in;
        this.out = out;        

        queue = new LinkedList<>();
        
        // Monitoring opened connection on the background
        Thread thread = new Thread(new Reader(this, in));      
        
        // The reader starts at once, so bytes arriving before the first read are queued, not lost.
        thread.start();        
    }
    
    /**
     * Formats each byte as two uppercase hex digits followed by a space, e.g. {0x0A, 0xFF} gives
     * "0A FF ".
     */
    static String byteArrayToHexString(byte[] b, int offset, int len) {
        StringBuilder buffer = new StringBuilder(len);        
        for (int i = 0; i < len; i++) {
            // The mask keeps negative bytes in 0..255 so they print as two digits.
            int v = b[offset + i] & 0xFF;
            if (v < 0x10) {
                buffer.append('0');
            }            
            buffer.append(Integer.toHexString(v).toUpperCase());
            buffer.append(' ');
        }
        return buffer.toString();
    }


    /**
     * Clear input data queue.
     */
    public void clear() {        
        // Discards bytes received but not yet read.
        synchronized (queue) {
            queue.clear();
        }
    }

    /**
     * Close socket.
     */
    public void close() {
        // Setting ex stops the reader loop at its next check. Pending queued bytes stay readable.
        ex = new IOException("Closed by user");

        try
        {
          in.close();
        } catch (IOException e)
        {
          // not needed
        }
        
        try
        {
          out.close();
        } catch (IOException ex)
        {
          // not needed
        }
    }

    /**
     * Read byte with timeout capabilities.
     * 
     * @param timeout timeout in milliseconds.
     * 
     * @return readed byte.
     * 
     * @throws IOException if timeout is reached or data error.
     */    
    public int read(int timeout) throws IOException {
        // Waits at most once per byte. A wake with the queue still empty, including an interrupt,
        // counts as a timeout. A timeout of 0 waits until notified.
        synchronized (queue) {
            if (queue.isEmpty()) {
                try
                {
                  queue.wait(timeout);
                } catch (InterruptedException e)
                {
                  // checked below as a timeout
                }

                if (queue.isEmpty()) {
                    throw new IOException("Timeout");
                }
            }
            // Masked to 0..255, so the result is never negative.
            return queue.remove(0) & 0xFF;
        }        
    }

    /**
     * Writes a single character.
     * 
     * @param var An integer specifying the character to be written.
     * 
     * @throws IOException if an I/O error occurs.
     */    
    public void write(int var) throws IOException {        
        out.write(var);        
    }
      
    /**
     * Writes bytes array to device.
     *  
     * @param buffer data to be written.
     * 
     * @throws IOException if an I/O error occurs.
     */
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }
    
    /**
     * Writes bytes array to device.
     * 
     * @param buffer the bytes to be written.
     * @param start the start position in the buffer. 
     * @param len the number of bytes that are written.
     * 
     * @throws  IOException if an I/O error occurs.
     */
    public void write(byte[] buffer, int start, int len) throws IOException {
        out.write(buffer, start, len);
        // Logged only after the write succeeds, so failed sends are not traced.
        LOGGER.severe("send(" + len + "): " + byteArrayToHexString(buffer, start, len));        
    }

    /**
     * Read bytes from device with timeout.
     * 
     * @param len number of bytes to read.
     * @param timeout time to wait for incoming data.
     * 
     * @return bytes array
     * 
     * @throws  IOException if an I/O error occurs.  
     */
    public byte[] read(int len, int timeout) throws IOException {
        // Each byte gets the full timeout. For example, len 4 and timeout 500 can wait up to 2000
        // ms. A timeout part way through discards the bytes already read.
        byte[] result = new byte[len];
        
        for (int i = 0; i < len; i++) {
            result[i] = (byte) read(timeout);
        }
        
        return result;
    }
    
    /**
     * On a timeout, bytes already read stay in buffer and the remaining slots are left as they
     * were.
     */
    public void read(byte[] buffer, int start, int len, int timeout) throws IOException {
        for (int i = 0; i < len; i++) {
            buffer[start + i] = (byte) read(timeout);
        }        
    }    

    /**
     * Sets the local default logger objects.
     *
     * @param level a given java.util.logging minimum level for logger object
     */
    public static void setDebugLevel(Level level) {
        // Applies to all sockets, since the logger is static.
        FiscalSocket.LOGGER.setLevel(level);
    }

    /**
     * Force any bytes in buffer to be flush.
     * 
     * @throws IOException if an I/O error occurs.  
     */
    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Reader loop that copies incoming bytes into the socket's queue until ex is set or the stream
     * fails.
     */
    private static final class Reader implements Runnable
    {
      final FiscalSocket socket;
      final InputStream in;

      Reader(FiscalSocket socket, InputStream in)
      {
        this.socket = socket;
        this.in = in;
      }

      public final void run()
      {
        byte[] buffer = new byte[1024];
        try
        {
          while (socket.ex == null)
          {
            int count = in.read(buffer);
            // A zero-byte read is retried after 10 ms rather than spinning.
            if (count == 0)
            {
              try
              {
                Thread.sleep(10L);
              }
              catch (InterruptedException e)
              {
              }
            }
            else if (count < 0)
            {
              // End of stream is stored in ex like any other read error, ending the loop.
              throw new IOException("The end of the stream has been reached");
            }
            else if (count > 0)
            {
              FiscalSocket.LOGGER.severe("receive(" + count + "): " + FiscalSocket.byteArrayToHexString(buffer, 0, count));
              synchronized (socket.queue)
              {
                for (int i = 0; i < count; i++) {
                  socket.queue.add(buffer[i]);
                }
                // One notify per chunk wakes a single waiting reader.
                socket.queue.notify();
              }
            }
          }
        }
        catch (IOException e)
        {
          socket.ex = e;
        }
      }
    }

    /**
     * Receives the exception that ended the connection.
     */
    public interface Listener
    {
      void onDisconnect(Exception cause);
    }
}
