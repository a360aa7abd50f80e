/*
 * Base class for a fiscal printer driver. Subclasses implement numbered device commands and INIT,
 * while this class sends raw commands through a transport, turns the device's reply and status
 * bytes into a FiscalException, and offers string and number helpers for building command data.
 * customCommand sends a command, then (unless the code is 74) has CHECK_STATUS test the status
 * bytes against the isStatusCritical table. It takes the error code from the first tab-separated
 * field of the reply and throws if any text was gathered. The transport, critical table, separator
 * and logger are static, so every instance shares them, and the last constructor run decides which
 * transport all of them use.
 */
package com.mirivo.fiscalprinter.SDK;

import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.SneakyThrows;

public abstract class FiscalDevice {
   /**
    * Indexed [statusByte][bit] and all false by default, so CHECK_STATUS reports nothing until
    * setIsStatusCritical supplies a table; being static, one table applies to every device
    * instance.
    */
   private static boolean[][] isStatusCritical = new boolean[8][8];
   /**
    * Shared by every instance; each constructor overwrites it, and customCommand, close and the
    * static helpers all go through whichever transport was assigned last.
    */
   public static AbstractTransportProtocol transport;
   /**
    * Together with throwErrorMessage, only decides whether the error code and its localized
    * message are added to the exception text in customCommand; when both are false and no critical
    * status bit is found, a nonzero error code returns the reply instead of throwing.
    */
   private boolean throwErrorCode = true;
   private boolean throwErrorMessage = true;
   private boolean chkInputParams = false;
   /**
    * Copied from FiscalException once at class load; it is public and mutable, and CHECK_STATUS
    * and customCommand read it on every call, so changing it changes how later exception texts are
    * joined.
    */
   public static String msgSeparator = FiscalException.msgSeparator;
   static final Logger LOGGER = Logger.getLogger(FiscalDevice.class.getName());
   /**
    * Anchored at both ends, so it matches only a string of exactly one character from the class.
    */
   protected String _regExReports = "^[Z,X,E,G,D,H,J,P,V]$";

   static {
      // A handler of its own with LogFormatter and no parent handlers, so records go to the
      // console in that format only and are not printed a second time by the root logger's
      // handler.
      ConsoleHandler handler = new ConsoleHandler();
      handler.setFormatter(new LogFormatter());
      LOGGER.setUseParentHandlers(false);
      LOGGER.addHandler(handler);
      // Off until setDebugLevel is called; the ConsoleHandler keeps its own level, INFO by
      // java.util.logging default, so finer records are still filtered at the handler.
      LOGGER.setLevel(Level.OFF);
   }

   /**
    * Delegates to the static transport, so a constructor must have run first; while transport is
    * null this throws NullPointerException.
    */
   public static boolean getStatusBitBol(int statusByteIndex, int statusBitIndex) {
      return transport.isStatusBitTriggered(statusByteIndex, statusBitIndex);
   }

   /**
    * 74 is the one command code for which customCommand skips CHECK_STATUS. A status query
    * therefore never throws over critical status bits, though it can still throw on a nonzero
    * error code.
    */
   public byte[] queryStatus() {
      this.customCommand(74, null);
      // Returns the status bytes the transport holds once the query has completed.
      return transport.getStatusBytes();
   }

