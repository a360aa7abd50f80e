package com.mirivo.fiscalprinter.SDK;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reader loop that copies incoming bytes into the socket's queue until ex is set or the stream
 * fails.
 */
final class FiscalSocket$2 implements Runnable
{
  final FiscalSocket socket;
  final InputStream in;

  FiscalSocket$2(FiscalSocket socket, InputStream in)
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
              socket.queue.add(new Byte(buffer[i]));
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
