/*
 * Formats each log record as its time in day/month/year hours:minutes:seconds.milliseconds form,
 * then " - ", the message with its parameters filled in, and a newline; FiscalDevice installs it
 * on its console handler.
 */
package com.mirivo.fiscalprinter.SDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

final class LogFormatter extends Formatter {
   private final SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");

   public final String format(LogRecord record) {
     return this.df.format(new Date(record.getMillis())) + " - " + this.formatMessage(record) + "\n";
   }

   public final String getHead(Handler h) {
      return super.getHead(h);
   }

   public final String getTail(Handler h) {
      return super.getTail(h);
   }
}