   /**
    * Maps a (byte, bit) pair of the 8x8 status block to English text; any pair outside 0..7 falls
    * through every case and returns "". Texts starting with "#" are summarised by bit 0.5 and
    * those starting with "*" by bit 4.5, as the texts of those two bits state.
    */
   public static String getStatusBitDescriptionEn(int statusByte, int statusBit) {
      String status = "";
      switch(statusByte) {
      case 0:
         switch(statusBit) {
         case 0:
            status = "# Syntax error.";
            break;
         case 1:
            status = "# Command code is invalid.";
            break;
         case 2:
            status = "The real time clock is not synchronized";
            break;
         case 3:
            status = "No client display connected.";
            break;
         case 4:
            status = "# Failure in printing mechanism.";
            break;
         case 5:
            status = "General error - this is OR of all errors marked with #";
            break;
         case 6:
            status = "Cover is open";
            break;
         case 7:
            // Every bit 7 reads "For internal use  1"; CHECK_STATUS reports such a bit when it is
            // clear, not when it is set.
            status = "For internal use  1";
         }
         break;
      case 1:
         switch(statusBit) {
         case 0:
            status = "# Overflow during command execution";
            break;
         case 1:
            status = "# Command is not permitted'";
            break;
         case 2:
            status = "More than 24 hours after day opening";
            break;
         case 3:
         case 4:
         case 5:
         case 6:
            status = "For internal use  0";
            break;
         case 7:
            status = "For internal use  1";
         }
         break;
      case 2:
         switch(statusBit) {
         case 0:
            status = "# End of paper";
            break;
         case 1:
            status = "Paper near end";
            break;
         case 2:
            status = "EJ is full";
            break;
         case 3:
            status = "Fiscal receipt is open";
            break;
         case 4:
            status = "EJ nearly full";
            break;
         case 5:
            status = "Nonfiscal receipt is open";
            break;
         case 6:
            status = "For internal use  0";
            break;
         case 7:
            status = "For internal use  1";
         }
         break;
      case 3:
         switch(statusBit) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
            status = "For internal use  0";
            break;
         case 7:
            status = "For internal use  1";
         }
         break;
      case 4:
         switch(statusBit) {
         case 0:
            status = "* Error accessing data in the FM";
            break;
         case 1:
            status = "Tax number is set";
            break;
         case 2:
            status = "Serial number and number of FM are set";
            break;
         case 3:
            status = "There is space for less than 60 reports in Fiscal memory";
            break;
         case 4:
            status = "* Fiscal memory is full";
            break;
         case 5:
            status = "OR of all errors marked with * from Bytes 4 - 5";
            break;
         case 6:
            status = "Fiscal memory is not found or damaged";
            break;
         case 7:
            status = "For internal use  1";
         }
         break;
      case 5:
         switch(statusBit) {
         case 0:
         case 2:
         case 5:
         case 6:
            status = "For internal use  0";
            break;
         case 1:
            status = "FM is formated";
            break;
         case 3:
            status = "Device is fiscalized";
            break;
         case 4:
            status = "VAT are set at least once";
            break;
         case 7:
            status = "For internal use  1";
         }
         break;
      case 6:
         switch(statusBit) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
            status = "For internal use  0";
            break;
         case 7:
            status = "For internal use  1";
         }
         break;
      case 7:
         switch(statusBit) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
            status = "For internal use  0";
            break;
         case 7:
            status = "For internal use  1";
         }
      }

      return status;
   }

   @SneakyThrows
   public final String customCommand(int cmdCode, String cmdData) {
      // The reply string comes back before any checks; CHECK_STATUS then reads the status bytes
      // the transport holds after this call.
      String status = transport.customCommand(cmdCode, cmdData);
      String statusDescription;
      // Command 74 only reads the status, so its status bits are not checked
      if (cmdCode != 74) {
         // Status texts are gathered before the error code is parsed, so critical-bit descriptions
         // always come first in the exception message.
         statusDescription = this.CHECK_STATUS();
      } else {
         statusDescription = "";
      }

      // Only the first tab-separated field is used, as the error code.
      String[] result = split(status, new String[]{"\t"});
      FiscalResponse response = new FiscalResponse(2);
      if (result.length > 0) {
         response.put("errorCode", result[0]);
         // The message comes from FiscalException.locale, keyed by the numeric error code and the
         // country code held by MirivoFiscalDevice.
         response.put("errorMessage", FiscalException.locale(response.getInt("errorCode"), MirivoFiscalDevice.getCountryCode()));
      }

      if (response.getInt("errorCode") != 0) {
         if (this.throwErrorCode) {
            // Example with separator S: a critical cover-open bit plus error code 5, both flags
            // true, gives "Cover is open" S S "5" S message, because CHECK_STATUS already ends
            // each entry with the separator.
            statusDescription = statusDescription + msgSeparator + response.get("errorCode");
         }

         if (this.throwErrorMessage) {
            statusDescription = statusDescription + msgSeparator + response.get("errorMessage");
         }
      }

      // Any gathered text throws, even with error code 0 when only a critical status bit was
      // found; the exception carries the parsed error code.
      if (statusDescription.length() > 0) {
         throw new FiscalException(response.getInt("errorCode"), statusDescription);
      } else {
         return status;
      }
   }

   /**
    * Closes the static transport that every instance shares, so closing one device cuts all of
    * them off; synchronized locks only this instance.
    */
   public final synchronized void close() {
      transport.close();
   }

   /**
    * Subclass hook; nothing in this class calls it, so when it runs is up to the subclass or
    * caller.
    */
   protected abstract void INIT(boolean chkInputParams, boolean param2);

   /**
    * Scans status bytes 0 through 6, bit 7 down to bit 0, and for every bit that is in its
    * reported state and marked critical appends its description followed by msgSeparator; byte 7
    * is never tested. The !GetBit tests cover each bit 7 and bits 4.2, 4.1, 5.4, 5.3 and 5.1,
    * whose set state is the normal one, so for those a clear bit is what gets reported. Returns ""
    * when nothing qualifies; the array must hold at least 7 bytes or an
    * ArrayIndexOutOfBoundsException follows.
    */
   protected String CHECK_STATUS() {
      // getLastStatus is public and overridable, so a subclass decides where these bytes come
      // from.
      byte[] status = this.getLastStatus();
      String statusDescriptionEn = "";
      // Example: with isStatusCritical[0][6] true, status[0] = 0xC0 (bits 7 and 6 set) yields
      // "Cover is open" plus a separator; with 0x40 and [0][7] also critical, "For internal use
      // 1" is added first.
      if (!GetBit(status[0], 7) && getIsStatusCritical(0, 7)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(0, 7) + msgSeparator;
      }

      if (GetBit(status[0], 6) && getIsStatusCritical(0, 6)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(0, 6) + msgSeparator;
      }

      if (GetBit(status[0], 5) && getIsStatusCritical(0, 5)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(0, 5) + msgSeparator;
      }

      if (GetBit(status[0], 4) && getIsStatusCritical(0, 4)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(0, 4) + msgSeparator;
      }

      if (GetBit(status[0], 3) && getIsStatusCritical(0, 3)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(0, 3) + msgSeparator;
      }

      if (GetBit(status[0], 2) && getIsStatusCritical(0, 2)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(0, 2) + msgSeparator;
      }

      if (GetBit(status[0], 1) && getIsStatusCritical(0, 1)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(0, 1) + msgSeparator;
      }

      if (GetBit(status[0], 0) && getIsStatusCritical(0, 0)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(0, 0) + msgSeparator;
      }

      if (!GetBit(status[1], 7) && getIsStatusCritical(1, 7)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(1, 7) + msgSeparator;
      }

      if (GetBit(status[1], 6) && getIsStatusCritical(1, 6)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(1, 6) + msgSeparator;
      }

      if (GetBit(status[1], 5) && getIsStatusCritical(1, 5)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(1, 5) + msgSeparator;
      }

      if (GetBit(status[1], 4) && getIsStatusCritical(1, 4)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(1, 4) + msgSeparator;
      }

      if (GetBit(status[1], 3) && getIsStatusCritical(1, 3)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(1, 3) + msgSeparator;
      }

      if (GetBit(status[1], 2) && getIsStatusCritical(1, 2)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(1, 2) + msgSeparator;
      }

      if (GetBit(status[1], 1) && getIsStatusCritical(1, 1)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(1, 1) + msgSeparator;
      }

      if (GetBit(status[1], 0) && getIsStatusCritical(1, 0)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(1, 0) + msgSeparator;
      }

      if (!GetBit(status[2], 7) && getIsStatusCritical(2, 7)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(2, 7) + msgSeparator;
      }

      if (GetBit(status[2], 6) && getIsStatusCritical(2, 6)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(2, 6) + msgSeparator;
      }

      if (GetBit(status[2], 5) && getIsStatusCritical(2, 5)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(2, 5) + msgSeparator;
      }

      if (GetBit(status[2], 4) && getIsStatusCritical(2, 4)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(2, 4) + msgSeparator;
      }

      if (GetBit(status[2], 3) && getIsStatusCritical(2, 3)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(2, 3) + msgSeparator;
      }

      if (GetBit(status[2], 2) && getIsStatusCritical(2, 2)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(2, 2) + msgSeparator;
      }

      if (GetBit(status[2], 1) && getIsStatusCritical(2, 1)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(2, 1) + msgSeparator;
      }

      if (GetBit(status[2], 0) && getIsStatusCritical(2, 0)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(2, 0) + msgSeparator;
      }

      if (!GetBit(status[3], 7) && getIsStatusCritical(3, 7)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(3, 7) + msgSeparator;
      }

      if (GetBit(status[3], 6) && getIsStatusCritical(3, 6)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(3, 6) + msgSeparator;
      }

      if (GetBit(status[3], 5) && getIsStatusCritical(3, 5)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(3, 5) + msgSeparator;
      }

      if (GetBit(status[3], 4) && getIsStatusCritical(3, 4)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(3, 4) + msgSeparator;
      }

      if (GetBit(status[3], 3) && getIsStatusCritical(3, 3)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(3, 3) + msgSeparator;
      }

      if (GetBit(status[3], 2) && getIsStatusCritical(3, 2)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(3, 2) + msgSeparator;
      }

      if (GetBit(status[3], 1) && getIsStatusCritical(3, 1)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(3, 1) + msgSeparator;
      }

      if (GetBit(status[3], 0) && getIsStatusCritical(3, 0)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(3, 0) + msgSeparator;
      }

      if (!GetBit(status[4], 7) && getIsStatusCritical(4, 7)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(4, 7) + msgSeparator;
      }

      if (GetBit(status[4], 6) && getIsStatusCritical(4, 6)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(4, 6) + msgSeparator;
      }

      if (GetBit(status[4], 5) && getIsStatusCritical(4, 5)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(4, 5) + msgSeparator;
      }

      if (GetBit(status[4], 4) && getIsStatusCritical(4, 4)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(4, 4) + msgSeparator;
      }

      if (GetBit(status[4], 3) && getIsStatusCritical(4, 3)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(4, 3) + msgSeparator;
      }

      if (!GetBit(status[4], 2) && getIsStatusCritical(4, 2)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(4, 2) + msgSeparator;
      }

      if (!GetBit(status[4], 1) && getIsStatusCritical(4, 1)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(4, 1) + msgSeparator;
      }

      if (GetBit(status[4], 0) && getIsStatusCritical(4, 0)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(4, 0) + msgSeparator;
      }

      if (!GetBit(status[5], 7) && getIsStatusCritical(5, 7)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(5, 7) + msgSeparator;
      }

      if (GetBit(status[5], 6) && getIsStatusCritical(5, 6)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(5, 6) + msgSeparator;
      }

      if (GetBit(status[5], 5) && getIsStatusCritical(5, 5)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(5, 5) + msgSeparator;
      }

      if (!GetBit(status[5], 4) && getIsStatusCritical(5, 4)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(5, 4) + msgSeparator;
      }

      if (!GetBit(status[5], 3) && getIsStatusCritical(5, 3)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(5, 3) + msgSeparator;
      }

      if (GetBit(status[5], 2) && getIsStatusCritical(5, 2)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(5, 2) + msgSeparator;
      }

      if (!GetBit(status[5], 1) && getIsStatusCritical(5, 1)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(5, 1) + msgSeparator;
      }

      if (GetBit(status[5], 0) && getIsStatusCritical(5, 0)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(5, 0) + msgSeparator;
      }

      // Byte 6 is the last one tested; byte 7 has descriptions but its bits never reach the
      // exception text.
      if (!GetBit(status[6], 7) && getIsStatusCritical(6, 7)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(6, 7) + msgSeparator;
      }

      if (GetBit(status[6], 6) && getIsStatusCritical(6, 6)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(6, 6) + msgSeparator;
      }

      if (GetBit(status[6], 5) && getIsStatusCritical(6, 5)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(6, 5) + msgSeparator;
      }

      if (GetBit(status[6], 4) && getIsStatusCritical(6, 4)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(6, 4) + msgSeparator;
      }

      if (GetBit(status[6], 3) && getIsStatusCritical(6, 3)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(6, 3) + msgSeparator;
      }

      if (GetBit(status[6], 2) && getIsStatusCritical(6, 2)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(6, 2) + msgSeparator;
      }

      if (GetBit(status[6], 1) && getIsStatusCritical(6, 1)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(6, 1) + msgSeparator;
      }

      if (GetBit(status[6], 0) && getIsStatusCritical(6, 0)) {
         statusDescriptionEn = statusDescriptionEn + getStatusBitDescriptionEn(6, 0) + msgSeparator;
      }

      return statusDescriptionEn;
   }

   /**
    * Shifts first, then masks, so sign extension of a negative byte only touches higher bits; e.g.
    * (byte)0x80 >> 7 is -1, and -1 & 1 is 1.
    */
   private static boolean GetBit(byte value, int offset) {
      return 1 == (value >> offset & 1);
   }

   /**
    * Treats null, "" and the literal text "null" as missing, so get(null, "0") and get("null",
    * "0") both give "0".
    */
   protected String get(String value, String dflt) {
      return this.isNullOrEmpty(value) ? dflt : value;
   }

   /**
    * Wraps a present value in both delimiters and drops them when it is missing: get("[", "x",
    * "]") is "[x]", get("[", null, "]") is "".
    */
   protected String get(String delimLeft, String value, String delimRight) {
      return ("".equals(this.get(value, "")) ? "" : delimLeft) + this.get(value, "") + ("".equals(this.get(value, "")) ? "" : delimRight);
   }

   /**
    * Same wrapping, but a missing value is first replaced by dflt, so get("<", null, ">", "0") is
    * "<0>"; with dflt "" nothing is written.
    */
   protected String get(String delimLeft, String value, String delimRight, String dflt) {
      return ("".equals(this.get(value, dflt)) ? "" : delimLeft) + this.get(value, dflt) + ("".equals(this.get(value, dflt)) ? "" : delimRight);
   }

   /**
    * part1 and part2 are always written, even when the wrapped value is missing: get("A", "[",
    * null, "]", "B", "") is "AB".
    */
   protected String get(String part1, String delimLeft, String value, String delimRight, String part2, String dflt) {
      return part1 + this.get(delimLeft, value, delimRight, dflt) + part2;
   }

   /**
    * Looks the key up twice; a missing key yields the text "null" from getParam(key), which
    * isNullOrEmpty counts as missing, so dflt is returned.
    */
   protected String getParam(Object key, String dflt) {
      return !this.isNullOrEmpty(this.getParam(key)) ? this.getParam(key) : dflt;
   }

   /**
    * String.valueOf turns a missing key or a null value into the four-letter text "null", never a
    * Java null.
    */
   protected String getParam(Object key) {
      return String.valueOf(this.parameters.get(key));
   }

   /**
    * The "null" text check is what lets getParam treat absent map entries as empty.
    */
   protected boolean isNullOrEmpty(String data) {
      return data == null || "".equals(data) || "null".contentEquals(data);
   }

   /**
    * Writes the integer part, a point and afterPoint fraction digits, rounding half up on the next
    * digit. 1.5 with 2 gives "1.50", 2.25 with 1 gives "2.3", 3.0625 with 2 gives "3.06", 1.999
    * with 2 gives "2.00" and -1.5 with 2 gives "-1.50". With afterPoint 0 or less, no point is
    * written and 2.5 becomes "3".
    */
   protected String formatNumber(double amount, int afterPoint) {
      StringBuffer fracPart = new StringBuffer();
      if (afterPoint > 0) {
         // The sign is written first and only the magnitude is used after it, so the (int) cast
         // below works on a positive value: -1.5 gives intPart 1 and fraction 0.5.
         if (amount < 0) {
            fracPart.append('-');
            amount = -amount;
         }
         int intPart = (int)amount;
         double fracValue = amount - intPart;

         // Shifts the wanted digits left of the point: 3.0625 with 2 gives fracValue 6.25.
         for(int i = 0; i < afterPoint; ++i) {
            fracValue *= 10.0;
         }

         // fracValue * 10 % 10 is the first dropped digit with its own fraction; at 5 or above one
         // is added before truncating. Trace 2.25 with 1: fracValue 2.5, 25.0 % 10 is 5, so 3.5 is
         // cut to "3".
         String fracDigits = Integer.toString((int)(fracValue * 10.0 % 10.0 >= 5.0 ? fracValue + 1.0 : fracValue));
         // a fraction that rounds up to a whole unit carries into the integer part
         if (fracDigits.length() > afterPoint) {
            // Trace 1.999 with 2: fracValue 99.9, dropped digit 9, so 100.9 becomes "100", three
            // digits for two places; intPart becomes 2 and the digits restart at "0".
            ++intPart;
            fracDigits = "0";
         }
         fracPart.append(intPart);
         fracPart.append('.');
         // Left-pads with zeros to afterPoint digits, since the integer conversion drops leading
         // zeros: 3.0625 with 2 gives "6", padded to "06"; fracDigits does not change inside the
         // loop, so the bound stays fixed.
         if (fracDigits.length() < afterPoint) {
            for(int i = 0; i < afterPoint - fracDigits.length(); ++i) {
               fracPart.append('0');
            }
         }

         fracPart.append(fracDigits);
      } else {
         // With no fraction places the same half-up test is applied to the first decimal digit:
         // 2.5 gives 25 % 10 = 5, so 3.5 is cut to 3.
         fracPart.append((int)(amount * 10.0 % 10.0 >= 5.0 ? amount + 1.0 : amount));
      }

      return fracPart.toString();
   }

   /**
    * Appends dflt until the length reaches cnt; a value already at or past cnt comes back
    * unchanged, never cut.
    */
   protected String padRight(String value, int cnt, char dflt) {
      StringBuffer val = new StringBuffer(value);

      while(val.length() < cnt) {
         val.append(dflt);
      }

      return val.toString();
   }

   /**
    * Splits source at every occurrence of any delimiter and keeps empty fields: split("0\tA\t",
    * {"\t"}) gives {"0", "A", ""}, a source with no delimiter gives a one-element array holding
    * it, and "" gives {""}. Each delimiter must be non-empty, since the scan advances by its
    * length.
    */
   protected static String[] split(String source, String[] delimiters) {
      char[] srcChars = source.toCharArray();
      char[][] delimitersChars = new char[delimiters.length][];

      for(int delim = 0; delim < delimiters.length; ++delim) {
         delimitersChars[delim] = delimiters[delim].toCharArray();
      }

      // The first pass only counts matches so the result array can be sized exactly; the second
      // pass must match the same way, or the slots would not line up with the fields.
      int cnt = 0;

      for(int pos = 0; pos < srcChars.length; ++pos) {
         for(int delim = 0; delim < delimitersChars.length; ++delim) {
            if (pos + delimitersChars[delim].length <= srcChars.length) {
               boolean match = true;

               for(int offset = 0; offset < delimitersChars[delim].length; ++offset) {
                  if (delimitersChars[delim][offset] != srcChars[pos + offset]) {
                     match = false;
                     break;
                  }
               }

               if (match) {
                  ++cnt;
                  // After a match the position moves to the delimiter's last character, so its
                  // characters are not matched again; the remaining delimiters in the list are
                  // still tried from that new position before pos advances.
                  pos += delimitersChars[delim].length - 1;
               }
            }
         }
      }

      String[] result = new String[cnt + 1];
      if (cnt == 0) {
         result[0] = source;
      } else {
         cnt = 0;
         int start = 0;

         for(int pos = 0; pos < srcChars.length; ++pos) {
            for(int delim = 0; delim < delimitersChars.length; ++delim) {
               if (pos + delimitersChars[delim].length <= srcChars.length) {
                  boolean match = true;

                  for(int offset = 0; offset < delimitersChars[delim].length; ++offset) {
                     if (delimitersChars[delim][offset] != srcChars[pos + offset]) {
                        match = false;
                        break;
                     }
                  }

                  if (match) {
                     // The field runs from the end of the previous delimiter to the start of this
                     // one, so adjacent delimiters produce an empty string.
                     result[cnt] = new String(srcChars, start, pos - start);
                     start = pos + delimitersChars[delim].length;
                     pos += delimitersChars[delim].length - 1;
                     ++cnt;
                  }
               }
            }
         }

         // The text after the last delimiter is always added, so a trailing delimiter leaves a
         // final "".
         result[cnt] = new String(srcChars, start, srcChars.length - start);
      }

      return result;
   }

   /**
    * Only signatures live here, each returning FiscalResponse; every concrete subclass supplies
    * all of these command methods and the Command255 pair.
    */
   public abstract FiscalResponse command33Variant0Version0();

   public abstract FiscalResponse command35Variant0Version0(String param1);

   public abstract FiscalResponse command38Variant0Version0(String printHeader);

   public abstract FiscalResponse command39Variant0Version0(String printFooter);

   public abstract FiscalResponse command42Variant0Version0(String text, String bold, String italic, String doubleHeight, String font, String alignment, String condensed);

   public abstract FiscalResponse command43Variant0Version0(String lineNumber, String text);

   public abstract FiscalResponse command43Variant1Version1();

   public abstract FiscalResponse command43Variant1Version1(String param1, String param2, String param3);

   public abstract FiscalResponse command43Variant2Version0();

   public abstract FiscalResponse command44Variant0Version0(String lines);

   public abstract FiscalResponse command45Variant0Version0();

   public abstract FiscalResponse command46Variant0Version0();

   public abstract FiscalResponse command47Variant0Version0(String text);

   public abstract FiscalResponse command48Variant0Version0(String param1, String param2, String param3, String param4, String param5);

   public abstract FiscalResponse command49Variant0Version0(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8);

   public abstract FiscalResponse command50Variant0Version0();

   public abstract FiscalResponse command51Variant0Version0(String param1, String param2, String param3, String param4);

   public abstract FiscalResponse command53Variant0Version0(String param1, String param2);

   public abstract FiscalResponse command53Variant0Version1(String param1, String param2, String param3);

   public abstract FiscalResponse command54Variant0Version0(String text, String bold, String italic, String doubleHeight, String font, String alignment);

   public abstract FiscalResponse command56Variant0Version0();

   public abstract FiscalResponse command58Variant0Version0(String param1, String param2, String param3, String param4, String param5);

   public abstract FiscalResponse command60Variant0Version0();

   public abstract FiscalResponse command61Variant0Version0(String dateTime);

   public abstract FiscalResponse command62Variant0Version0();

   public abstract FiscalResponse command64Variant0Version0(String type);

   public abstract FiscalResponse command65Variant0Version0(String type);

   public abstract FiscalResponse command68Variant0Version0();

   public abstract FiscalResponse command69Variant0Version0(String reportType);

   public abstract FiscalResponse command70Variant0Version0(String operationType, String amount);

   public abstract FiscalResponse command71Variant0Version0(String infoType);

   public abstract FiscalResponse command72Variant0Version0(String serialNumber, String taxNumber, String param3);

   public abstract FiscalResponse command74Variant0Version0();

   public abstract FiscalResponse command76Variant0Version0();

   public abstract FiscalResponse command80Variant0Version0(String param1, String param2);

   public abstract FiscalResponse command83Variant0Version0(String taxA, String taxB, String taxC, String taxD, String taxE);

   public abstract FiscalResponse command84Variant0Version0(String barcode);

   public abstract FiscalResponse command84Variant0Version1(String barcode);

   public abstract FiscalResponse command84Variant0Version2(String data);

   public abstract FiscalResponse command84Variant0Version3(String data);

   public abstract FiscalResponse command84Variant1Version3(String data, String param2);

   public abstract FiscalResponse command86Variant0Version0();

   public abstract FiscalResponse command87Variant0Version0(String groupNumber);

   public abstract FiscalResponse command88Variant0Version0(String departmentNumber);

   public abstract FiscalResponse command89Variant0Version0(String testType);

   public abstract FiscalResponse command90Variant0Version0(String calcCRC);

   public abstract FiscalResponse command90Variant0Version1();

   public abstract FiscalResponse command91Variant0Version0(String param1);

   public abstract FiscalResponse command92Variant0Version0(String param1);

   public abstract FiscalResponse command94Variant0Version0(String reportType, String startDate, String endDate);

   public abstract FiscalResponse command94Variant1Version0();

   public abstract FiscalResponse command95Variant0Version0(String reportType, String firstBlock, String lastBlock);

   public abstract FiscalResponse command95Variant0Version2();

   public abstract FiscalResponse command99Variant0Version0();

   public abstract FiscalResponse command100Variant0Version0(String errorCode);

   public abstract FiscalResponse command101Variant0Version0(String operator, String oldPassword, String newPassword);

   public abstract FiscalResponse command103Variant0Version0();

   public abstract FiscalResponse command105Variant0Version0(String firstOperator, String lastOperator, String clear);

   public abstract FiscalResponse command106Variant0Version0(String pulseLength);

   public abstract FiscalResponse command107Variant0Version0();

   public abstract FiscalResponse command107Variant1Version0(String plu, String taxGroup, String department, String stockGroup, String priceType, String price, String param7, String quantity, String barcode1, String barcode2, String barcode3, String barcode4, String itemName, String unit);

   public abstract FiscalResponse command107Variant2Version0(String plu, String quantity);

   public abstract FiscalResponse command107Variant3Version0(String firstPLU, String lastPLU);

   public abstract FiscalResponse command107Variant4Version0(String plu);

   public abstract FiscalResponse command107Variant5Version0(String option, String plu);

   public abstract FiscalResponse command107Variant6Version0();

   public abstract FiscalResponse command107Variant6Version1();

   public abstract FiscalResponse command107Variant9Version0(String param1);

   public abstract FiscalResponse command110Variant0Version0(String infoType);

   public abstract FiscalResponse command110Variant0Version1();

   public abstract FiscalResponse command110Variant0Version2();

   public abstract FiscalResponse command110Variant0Version3();

   public abstract FiscalResponse command110Variant0Version4();

   public abstract FiscalResponse command111Variant0Version0(String option, String firstPLU, String lastPLU);

   public abstract FiscalResponse command112Variant0Version0(String operator, String receiptType);

   public abstract FiscalResponse command123Variant0Version0();

   public abstract FiscalResponse command123Variant1Version0();

   public abstract FiscalResponse command124Variant0Version0(String startDate, String endDate, String docType);

   public abstract FiscalResponse command125Variant0Version0(String docNumber, String docType);

   public abstract FiscalResponse command125Variant1Version0(String docNumber);

   public abstract FiscalResponse command125Variant2Version0(String docNumber);

   public abstract FiscalResponse command125Variant3Version0(String docNumber, String docType);

   public abstract FiscalResponse command125Variant4Version0(String option, String logNumber, String data);

   public abstract FiscalResponse command125Variant5Version0(String param1);

   public abstract FiscalResponse command125Variant6Version0(String fromDoc, String toDoc);

   public abstract FiscalResponse command127Variant0Version0(String option, String value);

   public abstract FiscalResponse command128Variant0Version0(String param1, String param2);

   public abstract FiscalResponse command128Variant1Version0();

   public abstract FiscalResponse command128Variant2Version0(String param1);

   public abstract FiscalResponse command149Variant0Version0(String mode);

   public abstract FiscalResponse command149Variant1Version0();

   public abstract FiscalResponse command201Variant0Version0(String param1);

   public abstract FiscalResponse command202Variant0Version0(String param1);

   public abstract FiscalResponse command202Variant1Version0(String param1);

   public abstract FiscalResponse command203Variant0Version0(String param1);

   public abstract FiscalResponse command203Variant1Version0(String param1);

   public abstract FiscalResponse command204Variant0Version0(String param1);

   public abstract FiscalResponse command204Variant1Version0(String param1);

   public abstract FiscalResponse command205Variant0Version0(String param1);

   public abstract FiscalResponse command205Variant1Version0(String param1);

   public abstract FiscalResponse command253Variant0Version0(String password);

   public abstract FiscalResponse command253Variant1Version0(String oldPassword, String newPassword);

   public abstract FiscalResponse command253Variant2Version0();

   public abstract FiscalResponse command253Variant3Version0();

   /**
    * Reads the setting picked by a cmd255Name constant and an index string; how the index is
    * interpreted is left to the implementing class.
    */
   public abstract FiscalResponse Command255Read(cmd255Name name, String index);

   /**
    * Writes value to the setting picked by name and index; as with every abstract method here, how
    * it reaches the device is left to the subclass.
    */
   public abstract FiscalResponse Command255Write(cmd255Name name, String index, String value);

   public abstract int getMaxProgrammableKeys();

   public abstract int getMaxProgrammablePLU();

   public abstract String detectConnectedModel();

   /**
    * Returns a new FiscalDeviceInfo built with its no-argument constructor on each call.
    */
   public FiscalDeviceInfo getInfo() {
      return new FiscalDeviceInfo();
   }

   /**
    * Public and non-final, so CHECK_STATUS sees whatever an override returns.
    */
   public byte[] getLastStatus() {
      return transport.getStatusBytes();
   }

   /**
    * Passes a line length of 0 to the three-argument constructor.
    */
   public FiscalDevice(InputStream in, OutputStream out) {
      this(in, out, 0);
   }

   public FiscalDevice(InputStream in, OutputStream out, int lineLength) {
      // Replaces the static transport for every instance, not just this one, so building a second
      // device redirects the commands and close() of the first.
      transport = new TransportProtocolV2(in, out, 1250);
      // Each instance gets its own empty map; getParam reads values through String.valueOf, so any
      // value type works as long as its toString gives the wanted text.
      this.parameters = new HashMap();
   }

   public FiscalDevice(AbstractTransportProtocol transport) {
      // transport is static, so this assignment through this also changes the transport seen by
      // all other instances.
      this.transport = transport;
      this.parameters = new HashMap();
   }

   /**
    * iBit is the status byte and jBit the bit; indexes outside the stored table throw
    * ArrayIndexOutOfBoundsException.
    */
   public static boolean getIsStatusCritical(int iBit, int jBit) {
      return isStatusCritical[iBit][jBit];
   }

   /**
    * Stores the given array itself, so later changes to it take effect at once; CHECK_STATUS reads
    * rows 0 to 6 with bits 0 to 7, so the table needs at least that shape.
    */
   public static void setIsStatusCritical(boolean[][] status) {
      isStatusCritical = status;
   }

   public boolean getChkInputParams() {
      return this.chkInputParams;
   }

   public boolean isThrowErrorCode() {
      return this.throwErrorCode;
   }

   public void setChkInputParams(boolean chkInputParams) {
      this.chkInputParams = chkInputParams;
   }

   /**
    * Takes effect at the next customCommand call.
    */
   public void setThrowErrorCode(boolean throwErrorCode) {
      this.throwErrorCode = throwErrorCode;
   }

   public boolean isThrowErrorMessage() {
      return this.throwErrorMessage;
   }

   public void setThrowErrorMessage(boolean throwErrorMessage) {
      this.throwErrorMessage = throwErrorMessage;
   }

   /**
    * Integer.parseInt accepts an optional sign but no spaces or decimals, and throws
    * NumberFormatException on null as well, so notInt(null), notInt(" 5") and notInt("3000000000")
    * are all true.
    */
   public boolean notInt(String val) {
      try {
         Integer.parseInt(val);
         return false;
      } catch (NumberFormatException e) {
         return true;
      }
   }

   /**
    * Double.parseDouble trims whitespace and also accepts forms like "1e3", "NaN" and "Infinity".
    * A null value is not a number.
    */
   public boolean notDbl(String val) {
      try {
         Double.parseDouble(val);
         return false;
      } catch (NumberFormatException | NullPointerException e) {
         return true;
      }
   }

   /**
    * Parses exactly as notInt does: it succeeds where notInt is false and throws
    * NumberFormatException where it is true.
    */
   public int toInt(String val) {
      return Integer.parseInt(val);
   }

   /**
    * Parses exactly as notDbl does; a null value throws NullPointerException here, the case notDbl
    * catches.
    */
   public double toDouble(String val) {
      return Double.parseDouble(val);
   }

   /**
    * Changes the static logger shared by all instances; Level.OFF silences it again.
    */
   public static void setDebugLevel(Level level) {
      LOGGER.setLevel(level);
   }

   protected HashMap parameters;

   /**
    * Setting names for Command255Read and Command255Write; the constants carry no fields or
    * values, only their names and declaration order.
    */
   public enum cmd255Name {
        FpComPort,
        FpComBaudRate,
        ComPortDevice,
        ComPortBaudRate,
        ComPortProtocol,
        BthDiscoverability,
        BthPairing,
        BthPinCode,
        BthAddress,
        BaCrodeHeight,
        BarcodeName,
        TimeOutBeforePrintFlush,
        NetInterfaceToUse,
        EcrLogNumber,
        EcrWithoutPasswords,
        EcrAskForPassword,
        EcrAskForVoidPassword,
        EcrConnectedOperReport,
        EcrConnectedDeptReport,
        EcrConnectedPluSalesReport,
        EcrConnectedGroupsReport,
        EcrConnectedCashReport,
        EcrPluDailyClearing,
        EcrOnlyAdminOpenShift,
        EcrSafeOpening,
        EcrEnableForeign,
        EcrScaleBarMask,
        EcrNumberBarcode,
        AutoPowerOff,
        BkLight_AutoOff,
        RegModeOnIdle,
        WorkBatteryIncluded,
        CurrNameLocal,
        CurrNameForeign,
        ExchangeRate,
        Header,
        Footer,
        SenderAddress,
        CheckFPDAddress,
        OperName,
        OperPasw,
        PayNamePgmbl,
        Payment_forbidden,
        DPxx_PluCode,
        KeyNDB_value,
        KeyNDB_percentage,
        KeyOTS_value,
        KeyOTS_percentage,
        KeyOTS_forbidden,
        KeyNDB_forbidden,
        ServPasw,
        ServMessage,
        ServiceDate,
        PrnQuality,
        DublReceipts,
        IntUseReceipts,
        BarcodePrint,
        LogoPrint,
        ForeignPrint,
        VatSysByDefault,
        ModemModel,
        SimPin,
        APN,
        APN_User,
        APN_Pass,
        LanMAC,
        DHCPenable,
        LAN_IP,
        LANport_fpCommands,
        LAN_NetMask,
        LAN_Gateway,
        LAN_PriDNS,
        LAN_SecDNS,
        WLAN_AP_SSID,
        WLAN_AP_Password,
        WLAN_AP_Security,
        NetInterfaceAutoDetect,
        WLAN_DHCPenable,
        WLAN_IP,
        WLAN_NetMask,
        WLAN_Gateway,
        WLAN_PriDNS,
        WLAN_SecDNS,
        DiscountSystemCardName,
        DiscountSystemCardNumber,
        DiscountSystemPercentage,
        DtOFD,
        DtFNS,
        DtINNOFD,
        DtServerAddress,
        DtServerPort,
        DtFNReadingPeriod,
        DtFNConnectPeriod,
        param_1_user_line_1,
        param_1_user_line_2,
        param_1_user_line_3,
        param_1_user_line_4,
        param_2_address_line_1,
        param_2_address_line_2,
        param_2_address_line_3,
        param_2_address_line_4,
        param_3_inn,
        param_4_regid,
        param_6_vat_system,
        param_7_autonomus,
        param_8_auto_mode,
        param_9_sign_bso,
        param_10_sign_services,
        param_11_sign_crypto,
        param_12_sign_epays,
        param_13_automat_id,
        param_14_inspector_name,
        param_15_service_name,
        param_16_rereg_reason,
        nZreport,
        nReset,
        nVatChanges,
        nIDnumberChanges,
        nFMnumberChanges,
        nTAXnumberChanges,
        nREGnumberChanges,
        valVat,
        FMDeviceID,
        IDnumber,
        FMnumber,
        TAXnumber,
        FmWriteDateTime,
        LastValiddate,
        ItemGroups_name,
        Dept_name,
        Dept_ext_name,
        Dept_price,
        nHeaderChanges,
        EcrMidnightWarning,
        EcrLogReport,
        ItemsCount,
        EmptyLineAfterTotal,
        DblHeigh_totalinreg,
        Bold_payments,
        UserIsVatRegistered,
        Unit_name,
        Fiscalized,
        EcrMode,
        PrintColumns,
        AirPortLocated,
        Dept_vat,
        ProfileType,
        Profile_startDate,
        Profile_endDate,
        AlteTaxePlus,
        LogoPrintAfterFooter,
        CondensedPrint,
        BarCodeHeight,
        EnableNearPaperEnd,
        DontUseInternalClientDisplay,
        nBon,
        nFBon,
        CurrClerk,
        isMresetFileActivated,
        Block24h
        ;
   }

}
