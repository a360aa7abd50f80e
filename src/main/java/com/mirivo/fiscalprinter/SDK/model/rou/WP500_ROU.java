/*
 * Adapts the generic fiscal device API to one device's tab-separated commands. Each command method
 * checks its string arguments, joins them into a payload and passes it to customCommand with a
 * numeric command code. It then splits the reply on tabs and puts the fields into a FiscalResponse
 * by position, with field 0 always stored as ErrorCode when present. Most checks run only when
 * getChkInputParams() is true, and the constructor turns that flag off through INIT, so by default
 * payloads go out unchecked. Settings are read and written through command 255 by the read and
 * write helpers. Several identity and capability methods return fixed values without contacting
 * the device.
 */
package com.mirivo.fiscalprinter.SDK.model.rou;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalDevice;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.TransportProtocolV2;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Extends FiscalDevice, which supplies the inherited customCommand, split, close and input-check
 * flag that every method below relies on.
 */
public class WP500_ROU extends FiscalDevice {

    /**
     * Wraps the two streams in a TransportProtocolV2 and delegates to the protocol constructor, so
     * both constructors share the same initialisation and the same cleanup on failure.
     */
    public WP500_ROU(InputStream inStream, OutputStream outStream) {
        this(new TransportProtocolV2(inStream, outStream, 1250));
    }

    /**
     * Create instance for WP device.
     */
    public WP500_ROU(AbstractTransportProtocol tp) {
        // The superclass constructor runs first, as Java requires, so INIT and close() act on a
        // fully built base object.
        super(tp);

        // INIT(false, true) leaves input checking off; this class's INIT ignores the second
        // argument. If INIT throws, close() runs before the same exception is rethrown, so the
        // caller sees the original failure.
        try {
            INIT(false, true);
        } catch (Exception e) {
            close();
            throw e;
        }
    }

    /**
     * Only chkInputParams has an effect here: it becomes the input-check flag read by
     * getChkInputParams().
     */
    @Override
    protected void INIT(boolean chkInputParams, boolean useRuntimeParams) {
        setChkInputParams(chkInputParams);
    }

    /**
     * Returns null and passes nothing to customCommand, so a caller must test for null before
     * reading fields.
     */
    @Override
    public FiscalResponse command201Variant0Version0(String text) {
        return null;
    }

    /**
     * Returns null without querying the device; no model detection is done here.
     */
    @Override
    public String detectConnectedModel() {
        return null;
    }

    /**
     * The fixed 100000 matches the item number bound used in the checks of
     * command107Variant1Version0, command107Variant2Version0 and command111Variant0Version0.
     */
    @Override
    public int getMaxProgrammablePLU() {
        return 100000;
    }

    /**
     * Fixed value; the device is not asked.
     */
    @Override
    public int getMaxProgrammableKeys() {
        return 8;
    }

    /**
     * Builds a command 255 read frame: setting name, index, then an empty value field, each
     * followed by a tab. For example, an index "2" gives NAME\t2\t\t. A null index is appended
     * as the text null. Reply field 0 becomes ErrorCode and field 1 becomes VarValue.
     */
    protected FiscalResponse read(cmd255Name name, String index) {
        String cmdResponse = customCommand(255, name.name() + "\t" + index + "\t" + "\t");
        // The reply is split on tabs only, so an embedded value that itself contains a tab would
        // shift VarValue.
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        // Each put is guarded by the array length, so a short reply leaves the later keys unset
        // instead of throwing ArrayIndexOutOfBoundsException. Every reply mapping in this class
        // follows the same guard.
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("VarValue", cmd[1]);
        return response;
    }

    /**
     * Builds a command 255 write frame: setting name, index, value, each followed by a tab. The
     * reply is mapped the same way as in read.
     */
    protected FiscalResponse write(cmd255Name name, String index, String value) {

        // An empty value is sent as one space, so the value field is never empty on the wire. A
        // null value throws NullPointerException here, before anything is sent.
        if (value.length() == 0) {
            value = " ";
        } else {
            // On a String, toString() returns the same object, so a non-empty value passes through
            // unchanged.
            value = value.toString();
        }

        // Unlike read, the third field carries the value: index "0" and value "ABC" give
        // NAME\t0\tABC\t, and an empty value gives NAME\t0\t \t.
        String cmdResponse = customCommand(255, name.name() + "\t" + index + "\t" + value + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        // The reply mapping is the same two-field layout that read uses, so callers of both paths
        // read ErrorCode and VarValue the same way.
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("VarValue", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse Command255Read(FiscalDevice.cmd255Name name, String index) {
        FiscalResponse response;
        // The Header and Footer check is not gated by getChkInputParams(), so it runs even with
        // checking off. A null index throws NullPointerException from matches before anything is
        // sent.
        switch (name) {
            // these settings are read by a single digit index
            case Header:
            case Footer:
                // matches() must cover the whole index, so "0" to "9" pass while "10", "" and "a"
                // throw IllegalArgumentException.
                if (!index.matches("^[0-9]$"))
                    throw new IllegalArgumentException("Wrong input data.Index is not [0-9]");
                response = read(name, index);
                break;
            // Every other setting name reaches read with its index unchecked and unchanged.
            default:
                response = read(name, index);
                break;
        }
        return response;
    }

    /**
     * Checks run only when getChkInputParams() is true. Ordinals outside the listed
     * cases and ranges return null, and nothing is sent.
     */
    @Override
    public FiscalResponse Command255Write(FiscalDevice.cmd255Name name, String index, String value) {
        FiscalResponse response;
        // The ordinal is taken before the switch but used only by the default branch, where ranges
        // of ordinals decide whether a write happens.
        int ordinal = name.ordinal();
        switch (name) {
            // Index may be empty or up to two digits with a first digit of 0 or 1, so "", "7",
            // "07" and "19" pass and "20" fails. The value may be 0 to 6 characters; an empty
            // value passes and then goes out as one space through write.
            case Unit_name:
                if (getChkInputParams()) {
                    if (!index.matches("^[01]?[0-9]?$"))
                        throw new IllegalArgumentException("Wrong input data.Index is not [0-19]");
                    if (!value.matches("^.{0,6}$"))
                        throw new IllegalArgumentException("Wrong input data.Text up to 6 chars.");
                }
                response = write(name, index, value);
                break;
            // Only the value is checked here; the index is forwarded as given.
            case CurrNameLocal:
                if (getChkInputParams()) {
                    if (!value.matches("^.{1,3}$"))
                        throw new IllegalArgumentException("Wrong input data.Local currency name( up to 3 chars )");
                }
                response = write(name, index, value);
                break;
            case CurrNameForeign:
                if (getChkInputParams()) {
                    // Same 1 to 3 character rule as the local currency name in CurrNameLocal.
                    if (!value.matches("^.{1,3}$"))
                        throw new IllegalArgumentException("Wrong input data. Foreign currency name( up to 3 chars )");
                }
                response = write(name, index, value);
                break;
            // The value must be 1 to 9 digits with no sign or decimal point, so "12345" passes
            // while "1.5", "-1" and "" throw.
            case ExchangeRate:
                if (getChkInputParams()) {
                    if (!value.matches("^[0-9]{1,9}$"))
                        throw new IllegalArgumentException("Wrong input data. Exchange rate is not( from 0 to 9999.99999);");
                }
                response = write(name, index, value);
                break;
            // KeyNDB_forbidden goes through read even on the write path, so value is not sent.
            case KeyNDB_forbidden:
                response = read(name, index);
                break;
            // The value must be empty or exactly 12 hex digits with no separators: "00A1B2C3D4E5"
            // passes, while a colon-separated form fails. Either case, upper or lower, is
            // accepted.
            case LanMAC:
                if (getChkInputParams()) {
                    if (!value.matches("^|([0-9A-Fa-f]{12})$"))
                        throw new IllegalArgumentException("Wrong input data. MAC address not match");
                }
                response = write(name, index, value);
                break;
            case LAN_IP:
                if (getChkInputParams()) {
                    // Accepts an empty value, or four dot-separated parts each from 0 to 255
                    // written without leading zeros. "255" passes as a part; "256" and "01" fail.
                    // The net masks, gateways and DNS servers below repeat this same pattern.
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. IP not match XXX.XXX.XXX.XXX");
                }
                response = write(name, index, value);
                break;
            case LAN_NetMask:
                if (getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. NetMask not match XXX.XXX.XXX.XXX ");
                }
                response = write(name, index, value);
                break;
            case LAN_Gateway:
                if (getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data.Gateway not match XXX.XXX.XXX.XXX ");
                }
                response = write(name, index, value);
                break;
            case LAN_PriDNS:
                if (getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. PriDNS not match XXX.XXX.XXX.XXX ");
                }
                response = write(name, index, value);
                break;
            case LAN_SecDNS:
                if (getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. SecDNS not match XXX.XXX.XXX.XXX ");
                }
                response = write(name, index, value);
                break;
            case WLAN_IP:
                if (getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. IP address not match XXX.XXX.XXX.XXX ");
                }
                response = write(name, index, value);
                break;
            case WLAN_NetMask:
                if (getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. Net mask not match XXX.XXX.XXX.XXX ");
                }
                response = write(name, index, value);
                break;
            case WLAN_Gateway:
                if (getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. Gateway not match XXX.XXX.XXX.XXX ");
                }
                response = write(name, index, value);
                break;
            case WLAN_PriDNS:
                if (getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. PriDNS not match XXX.XXX.XXX.XXX ");
                }
                response = write(name, index, value);
                break;
            case WLAN_SecDNS:
                if (getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. SecDNS not match XXX.XXX.XXX.XXX ");
                }
                response = write(name, index, value);
                break;

            // Named cases above never reach this branch. For the rest, ordinals 0 to 48, 50, 52 to
            // 113, 128 to 131, 134 to 138 and 145 are written without any check. For example,
            // ordinal 130 is written, while 49, 51, 120, 132, 140 or 146 give null and nothing is
            // sent.
            default:
                // settings not supported by this device return null
                if (ordinal <= 48 || ordinal == 50 || (ordinal >= 52 && ordinal <= 113)
                        || (ordinal >= 128 && ordinal <= 131) || (ordinal >= 134 && ordinal <= 138)
                        || ordinal == 145)
                    response = write(name, index, value);
                else
                    response = null;
                break;
        }

        // Only the default branch can return null; each named case returns whatever read or write
        // built.
        return response;

    }

    /**
     * These identity getters return fixed 0 or null and never contact the device. Values read from
     * the device come back instead as reply keys such as DevType, DevName and SerialNumber in the
     * command 90 methods.
     */
    public int getDeviceType() {
        return 0;
    }

    /**
     * Fixed 0, not read from the device.
     */
    public int getDealerCode() {
        return 0;
    }

    /**
     * Fixed 0, not read from the device.
     */
    public int getCountryCode() {
        return 0;
    }

    /**
     * Returns null; callers must handle a missing name.
     */
    public String getDeviceName() {
        return null;
    }

    /**
     * Returns null; the device's serial number is available only through reply fields of command
     * 90 or command 123.
     */
    public String getSerialNumber() {
        return null;
    }

    /**
     * Fixed 0, not read from the device.
     */
    public int getOMajorVersion() {
        return 0;
    }

    /**
     * Fixed 0, not read from the device.
     */
    public int getOBuildNumber() {
        return 0;
    }

    @Override
    public FiscalResponse command100Variant0Version0(String errorCode) {
        // The code must be a minus sign followed by 0 to 8 digits, so "-", "-5" and "-12345678"
        // pass, while "5" and "-123456789" throw.
        if (getChkInputParams()) {
            if (!errorCode.matches("^-[\\d]{0,8}$"))
                throw new IllegalArgumentException("Wrong input data.Code of the error is not negative number (8-digit)");
        }
        // The payload carries no trailing tab, unlike most commands here. With checking off, a
        // null errorCode goes out as the text null through string concatenation.
        String cmdResponse = customCommand(100, "" + errorCode);
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Code", cmd[1]);
        if (cmd.length > 2)
            response.put("ErrorMessage ", cmd[2]);
        return response;
    }

    @Override
    public FiscalResponse command101Variant0Version0(String operator, String oldPass, String newPass) {
        // Because matches() must cover the whole string, the unbracketed alternation still accepts
        // only "0" or 1 to 30, with an optional leading zero on 1 to 9. So "0", "07" and "30"
        // pass, while "00" and "31" throw.
        if (getChkInputParams()) {
            if (!operator.matches("^[0]|(0?[1-9]|1[0-9]|2[0-9]|3[0])$"))
                throw new IllegalArgumentException("Wrong input data .Operator number is not [1\u0432\u0402\u00a630]");
            // A null oldPass skips its check and goes out as an empty field.
            if (oldPass != null && !oldPass.matches("^[\\d]{4,8}$"))
                throw new IllegalArgumentException("Wrong input data .Operator password is not ascii string of digits. Lenght from 4\u0432\u0402\u00a68;");
            // The new password must be 4 to 8 ASCII digits and, unlike oldPass, may not be null
            // while checking is on.
            if (!newPass.matches("^[\\d]{4,8}$"))
                throw new IllegalArgumentException("Wrong input data .Operator password is not  ascii string of digits. Lenght from 4\u0432\u0402\u00a68;");
        }
        // The fields are operator, old password and new password, each ended by a tab. Operator
        // "3", a null oldPass and "1234" give 3\t\t1234\t.
        String cmd = "";
        cmd += operator;
        cmd += "\t";
        cmd += oldPass == null ? "" : oldPass;
        cmd += "\t";
        cmd += newPass;
        cmd += "\t";
        // Only ErrorCode is taken from the reply; any further fields are ignored.
        String cmdResponse = customCommand(101, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command103Variant0Version0() {
        // Command 103 takes an empty payload. The reply can carry up to nine positional fields,
        // from ErrorCode at 0 to Inv at 8.
        String cmd = "";
        String cmdResponse = customCommand(103, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(7);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("SumVATA", cmd1[1]);
        if (cmd1.length > 2)
            response.put("SumVATB", cmd1[2]);
        if (cmd1.length > 3)
            response.put("SumVATC", cmd1[3]);
        if (cmd1.length > 4)
            response.put("SumVATD", cmd1[4]);
        if (cmd1.length > 5)
            response.put("SumVATE", cmd1[5]);
        if (cmd1.length > 6)
            response.put("SumVATF", cmd1[6]);
        if (cmd1.length > 7)
            response.put("SumEXCEPTAT", cmd1[7]);
        if (cmd1.length > 8)
            response.put("Inv", cmd1[8]);

        return response;
    }

    @Override
    public FiscalResponse command105Variant0Version0(String firstOperator, String lastOperator, String flag) {
        // Both operator bounds may be empty or 1 to 30, with an optional leading zero on 1 to 9.
        // The flag may be empty, "0" or "1", so three empty strings pass and go out as \t\t\t.
        if (getChkInputParams()) {
            if (!firstOperator.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])?$"))
                throw new IllegalArgumentException("Wrong input data.First operator is not (1\u0432\u0402\u00a630)");
            if (!lastOperator.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])?$"))
                throw new IllegalArgumentException("Wrong input data.Last operator is not (1\u0432\u0402\u00a630)");
            if (!flag.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Clear registers for operators is not (0-1)");
        }
        // Operators "1" and "5" with flag "1" give the payload 1\t5\t1\t.
        String cmd = "";
        cmd += firstOperator;
        cmd += "\t";
        cmd += lastOperator;
        cmd += "\t";
        cmd += flag;
        cmd += "\t";
        String cmdResponse = customCommand(105, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    /**
     * mlsec must parse as an int. Otherwise parseInt throws NumberFormatException, which is not
     * wrapped here. Values outside 0 to 65535 throw IllegalArgumentException.
     */
    @Override
    public FiscalResponse command106Variant0Version0(String mlsec) {
        if (getChkInputParams()) {
            // parseInt runs twice on the same text; "250" passes both bounds, while "70000" and
            // "-1" throw IllegalArgumentException.
            if (Integer.parseInt(mlsec) > 65535 || Integer.parseInt(mlsec) < 0)
                throw new IllegalArgumentException("Wrong input data. The length of the impulse in milliseconds is not (0\u0432\u0402\u00a665535)");
        }
        // The value goes out as given plus a tab, so "250" sends 250\t.
        String cmdResponse = customCommand(106, "" + mlsec + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd.length);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command107Variant0Version0() {
        // Total PLU items
        String cmdResponse = customCommand(107, "I" + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(4);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Total", cmd[1]);
        if (cmd.length > 2)
            response.put("Prog", cmd[2]);
        if (cmd.length > 3)
            response.put("NameLen", cmd[3]);

        return response;
    }

    @Override
    public FiscalResponse command107Variant1Version0(String pluNum, String vatClass, String selNum,
                                                     String storeGroup, String priceType, String price, String packageQty,
                                                     String minQty, String barcodeX1, String barcodeX2, String barcodeX3,
                                                     String barcodeX4, String articleName, String measurementUnit) {
        if (getChkInputParams()) {
            // All checks share one try block and run in parameter order, so the first failing
            // field decides the message. A non-numeric pluNum makes parseInt throw
            // NumberFormatException, and the catch turns it into an IllegalArgumentException with
            // a generic text.
            try {
                // Only an upper bound applies here: "100000" passes and "100001" throws.
                if (Integer.parseInt(pluNum) > 100000)
                    throw new IllegalArgumentException("Wrong input data. Item number is not range (1\u0432\u0402\u00a6100000)");
                // Whole-string matching makes this exactly one character from 1 to 7 or from A to
                // G, so "3" and "C" pass and "8", "H" or "c" throw.
                if (!vatClass.matches("^[1-7]|[A-G]$"))
                    throw new IllegalArgumentException("Wrong input data.VAT group is not digit '1'..'7', letter 'A'\u0432\u0402\u00a6'G';");
                // Department and stock group each take one or two digits, so "0" to "99" pass and
                // an empty string throws.
                if (!selNum.matches("^[0-9]{1,2}$"))
                    throw new IllegalArgumentException("Wrong input data. Department is not (0\u0432\u0402\u00a699)");
                if (!storeGroup.matches("^[0-9]{1,2}$"))
                    throw new IllegalArgumentException("Wrong input data.  Stock group  is not (1\u0432\u0402\u00a699)");
                if (!priceType.matches("^[0|1|2]$"))
                    throw new IllegalArgumentException("Wrong input data.Check price type ('0' - fixed price, '1' - free price, '2' - max price");
                // The price has 1 to 7 integer digits, an optional point and up to 2 decimals, so
                // "1234567.89" and "1." pass while "12345678" and ".5" throw.
                if (!price.matches("^[0-9]{1,7}\\.?[0-9]{0,2}$"))
                    throw new IllegalArgumentException("Wrong input data.Check price ( 0.00\u0432\u0402\u00a69999999.99 ) ");
                // The minimum quantity follows the same shape with up to 5 integer digits and 3
                // decimals, so "99999.999" passes and "100000" throws.
                if (!minQty.matches("^[0-9]{1,5}\\.?[0-9]{0,3}$"))
                    throw new IllegalArgumentException("Wrong input data.Check Stock quantity ( 0.001\u0432\u0402\u00a699999.999 ) ");
                // Up to 72 characters; "." does not match a line terminator, so a name containing
                // a newline throws.
                if (!articleName.matches("^.{0,72}$"))
                    throw new IllegalArgumentException("Wrong input data.Check Item name ( up to 72 symbols )");
                if (!measurementUnit.matches("^[0|1]?[0-9]$"))
                    throw new IllegalArgumentException("Wrong input data.Check Measurement unit 0 - 19;");
                // Each of the four barcodes must be 0 to 13 digits, so empty barcodes pass. The
                // empty statement means success does nothing, and only the else branch throws.
                // packageQty is not checked anywhere in this block.
                if (barcodeX1.matches("^\\d{0,13}$") && barcodeX2.matches("^\\d{0,13}$") && barcodeX3.matches("^\\d{0,13}$") && barcodeX4.matches("^\\d{0,13}$"))
                    ;
                else
                    throw new IllegalArgumentException("Wrong input data.Check Barcode X ( up to 13 digits );");
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Wrong input data.Check number format!");
            }
        }
        String cmd = "";
        // The device reads these fields by position: P, pluNum, vatClass, selNum, storeGroup,
        // priceType, price, packageQty, minQty, four barcodes, articleName and measurementUnit,
        // fifteen in all and each ended by a tab. Reordering the appends changes what the device
        // stores.
        cmd = "P" + "\t";
        cmd += pluNum;
        cmd += "\t";
        cmd += vatClass;
        cmd += "\t";
        cmd += selNum;
        cmd += "\t";
        cmd += storeGroup;
        cmd += "\t";
        cmd += priceType;
        cmd += "\t";
        cmd += price;
        cmd += "\t";
        cmd += packageQty;
        cmd += "\t";
        cmd += minQty;
        cmd += "\t";
        cmd += barcodeX1;
        cmd += "\t";
        cmd += barcodeX2;
        cmd += "\t";
        cmd += barcodeX3;
        cmd += "\t";
        cmd += barcodeX4;
        cmd += "\t";
        cmd += articleName;
        cmd += "\t";
        cmd += measurementUnit;
        cmd += "\t";
        String cmdResponse = customCommand(107, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        // Only ErrorCode is mapped from the reply.
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command107Variant2Version0(String pluNum, String packageQty) {
        if (getChkInputParams()) {
            try {
                // As in the item-programming call, a non-numeric pluNum becomes an
                // IllegalArgumentException through the catch, and only values above 100000 are
                // rejected.
                if (Integer.parseInt(pluNum) > 100000)
                    throw new IllegalArgumentException("Wrong input data. Item number is not range:1-" + String.valueOf(100000));
                // The quantity has 1 to 6 integer digits and up to 3 decimals, so "999999.999"
                // passes and "1000000" throws.
                if (!packageQty.matches("^[0-9]{1,6}\\.?[0-9]{0,3}$"))
                    throw new IllegalArgumentException("Wrong input data.Check stock quantity ( 0.000\u0432\u0402\u00a6999999.999 )");
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Wrong input data.Check number format!");
            }
        }
        // The payload is A, pluNum and the quantity: "12" and "5.5" give A\t12\t5.5\t.
        String cmd = "";
        cmd += "A";
        cmd += "\t";
        cmd += pluNum;
        cmd += "\t";
        cmd += packageQty;
        cmd += "\t";
        String cmdResponse = customCommand(107, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command107Variant3Version0(String firstPLU, String lastPLU) {
        if (getChkInputParams()) {
            // firstPLU must be "A" or 1 to 6 digits, and lastPLU 0 to 6 digits. With "A" and "",
            // the payload is D\tA\t\t.
            if (!firstPLU.matches("^A|[\\d]{1,6}$"))
                throw new IllegalArgumentException("Wrong input data.Check firstPLU to be deleted (1\u0432\u0402\u00a6100000),or 'A'-erase all items");
            if (!lastPLU.matches("^[\\d]{0,6}$"))
                throw new IllegalArgumentException("Wrong input data.Check lastPLU to be deleted (1\u0432\u0402\u00a610000)");
        }
        String cmd = "";
        cmd += "D";
        cmd += "\t";
        cmd = cmd + firstPLU;
        cmd += "\t";
        cmd = cmd + lastPLU;
        cmd += "\t";
        String cmdResponse = customCommand(107, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);

        return response;
    }

    @Override
    public FiscalResponse command107Variant4Version0(String pluNum) {
        // pluNum is not checked here even with checking on. The reply maps sixteen positional
        // fields, from ErrorCode to Unit, the same layout used by command107Variant5Version0 and
        // both command107Variant6 methods.
        String cmdResponse = customCommand(107, "R" + "\t" + pluNum + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(16);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("PLU", cmd[1]);
        if (cmd.length > 2)
            response.put("TaxGr", cmd[2]);
        if (cmd.length > 3)
            response.put("Dep", cmd[3]);
        if (cmd.length > 4)
            response.put("Group", cmd[4]);
        if (cmd.length > 5)
            response.put("PriceType", cmd[5]);
        if (cmd.length > 6)
            response.put("Price", cmd[6]);
        if (cmd.length > 7)
            response.put("Turnover", cmd[7]);
        if (cmd.length > 8)
            response.put("SoldQty", cmd[8]);
        if (cmd.length > 9)
            response.put("StockQty", cmd[9]);
        if (cmd.length > 10)
            response.put("Bar1", cmd[10]);
        if (cmd.length > 11)
            response.put("Bar2", cmd[11]);
        if (cmd.length > 12)
            response.put("Bar3", cmd[12]);
        if (cmd.length > 13)
            response.put("Bar4", cmd[13]);
        if (cmd.length > 14)
            response.put("Name", cmd[14]);
        if (cmd.length > 15)
            response.put("Unit", cmd[15]);
        return response;
    }

    @Override
    public FiscalResponse command107Variant5Version0(String pluNum, String barcodeX) {
        // Unlike the other command 107 calls here, no letter field is prepended; pluNum is the
        // first field exactly as given, followed by barcodeX.
        String cmd = "";
        cmd += pluNum;
        cmd += "\t";
        cmd += barcodeX;
        cmd += "\t";
        String cmdResponse = customCommand(107, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        // The reply uses the same sixteen-key layout as command107Variant4Version0.
        FiscalResponse response = new FiscalResponse(16);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("PLU", cmd1[1]);
        if (cmd1.length > 2)
            response.put("TaxGr", cmd1[2]);
        if (cmd1.length > 3)
            response.put("Dep", cmd1[3]);
        if (cmd1.length > 4)
            response.put("Group", cmd1[4]);
        if (cmd1.length > 5)
            response.put("PriceType", cmd1[5]);
        if (cmd1.length > 6)
            response.put("Price", cmd1[6]);
        if (cmd1.length > 7)
            response.put("Turnover", cmd1[7]);
        if (cmd1.length > 8)
            response.put("SoldQty", cmd1[8]);
        if (cmd1.length > 9)
            response.put("StockQty", cmd1[9]);
        if (cmd1.length > 10)
            response.put("Bar1", cmd1[10]);
        if (cmd1.length > 11)
            response.put("Bar2", cmd1[11]);
        if (cmd1.length > 12)
            response.put("Bar3", cmd1[12]);
        if (cmd1.length > 13)
            response.put("Bar4", cmd1[13]);
        if (cmd1.length > 14)
            response.put("Name", cmd1[14]);
        if (cmd1.length > 15)
            response.put("Unit", cmd1[15]);
        return response;
    }

    @Override
    public FiscalResponse command107Variant6Version0() {
        // Sub-command N with no further fields; the reply is mapped to the same sixteen keys as
        // command107Variant4Version0.
        String cmdResponse = customCommand(107, "N" + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(16);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("PLU", cmd[1]);
        if (cmd.length > 2)
            response.put("TaxGr", cmd[2]);
        if (cmd.length > 3)
            response.put("Dep", cmd[3]);
        if (cmd.length > 4)
            response.put("Group", cmd[4]);
        if (cmd.length > 5)
            response.put("PriceType", cmd[5]);
        if (cmd.length > 6)
            response.put("Price", cmd[6]);
        if (cmd.length > 7)
            response.put("Turnover", cmd[7]);
        if (cmd.length > 8)
            response.put("SoldQty", cmd[8]);
        if (cmd.length > 9)
            response.put("StockQty", cmd[9]);
        if (cmd.length > 10)
            response.put("Bar1", cmd[10]);
        if (cmd.length > 11)
            response.put("Bar2", cmd[11]);
        if (cmd.length > 12)
            response.put("Bar3", cmd[12]);
        if (cmd.length > 13)
            response.put("Bar4", cmd[13]);
        if (cmd.length > 14)
            response.put("Name", cmd[14]);
        if (cmd.length > 15)
            response.put("Unit", cmd[15]);
        return response;
    }

    @Override
    public FiscalResponse command107Variant6Version1() {
        // Differs from command107Variant6Version0 only in the lowercase n sent as the sub-command;
        // the reply mapping is identical.
        String cmdResponse = customCommand(107, "n" + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(16);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("PLU", cmd[1]);
        if (cmd.length > 2)
            response.put("TaxGr", cmd[2]);
        if (cmd.length > 3)
            response.put("Dep", cmd[3]);
        if (cmd.length > 4)
            response.put("Group", cmd[4]);
        if (cmd.length > 5)
            response.put("PriceType", cmd[5]);
        if (cmd.length > 6)
            response.put("Price", cmd[6]);
        if (cmd.length > 7)
            response.put("Turnover", cmd[7]);
        if (cmd.length > 8)
            response.put("SoldQty", cmd[8]);
        if (cmd.length > 9)
            response.put("StockQty", cmd[9]);
        if (cmd.length > 10)
            response.put("Bar1", cmd[10]);
        if (cmd.length > 11)
            response.put("Bar2", cmd[11]);
        if (cmd.length > 12)
            response.put("Bar3", cmd[12]);
        if (cmd.length > 13)
            response.put("Bar4", cmd[13]);
        if (cmd.length > 14)
            response.put("Name", cmd[14]);
        if (cmd.length > 15)
            response.put("Unit", cmd[15]);
        return response;
    }

    @Override
    public FiscalResponse command107Variant9Version0(String Plugroup) {
        // Plugroup is forwarded unchecked after the X sub-command, and reply field 1 is stored as
        // PLU.
        String cmd = "X" + "\t" + Plugroup + "\t";
        String cmdResponse = customCommand(107, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("PLU", cmd1[1]);
        return response;
    }

    @Override
    public FiscalResponse command110Variant0Version0(String infoType) {
        if (getChkInputParams()) {
            // infoType may be empty, "0" or "1". The reply can carry up to eleven fields, Pay1 to
            // Pay9 and then ForeignPay at position 10.
            if (!infoType.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data.Type of information: [0-1]");
        }
        String cmdResponse = customCommand(110, "" + infoType + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(8);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Pay1", cmd[1]);
        if (cmd.length > 2)
            response.put("Pay2", cmd[2]);
        if (cmd.length > 3)
            response.put("Pay3", cmd[3]);
        if (cmd.length > 4)
            response.put("Pay4", cmd[4]);
        if (cmd.length > 5)
            response.put("Pay5", cmd[5]);
        if (cmd.length > 6)
            response.put("Pay6", cmd[6]);
        if (cmd.length > 7)
            response.put("Pay7", cmd[7]);
        if (cmd.length > 8)
            response.put("Pay8", cmd[8]);
        if (cmd.length > 9)
            response.put("Pay9", cmd[9]);
        if (cmd.length > 10)
            response.put("ForeignPay", cmd[10]);
        return response;
    }

    @Override
    public FiscalResponse command110Variant0Version1() {
        // The fixed sub-code 2 selects this query; reply fields 1 and 2 become Num and Sum.
        String cmd = "2" + "\t";
        String cmdResponse = customCommand(110, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("Num", cmd1[1]);
        if (cmd1.length > 2)
            response.put("Sum", cmd1[2]);
        return response;
    }

    @Override
    public FiscalResponse command110Variant0Version2() {
        /*GET surcharge and discount information 	*/
        String cmd = "3" + "\t";
        // Sub-code 3; reply fields 1 to 8 come in count and sum pairs, stored under the q and s
        // keys.
        String cmdResponse = customCommand(110, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(9);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("qSur", cmd1[1]);
        if (cmd1.length > 2)
            response.put("sSur", cmd1[2]);
        if (cmd1.length > 3)
            response.put("qDis", cmd1[3]);
        if (cmd1.length > 4)
            response.put("sDis", cmd1[4]);
        if (cmd1.length > 5)
            response.put("qDisPlu", cmd1[5]);
        if (cmd1.length > 6)
            response.put("sDisPlu", cmd1[6]);
        if (cmd1.length > 7)
            response.put("qDisStl", cmd1[7]);
        if (cmd1.length > 8)
            response.put("sDisStl", cmd1[8]);
        return response;
    }

    @Override
    public FiscalResponse command110Variant0Version3() {
        // Sub-code 4; reply fields 1 to 4 become qVoid, sVoid, qAnul and sAnul.
        String cmd = "4" + "\t";
        String cmdResponse = customCommand(110, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(5);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("qVoid", cmd1[1]);
        if (cmd1.length > 2)
            response.put("sVoid", cmd1[2]);
        if (cmd1.length > 3)
            response.put("qAnul", cmd1[3]);
        if (cmd1.length > 4)
            response.put("sAnul", cmd1[4]);
        return response;
    }

    @Override
    public FiscalResponse command110Variant0Version4() {
        // Sub-code 5; reply fields 1 to 8 are two sets of four count and sum values, one set per
        // suffix 1 and 2.
        String cmd = "5" + "\t";
        String cmdResponse = customCommand(110, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(9);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("qCashIn1", cmd1[1]);
        if (cmd1.length > 2)
            response.put("sCashIn1", cmd1[2]);
        if (cmd1.length > 3)
            response.put("qCashOut1", cmd1[3]);
        if (cmd1.length > 4)
            response.put("sCashOut1", cmd1[4]);
        if (cmd1.length > 5)
            response.put("qCashIn2", cmd1[5]);
        if (cmd1.length > 6)
            response.put("sCashIn2", cmd1[6]);
        if (cmd1.length > 7)
            response.put("qCashOut2", cmd1[7]);
        if (cmd1.length > 8)
            response.put("sCashOut2", cmd1[8]);
        return response;
    }

    /**
     * pluBegin must be 1 to 100000. pluEnd may be empty or up to 100000. all is sent unchecked
     * as the first field.
     */
    @Override
    public FiscalResponse command111Variant0Version0(String all, String pluBegin, String pluEnd) {
        if (getChkInputParams()) {
            // "100000" passes through the second alternative and "100001" throws. The first
            // alternative accepts any 1 to 5 digits, so "0" passes too.
            if (!pluBegin.matches("^([\\d]{1,5}|100000)$"))
                throw new IllegalArgumentException("Wrong input data.Check firstPLU:1-" + String.valueOf(100000));

            // pluEnd may be empty; "" passes the check and is sent as an empty field.
            if (!pluEnd.matches("^([\\d]{0,5}|100000)$"))
                throw new IllegalArgumentException("Wrong input data.Check lastPLU:1" + String.valueOf(100000));
        }
        // all, pluBegin and pluEnd are each ended by a tab, so "1", "1" and "" give 1\t1\t\t.
        String cmd = "" + all + "\t" + pluBegin + "\t" + pluEnd + "\t";
        String cmdResponse = customCommand(111, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command112Variant0Version0(String operator, String type) {
        if (getChkInputParams()) {
            // The operator is required here, 1 to 30 with an optional leading zero on 1 to 9;
            // unlike command105Variant0Version0, an empty value throws. type may be empty or 0 to
            // 3.
            if (!operator.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])$"))
                throw new IllegalArgumentException("Wrong input data. Operator code is not [1\u0432\u0402\u00a630]");
            if (!type.matches("^[0-3]?$"))
                throw new IllegalArgumentException("Wrong input data.Type of receipts is not [0\u0432\u0402\u00a63]");
        }
        // Both arguments go out tab-terminated. The reply can carry up to fifteen positional
        // fields, from ErrorCode through the void and cancellation counts and sums.
        String cmd = "" + operator + "\t" + type + "\t";
        String cmdResponse = customCommand(112, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(14);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("Num", cmd1[1]);
        if (cmd1.length > 2)
            response.put("Sum", cmd1[2]);
        if (cmd1.length > 3)
            response.put("qSur", cmd1[3]);
        if (cmd1.length > 4)
            response.put("sSur", cmd1[4]);
        if (cmd1.length > 5)
            response.put("qDis", cmd1[5]);
        if (cmd1.length > 6)
            response.put("sDis", cmd1[6]);
        if (cmd1.length > 7)
            response.put("qSurVal", cmd1[7]);
        if (cmd1.length > 8)
            response.put("sSurVal", cmd1[8]);
        if (cmd1.length > 9)
            response.put("qDisVal", cmd1[9]);
        if (cmd1.length > 10)
            response.put("sDisVal", cmd1[10]);
        if (cmd1.length > 11)
            response.put("qVoid", cmd1[11]);
        if (cmd1.length > 12)
            response.put("sVoid", cmd1[12]);
        if (cmd1.length > 13)
            response.put("qAnul ", cmd1[13]);
        if (cmd1.length > 14)
            response.put("sAnul ", cmd1[14]);
        return response;
    }

    /**
     * Sub-code 1 with no further fields; reply fields 1 to 5 run from SerialNumber to TAXnumber.
     */
    @Override
    public FiscalResponse command123Variant0Version0() {
        /*GET FISCAL DEVICE INFO*/
        String cmdResponse = customCommand(123, "1" + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(7);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("SerialNumber", cmd[1]);
        if (cmd.length > 2)
            response.put("FiscalNumber", cmd[2]);
        if (cmd.length > 3)
            response.put("Headerline1", cmd[3]);
        if (cmd.length > 4)
            response.put("Headerline2", cmd[4]);
        if (cmd.length > 5)
            response.put("TAXnumber", cmd[5]);
        return response;
    }

    /**
     * Sub-code 3; the reply pairs a document number with its date, first for BonFiscal and then
     * for Znumber.
     */
    @Override
    public FiscalResponse command123Variant1Version0() {
        /*GET LAST FISCAL NUMBER AND Z NUMBER*/
        String cmdResponse = customCommand(123, "3" + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(7);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("BonFiscal", cmd[1]);
        if (cmd.length > 2)
            response.put("DateBonFiscal", cmd[2]);
        if (cmd.length > 3)
            response.put("Znumber", cmd[3]);
        if (cmd.length > 4)
            response.put("Zdate", cmd[4]);
        return response;
    }

    @Override
    public FiscalResponse command124Variant0Version0(String dateFrom, String dateTo, String type) {
        if (getChkInputParams()) {
            // Only type is checked, as one digit from 0 to 4; both dates are forwarded unchecked
            // and in the given form.
            if (!type.matches("^([0-4])$"))
                throw new IllegalArgumentException("Wrong input data .- Type of document [0-4]");
        }
        // The fields are dateFrom, dateTo and type, each tab-terminated. The reply can hold up to
        // seven fields, from StartDate to LastDoc.
        String cmd = "";
        cmd += dateFrom;
        cmd += "\t";
        cmd += dateTo;
        cmd += "\t";
        cmd += type;
        cmd += "\t";
        String cmdResponse = customCommand(124, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(7);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("StartDate", cmd1[1]);
        if (cmd1.length > 2)
            response.put("EndDate", cmd1[2]);
        if (cmd1.length > 3)
            response.put("RepFirstDoc", cmd1[3]);
        if (cmd1.length > 4)
            response.put("FirstDoc", cmd1[4]);
        if (cmd1.length > 5)
            response.put("RepLastDoc", cmd1[5]);
        if (cmd1.length > 6)
            response.put("LastDoc", cmd1[6]);
        return response;
    }

    @Override
    public FiscalResponse command125Variant0Version0(String docNum, String type) {
        if (getChkInputParams()) {
            // docNum must be 1 to 99999999 with no leading zero, so "1", "100" and "99999999"
            // pass, while "0", "012" and "123456789" throw. type must be 0 to 4 or exactly "20".
            if (!docNum.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
            if (!type.matches("^([0-4]|20)$"))
                throw new IllegalArgumentException("Wrong input data .- Type of document [0-4 or 20]");

        }
        String cmd = "";
        // Sub-code 0 comes first, so docNum "5" and type "1" give 0\t5\t1\t.
        cmd = "0" + "\t" + docNum + "\t" + type + "\t";
        String cmdResponse = customCommand(125, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(7);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("DocNumber", cmd1[1]);
        if (cmd1.length > 2)
            response.put("RecReport", cmd1[2]);
        if (cmd1.length > 3)
            response.put("RecNumber", cmd1[3]);
        if (cmd1.length > 4)
            response.put("Date", cmd1[4]);
        if (cmd1.length > 5)
            response.put("Type", cmd1[5]);
        if (cmd1.length > 6)
            response.put("Znumber", cmd1[6]);
        return response;
    }

    @Override
    public FiscalResponse command125Variant1Version0(String docNum) {
        if (getChkInputParams()) {
            if (!docNum.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
        }
        String cmd = "";
        // Sub-code 1 with docNum and an empty third field. Reply field 1 is stored as TextData.
        cmd = "1" + "\t" + docNum + "\t" + "\t";
        String cmdResponse = customCommand(125, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(7);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("TextData", cmd1[1]);
        return response;
    }

    @Override
    public FiscalResponse command125Variant2Version0(String docNum) {
        if (getChkInputParams()) {
            if (!docNum.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
        }
        // Same layout as the sub-code 1 call but with sub-code 2; reply field 1 is stored as Data.
        String cmdResponse = customCommand(125, "2" + "\t" + docNum + "\t" + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(7);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Data", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command125Variant3Version0(String docNum, String type) {
        if (getChkInputParams()) {
            if (!docNum.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
            if (!type.matches("^([0-4]|20)$"))
                throw new IllegalArgumentException("Wrong input data .- Type of document [0-4 or 20]");
        }
        String cmd = "";
        // Sub-code 3 with docNum and type; only ErrorCode is read back.
        cmd += "3";
        cmd += "\t";
        cmd += docNum;
        cmd += "\t";
        cmd += type;
        cmd += "\t";
        String cmdResponse = customCommand(125, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command125Variant4Version0(String type, String numLog, String list) {
        if (getChkInputParams()) {
            // Only numLog is checked, with the same 1 to 99999999 rule as the document numbers.
            // type and list go out unchecked.
            if (!numLog.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- Number of LOG file (1\u0432\u0402\u00a699999999)");
        }
        String cmd = "";
        // Here the caller's type is the first field, where the other command 125 calls here send a
        // fixed sub-code.
        cmd = cmd + type + "\t" + numLog + "\t" + list + "\t";
        String cmdResponse = customCommand(125, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command125Variant5Version0(String lastLogNum) {

        // The parse runs even with checking off, so a non-integer lastLogNum throws
        // NumberFormatException. "41" becomes 42 and is sent as 42\t with no sub-code field, while
        // "2147483647" wraps to -2147483648 on the increment.
        int nextLogNum = Integer.parseInt(lastLogNum);
        nextLogNum++;
        String cmdResponse = customCommand(125, String.valueOf(nextLogNum) + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("TextData", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command125Variant6Version0(String fromDoc, String toDoc) {
        if (getChkInputParams()) {
            // Each bound follows the 1 to 99999999 no-leading-zero rule on its own; the two bounds
            // are not compared with each other.
            if (!fromDoc.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- From Number of document (1\u0432\u0402\u00a699999999)");
            if (!toDoc.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- To Number of document (1\u0432\u0402\u00a699999999)");
        }
        String cmd = "";
        // Sub-code 13 precedes the two bounds, so "1" and "20" give 13\t1\t20\t.
        cmd = "13" + "\t" + fromDoc + "\t" + toDoc + "\t";
        String cmdResponse = customCommand(125, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command127Variant0Version0(String text, String text2) {
        // Both texts go out unchecked, each ended by a tab; a null becomes the text null.
        String cmd = "";
        cmd = cmd + text + "\t" + text2 + "\t";
        String cmdResponse = customCommand(127, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command128Variant0Version0(String type, String box) {
        String cmd = "";
        // Sub-code 0 with type and box, all unchecked, then a tab after each.
        cmd += "0";
        cmd += "\t";
        cmd += type;
        cmd += "\t";
        cmd += box;
        cmd += "\t";
        String cmdResponse = customCommand(128, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command128Variant1Version0() {
        // Sub-code 1 with no further fields. Reply fields 1 and 2 become Base64Data and
        // DecodeBase64Len, the second presumably a length; both are left as text.
        String cmdResponse = customCommand(128, "1" + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Base64Data", cmd[1]);
        if (cmd.length > 2)
            response.put("DecodeBase64Len", cmd[2]);

        return response;
    }

    @Override
    public FiscalResponse command128Variant2Version0(String base64Data) {
        String cmd = "";
        // Sub-code 2 with base64Data forwarded as given. Reply field 1 is also stored as
        // Base64Data.
        cmd += "2";
        cmd += "\t";
        cmd += base64Data;
        cmd += "\t";
        String cmdResponse = customCommand(128, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("Base64Data", cmd1[1]);
        return response;
    }

    @Override
    public FiscalResponse command149Variant0Version0(String mode) {
        if (getChkInputParams()) {
            if (!mode.matches("^[0,2,3]$"))
                throw new IllegalArgumentException("Wrong input data.Mode type not match.");
        }
        // mode goes out with a trailing tab; only ErrorCode is read from the reply.
        String cmdResponse = customCommand(149, "" + mode + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command149Variant1Version0() {
        // The payload is a lone tab, which sets it apart from the mode-setting call above; reply
        // field 1 is stored as CurrentMode.
        String cmdResponse = customCommand(149, "" + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("CurrentMode", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command202Variant0Version0(String fileName) {
        // The check block is empty, so fileName is never validated. The two command 202 methods
        // send identical payloads and differ only in whether reply field 1 is kept as Chechsum.
        if (getChkInputParams()) {
        }
        String cmdResponse = customCommand(202, fileName + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Chechsum", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command202Variant1Version0(String fileName) {
        if (getChkInputParams()) {
        }
        // Same payload as command202Variant0Version0; only ErrorCode is mapped.
        String cmdResponse = customCommand(202, fileName + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command203Variant0Version0(String fileName) {
        if (getChkInputParams()) {
        }
        // Same pattern as command 202: fileName plus a tab, with no validation, and reply field 1
        // kept as Chechsum.
        String cmdResponse = customCommand(203, fileName + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Chechsum", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command203Variant1Version0(String fileName) {
        if (getChkInputParams()) {
        }
        // Identical payload to the other command 203 call; only ErrorCode is mapped.
        String cmdResponse = customCommand(203, fileName + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command204Variant0Version0(String fileName) {
        if (getChkInputParams()) {
        }
        // fileName plus a tab, unchecked; reply field 1 kept as Chechsum.
        String cmdResponse = customCommand(204, fileName + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Chechsum", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command204Variant1Version0(String fileName) {
        if (getChkInputParams()) {
        }
        // Identical payload to the other command 204 call; only ErrorCode is mapped.
        String cmdResponse = customCommand(204, fileName + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command205Variant0Version0(String fileName) {
        if (getChkInputParams()) {
        }
        // For command 205 the pattern is reversed: this variant maps only ErrorCode.
        String cmdResponse = customCommand(205, fileName + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command205Variant1Version0(String fileName) {
        if (getChkInputParams()) {
        }
        // This command 205 variant keeps reply field 1 as Chechsum.
        String cmdResponse = customCommand(205, fileName + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Chechsum", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command253Variant0Version0(String password) {
        if (getChkInputParams()) {
            // The password must be 1 to 8 digits, so "0" passes and "" or "123456789" throws.
            if (!password.matches("^\\d{1,8}$"))
                throw new IllegalArgumentException("Wrong input data.Service Password not match.");
        }
        // Sub-code 0 precedes the password, so "1234" gives 0\t1234\t.
        String cmd = "0\t" + password + "\t";
        String cmdResponse = customCommand(253, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command253Variant1Version0(String oldPass, String newPass) {
        if (getChkInputParams()) {
            // Both passwords must be 4 to 8 digits, so "1234" passes and "123" throws. The old one
            // is checked first, so its message wins when both fail.
            if (!oldPass.matches("^\\d{4,8}$"))
                throw new IllegalArgumentException("Wrong input data.Old password.From 4 to 8 digits.");
            if (!newPass.matches("^\\d{4,8}$"))
                throw new IllegalArgumentException("Wrong input data.New password. From 4 to 8 digits.");
        }
        String cmd = "1" + "\t";
        // Sub-code 1, then old and new password, each tab-terminated.
        String cmdResponse = customCommand(253, cmd + oldPass + "\t" + newPass + "\t");
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command253Variant2Version0() {
        // Sub-code 2 with no further fields; only ErrorCode is read.
        String cmdResponse = customCommand(253, "2" + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command253Variant3Version0() {
        // Sub-code 3 with no further fields; only ErrorCode is read.
        String cmd = "3" + "\t";
        String cmdResponse = customCommand(253, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command33Variant0Version0() {
        // Empty payload; only ErrorCode is read.
        String cmdResponse = customCommand(33, "");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command35Variant0Version0(String ReportType) {
        // ReportType is sent as given, with no trailing tab and no check.
        String cmdResponse = customCommand(35, "" + ReportType);
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command38Variant0Version0(String printHeader) {
        if (getChkInputParams()) {
            // printHeader may be empty, "0" or "1". Reply field 1 is stored as SlipNumber.
            if (!printHeader.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. printHeader-is not (0-1)");
        }
        String cmdResponse = customCommand(38, "" + printHeader + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("SlipNumber", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command39Variant0Version0(String printFooter) {
        if (getChkInputParams()) {
            // Same rule as the header flag of command 38: empty, "0" or "1". Reply field 1 is
            // again SlipNumber.
            if (!printFooter.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. printFooter-is not (0-1)");
        }
        String cmdResponse = customCommand(39, "" + printFooter + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("SlipNumber", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command42Variant0Version0(String text, String bold, String italic,
                                                    String doubleH, String font, String alignment, String condensed) {
        if (getChkInputParams()) {
            // The class [\w|\W] matches any character, line breaks included, so this is purely a
            // length limit of 0 to 48. A 49-character text throws because matches() must cover the
            // whole string.
            if (!text.matches("^[\\w|\\W]{0,48}"))
                throw new IllegalArgumentException("Wrong input data.InputText text not 0\u0432\u0402\u00a648 symbols");
            if (!bold.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Bold-is not (0-1)");
            if (!italic.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Italic-is not (0-1)");
            if (!doubleH.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. DoubleH-is not (0-1)");
            // alignment accepts "", "0", "1" or "2". font is never checked.
            if (!alignment.matches("^[0-2]?$"))
                throw new IllegalArgumentException("Wrong input data. Alignment-is not (0-1)");
            if (!condensed.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Condensed-is not (0-1)");
        }
        // Seven tab-terminated fields in parameter order: text, bold, italic, doubleH, font,
        // alignment, condensed.
        String cmdResponse = customCommand(42, "" + text + "\t" + bold + "\t" + italic + "\t" + doubleH + "\t" + font + "\t" + alignment + "\t" + condensed + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command43Variant0Version0(String lineNum, String text) {
        if (getChkInputParams()) {
            // Whole-string matching makes this "1" to "9" or "10", so "0" and "11" throw. The text
            // limit is the same 48 characters as in command 42.
            if (!lineNum.matches("^[1-9]|10$"))
                throw new IllegalArgumentException("Wrong input data.Line number 1\u0432\u0402\u00a610");
            if (!text.matches("^[\\w|\\W]{0,48}"))
                throw new IllegalArgumentException("Wrong input data.Text of the header line up 48 symbols");
        }
        // Sub-command W, then line number and text, so "2" and "Shop" give W\t2\tShop\t.
        String cmdResponse = customCommand(43, "W" + "\t" + lineNum + "\t" + text + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command43Variant1Version1() {
        String cmd = "";
        cmd = "I" + "\t";
        String cmdResponse = customCommand(43, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("HdrChanges", cmd1[1]);
        if (cmd1.length > 2)
            response.put("MaxHdrChanges", cmd1[2]);
        if (cmd1.length > 3)
            response.put("MaxHdrLines", cmd1[3]);
        return response;
    }

    @Override
    public FiscalResponse command43Variant1Version1(String mode, String lineNumber, String lineLength) {
        if (getChkInputParams()) {
            // lineNumber is 1 to 10 as in command43Variant0Version0; lineLength must be 1 to 16
            // with no leading zero.
            if (!lineNumber.matches("^[1-9]|10$"))
                throw new IllegalArgumentException("Wrong input data.Line number 1\u0432\u0402\u00a610");
            if (!lineLength.matches("^([1-9]|1[0-6])$"))
                throw new IllegalArgumentException("Wrong input data.'Param2' - Line number 1\u0432\u0402\u00a616");
        }
        // The payload always starts with R; mode does not appear in it. Reply fields 1 to 3 become
        // Text, nZep and DateTime.
        String cmdResponse = customCommand(43, "R" + "\t" + lineNumber + "\t" + lineLength + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(4);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Text", cmd[1]);
        if (cmd.length > 2)
            response.put("nZep", cmd[2]);
        if (cmd.length > 3)
            response.put("DateTime", cmd[3]);
        return response;
    }

    @Override
    public FiscalResponse command43Variant2Version0() {
        String cmd = "";
        // Sub-command W alone, with no line number or text.
        cmd = "W" + "\t";
        String cmdResponse = customCommand(43, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command44Variant0Version0(String lines) {
        if (getChkInputParams()) {
            // Lines must be 1 to 99 with no leading zero, so "0", "05" and "100" throw.
            if (!lines.matches("^([1-9][0-9]?)$"))
                throw new IllegalArgumentException("Wrong input data. Number of lines to feed is not [1\u0432\u0402\u00a699]");
        }
        String cmdResponse = customCommand(44, "" + lines + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command45Variant0Version0() {
        // Empty payload; only ErrorCode is read.
        String cmdResponse = customCommand(45, "");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command46Variant0Version0() {
        // Empty payload; only ErrorCode is read.
        String cmdResponse = customCommand(46, "");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command47Variant0Version0(String text) {
        if (getChkInputParams()) {
            // Any 0 to 20 characters, line breaks included. The text goes out with no trailing
            // tab.
            if (!text.matches("^[\\w|\\W]{0,20}"))
                throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");
        }
        String cmdResponse = customCommand(47, "" + text);
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command48Variant0Version0(String reportType, String startZNum, String endZNum, String fullShort, String sum) {
        // Five unchecked fields in parameter order, each tab-terminated. Reply fields 1 to 3
        // become SlipNumber, nZrep and nFNum.
        String cmd = "";
        cmd += reportType;
        cmd += "\t";
        cmd += startZNum;
        cmd += "\t";
        cmd += endZNum;
        cmd += "\t";
        cmd += fullShort;
        cmd += "\t";
        cmd += sum;
        cmd += "\t";
        String cmdResponse = customCommand(48, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(4);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("SlipNumber", cmd1[1]);
        if (cmd1.length > 2)
            response.put("nZrep", cmd1[2]);
        if (cmd1.length > 3)
            response.put("nFNum", cmd1[3]);
        return response;
    }

    @Override
    public FiscalResponse command49Variant0Version0(String reportType, String startZNum, String endZNum, String fullShort, String items, String sum, String tax, String itemInfo) {
        // Same layout as command 48 with items, tax and itemInfo added, eight fields in all, and
        // the same three reply keys after ErrorCode.
        String cmd = "";
        cmd += reportType;
        cmd += "\t";
        cmd += startZNum;
        cmd += "\t";
        cmd += endZNum;
        cmd += "\t";
        cmd += fullShort;
        cmd += "\t";
        cmd += items;
        cmd += "\t";
        cmd += sum;
        cmd += "\t";
        cmd += tax;
        cmd += "\t";
        cmd += itemInfo;
        cmd += "\t";
        String cmdResponse = customCommand(49, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(4);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("SlipNumber", cmd1[1]);
        if (cmd1.length > 2)
            response.put("nZrep", cmd1[2]);
        if (cmd1.length > 3)
            response.put("nFNum", cmd1[3]);
        return response;
    }

    @Override
    public FiscalResponse command50Variant0Version0() {
        // Empty payload. The reply puts nZreport at 1, TaxA to TaxG at 2 to 8 and DateTime at 9.
        String cmd = "";
        cmd = "";
        String cmdResponse = customCommand(50, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(10);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("nZreport", cmd1[1]);
        if (cmd1.length > 2)
            response.put("TaxA", cmd1[2]);
        if (cmd1.length > 3)
            response.put("TaxB", cmd1[3]);
        if (cmd1.length > 4)
            response.put("TaxC", cmd1[4]);
        if (cmd1.length > 5)
            response.put("TaxD", cmd1[5]);
        if (cmd1.length > 6)
            response.put("TaxE", cmd1[6]);
        if (cmd1.length > 7)
            response.put("TaxF", cmd1[7]);
        if (cmd1.length > 8)
            response.put("TaxG", cmd1[8]);
        if (cmd1.length > 9)
            response.put("DateTime", cmd1[9]);
        return response;
    }

    @Override
    public FiscalResponse command51Variant0Version0(String reportType, String departmentNum, String startZNum, String endZNum) {
        // Four unchecked fields. The reply puts SlipNumber and Subtotal first, then TaxA to TaxG
        // at 3 to 9.
        String cmd = "";
        cmd += reportType;
        cmd += "\t";
        cmd += departmentNum;
        cmd += "\t";
        cmd += startZNum;
        cmd += "\t";
        cmd += endZNum;
        cmd += "\t";
        String cmdResponse = customCommand(51, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(10);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("SlipNumber", cmd1[1]);
        if (cmd1.length > 2)
            response.put("Subtotal", cmd1[2]);
        if (cmd1.length > 3)
            response.put("TaxA", cmd1[3]);
        if (cmd1.length > 4)
            response.put("TaxB", cmd1[4]);
        if (cmd1.length > 5)
            response.put("TaxC", cmd1[5]);
        if (cmd1.length > 6)
            response.put("TaxD", cmd1[6]);
        if (cmd1.length > 7)
            response.put("TaxE", cmd1[7]);
        if (cmd1.length > 8)
            response.put("TaxF", cmd1[8]);
        if (cmd1.length > 9)
            response.put("TaxG", cmd1[9]);
        return response;
    }

    @Override
    public FiscalResponse command53Variant0Version0(String drawerNum, String openBar) {
        // drawerNum and openBar, unchecked; reply fields 1 and 2 become Status and Amount.
        String cmd = "";
        cmd += drawerNum;
        cmd += "\t";
        cmd += openBar;
        cmd += "\t";
        String cmdResponse = customCommand(53, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("Status", cmd1[1]);
        if (cmd1.length > 2)
            response.put("Amount", cmd1[2]);
        return response;
    }

    @Override
    public FiscalResponse command53Variant0Version1(String drawerNum, String openBar, String redySum) {
        // The same command 53 with a third field, redySum, and the same reply mapping.
        String cmd = "";
        cmd += drawerNum;
        cmd += "\t";
        cmd += openBar;
        cmd += "\t";
        cmd += redySum;
        cmd += "\t";
        String cmdResponse = customCommand(53, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("Status", cmd1[1]);
        if (cmd1.length > 2)
            response.put("Amount", cmd1[2]);
        return response;
    }

    @Override
    public FiscalResponse command54Variant0Version0(String text, String bold, String italic, String duobleH, String font, String alignment) {
        // Same checks as command 42 without the condensed flag; font is again unchecked.
        if (getChkInputParams()) {
            if (!text.matches("^[\\w|\\W]{0,48}"))
                throw new IllegalArgumentException("Wrong input data.Input Text must be 0\u0432\u0402\u00a648 symbols");
            if (!bold.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Bold-is not (0-1)");
            if (!italic.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Italic-is not (0-1)");
            if (!duobleH.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. DoubleH-is not (0-1)");
            if (!alignment.matches("^[0-2]?$"))
                throw new IllegalArgumentException("Wrong input data. Alignment-is not (0,1,2)");
        }
        // Six tab-terminated fields, text through alignment, in parameter order.
        String cmd = "";
        cmd += text;
        cmd += "\t";
        cmd += bold;
        cmd += "\t";
        cmd += italic;
        cmd += "\t";
        cmd += duobleH;
        cmd += "\t";
        cmd += font;
        cmd += "\t";
        cmd += alignment;
        cmd += "\t";
        String cmdResponse = customCommand(54, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command56Variant0Version0() {
        // Empty payload; reply fields 1 to 3 become SlipNumber, nZrep and nFNum.
        String cmd = "";
        cmd = "";
        String cmdResponse = customCommand(56, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(4);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("SlipNumber", cmd1[1]);
        if (cmd1.length > 2)
            response.put("nZrep", cmd1[2]);
        if (cmd1.length > 3)
            response.put("nFNum", cmd1[3]);
        return response;
    }

    @Override
    public FiscalResponse command58Variant0Version0(String reportType, String zNum, String isComplete, String isSummary, String isEmpty) {
        // Five unchecked fields in parameter order; reply field 1 becomes SlipNumber.
        String cmd = "";
        cmd += reportType;
        cmd += "\t";
        cmd += zNum;
        cmd += "\t";
        cmd += isComplete;
        cmd += "\t";
        cmd += isSummary;
        cmd += "\t";
        cmd += isEmpty;
        cmd += "\t";
        String cmdResponse = customCommand(58, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("SlipNumber", cmd1[1]);
        return response;
    }

    @Override
    public FiscalResponse command60Variant0Version0() {
        // Empty payload; only ErrorCode is read.
        String cmdResponse = customCommand(60, "");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command61Variant0Version0(String dateNtime) {
        if (getChkInputParams()) {
            // A new formatter is made on each call. SimpleDateFormat is lenient by default, so
            // "32-01-24 10:00:00" is accepted and rolled over, and parse(String) may stop before
            // the end, so trailing text also passes. "01-02-24 10:30:00" passes, while
            // "2024-02-01" throws, reported as IllegalArgumentException carrying the
            // ParseException message.
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
            try {
                dateFormat.parse(dateNtime);
            } catch (ParseException e) {
                throw new IllegalArgumentException("Wrong input data." + e.getMessage());
            }
        }

        // The original text, not the parsed date, is sent, followed by a tab.
        String cmdResponse = customCommand(61, "" + dateNtime + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(1);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    /**
     * The reply is split on tab, space, colon and dash. A date-time of the form DD-MM-YY hh:mm:ss
     * therefore breaks into six fields: Day, Month, Year, Hour, Min and Sec at positions 1 to 6,
     * with DST at position 7. Any other text containing these separators would shift every later
     * position. The dash splits only after the first tab, as the error code may be negative.
     */
    @Override
    public FiscalResponse command62Variant0Version0() {
        String cmdResponse = customCommand(62, "");
        // With no tab in the reply, indexOf gives -1, so tab becomes 0 and every dash in the whole
        // reply is replaced, including the sign of a negative error code.
        int tab = cmdResponse.indexOf('\t') + 1;
        // For the reply 0\t05-03-24 14:07:09\t1, the dashes become spaces and the three-way split
        // yields 0, 05, 03, 24, 14, 07, 09 and 1 in turn.
        String[] cmd = split(cmdResponse.substring(0, tab) + cmdResponse.substring(tab).replace('-', ' '), new String[]{"\t", " ", ":"});
        FiscalResponse response = new FiscalResponse(8);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Day", cmd[1]);
        if (cmd.length > 2)
            response.put("Month", cmd[2]);
        if (cmd.length > 3)
            response.put("Year", cmd[3]);
        if (cmd.length > 4)
            response.put("Hour", cmd[4]);
        if (cmd.length > 5)
            response.put("Min", cmd[5]);
        if (cmd.length > 6)
            response.put("Sec", cmd[6]);
        if (cmd.length > 7)
            response.put("DST", cmd[7]);
        return response;
    }

    @Override
    public FiscalResponse command64Variant0Version0(String prntDetails) {
        if (getChkInputParams()) {
            // prntDetails must be one digit from 0 to 3; empty throws. The reply holds nRep, SumA
            // to SumG, SumSInv and Date.
            if (!prntDetails.matches("^[0-3]$"))
                throw new IllegalArgumentException("Wrong input data.Type of returned data (0\u0432\u0402\u00a63)");
        }
        String cmdResponse = customCommand(64, "" + prntDetails + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(11);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("nRep", cmd[1]);
        if (cmd.length > 2)
            response.put("SumA", cmd[2]);
        if (cmd.length > 3)
            response.put("SumB", cmd[3]);
        if (cmd.length > 4)
            response.put("SumC", cmd[4]);
        if (cmd.length > 5)
            response.put("SumD", cmd[5]);
        if (cmd.length > 6)
            response.put("SumE", cmd[6]);
        if (cmd.length > 7)
            response.put("SumF", cmd[7]);
        if (cmd.length > 8)
            response.put("SumG", cmd[8]);
        if (cmd.length > 9)
            response.put("SumSInv", cmd[9]);
        if (cmd.length > 10)
            response.put("Date", cmd[10]);
        return response;
    }

    @Override
    public FiscalResponse command65Variant0Version0(String prntDetails) {
        if (getChkInputParams()) {
            if (!prntDetails.matches("^[0-3]$"))
                throw new IllegalArgumentException("Wrong input data.Type of returned data (0\u0432\u0402\u00a63)");
        }
        // Unlike command 64, the argument goes out with no trailing tab.
        String cmdResponse = customCommand(65, "" + prntDetails);
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(8);
        // substring(0) returns the whole field, so every value here is stored unchanged.
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0].substring(0));
        if (cmd.length > 1)
            response.put("nRep", cmd[1].substring(0));
        if (cmd.length > 2)
            response.put("Sum1", cmd[2].substring(0));
        if (cmd.length > 3)
            response.put("Sum2", cmd[3].substring(0));
        if (cmd.length > 4)
            response.put("Sum3", cmd[4].substring(0));
        if (cmd.length > 5)
            response.put("Sum4", cmd[5].substring(0));
        if (cmd.length > 6)
            response.put("Sum5", cmd[6].substring(0));
        if (cmd.length > 7)
            response.put("Sum6", cmd[7].substring(0));
        return response;
    }

    @Override
    public FiscalResponse command68Variant0Version0() {
        // Empty payload; reply field 1 is stored as ReportsLeft.
        String cmdResponse = customCommand(68, "");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("ReportsLeft", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command69Variant0Version0(String reportType) {
        if (getChkInputParams()) {
            // The pattern comes from _regExReports and is also quoted in the error text.
            if (!reportType.matches(_regExReports))
                throw new IllegalArgumentException("Wrong input data. Report type is not " + _regExReports);
        }
        // The reply can carry up to eleven fields, from nRep through the seven TotA to TotEXEPTAT
        // values to VatSInv.
        String cmd = "" + reportType + "\t";
        String cmdResponse = customCommand(69, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(28);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("nRep", cmd1[1]);
        if (cmd1.length > 2)
            response.put("TotA", cmd1[2]);
        if (cmd1.length > 3)
            response.put("TotB", cmd1[3]);
        if (cmd1.length > 4)
            response.put("TotC", cmd1[4]);
        if (cmd1.length > 5)
            response.put("TotD", cmd1[5]);
        if (cmd1.length > 6)
            response.put("TotE", cmd1[6]);
        if (cmd1.length > 7)
            response.put("TotF", cmd1[7]);
        if (cmd1.length > 8)
            response.put("TotEXEPTAT", cmd1[8]);
        if (cmd1.length > 9)
            response.put("TotSInv", cmd1[9]);
        if (cmd1.length > 10)
            response.put("VatSInv", cmd1[10]);
        return response;
    }

    @Override
    public FiscalResponse command70Variant0Version0(String operationType, String amount) {
        if (getChkInputParams()) {
            // operationType must be one digit from 0 to 3. amount follows the price shape of 1 to
            // 7 integer digits and up to 2 decimals, so "150.5" passes.
            if (!operationType.matches("^[0-3]$"))
                throw new IllegalArgumentException("Wrong input data. \u0413\u040bperation Type  is not [0\u0432\u0402\u00a63]");
            if (!amount.matches("^[0-9]{1,7}\\.?[0-9]{0,2}$"))
                throw new IllegalArgumentException("Wrong input data.Check Amount (0.00\u0432\u0402\u00a69999999.99) ");
        }
        String cmd = "";
        // "1" and "150.5" give 1\t150.5\t. Reply fields 1 to 3 become CashSum, CashIn and CashOut.
        cmd = "" + operationType + "\t" + amount + "\t";
        String cmdResponse = customCommand(70, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("CashSum", cmd1[1]);
        if (cmd1.length > 2)
            response.put("CashIn", cmd1[2]);
        if (cmd1.length > 3)
            response.put("CashOut", cmd1[3]);
        return response;
    }

    @Override
    public FiscalResponse command71Variant0Version0(String infoType) {
        // This check sits outside getChkInputParams(), so "7" or "" throws even with checking off,
        // and a null infoType throws NullPointerException.
        if (!infoType.matches("^[0-6]$"))
            throw new IllegalArgumentException("Wrong input data.Parameter infoType is not (0\u0432\u0402\u00a66)");
        String cmdResponse = customCommand(71, "" + infoType + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd.length);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command72Variant0Version0(String serialNo, String fiskalNo, String VATno) {
        if (getChkInputParams()) {
            // serialNo may be 0 to 10 characters and fiskalNo 0 to 18; VATno is never checked.
            if (!serialNo.matches("^.{0,10}$"))
                throw new IllegalArgumentException("Wrong input data.Seria fiscala ( up to 10 ascii symbols )");
            if (!fiskalNo.matches("^.{0,18}$"))
                throw new IllegalArgumentException("Wrong input data.TAX number ( up to 18 symbols )");
        }
        String cmd = "";
        // The three values go out tab-terminated in parameter order.
        cmd = "" + serialNo + "\t" + fiskalNo + "\t" + VATno + "\t";
        String cmdResponse = customCommand(72, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command74Variant0Version0() {
        // Empty payload; reply field 1 is kept whole as StatusBytes text.
        String cmdResponse = customCommand(74, "");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("StatusBytes", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command76Variant0Version0() {
        // Empty payload. The reply can carry up to eight fields, from IsOpen to Payed.
        String cmdResponse = customCommand(76, "");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd.length);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("IsOpen", cmd[1]);
        if (cmd.length > 2)
            response.put("Number", cmd[2]);
        if (cmd.length > 3)
            response.put("FnumberRep", cmd[3]);
        if (cmd.length > 4)
            response.put("FNumber", cmd[4]);
        if (cmd.length > 5)
            response.put("Items", cmd[5]);
        if (cmd.length > 6)
            response.put("Amount", cmd[6]);
        if (cmd.length > 7)
            response.put("Payed", cmd[7]);
        return response;
    }

    @Override
    public FiscalResponse command80Variant0Version0(String Text, String Param) {
        // Both values go out unchecked, each ended by a tab.
        String cmd = "";
        cmd = "" + Text + "\t" + Param + "\t";
        String cmdResponse = customCommand(80, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command83Variant0Version0(String t1, String t2, String t3, String t4, String t5) {
        if (getChkInputParams()) {
            // Each rate is parsed with Double.valueOf and must lie in 0 to 100.02 inclusive, so
            // "100.02" passes and "100.03" or "-0.01" throws. The catch rethrows
            // NumberFormatException unchanged; that class already extends
            // IllegalArgumentException, so callers catching the latter see both.
            try {
                double t1_0 = Double.valueOf(t1);
                if ((0 > t1_0) || (t1_0 > 100.02))
                    throw new IllegalArgumentException("Wrong input data.Tax1 not in range (0.00..100.02)");


                double t2_1 = Double.valueOf(t2);
                if ((0 > t2_1) || (t2_1 > 100.02))
                    throw new IllegalArgumentException("Wrong input data.Tax2 not in range (0.00..100.02)");


                double t3_2 = Double.valueOf(t3);
                if ((0 > t3_2) || (t3_2 > 100.02))
                    throw new IllegalArgumentException("Wrong input data.Tax3 not in range (0.00..100.02)");

                double t4_3 = Double.valueOf(t4);
                if ((0 > t4_3) || (t4_3 > 100.02))
                    throw new IllegalArgumentException("Wrong input data.Tax4 not in range (0.00..100.02)");


                double t5_4 = Double.valueOf(t5);
                if ((0 > t5_4) || (t5_4 > 100.02))
                    throw new IllegalArgumentException("Wrong input data.Tax5 not in range (0.00..100.02)");

            } catch (NumberFormatException exception) {
                throw exception;
            }
        }
        String cmd = "";
        // The five rates go out as the caller wrote them, not as parsed doubles, so "7.0" stays
        // 7.0 on the wire.
        cmd = "" + t1 + "\t" + t2 + "\t" + t3 + "\t" + t4 + "\t" + t5 + "\t";
        String cmdResponse = customCommand(83, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("RemainingChanges", cmd1[1]);
        return response;
    }

    @Override
    public FiscalResponse command84Variant0Version0(String barcode) {
        if (getChkInputParams()) {
            // Type 1 needs exactly 8 digits, so "12345670" passes and "1234567" throws.
            if (!barcode.matches("^\\d{8}$"))
                throw new IllegalArgumentException("Wrong input data. Barcode Data must contain only 8 digits");
        }
        // "" + 1 turns the int into the text 1, giving 1\tbarcode\t.
        String cmdResponse = customCommand(84, "" + 1 + "\t" + barcode + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd.length);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command84Variant0Version1(String barcode) {
        if (getChkInputParams()) {
            // Type 2 needs exactly 13 digits; the payload then starts with 2.
            if (!barcode.matches("^\\d{13}$"))
                throw new IllegalArgumentException("Wrong input data. Barcode Data must contain only 13 digits");
        }
        String cmdResponse = customCommand(84, "" + 2 + "\t" + barcode + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd.length);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    /**
     * Type 3: 3 to 31 characters with ASCII codes between 32 and 127.
     */
    @Override
    public FiscalResponse command84Variant0Version2(String name) {
        if (getChkInputParams()) {
            // matches() covers the whole string, so no anchors are needed: "ABC" passes, while
            // "AB" or a string with a tab throws.
            if (!name.matches("[\\x20-\\x7F]{3,31}"))
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols with ASCII codes between 32 and 127. Data length is between 3 and 31 symbols");
        }
        String cmdResponse = customCommand(84, "" + 3 + "\t" + name + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd.length);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    /**
     * Type 4: 3 to 279 characters with ASCII codes between 32 and 127.
     */
    @Override
    public FiscalResponse command84Variant0Version3(String pluName) {
        if (getChkInputParams()) {
            if (!pluName.matches("[\\x20-\\x7F]{3,279}"))
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols with ASCII codes between 32 " +
                        "and 127. Data length is between 3 and 31 symbols");
        }
        // Sent as type 4 with the name only.
        String cmdResponse = customCommand(84, "" + 4 + "\t" + pluName + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd.length);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command84Variant1Version3(String pluName, String size) {
        if (getChkInputParams()) {
            if (!pluName.matches("[\\x20-\\x7F]{3,279}"))
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols with ASCII codes between 32 " +
                        "and 127. Data length is between 3 and 279 symbols");
        }
        // Same type 4 frame as command84Variant0Version3, with size added as an unchecked third
        // field.
        String cmdResponse = customCommand(84, "" + 4 + "\t" + pluName + "\t" + size + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd.length);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        return response;
    }

    @Override
    public FiscalResponse command86Variant0Version0() {
        /*GET time*/
        String cmdResponse = customCommand(86, "");
        // Unlike command62Variant0Version0, the date and time are kept as one reply field.
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("DateTime ", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command87Variant0Version0(String groupNum) {
        if (getChkInputParams()) {
            // The group number may be empty or one or two digits, so "" and "07" pass and "100"
            // throws.
            if (!groupNum.matches("^[0-9]{0,2}$"))
                throw new IllegalArgumentException("Wrong input data.Number of item group (0\u0432\u0402\u00a699)");
        }
        // Reply fields 1 to 3 become TotSales, TotSum and Name.
        String cmdResponse = customCommand(87, "" + groupNum + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(8);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("TotSales", cmd[1]);
        if (cmd.length > 2)
            response.put("TotSum", cmd[2]);
        if (cmd.length > 3)
            response.put("Name", cmd[3]);
        return response;
    }

    @Override
    public FiscalResponse command88Variant0Version0(String number) {
        if (getChkInputParams()) {
            // Same rule as the group number in command 87: empty or up to two digits.
            if (!number.matches("^[0-9]{0,2}$"))
                throw new IllegalArgumentException("Wrong input data.Number of department (0\u0432\u0402\u00a699)");
        }
        String cmdResponse = customCommand(88, "" + number + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(6);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("TotSales", cmd[1]);
        if (cmd.length > 2)
            response.put("TotSum", cmd[2]);
        if (cmd.length > 3)
            response.put("Name", cmd[3]);
        return response;
    }

    @Override
    public FiscalResponse command89Variant0Version0(String recordType) {
        if (getChkInputParams()) {
            if (!recordType.matches("^[0-1]$"))
                throw new IllegalArgumentException("Wrong input data.Use [0-1] - Write or read test.");
        }
        String cmdResponse = customCommand(89, "" + recordType + "\t");
        // This reply is split on commas, not tabs, so field 1 is whatever follows the first comma.
        String[] cmd = split(cmdResponse, new String[]{","});
        FiscalResponse response = new FiscalResponse(2);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Records", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command90Variant0Version0(String calCRC) {
        if (getChkInputParams()) {
            // calCRC may be empty or "1". The reply can carry up to seven fields after ErrorCode,
            // from Name to SerialNumber.
            if (!calCRC.matches("^[1]?$"))
                throw new IllegalArgumentException("Wrong input data.Use calCRC=1 to read firmware checksum.");
        }
        String cmdResponse = customCommand(90, "" + calCRC + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(8);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Name", cmd[1]);
        if (cmd.length > 2)
            response.put("FwRev", cmd[2]);
        if (cmd.length > 3)
            response.put("FwDate", cmd[3]);
        if (cmd.length > 4)
            response.put("FwTime", cmd[4]);
        if (cmd.length > 5)
            response.put("Checksum", cmd[5]);
        if (cmd.length > 6)
            response.put("Sw", cmd[6]);
        if (cmd.length > 7)
            response.put("SerialNumber", cmd[7]);
        return response;
    }

    @Override
    public FiscalResponse command90Variant0Version1() {
        // The # argument selects this form. The reply can carry up to nine fields after ErrorCode,
        // from DevType onward.
        String cmdResponse = customCommand(90, "#" + "\t");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(10);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("DevType", cmd[1]);
        if (cmd.length > 2)
            response.put("Country", cmd[2]);
        if (cmd.length > 3)
            response.put("DevName", cmd[3]);
        if (cmd.length > 4)
            response.put("Major", cmd[4]);
        if (cmd.length > 5)
            response.put("Minor", cmd[5]);
        if (cmd.length > 6)
            response.put("Build", cmd[6]);
        if (cmd.length > 7)
            response.put("DevNumber", cmd[7]);
        if (cmd.length > 8)
            response.put("HardwareVer ", cmd[8]);
        if (cmd.length > 9)
            response.put("BootloaderVer  ", cmd[9]);
        return response;
    }

    @Override
    public FiscalResponse command91Variant0Version0(String getAll) {
        String request = "";
        // An empty getAll sends an empty payload with no tab, while "1" sends 1\t. A null getAll
        // throws NullPointerException here.
        if (getAll.length() > 0)
            request = getAll + "\t";
        String cmdResponse = customCommand(91, request);
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd.length);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("Country", cmd[1]);
        return response;
    }

    @Override
    public FiscalResponse command92Variant0Version0(String param1) {
        // param1 goes out unchecked with a trailing tab.
        String cmd = "" + param1 + "\t";
        String cmdResponse = customCommand(92, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command94Variant0Version0(String type, String fromDate, String toDate) {
        if (getChkInputParams()) {
            // Each date may be empty or match DD-MM-YY, day 1 to 31 and month 1 to 12, with
            // optional leading zeros. This is a pattern only, so "31-02-24" passes. type is not
            // checked.
            if (!fromDate.matches("^((0?[1-9]|1[0-9]|2[0-9]|3[01])-(0?[1-9]|1[0-2])-\\d{2})?$"))
                throw new IllegalArgumentException("Wrong input data. Wrong date format - DD-MM-YY");
            if (!toDate.matches("^((0?[1-9]|1[0-9]|2[0-9]|3[01])-(0?[1-9]|1[0-2])-\\d{2})?$"))
                throw new IllegalArgumentException("Wrong input data. Wrong date format - DD-MM-YY");
        }
        String cmdResponse = customCommand(94, type + "\t" + fromDate + "\t" + toDate + "\t");
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command94Variant1Version0() {
        String cmd;
        if (getChkInputParams()) ;
        // Sub-code 3 with two empty fields, giving 3\t\t\t. Reply field 1 is stored as TextData.
        cmd = "3" + "\t" + "\t" + "\t";
        String cmdResponse = customCommand(94, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("TextData", cmd1[1]);
        return response;
    }

    @Override
    public FiscalResponse command95Variant0Version0(String report, String zblockStart, String zblockEnd) {
        if (getChkInputParams()) {
            // Whole-string matching makes report "0", "1", "10" or "11". Both block numbers may be
            // empty or any run of digits.
            if (!report.matches("^[0-1]|10|11$"))
                throw new IllegalArgumentException("Wrong input data.Type of report '0' - short, '1' - detailed");
            if (!zblockStart.matches("^\\d*$"))
                throw new IllegalArgumentException("Wrong input data-firstBlock is not digit");
            if (!zblockEnd.matches("^\\d*$"))
                throw new IllegalArgumentException("Wrong input data.lastBlock is not digit");
        }
        String cmdResponse = customCommand(95, "" + report + "\t" + zblockStart + "\t" + zblockEnd + "\t");
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(cmd1.length);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        return response;
    }

    @Override
    public FiscalResponse command95Variant0Version2() {
        String cmd;
        // Sub-code 3 with two empty fields, as in command94Variant1Version0; reply field 1 is
        // TextData.
        cmd = "3" + "\t" + "\t" + "\t";
        String cmdResponse = customCommand(95, cmd);
        String[] cmd1 = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (cmd1.length > 0)
            response.put("ErrorCode", cmd1[0]);
        if (cmd1.length > 1)
            response.put("TextData", cmd1[1]);

        return response;
    }

    @Override
    public FiscalResponse command99Variant0Version0() {
        // Empty payload; reply field 1 is stored as TAXnumber.
        String cmdResponse = customCommand(99, "");
        String[] cmd = split(cmdResponse, new String[]{"\t"});
        FiscalResponse response = new FiscalResponse(3);
        if (cmd.length > 0)
            response.put("ErrorCode", cmd[0]);
        if (cmd.length > 1)
            response.put("TAXnumber", cmd[1]);
        return response;
    }
}
