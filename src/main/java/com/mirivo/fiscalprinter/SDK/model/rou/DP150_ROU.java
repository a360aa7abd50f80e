/*
 * Implements a fiscal printer driver whose command methods each turn their arguments into a
 * tab-separated request, send it with customCommand under a fixed command number, and split the
 * tab-separated reply into named fields of a FiscalResponse. The constructors attach a transport
 * and then run INIT, which records whether argument checking is on. Many command methods read that
 * flag through getChkInputParams() and, when it is set, reject bad arguments with
 * IllegalArgumentException before any request is sent. Settings addressed by cmd255Name go through
 * Command255Read and Command255Write, which validate per setting and then share the read and write
 * helpers that build the command 255 request. Reply fields are mapped by position, and a field is
 * stored only when the reply reaches that position, so a short reply leaves the trailing keys
 * absent instead of failing.
 */
package com.mirivo.fiscalprinter.SDK.model.rou;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalDevice;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.TransportProtocolV2;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Declares no fields of its own. The only per-object state its methods consult is the input-check
 * flag kept by FiscalDevice, so each command builds its request from its arguments alone and
 * leaves nothing behind between calls.
 */
public class DP150_ROU extends FiscalDevice{


    /**
     * Wraps the raw streams in a TransportProtocolV2, passing 1250 as its third argument, and then
     * delegates to the transport constructor. Both entry points therefore share the same
     * initialisation and the same cleanup on failure.
     */
    public DP150_ROU(InputStream is, OutputStream os) {
        this(new TransportProtocolV2(is, os, 1250));
    }

    /**
     * Hands the transport to FiscalDevice first, because INIT and close both work through state
     * the superclass sets up; the try block then makes sure a constructor that fails does not
     * leave that transport open.
     */
    public DP150_ROU(AbstractTransportProtocol comObj) {
        super(comObj);
        try {
            // Starts with argument checking off. Until setChkInputParams(true) is called, the only
            // validation that runs is the kind that ignores the flag, such as the Header/Footer
            // index check in Command255Read and the infoType check in command71Variant0Version0.
            INIT(false, true);


        } catch (Exception e) {

            // Closing before rethrowing releases the transport, which the caller could not reach
            // otherwise, because a constructor that throws returns no object to close later.
            this.close();

            // INIT declares no checked exceptions, so only unchecked ones can reach this catch.
            // Java's precise rethrow rule therefore lets the caught Exception be rethrown
            // unchanged without a throws clause on the constructor.
            throw e;
        }
    }

    @Override
    protected void INIT(boolean chkInputParams, boolean raiseWIDB) {
        // Stores the flag in FiscalDevice, where getChkInputParams() reads it back at the start of
        // each validated command. A later change through setChkInputParams takes effect from the
        // next command call, not for one already in progress.
        super.setChkInputParams(chkInputParams);
    }

    public String getSerialNumber() {

        return null;
    }


    public int getDealerCode() {
        return 0;
    }

    public int getCountryCode() {
        return 0;
    }

    @Override
    public String detectConnectedModel() {
        return null;
    }


    public String getDeviceName() {
        return null;
    }

    public int getDeviceType() {
        return 0;
    }

    @Override
    public int getMaxProgrammablePLU() {
        // The same 100000 ceiling is written out as a literal in the PLU checks of the command107
        // variants and command111 instead of being read from here, so a change to this value has
        // to be repeated there by hand to keep them in step.
        return 100000;
    }

    @Override
    public int getMaxProgrammableKeys() {

        return 8;
    }

    public int getOBuildNumber() {
        return 0;
    }

    public int getOMajorVersion() {
        return 0;
    }



    /**
     * Both branches end in read(); the extra case only adds the index check. That check for
     * Header and Footer runs whether or not input checking is on.
     */
    @Override
    public FiscalResponse Command255Read(cmd255Name varName, String index) {
        // A null varName throws NullPointerException at this switch, before any index check and
        // before any request is built or sent.
        switch (varName) {
            case Header:
            case Footer:
                // The pattern admits one digit and nothing else, so indexes "0" to "9" pass while
                // "10", "" or " 3" throw. A null index throws NullPointerException from matches
                // instead of the IllegalArgumentException below.
                if (!index.matches("^[0-9]$")) {
                    throw new IllegalArgumentException("Wrong input data." +
                            "Index is not [0-9]");
                }
                return read(varName, index);

            default:
                return read(varName, index);
        }
    }


    @Override
    public FiscalResponse Command255Write(cmd255Name varName, String index, String value) {
        final String _regexIP = "^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$";
        // The ordinal is only used by the default branch to decide writability. It depends on the
        // declaration order of cmd255Name, so inserting or reordering constants in that enum
        // shifts which entries the numeric ranges below allow to be written.
        int ordinal = varName.ordinal();

        switch (varName){
            case CurrNameLocal:
                if (getChkInputParams()) {
                    // One to three characters of any kind except line terminators, since '.' does
                    // not match them by default. "EUR" and "L" pass; "" and "EURO" throw. The
                    // foreign currency case below applies the same rule under its own message.
                    if (!value.matches("^.{1,3}$")) {
                        throw new IllegalArgumentException("Wrong input data." +
                                "Local currency name( up to 3 chars )");
                    }
                }
                return write(varName, index, value);

            case CurrNameForeign:
                final String _regexCurrForeign = "^.{1,3}$";
                if (getChkInputParams()) {
                    if (!value.matches(_regexCurrForeign)) {
                        throw new IllegalArgumentException("Wrong input data. " +
                                "Foreign currency name( up to 3 chars )");
                    }
                }
                return write(varName, index, value);

            case ExchangeRate:
                // Only one to nine plain digits pass, with no point, sign or spaces allowed:
                // "123456789" and "0" pass, while "1.5", "" and "1234567890" throw.
                final String _regexRate = "^[0-9]{1,9}$";
                if (getChkInputParams()) {
                    if (!value.matches(_regexRate)) {
                        throw new IllegalArgumentException("Wrong input data. " +
                                "Exchange rate is not( from 0 to 9999.99999);");
                    }
                }
                return write(varName, index, value);

            // For this entry a write request only reads the entry back. value is dropped and the
            // reply carries the current value.
            case KeyNDB_forbidden:
                return read(varName,index);

            case LanMAC:
                // Accepts the empty string, through the leading "^" alternative, or exactly twelve
                // hex digits of either case with no separators. "001A2B3C4D5E" passes;
                // "00:1A:2B:3C:4D:5E" and an eleven-digit value throw.
                final String _regexMAC = "^|([0-9A-Fa-f]{12})$";
                if (getChkInputParams()) {
                    if (!value.matches(_regexMAC)) {
                        throw new IllegalArgumentException(
                                "Wrong input data. " +
                                        "MAC address not match");
                    }
                }
                return write(varName, index, value);

            // Each LAN and WLAN address, mask, gateway and DNS case from here down applies the
            // same _regexIP check, only when checking is on, and differs from the others only in
            // its exception message before it falls through to write.
            case LAN_IP:
                if (getChkInputParams()) {
                    if (!value.matches(_regexIP)) {
                        throw new IllegalArgumentException("Wrong input data. " +
                                "IP not match XXX.XXX.XXX.XXX");
                    }
                }
                return write(varName, index, value);
            case LAN_NetMask:
                if (getChkInputParams()) {
                    if (!value.matches(_regexIP)) {
                        throw new IllegalArgumentException("Wrong input data. " +
                                "NetMask not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(varName, index, value);
            case LAN_Gateway:
                if (getChkInputParams()) {
                    if (!value.matches(_regexIP)) {
                        throw new IllegalArgumentException("Wrong input data." +
                                "Gateway not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(varName, index, value);
            case LAN_PriDNS:
                if (getChkInputParams()) {
                    if (!value.matches(_regexIP)) {
                        throw new IllegalArgumentException("Wrong input data. " +
                                "PriDNS not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(varName, index, value);
            case LAN_SecDNS:
                if (getChkInputParams()) {
                    if (!value.matches(_regexIP)) {
                        throw new IllegalArgumentException("Wrong input data. " +
                                "SecDNS not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(varName, index, value);
            case WLAN_IP:
                if (getChkInputParams()) {
                    if (!value.matches(_regexIP)) {
                        throw new IllegalArgumentException("Wrong input data. " +
                                "IP address not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(varName, index, value);
            case WLAN_NetMask:
                if (getChkInputParams()) {
                    if (!value.matches(_regexIP)) {
                        throw new IllegalArgumentException("Wrong input data. " +
                                "Net mask not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(varName, index, value);
            case WLAN_Gateway:
                if (getChkInputParams()) {
                    if (!value.matches(_regexIP)) {
                        throw new IllegalArgumentException("Wrong input data. " +
                                "Gateway not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(varName, index, value);
            case WLAN_PriDNS:
                if (getChkInputParams()) {
                    if (!value.matches(_regexIP)) {
                        throw new IllegalArgumentException("Wrong input data. " +
                                "PriDNS not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(varName, index, value);
            case WLAN_SecDNS:
                if (getChkInputParams()) {
                    if (!value.matches(_regexIP)) {
                        throw new IllegalArgumentException("Wrong input data. " +
                                "SecDNS not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(varName, index, value);

            case Unit_name:
                // Admits an empty index or one to two digits whose first digit is 0 or 1. Worked:
                // "", "7", "07" and "19" pass; "20" and "100" throw.
                final String _regExIndex19 = "^[01]?[0-9]?$";
                // Allows zero to six characters, so an empty unit name passes here and then
                // reaches write, which sends a single space in its place.
                final String _regexLen5 = "^.{0,6}$";

                if (getChkInputParams()) {
                    if (!index.matches(_regExIndex19)) {
                        throw new IllegalArgumentException("Wrong input data."+
                                "Index is not [0-19]");
                    }
                    if (!value.matches(_regexLen5)) {
                        throw new IllegalArgumentException("Wrong input data."+
                                "Text up to 6 chars."
                        );

                    }
                }
                return write(varName, index, value);

            default:
                // entries outside these ranges cannot be written
                if ((ordinal <= 113 && ordinal != 51)
                        || (ordinal >= 128 && ordinal <= 131)
                        || (ordinal >= 134 && ordinal <= 138)
                        || ordinal == 145) {
                    return write(varName, index, value);
                }
                // Any entry outside the allowed ranges is refused without an exception: null comes
                // back and no request is sent, so callers have to test for null. Worked by
                // ordinal: 51 gives null, 113 is written, 120 gives null, 130 is written, 145 is
                // written.
                return null;
        }
    }

    @Override
    public FiscalResponse command33Variant0Version0() {

        // Command 33 carries no data. The reply is split on tabs and only its first field, the
        // error code, is kept.
        String response = this.customCommand(33, "");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        // Each reply field is read only behind a length guard, so an empty split result yields a
        // response with no ErrorCode key instead of an ArrayIndexOutOfBoundsException. Most
        // commands below repeat this guard for every field they read.
        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command35Variant0Version0(String setArtReturn) {
        // Concatenating with "" converts the argument to its string form, so a null setArtReturn
        // goes out as the text "null" rather than throwing.
        String response = this.customCommand(35, ""+setArtReturn);
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }


        return resp;
    }



    @Override
    public FiscalResponse command38Variant0Version0(String printHeader) {

        if (getChkInputParams()) {
            // Accepts "", "0" or "1" only while checking is on; with checking off, any text,
            // including a longer one, goes straight into the request.
            if (!printHeader.matches("^[0-1]?$")) {
                    throw new IllegalArgumentException("Wrong input data. printHeader-is not (0-1)");}

        }


        // The request is the flag plus a tab, for example "1\t"; an empty flag sends a lone tab.
        // The second reply field is stored as SlipNumber.
        String response = this.customCommand(38, printHeader + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("SlipNumber", pc[1]);
        }
        return resp;
    }


    @Override
    public FiscalResponse command39Variant0Version0(String printFooter) {

        if (getChkInputParams()) {
            // Same rule as the header variant above: "", "0" or "1" pass, anything else throws,
            // but only while checking is on.
            if (!printFooter.matches("^[0-1]?$")) {
            	    throw new IllegalArgumentException("Wrong input data. printFooter-is not (0-1)");}}


        String response = this.customCommand(39, printFooter + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("SlipNumber", pc[1]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command42Variant0Version0(String InputText, String bold, String italic, String Dheight, String font, String alignment, String condensedPrint) {
        final String regexBold_0 = "^[0-1]?$";
        final String regexItalic_0 = "^[0-1]?$";
        final String regexDoubleHeight         = "^[0-1]?$";
        final String regexAlign                 = "^[0-2]?$";
        final String regexCondensed            = "^[0-1]?$";
        if (getChkInputParams()) {
            // The class [\w|\W] covers every character, including line breaks, so this only limits
            // the length: zero to 48 characters pass and a 49-character text throws. No trailing
            // "$" is needed because matches() must consume the whole input.
            if (!InputText.matches("^[\\w|\\W]{0,48}")) {
                throw new IllegalArgumentException( "Wrong input data.InputText text not 0\u0432\u0402\u00a648 symbols" );

            }

            // Each formatting flag may be empty or one digit. Bold, italic, double height and
            // condensed accept 0 or 1, and alignment accepts 0, 1 or 2. The font value is never
            // checked.
            if (!bold.matches(regexBold_0)) {
                throw new IllegalArgumentException( "Wrong input data. Bold-is not (0-1)" );
            }

           if (!italic.matches(regexItalic_0)) {
               throw new IllegalArgumentException( "Wrong input data. Italic-is not (0-1)" );
           }

           if (!Dheight.matches(regexDoubleHeight)) {
               throw new IllegalArgumentException( "Wrong input data. DoubleH-is not (0-1)" );
           }

           if (!alignment.matches(regexAlign)) {
               throw new IllegalArgumentException( "Wrong input data. Alignment-is not (0-1)" );
           }

           if (!condensedPrint.matches(regexCondensed)) {
               throw new IllegalArgumentException( "Wrong input data. Condensed-is not (0-1)" );
           }
        }

        String request;
        // Seven fields go out in this fixed order, each followed by a tab: text, bold, italic,
        // double height, font, alignment, condensed. For example "Total\t1\t0\t0\t0\t1\t0\t". An
        // empty flag still keeps its tab, so the positions stay aligned.
        request = InputText +"\t"+
                  bold +"\t"+
                  italic +"\t"+
                  Dheight +"\t"+
                  font +"\t"+
        alignment +"\t"+
        condensedPrint +"\t";
        String response = this.customCommand(42, request);
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }


    @Override
    public FiscalResponse command43Variant0Version0(String index,String headerText) {

        // matches() must span the whole input, so either the single digit "1" to "9" or the text
        // "10" passes; "0", "11" and "" throw.
        final String regexLine                = "^[1-9]|10$";
        final String regexText                = "^[\\w|\\W]{0,48}";

        if (getChkInputParams()) {
            if (!index.matches(regexLine)) {
                throw new IllegalArgumentException( "Wrong input data.Line number 1\u0432\u0402\u00a610" );
            }
            if (!headerText.matches(regexText)) {
                throw new IllegalArgumentException( "Wrong input data.Text of the header line up 48 symbols" );
            }

        }


        // The leading "W" selects this variant of command 43; the line number and the text follow,
        // for example "W\t3\tShop name\t".
        String response = this.customCommand( 43, "W" + "\t" + index + "\t" +headerText + "\t" );
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command43Variant1Version1() {

        String request;

        // The "I" selector asks for counters only. Reply fields 1 to 3 are stored as HdrChanges,
        // MaxHdrChanges and MaxHdrLines.
        request = "I" + "\t" ;

        String response = this.customCommand( 43, request);
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("HdrChanges", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("MaxHdrChanges", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("MaxHdrLines", pc[3]);
        }

        return resp;
    }

    @Override
    public FiscalResponse command43Variant2Version0() {

        // Sends the "W" selector with no line number or text after it, and keeps only the error
        // code from the reply.
        String response = this.customCommand(43, "W" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }



    @Override
    public FiscalResponse command44Variant0Version0(String lines) {
        // One or two digits with no leading zero, so "1" to "99" pass and "0", "05" and "100"
        // throw.
        final String regexLines  = "^([1-9][0-9]?)$";
        if (getChkInputParams()) {
            if (!lines.matches(regexLines)) {
                  throw new IllegalArgumentException("Wrong input data. Number of lines to feed is not [1\u0432\u0402\u00a699]");
            }
        }

        String response = this.customCommand(44, "" + lines + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;

    }

    @Override
    public FiscalResponse command45Variant0Version0() {

        String response = this.customCommand(45, "");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command46Variant0Version0() {

        String response = this.customCommand(46, "");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command47Variant0Version0(String text) {

        if (getChkInputParams()) {
            // Any characters are allowed, since [\w|\W] covers them all, up to a total of 20; a
            // 21-character text throws.
            if (!text.matches("^[\\w|\\W]{0,20}")) {
                throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");
            }
        }

        String response = this.customCommand(47, "" + text);
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }




    @Override
    public FiscalResponse command48Variant0Version0(String fiscalNum, String pinCode, String zNum,
                                                    String userName, String invoiceNum)
    {
        // Five fields are joined in parameter order, each followed by a tab, with no checks, even
        // when checking is on. The reply gives the error code, then SlipNumber, nZrep and nFNum at
        // positions 1 to 3.
        String response = this.customCommand(48, fiscalNum + "\t" + pinCode + "\t" + zNum + "\t" + userName + "\t" + invoiceNum + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(4);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("SlipNumber", pc[1]);
        }if (pc.length > 2) {
            resp.put("nZrep", pc[2]);
        }if (pc.length > 3) {
            resp.put("nFNum", pc[3]);
        }

        return resp;

    }

    @Override
    public FiscalResponse command49Variant0Version0(String startDoc, String name, String clientNumber, String address,
                                                    String bulstat, String TAX, String tipe, String hidden){

        // Eight caller values are joined in parameter order with a trailing tab after each. None
        // of them is checked, so a null argument is sent as the text "null".
        String response = this.customCommand(49, "" +
                startDoc + "\t" +
                name + "\t" +
                clientNumber + "\t" +
                address + "\t" +
                bulstat + "\t" +
                TAX + "\t" +
                tipe + "\t" +
                hidden + "\t" );
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(4);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("SlipNumber", pc[1]);
        }if (pc.length > 2) {
            resp.put("nZrep", pc[2]);
        }if (pc.length > 3) {
            resp.put("nFNum", pc[3]);
        }
         return resp;

    }


    @Override
    public FiscalResponse command50Variant0Version0() {

        String response = this.customCommand(50, "");
        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(10);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // Position 1 holds nZreport, positions 2 to 8 hold TaxA to TaxG in order, and position
            // 9 holds DateTime. A reply with fewer fields simply stops the mapping early.
            resp.put("nZreport", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("TaxA", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("TaxB", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("TaxC", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("TaxD", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("TaxE", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("TaxF", pc[7]);
        }
        if (pc.length > 8) {
            resp.put("TaxG", pc[8]);
        }
        if (pc.length > 9) {
            resp.put("DateTime", pc[9]);
        }

        return resp;

    }

    @Override
    public FiscalResponse command51Variant0Version0(String print, String display, String raise, String percent) {

        // Four unchecked values go out in order. In the reply, SlipNumber and Subtotal at
        // positions 1 and 2 come before TaxA to TaxG, so the tax fields here sit one place later
        // than in command50Variant0Version0.
        String response = this.customCommand( 51, print + "\t"
                                                        + display + "\t"
                                                        + raise + "\t"
                                                        + percent + "\t" );

        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(10);

        if (pc.length > 0){
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1){
            resp.put("SlipNumber", pc[1]);
        }
        if (pc.length > 2){
            resp.put("Subtotal", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("TaxA", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("TaxB", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("TaxC", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("TaxD", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("TaxE", pc[7]);
        }
        if (pc.length > 8) {
            resp.put("TaxF", pc[8]);
        }
        if (pc.length > 9) {
            resp.put("TaxG", pc[9]);}

        return resp;
    }


    @Override
    public FiscalResponse command53Variant0Version0(String docType, String docNumber) {

        // Document type and number are sent unchecked. The reply fields Status and Amount follow
        // the error code.
        String response = this.customCommand( 53, docType + "\t" + docNumber + "\t");

        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(3);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Status", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("Amount", pc[2]);
        }

        return resp;

    }

    @Override
    public FiscalResponse command53Variant0Version1(String docType, String docNumber, String numberReadings) {

        // Same request as the two-argument version with numberReadings added as a third
        // tab-terminated field; the reply is parsed identically.
        String response = this.customCommand( 53, "" + docType + "\t" + docNumber + "\t" + numberReadings + "\t");

        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(3);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Status", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("Amount", pc[2]);
        }

        return resp;

    }

    @Override
    public FiscalResponse command54Variant0Version0(String InputText, String bold, String italic,
                                                    String Dheight,
                                                    String font,
                                                    String alignment)
    {
        final String regexText   = "^[\\w|\\W]{0,48}";
        final String regexBold_0 = "^[0-1]?$";
        final String regexItalic_0 = "^[0-1]?$";
        final String regexDoubleHeight         = "^[0-1]?$";
        final String regexAlign                 = "^[0-2]?$";

        if (getChkInputParams()) {
            // Same length-only text rule as command42Variant0Version0: zero to 48 characters of
            // any kind.
            if (!InputText.matches(regexText)) {
                throw new IllegalArgumentException("Wrong input data.Input Text must be 0\u0432\u0402\u00a648 symbols");
            }

            if (!bold.matches(regexBold_0)) {
                throw new IllegalArgumentException( "Wrong input data. Bold-is not (0-1)" );
            }

           if (!italic.matches(regexItalic_0)) {
               throw new IllegalArgumentException( "Wrong input data. Italic-is not (0-1)" );
           }

           if (!Dheight.matches(regexDoubleHeight)) {
               throw new IllegalArgumentException( "Wrong input data. DoubleH-is not (0-1)" );
           }

           if (!alignment.matches(regexAlign)) {
               throw new IllegalArgumentException("Wrong input data. Alignment-is not (0,1,2)");
           }

        }

        String request;
        // Six fields in fixed order, text, bold, italic, double height, font and alignment, each
        // followed by a tab. This is the command42 layout without the condensed field.
        request = InputText +"\t"+
                bold +"\t"+
                italic +"\t"+
                Dheight +"\t"+
                font +"\t"+
                alignment +"\t";
        String response = this.customCommand(54, request);
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }


    @Override
    public FiscalResponse command56Variant0Version0(){

        // Command 56 takes no data. The reply gives SlipNumber, nZrep and nFNum after the error
        // code, in the same positions as command48Variant0Version0.
        String response = this.customCommand(56, "");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(4);


        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("SlipNumber", pc[1]);
        }if (pc.length > 2) {
            resp.put("nZrep", pc[2]);
        }if (pc.length > 3) {
            resp.put("nFNum", pc[3]);
        }

        return resp;

    }


    @Override
    public FiscalResponse command58Variant0Version0(String c1, String v1, String c2, String v2, String c3) {

        // Five unchecked values go out in order, each tab-terminated. Only the error code and
        // SlipNumber are read back.
        String response = this.customCommand(58, "" + c1 + "\t" + v1 + "\t" + c2 + "\t" + v2 + "\t" + c3 + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("SlipNumber", pc[1]);
        }

        return resp;

    }


    @Override
    public FiscalResponse command60Variant0Version0() {

        String response = this.customCommand(60, "");
        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }


        return resp;
    }


    @Override
    public FiscalResponse command61Variant0Version0(String dateTime) {

        if (getChkInputParams()) {

            try {
                // A fresh formatter is built for each call. parse succeeds when the start of the
                // text fits day-month-two-digit-year then hours:minutes:seconds, for example
                // "25-12-24 18:30:00". The formatter is lenient by default, and parse(String) does
                // not require the whole string to be consumed.
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
                format.parse(dateTime);
            } catch (ParseException e) {
                // The ParseException message is appended after "Wrong input data." so the caller
                // sees which text could not be parsed.
                throw new IllegalArgumentException("Wrong input data." + e.getMessage());
            }
        }


        String response = this.customCommand(61, "" + dateTime + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;

    }


    @Override
    public FiscalResponse command62Variant0Version0() {

        String response = this.customCommand(62, "");


        // Splitting on tab, space, colon and dash breaks a "DD-MM-YY hh:mm:ss" timestamp into
        // separate fields. The error code, day, month, year, hour, minute and second land at
        // indices 0 to 6, and anything after them at 7. Any other space, colon or dash in the
        // reply shifts these positions. The dash splits only after the first tab, as the error
        // code may be negative.
        int tab = response.indexOf('\t') + 1;
        // Worked: the reply "0\t25-12-24 18:30:05\t0" gives tab = 2. Only "25-12-24 18:30:05\t0"
        // has its dashes turned into spaces, and splitting yields 0, 25, 12, 24, 18, 30, 05, 0 for
        // ErrorCode through DST. If the reply has no tab, indexOf returns -1, tab becomes 0, and
        // every dash is replaced, including a leading minus sign.
        String pc[] = this.split(response.substring(0, tab) + response.substring(tab).replace('-', ' '), new String[]{"\t", " ", ":"});


        FiscalResponse resp = new FiscalResponse(8);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Day", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("Month", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("Year", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("Hour", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("Min", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("Sec", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("DST", pc[7]);
        }

        return resp;

    }

    @Override
    public FiscalResponse command64Variant0Version0(String type) {

        if (getChkInputParams()) {
            // Exactly one digit from 0 to 3 passes; "" and "4" throw.
            if (!type.matches("^[0-3]$")) {
                throw new IllegalArgumentException( "Wrong input data.Type of returned data (0\u0432\u0402\u00a63)" );
            }
        }

        String response = this.customCommand(64, "" + type + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        // Position 1 is nRep, positions 2 to 8 are SumA to SumG, position 9 is SumSInv and
        // position 10 is Date, for eleven fields in all.
        FiscalResponse resp = new FiscalResponse(11);

              if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("nRep", pc[1]);
        }if (pc.length > 2) {
            resp.put("SumA", pc[2]);
        }if (pc.length > 3) {
            resp.put("SumB", pc[3]);
        }if (pc.length > 4) {
            resp.put("SumC", pc[4]);
        }if (pc.length > 5) {
            resp.put("SumD", pc[5]);
        }if (pc.length > 6) {
            resp.put("SumE", pc[6]);
        }if (pc.length > 7) {
            resp.put("SumF", pc[7]);
        }if (pc.length > 8) {
            resp.put("SumG", pc[8]);
        }if (pc.length > 9) {
            resp.put("SumSInv", pc[9]);
        }if (pc.length > 10) {
            resp.put("Date", pc[10]);
        }

        return resp;

    }


    @Override
    public FiscalResponse command65Variant0Version0(String type) {

        if (getChkInputParams()) {
            if (!type.matches("^[0-3]$")) {
                throw new IllegalArgumentException( "Wrong input data.Type of returned data (0\u0432\u0402\u00a63)" );
            }
        }

        // The type passes the same one-digit 0 to 3 check as command 64, and the reply maps nRep
        // and then Sum1 to Sum6 at positions 2 to 7.
        String response = this.customCommand(65, "" + type);
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(8);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("nRep", pc[1]);
        }if (pc.length > 2) {
            resp.put("Sum1", pc[2]);
        }if (pc.length > 3) {
            resp.put("Sum2", pc[3]);
        }if (pc.length > 4) {
            resp.put("Sum3", pc[4]);
        }if (pc.length > 5) {
            resp.put("Sum4", pc[5]);
        }if (pc.length > 6) {
            resp.put("Sum5", pc[6]);
        }if (pc.length > 7) {
            resp.put("Sum6", pc[7]);
        }

        return resp;

    }


    @Override
    public FiscalResponse command68Variant0Version0() {

        String response = this.customCommand(68, "");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("ReportsLeft", pc[1]);
        }
        return resp;

    }

    @Override
    public FiscalResponse command69Variant0Version0(String reportType) {

        if (getChkInputParams()) {
            // The pattern is the inherited _regExReports. The exception message quotes that
            // pattern, so the caller can see what was expected.
            if (!reportType.matches(_regExReports)) {
                throw new IllegalArgumentException( "Wrong input data. Report type is not " + _regExReports);
            }
        }

        String response = this.customCommand(69, "" + reportType + "\t");

        String pc[] = this.split(response, new String[]{"\t"});

        // Reply layout: nRep, TotA to TotF at positions 2 to 7, TotEXEPTAT at 8, TotSInv at 9 and
        // VatSInv at 10.
        FiscalResponse resp = new FiscalResponse(28);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("nRep", pc[1]);
        }if (pc.length > 2) {
            resp.put("TotA", pc[2]);
        }if (pc.length > 3) {
            resp.put("TotB", pc[3]);
        }if (pc.length > 4) {
            resp.put("TotC", pc[4]);
        }if (pc.length > 5) {
            resp.put("TotD", pc[5]);
        }if (pc.length > 6) {
            resp.put("TotE", pc[6]);
        }if (pc.length > 7) {
            resp.put("TotF", pc[7]);
        }if (pc.length > 8) {
            resp.put("TotEXEPTAT", pc[8]);
        }if (pc.length > 9) {
            resp.put("TotSInv", pc[9]);
        }if (pc.length > 10) {
            resp.put("VatSInv", pc[10]);
        }

        return resp;

    }

    @Override
    public FiscalResponse command70Variant0Version0(String typeCash , String sumCash ) {

        if (getChkInputParams()) {
            // Exactly one digit from 0 to 3.
            if (!typeCash.matches("^[0-3]$")) {
                throw new IllegalArgumentException("Wrong input data. \u0413\u040bperation Type  is not [0\u0432\u0402\u00a63]" );
            }
            // At least one integer digit is required, then an optional point and up to two
            // decimals: "1500", "1500.50" and "0.5" pass, while ".5", "-10" and "1,50" throw.
            if (!sumCash.matches("^[0-9]{1,7}\\.?[0-9]{0,2}$")) {
                throw new IllegalArgumentException("Wrong input data.Check Amount (0.00\u0432\u0402\u00a69999999.99) " );
            }
        }

        String response = this.customCommand(70, "" + typeCash + "\t" + sumCash + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        // The capacity is taken from the actual field count here. CashSum, CashIn and CashOut are
        // read from positions 1 to 3 when present.
        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }

        if(pc.length>1) resp.put("CashSum",pc[1]);
        if(pc.length>2) resp.put("CashIn",pc[2]);
        if(pc.length>3) resp.put("CashOut",pc[3]);

        return resp;

    }

    @Override
    public FiscalResponse command71Variant0Version0(String infoType) {

        // This check does not look at getChkInputParams(), so even with checking off an infoType
        // other than a single digit 0 to 6 throws, and a null one throws NullPointerException.
        if (!infoType.matches("^[0-6]$")) {
            throw new IllegalArgumentException("Wrong input data.Parameter infoType is not (0\u0432\u0402\u00a66)" );
        }

        String response = this.customCommand(71, "" + infoType + "\t");

        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }
    
    @Override
    public FiscalResponse command72Variant0Version0(String Serial, String TAXnum, String firmwareNum) {
        final String _regexSerial = "^.{0,10}$";
        final String _regexTAX = "^.{0,18}$";

        if (getChkInputParams()) {
            // The serial may hold up to ten characters and the tax number up to 18, empty
            // included. firmwareNum is never checked.
            if (!Serial.matches(_regexSerial)) {
                throw new IllegalArgumentException("Wrong input data.Seria fiscala ( up to 10 ascii symbols )" );
            }
            if (!TAXnum.matches(_regexTAX)) {
                throw new IllegalArgumentException("Wrong input data.TAX number ( up to 18 symbols )" );
            }
        }

        // The three values go out in order, each tab-terminated; only the error code is read back.
        String response = this.customCommand(72, "" + Serial + "\t" + TAXnum + "\t" + firmwareNum + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }

        return resp;

    }


    @Override
    public FiscalResponse command74Variant0Version0() {

        String response = this.customCommand(74, "");
        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }


        if (pc.length > 1) {
            // The status is returned as one field, in whatever form the device sends it; this
            // method does not split it further.
            resp.put("StatusBytes", pc[1]);
        }



        return resp;

    }

    @Override
    public FiscalResponse command76Variant0Version0() {

        String response = this.customCommand(76, "");

        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(pc.length);



        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        // Positions 1 to 7 hold IsOpen, Number, FnumberRep, FNumber, Items, Amount and Payed, in
        // that order.
        if (pc.length > 1) {
            resp.put("IsOpen", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("Number", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("FnumberRep", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("FNumber", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("Items", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("Amount", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("Payed", pc[7]);
        }


        return resp;

    }

    @Override
    public FiscalResponse command80Variant0Version0(String data,String text) {

        // Both values are sent unchecked, each followed by a tab.
        String response = this.customCommand(80, "" + data + "\t" + text + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }

        return resp;

    }

    @Override
    public FiscalResponse command83Variant0Version0(String A, String B, String C, String D, String E) {

        if (getChkInputParams()) {
            // Each rate is parsed with Double.valueOf, so text that is not a number throws
            // NumberFormatException, itself an IllegalArgumentException, and null throws
            // NullPointerException. The bounds are inclusive: "0" and "100.02" pass, while "-1"
            // and "100.03" throw. Rates are checked A to E, the first failure stops the call, and
            // the original strings, not the parsed doubles, are what gets sent.
            double taxA = Double.valueOf(A);
            if (0.0 > taxA || taxA > 100.02) {
                throw new IllegalArgumentException("Wrong input data.Tax1 not in range (0.00..100.02)");
            }
            double taxB = Double.valueOf(B);
            if (0.0 > taxB || taxB > 100.02) {
                throw new IllegalArgumentException("Wrong input data.Tax2 not in range (0.00..100.02)");
            }
            double taxC = Double.valueOf(C);
            if (0.0 > taxC || taxC > 100.02) {
                throw new IllegalArgumentException("Wrong input data.Tax3 not in range (0.00..100.02)");
            }
            double taxD = Double.valueOf(D);
            if (0.0 > taxD || taxD > 100.02) {
                throw new IllegalArgumentException("Wrong input data.Tax4 not in range (0.00..100.02)");
            }
            double taxE = Double.valueOf(E);
            if (0.0 > taxE || taxE > 100.02) {
                throw new IllegalArgumentException("Wrong input data.Tax5 not in range (0.00..100.02)");
            }
        }

        String response = this.customCommand(83, "" + A + "\t" + B + "\t" + C + "\t" + D + "\t" + E + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // The second reply field is stored as RemainingChanges.
            resp.put("RemainingChanges", pc[1]);
        }

        return resp;

    }

    @Override
    public FiscalResponse command84Variant0Version0(String data) {

        if (getChkInputParams()) {
            // Exactly eight ASCII digits; "1234567" and "1234567A" throw.
            if (!data.matches("^\\d{8}$")) {
                throw new IllegalArgumentException("Wrong input data. Barcode Data must contain only 8 digits");
            }
        }

        // The leading "1" is the first request field for the eight-digit form;
        // command84Variant0Version1 to Version3 send "2", "3" and "4" in its place.
        String response = this.customCommand(84,"1" +"\t"+ data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }


        return resp;

    }
    @Override
    public FiscalResponse command84Variant0Version1(String data) {

        if (getChkInputParams()) {
            // Exactly 13 digits, for example "4006381333931"; twelve or fourteen digits throw.
            if (!data.matches("^\\d{13}$")) {
                throw new IllegalArgumentException("Wrong input data. Barcode Data must contain only 13 digits");
            }
        }

        String response = this.customCommand(84,"2" +"\t"+ data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }


        return resp;

    }

    @Override
    public FiscalResponse command84Variant0Version2(String data) {

        if (getChkInputParams()) {
            // This accepts 3 to 31 characters with ASCII codes between 32 and 127.
            if (!data.matches("[\\x20-\\x7F]{3,31}")) {
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols with ASCII codes between 32 and 127. Data length is between 3 and 31 symbols");
            }
        }

        // Selector "3" goes out with the text that passed the printable-ASCII check above.
        String response = this.customCommand(84,"3" +"\t"+ data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }


        return resp;

    }
    @Override
    public FiscalResponse command84Variant0Version3(String data) {

        if (getChkInputParams()) {
            // This accepts 3 to 279 characters with ASCII codes between 32 and 127.
            if (!data.matches("[\\x20-\\x7F]{3,279}")) {
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols with ASCII codes between 32 and 127. Data length is between 3 and 31 symbols");
            }
        }

        // Selector "4" with a single data field; command84Variant1Version3 sends the same selector
        // with a second text field after the data.
        String response = this.customCommand(84,"4" +"\t"+ data +"\t");
        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }


        return resp;

    }

    @Override
    public FiscalResponse command84Variant1Version3(String data, String printTex) {

        if (getChkInputParams()) {
            // Printable ASCII from code 32 to 127, three to 279 characters long. printTex is not
            // checked.
            if (!data.matches("[\\x20-\\x7F]{3,279}")) {
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols with ASCII codes between 32 and 127. Data length is between 3 and 279 symbols");
            }
        }

        // Request layout: "4", the data, then printTex, each followed by a tab.
        String response = this.customCommand(84,"4" +"\t"+ data +"\t"+printTex+"\t");
        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }


        return resp;

    }



    @Override
    public FiscalResponse command86Variant0Version0() {

        String response = this.customCommand(86, "");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // The key is stored as "DateTime " with a trailing space, so a lookup must use that
            // exact text to find the value.
            resp.put("DateTime ", pc[1]);
        }

        return resp;

    }

    @Override
    public FiscalResponse command87Variant0Version0(String ItemGR) {

        if (getChkInputParams()) {
            // Zero to two digits, so "", "7" and "99" pass and "100" throws.
            if (!ItemGR.matches("^[0-9]{0,2}$")) {
                throw new IllegalArgumentException( "Wrong input data.Number of item group (0\u0432\u0402\u00a699)" );
            }
        }


        String response = this.customCommand(87, "" + ItemGR + "\t");

        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(8);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // TotSales, TotSum and Name come from positions 1 to 3.
            resp.put("TotSales", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("TotSum", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("Name", pc[3]);
        }
        return resp;

    }

    @Override
    public FiscalResponse command88Variant0Version0(String DepNumber) {

        if (getChkInputParams()) {
            // Same zero-to-two-digit rule as the item group in command87Variant0Version0; the
            // empty string passes.
            if (!DepNumber.matches("^[0-9]{0,2}$")) {
                throw new IllegalArgumentException( "Wrong input data.Number of department (0\u0432\u0402\u00a699)" );
            }
        }

        String response = this.customCommand( 88, "" + DepNumber + "\t");

        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(6);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("TotSales", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("TotSum", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("Name", pc[3]);
        }
        return resp;

    }

    @Override
    public FiscalResponse command89Variant0Version0(String TestType) {
        if (getChkInputParams()) {
            // Exactly "0" or "1".
            if (!TestType.matches("^[0-1]$")) {
                throw new IllegalArgumentException( "Wrong input data.Use [0-1] - Write or read test." );
            }
        }

        String response = this.customCommand(89, "" + TestType + "\t" );
        // This reply is split on commas rather than tabs, so ErrorCode and Records are the text
        // before and after the first comma.
        String pc[] = this.split(response, new String[]{","});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Records", pc[1]);
        }
        return resp;

    }


    @Override
    public FiscalResponse command90Variant0Version0(String CalcMemCheckSum) {

        if (getChkInputParams()) {
            // Only "" or "1" passes.
            if(!CalcMemCheckSum.matches("^[1]?$"))  throw new IllegalArgumentException( "Wrong input data.Use calCRC=1 to read firmware checksum." );
        }
        String response = this.customCommand( 90, "" + CalcMemCheckSum + "\t");

        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(8);


        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // Positions 1 to 7 map to Name, FwRev, FwDate, FwTime, Checksum, Sw and SerialNumber.
            resp.put("Name", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("FwRev", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("FwDate", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("FwTime", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("Checksum", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("Sw", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("SerialNumber", pc[7]);
        }
        return resp;

    }

        @Override
        public FiscalResponse command90Variant0Version1() {

            // The "#" argument selects this reply layout, with DevType, Country, DevName, the
            // Major, Minor and Build numbers, and DevNumber.
            String response = this.customCommand(90, "#" + "\t");

            String pc[] = this.split(response, new String[]{"\t"});


            FiscalResponse resp = new FiscalResponse(10);

            if (pc.length > 0) {
                resp.put("ErrorCode", pc[0]);
            }
            if (pc.length > 1) {
                resp.put("DevType", pc[1]);
            }
            if (pc.length > 2) {
                resp.put("Country", pc[2]);
            }
            if (pc.length > 3) {
                resp.put("DevName", pc[3]);
            }
            if (pc.length > 4) {
                resp.put("Major", pc[4]);
            }
            if (pc.length > 5) {
                resp.put("Minor", pc[5]);
            }
            if (pc.length > 6) {
                resp.put("Build", pc[6]);
            }
            if (pc.length > 7) {
                resp.put("DevNumber", pc[7]);
            }
            if (pc.length > 8) {
                // The last two keys, "HardwareVer " and "BootloaderVer  ", are stored with one and
                // two trailing spaces, and lookups must match them exactly.
                resp.put("HardwareVer ", pc[8]);
            }
            if (pc.length > 9) {
                resp.put("BootloaderVer  ", pc[9]);
            }

            return resp;

        }


    @Override
    public FiscalResponse command91Variant0Version0(String countryCode) {

        String req = "";
        String response;
        // An empty countryCode sends no data at all, while a non-empty one is followed by a tab. A
        // null countryCode throws NullPointerException from length().
        if(countryCode.length()>0) req = countryCode + "\t";

        response = this.customCommand(91, req);

        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Country", pc[1]);
        }

        return resp;

    }

@Override
public FiscalResponse command92Variant0Version0(String zeros) {

    // zeros is sent unchecked with a trailing tab.
    String response = this.customCommand(92,"" + zeros + "\t");

    String pc[] = this.split(response, new String[]{"\t"});


    FiscalResponse resp = new FiscalResponse(pc.length);

    if (pc.length > 0) {
        resp.put("ErrorCode", pc[0]);
    }

    return resp;

}


    @Override
    public FiscalResponse command94Variant0Version0(String cType, String d_from, String d_to) {
    // Either empty or day-month-year with one- or two-digit day 1 to 31, month 1 to 12 and a
    // two-digit year. "5-3-24" and "05-03-24" pass; "05-03-2024" and "32-01-24" throw. Each field
    // is checked only for its own range, so "31-02-24" passes.
    final String _regex = "^((0?[1-9]|1[0-9]|2[0-9]|3[01])-(0?[1-9]|1[0-2])-\\d{2})?$";

    if (getChkInputParams()) {
        if (!d_from.matches(_regex))
            throw new IllegalArgumentException("Wrong input data. Wrong date format - DD-MM-YY");
        if (!d_to.matches(_regex))
            throw new IllegalArgumentException("Wrong input data. Wrong date format - DD-MM-YY");
    }
            // cType is sent unchecked; the two dates follow in order, each tab-terminated.
            String response = this.customCommand(94, cType + "\t" + d_from + "\t" + d_to + "\t");

            String pc[] = this.split(response, new String[]{"\t"});

            FiscalResponse resp = new FiscalResponse(pc.length);

            if (pc.length > 0) {
                resp.put("ErrorCode", pc[0]);
            }

            return resp;

    }



    @Override
    public FiscalResponse command94Variant1Version0() {

        getChkInputParams();

        // Selector "3" is followed by two empty fields, so the request is "3\t\t\t". Position 1 of
        // the reply is TextData.
        String response = this.customCommand(94,  "3" + "\t" + "\t" + "\t");

        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(3);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("TextData", pc[1]);
        }

        return resp;

    }


    @Override
    public FiscalResponse command95Variant0Version0(String fullReport, String firstBlock, String lastBlock) {

        if (getChkInputParams()) {
            // Because matches() must span the whole input, exactly "0", "1", "10" or "11" pass.
            if (!fullReport.matches("^[0-1]|10|11$")) {
                throw new IllegalArgumentException( "Wrong input data.Type of report '0' - short, '1' - detailed" );
            }
            // Any run of digits, including none, so an empty block number passes.
            if (!firstBlock.matches("^\\d*$")) {
                throw new IllegalArgumentException( "Wrong input data-firstBlock is not digit" );
            }
            if (!lastBlock.matches("^\\d*$")) {
                throw new IllegalArgumentException( "Wrong input data.lastBlock is not digit" );
            }
        }

        String response = this.customCommand(95, "" + fullReport + "\t" + firstBlock + "\t" + lastBlock + "\t");

        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }

        return resp;
    }

    @Override
    public FiscalResponse command95Variant0Version2() {

            // Sends "3\t\t\t", selector 3 with two empty block fields, and stores position 1 as
            // TextData.
            String response = this.customCommand(95, "3" + "\t" + "\t" + "\t");

            String pc[] = this.split(response, new String[]{"\t"});

            FiscalResponse resp = new FiscalResponse(3);

            if (pc.length > 0) {
                resp.put("ErrorCode", pc[0]);
            }
            if (pc.length > 1) {
                resp.put("TextData", pc[1]);
            }


            return resp;

    }
    @Override
    public FiscalResponse command99Variant0Version0() {


        String response = this.customCommand(99,"");

        String pc[] = this.split(response, new String[]{"\t"});


        FiscalResponse resp = new FiscalResponse(3);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }

        if (pc.length > 1) {
            // The second reply field is stored as TAXnumber.
            resp.put("TAXnumber",pc[1]);
        }

        return resp;

    }

    @Override
    public FiscalResponse command100Variant0Version0(String errorCode) {

        if (getChkInputParams()) {
            // A minus sign followed by zero to eight digits: "-100001" and even a lone "-" pass,
            // while "100001" and "-123456789" throw.
            if (!errorCode.matches("^-[\\d]{0,8}$")) {
                throw new IllegalArgumentException("Wrong input data.Code of the error is not negative number (8-digit)");
            }
        }

        String response = this.customCommand(100, "" + errorCode);
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(3);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Code", pc[1]);
        }
        if (pc.length > 2) {
            // The message key is "ErrorMessage " with a trailing space; Code sits at position 1.
            resp.put("ErrorMessage ", pc[2]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command101Variant0Version0(String operator, String oldPassword, String newPassword) {

        if (getChkInputParams()) {
            // matches() must span the whole input, so either "0" alone or 1 to 30 passes, with an
            // optional leading zero below 10. "0", "05" and "30" pass; "00" and "31" throw.
            if (!operator.matches("^[0]|(0?[1-9]|1[0-9]|2[0-9]|3[0])$")) {
                throw new IllegalArgumentException("Wrong input data .Operator number is not [1\u0432\u0402\u00a630]");
            }
            // A null oldPassword skips its check; a present one must be four to eight digits.
            if (oldPassword != null && !oldPassword.matches("^[\\d]{4,8}$")) {
                throw new IllegalArgumentException("Wrong input data .Operator password is not ascii string of digits. Lenght from 4\u0432\u0402\u00a68;");
            }
            if (!newPassword.matches("^[\\d]{4,8}$")) {
                throw new IllegalArgumentException("Wrong input data .Operator password is not  ascii string of digits. Lenght from 4\u0432\u0402\u00a68;");
            }
        }

        // A null oldPassword goes out as an empty field, so the request keeps three tab-terminated
        // positions, for example "1\t\t1234\t".
        String response = this.customCommand(101, "" + operator + "\t" + (oldPassword == null ? "" : oldPassword) + "\t" + newPassword + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command103Variant0Version0() {

        String response = this.customCommand(103, "");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(7);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("SumVATA", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("SumVATB", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("SumVATC", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("SumVATD", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("SumVATE", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("SumVATF", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("SumEXCEPTAT", pc[7]);
        }
        if (pc.length > 8) {
            resp.put("Inv", pc[8]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command105Variant0Version0(String firstOperator, String lastOperator, String clear) {

        if (getChkInputParams()) {
            // Each bound is either empty or 1 to 30, with an optional leading zero; clear is "",
            // "0" or "1".
            if (!firstOperator.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])?$")) {
                throw new IllegalArgumentException("Wrong input data.First operator is not (1\u0432\u0402\u00a630)");
            }
            if (!lastOperator.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])?$")) {
                throw new IllegalArgumentException("Wrong input data.Last operator is not (1\u0432\u0402\u00a630)");
            }
            if (!clear.matches("^[0-1]?$")) {
                throw new IllegalArgumentException("Wrong input data. Clear registers for operators is not (0-1)");
            }
        }

        String response = this.customCommand(105, "" + firstOperator + "\t" + lastOperator + "\t" + clear + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command106Variant0Version0(String pulseLength) {

        if (getChkInputParams()) {
            // Integer.parseInt throws NumberFormatException, an IllegalArgumentException, for
            // non-numeric text. The value must be 0 to 65535.
            if (Integer.parseInt(pulseLength) > 65535 || Integer.parseInt(pulseLength) < 0) {
                throw new IllegalArgumentException("Wrong input data. The length of the impulse in milliseconds is not (0\u0432\u0402\u00a665535)");
            }
        }

        String response = this.customCommand(106, "" + pulseLength + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command107Variant0Version0() {

        // The "I" selector returns the Total, Prog and NameLen counters at positions 1 to 3.
        String response = this.customCommand(107, "I" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(4);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Total", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("Prog", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("NameLen", pc[3]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command107Variant1Version0(String plu, String taxGroup, String department, String stockGroup,
                                                     String priceType, String price, String addQty, String quantity,
                                                     String bar1, String bar2, String bar3, String bar4,
                                                     String itemName, String unit) {

        if (getChkInputParams()) {
            try {
                // Only the upper bound of 100000 is tested here, so "100001" throws. Text that is
                // not a whole number makes parseInt throw NumberFormatException, which the catch
                // below turns into a generic message.
                if (Integer.parseInt(plu) > 100000) {
                    throw new IllegalArgumentException("Wrong input data. Item number is not range (1\u0432\u0402\u00a6100000)");
                }
                // Exactly one character, either a digit 1 to 7 or a letter A to G.
                if (!taxGroup.matches("^[1-7]|[A-G]$")) {
                    throw new IllegalArgumentException("Wrong input data.VAT group is not digit '1'..'7', letter 'A'\u0432\u0402\u00a6'G';");
                }
                // Department and stock group each take one or two digits, so "0" to "99" pass and
                // an empty value throws.
                if (!department.matches("^[0-9]{1,2}$")) {
                    throw new IllegalArgumentException("Wrong input data. Department is not (0\u0432\u0402\u00a699)");
                }
                if (!stockGroup.matches("^[0-9]{1,2}$")) {
                    throw new IllegalArgumentException("Wrong input data.  Stock group  is not (1\u0432\u0402\u00a699)");
                }
                if (!priceType.matches("^[0|1|2]$")) {
                    throw new IllegalArgumentException("Wrong input data.Check price type ('0' - fixed price, '1' - free price, '2' - max price");
                }
                // One to seven integer digits, then an optional point and up to two decimals, as
                // in "12.50"; ".50" throws.
                if (!price.matches("^[0-9]{1,7}\\.?[0-9]{0,2}$")) {
                    throw new IllegalArgumentException("Wrong input data.Check price ( 0.00\u0432\u0402\u00a69999999.99 ) ");
                }
                // One to five integer digits, then an optional point and up to three decimals, for
                // example "12.5" or "99999.999".
                if (!quantity.matches("^[0-9]{1,5}\\.?[0-9]{0,3}$")) {
                    throw new IllegalArgumentException("Wrong input data.Check Stock quantity ( 0.001\u0432\u0402\u00a699999.999 ) ");
                }
                if (!itemName.matches("^.{0,72}$")) {
                    throw new IllegalArgumentException("Wrong input data.Check Item name ( up to 72 symbols )");
                }
                // One or two characters for the unit, for example "0", "9" or "19".
                if (!unit.matches("^[0|1]?[0-9]$")) {
                    throw new IllegalArgumentException("Wrong input data.Check Measurement unit 0 - 19;");
                }
                // Each of the four barcodes may be empty or up to 13 digits; the first one that
                // fails stops the call with the shared message.
                if (!bar1.matches("^\\d{0,13}$") || !bar2.matches("^\\d{0,13}$") || !bar3.matches("^\\d{0,13}$")
                        || !bar4.matches("^\\d{0,13}$")) {
                    throw new IllegalArgumentException("Wrong input data.Check Barcode X ( up to 13 digits );");
                }
            } catch (NumberFormatException e) {
                // Only NumberFormatException from parseInt is translated here. The
                // IllegalArgumentExceptions thrown inside the try are not NumberFormatExceptions,
                // so they pass through with their specific messages.
                throw new IllegalArgumentException("Wrong input data.Check number format!");
            }
        }

        // The "P" selector is followed by the 14 arguments in parameter order, each
        // tab-terminated. addQty is never checked.
        String response = this.customCommand(107, "P" + "\t" + plu + "\t" + taxGroup + "\t" + department + "\t"
                + stockGroup + "\t" + priceType + "\t" + price + "\t" + addQty + "\t" + quantity + "\t"
                + bar1 + "\t" + bar2 + "\t" + bar3 + "\t" + bar4 + "\t" + itemName + "\t" + unit + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command107Variant2Version0(String plu, String quantity) {

        if (getChkInputParams()) {
            try {
                if (Integer.parseInt(plu) > 100000) {
                    throw new IllegalArgumentException("Wrong input data. Item number is not range:1-"
                            + String.valueOf(100000));
                }
                // Up to six integer digits here, one more than programming allows, with an
                // optional point and up to three decimals.
                if (!quantity.matches("^[0-9]{1,6}\\.?[0-9]{0,3}$")) {
                    throw new IllegalArgumentException("Wrong input data.Check stock quantity ( 0.000\u0432\u0402\u00a6999999.999 )");
                }
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Wrong input data.Check number format!");
            }
        }

        // The "A" selector is followed by the PLU and the quantity.
        String response = this.customCommand(107, "A" + "\t" + plu + "\t" + quantity + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command107Variant4Version0(String plu) {
        // Reading one item is option "R" of the shared command 107 reader, so it returns the same
        // 16-field layout.
        return command107Variant5Version0("R", plu);
    }

    @Override
    public FiscalResponse command107Variant5Version0(String option, String plu) {

        // The option letter comes from the caller unchecked. The 16 positions map to ErrorCode,
        // PLU, TaxGr, Dep, Group, PriceType, Price, Turnover, SoldQty, StockQty, Bar1 to Bar4,
        // Name and Unit, the same layout that command107Variant6Version0 and
        // command107Variant6Version1 parse.
        String response = this.customCommand(107, option + "\t" + plu + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(16);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("PLU", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("TaxGr", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("Dep", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("Group", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("PriceType", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("Price", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("Turnover", pc[7]);
        }
        if (pc.length > 8) {
            resp.put("SoldQty", pc[8]);
        }
        if (pc.length > 9) {
            resp.put("StockQty", pc[9]);
        }
        if (pc.length > 10) {
            resp.put("Bar1", pc[10]);
        }
        if (pc.length > 11) {
            resp.put("Bar2", pc[11]);
        }
        if (pc.length > 12) {
            resp.put("Bar3", pc[12]);
        }
        if (pc.length > 13) {
            resp.put("Bar4", pc[13]);
        }
        if (pc.length > 14) {
            resp.put("Name", pc[14]);
        }
        if (pc.length > 15) {
            resp.put("Unit", pc[15]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command107Variant6Version0() {

        // Option "N" takes no PLU argument and parses the same 16-field item layout as
        // command107Variant5Version0.
        String response = this.customCommand(107, "N" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(16);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("PLU", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("TaxGr", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("Dep", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("Group", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("PriceType", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("Price", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("Turnover", pc[7]);
        }
        if (pc.length > 8) {
            resp.put("SoldQty", pc[8]);
        }
        if (pc.length > 9) {
            resp.put("StockQty", pc[9]);
        }
        if (pc.length > 10) {
            resp.put("Bar1", pc[10]);
        }
        if (pc.length > 11) {
            resp.put("Bar2", pc[11]);
        }
        if (pc.length > 12) {
            resp.put("Bar3", pc[12]);
        }
        if (pc.length > 13) {
            resp.put("Bar4", pc[13]);
        }
        if (pc.length > 14) {
            resp.put("Name", pc[14]);
        }
        if (pc.length > 15) {
            resp.put("Unit", pc[15]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command107Variant9Version0(String plu) {

        // Option "X" with the given PLU; the reply gives back only a PLU field after the error
        // code.
        String response = this.customCommand(107, "X" + "\t" + plu + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("PLU", pc[1]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command110Variant0Version0(String infoType) {

        if (getChkInputParams()) {
            // Only "", "0" or "1"; the higher selectors have their own methods below.
            if (!infoType.matches("^[0-1]?$")) {
                throw new IllegalArgumentException("Wrong input data.Type of information: [0-1]");
            }
        }

        String response = this.customCommand(110, "" + infoType + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(8);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // Pay1 to Pay9 sit at positions 1 to 9 and ForeignPay at position 10.
            resp.put("Pay1", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("Pay2", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("Pay3", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("Pay4", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("Pay5", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("Pay6", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("Pay7", pc[7]);
        }
        if (pc.length > 8) {
            resp.put("Pay8", pc[8]);
        }
        if (pc.length > 9) {
            resp.put("Pay9", pc[9]);
        }
        if (pc.length > 10) {
            resp.put("ForeignPay", pc[10]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command110Variant0Version1() {

        // The fixed selectors run one ahead of the method suffix: Version1 sends "2", Version2
        // "3", Version3 "4" and Version4 "5". Each one has its own reply layout.
        String response = this.customCommand(110, "2" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(3);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Num", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("Sum", pc[2]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command110Variant0Version2() {

        String response = this.customCommand(110, "3" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(9);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // Eight counters follow the error code, in quantity and sum pairs for surcharges,
            // discounts, PLU discounts and subtotal discounts.
            resp.put("qSur", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("sSur", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("qDis", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("sDis", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("qDisPlu", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("sDisPlu", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("qDisStl", pc[7]);
        }
        if (pc.length > 8) {
            resp.put("sDisStl", pc[8]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command110Variant0Version3() {

        String response = this.customCommand(110, "4" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(5);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // Void and annulment come back as quantity and sum pairs at positions 1 to 4.
            resp.put("qVoid", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("sVoid", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("qAnul", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("sAnul", pc[4]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command110Variant0Version4() {

        String response = this.customCommand(110, "5" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(9);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // Positions 1 to 8 hold quantity and sum pairs for cash in and out, two sets of each.
            resp.put("qCashIn1", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("sCashIn1", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("qCashOut1", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("sCashOut1", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("qCashIn2", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("sCashIn2", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("qCashOut2", pc[7]);
        }
        if (pc.length > 8) {
            resp.put("sCashOut2", pc[8]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command111Variant0Version0(String option, String firstPLU, String lastPLU) {

        if (getChkInputParams()) {
            // One to five digits, or exactly "100000": "0", "99999" and "100000" pass; "100001"
            // and "123456" throw.
            if (!firstPLU.matches("^([\\d]{1,5}|100000)$")) {
                throw new IllegalArgumentException("Wrong input data.Check firstPLU:1-" + String.valueOf(100000));
            }
            // Unlike firstPLU, lastPLU may also be empty. option is never checked.
            if (!lastPLU.matches("^([\\d]{0,5}|100000)$")) {
                throw new IllegalArgumentException("Wrong input data.Check lastPLU:1" + String.valueOf(100000));
            }
        }

        String response = this.customCommand(111, "" + option + "\t" + firstPLU + "\t" + lastPLU + "\t");

        FiscalResponse resp = new FiscalResponse(1);

        String pc[] = this.split(response, new String[]{"\t"});
        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command112Variant0Version0(String operator, String receiptType) {

        if (getChkInputParams()) {
            // 1 to 30 with an optional leading zero; unlike command101Variant0Version0, "0" is
            // rejected here.
            if (!operator.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])$")) {
                throw new IllegalArgumentException("Wrong input data. Operator code is not [1\u0432\u0402\u00a630]");
            }
            // The receipt type may be empty or one digit 0 to 3.
            if (!receiptType.matches("^[0-3]?$")) {
                throw new IllegalArgumentException("Wrong input data.Type of receipts is not [0\u0432\u0402\u00a63]");
            }
        }

        String response = this.customCommand(112, "" + operator + "\t" + receiptType + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(14);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // Fourteen fields follow the error code in quantity and sum pairs; the last two keys
            // are "qAnul " and "sAnul ", with trailing spaces.
            resp.put("Num", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("Sum", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("qSur", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("sSur", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("qDis", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("sDis", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("qSurVal", pc[7]);
        }
        if (pc.length > 8) {
            resp.put("sSurVal", pc[8]);
        }
        if (pc.length > 9) {
            resp.put("qDisVal", pc[9]);
        }
        if (pc.length > 10) {
            resp.put("sDisVal", pc[10]);
        }
        if (pc.length > 11) {
            resp.put("qVoid", pc[11]);
        }
        if (pc.length > 12) {
            resp.put("sVoid", pc[12]);
        }
        if (pc.length > 13) {
            resp.put("qAnul ", pc[13]);
        }
        if (pc.length > 14) {
            resp.put("sAnul ", pc[14]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command123Variant0Version0() {

        // Selector "1" asks for identity data: SerialNumber, FiscalNumber, two header lines and
        // TAXnumber.
        String response = this.customCommand(123, "1" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(7);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("SerialNumber", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("FiscalNumber", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("Headerline1", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("Headerline2", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("TAXnumber", pc[5]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command123Variant1Version0() {

        // Selector "3" returns BonFiscal, DateBonFiscal, Znumber and Zdate at positions 1 to 4.
        String response = this.customCommand(123, "3" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(7);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("BonFiscal", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("DateBonFiscal", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("Znumber", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("Zdate", pc[4]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command124Variant0Version0(String startDate, String endDate, String docType) {

        if (getChkInputParams()) {
            // Only the document type, one digit 0 to 4, is checked; both dates are sent as given.
            if (!docType.matches("^([0-4])$")) {
                throw new IllegalArgumentException("Wrong input data .- Type of document [0-4]");
            }
        }

        String response = this.customCommand(124, startDate + "\t" + endDate + "\t" + docType + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(7);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // The reply echoes StartDate and EndDate, then the report number and document number
            // of the first and last documents.
            resp.put("StartDate", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("EndDate", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("RepFirstDoc", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("FirstDoc", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("RepLastDoc", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("LastDoc", pc[6]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command125Variant0Version0(String docNumber, String docType) {

        if (getChkInputParams()) {
            // Allows 1 to 99999999 with no leading zero: the third alternative adds one to seven
            // digits after the first. "1" and "99999999" pass; "0", "007" and "100000000" throw.
            if (!docNumber.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$")) {
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
            }
            // A single digit 0 to 4, or exactly "20".
            if (!docType.matches("^([0-4]|20)$")) {
                throw new IllegalArgumentException("Wrong input data .- Type of document [0-4 or 20]");
            }
        }

        // The leading "0" selects the lookup that returns DocNumber, RecReport, RecNumber, Date,
        // Type and Znumber.
        String response = this.customCommand(125, "0" + "\t" + docNumber + "\t" + docType + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(7);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("DocNumber", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("RecReport", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("RecNumber", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("Date", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("Type", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("Znumber", pc[6]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command125Variant1Version0(String docNumber) {

        if (getChkInputParams()) {
            if (!docNumber.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$")) {
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
            }
        }

        // Selector "1" with the document number and an empty third field; position 1 of the reply
        // is TextData.
        String response = this.customCommand(125, "1" + "\t" + docNumber + "\t" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(7);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("TextData", pc[1]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command125Variant2Version0(String docNumber) {

        if (getChkInputParams()) {
            if (!docNumber.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$")) {
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
            }
        }

        // Selector "2" with an empty third field; position 1 of the reply is stored as Data.
        String response = this.customCommand(125, "2" + "\t" + docNumber + "\t" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(7);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Data", pc[1]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command125Variant3Version0(String docNumber, String docType) {

        if (getChkInputParams()) {
            if (!docNumber.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$")) {
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
            }
            if (!docType.matches("^([0-4]|20)$")) {
                throw new IllegalArgumentException("Wrong input data .- Type of document [0-4 or 20]");
            }
        }

        // Selector "3" with the number and type; only the error code comes back.
        String response = this.customCommand(125, "3" + "\t" + docNumber + "\t" + docType + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command125Variant4Version0(String option, String logNumber, String data) {

        if (getChkInputParams()) {
            if (!logNumber.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$")) {
                throw new IllegalArgumentException("Wrong input data .- Number of LOG file (1\u0432\u0402\u00a699999999)");
            }
        }

        // The option is taken from the caller, and data is sent unchecked after the LOG number.
        String response = this.customCommand(125, option + "\t" + logNumber + "\t" + data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command125Variant5Version0(String option) {

        // The selector sent is the caller's option plus one: option "0" sends "1" and option "8"
        // sends "9". This parse runs regardless of the checking flag, so text that is not a number
        // throws NumberFormatException.
        String response = this.customCommand(125, String.valueOf(Integer.parseInt(option) + 1) + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("TextData", pc[1]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command125Variant6Version0(String fromDoc, String toDoc) {

        if (getChkInputParams()) {
            if (!fromDoc.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$")) {
                throw new IllegalArgumentException("Wrong input data .- From Number of document (1\u0432\u0402\u00a699999999)");
            }
            if (!toDoc.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$")) {
                throw new IllegalArgumentException("Wrong input data .- To Number of document (1\u0432\u0402\u00a699999999)");
            }
        }

        // Selector "13" with the two document numbers as the range.
        String response = this.customCommand(125, "13" + "\t" + fromDoc + "\t" + toDoc + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command127Variant0Version0(String option, String value) {

        // Option and value are sent unchecked; only the error code is read.
        String response = this.customCommand(127, option + "\t" + value + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command128Variant0Version0(String param, String value) {

        // Selector "0" with the parameter and value, both unchecked.
        String response = this.customCommand(128, "0" + "\t" + param + "\t" + value + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command128Variant1Version0() {

        // Selector "1" returns Base64Data and DecodeBase64Len at positions 1 and 2.
        String response = this.customCommand(128, "1" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Base64Data", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("DecodeBase64Len", pc[2]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command128Variant2Version0(String param) {

        // Selector "2" with the parameter; position 1 of the reply is Base64Data.
        String response = this.customCommand(128, "2" + "\t" + param + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(1);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Base64Data", pc[1]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command149Variant0Version0(String mode) {

        if (getChkInputParams()) {
            // Exactly one character from the class, such as "0", "2" or "3"; "1" and "" throw.
            if (!mode.matches("^[0,2,3]$")) {
                throw new IllegalArgumentException("Wrong input data.Mode type not match.");
            }
        }

        String response = this.customCommand(149, mode + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command149Variant1Version0() {

        // A lone tab with no mode asks for the current mode, which comes back at position 1 as
        // CurrentMode.
        String response = this.customCommand(149, "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("CurrentMode", pc[1]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command201Variant0Version0(String s) {
        return null;
    }

    protected FiscalResponse read(cmd255Name name, String index) {
        String request, textParam;
        String response;

        // The enum constant's declared name is sent on the wire, so renaming a cmd255Name constant
        // changes the request the device receives.
        textParam = name.name();

        request = textParam + "\t";

        // The value position is left empty to mark a read. For example, name Header with index "3"
        // gives "Header\t3\t\t".
        request = request + index + "\t" + "" + "\t";

        response = this.customCommand(255, request);


        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("VarValue", pc[1]);
        }

        return resp;
    }

    protected FiscalResponse write(cmd255Name name, String index, String value) {
        String request,textParam;

        String response;

        textParam = name.name();

        // An empty value is replaced by one space, so the value field on the wire is never empty.
        // Passing "" and " " produce identical requests, and a null value throws
        // NullPointerException before anything is sent.
        if(value.length()==0)
        {
            value=" ";
        }

        request = textParam + "\t" + index + "\t" + value + "\t";

        response = this.customCommand(255, request);

        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // The reply carries the stored value at position 1, the same key the read helper uses,
            // so callers of both handle the same result shape.
            resp.put("VarValue", pc[1]);
        }

        return resp;
    }



    @Override
    public FiscalResponse command43Variant1Version1(String type, String line, String param2) {
         final String regexLine   = "^[1-9]|10$";
         // The line must be 1 to 10, as in command43Variant0Version0, and param2 must be 1 to 16
         // with no leading zero.
         final String regexParam2  = "^([1-9]|1[0-6])$";
                if (getChkInputParams()) {
                     if (!line.matches(regexLine)){
                    throw new IllegalArgumentException( "Wrong input data.Line number 1\u0432\u0402\u00a610" );
            }
            if (!param2.matches(regexParam2)){
                throw new IllegalArgumentException( "Wrong input data.'Param2' - Line number 1\u0432\u0402\u00a616" );
            }
              }


        // The "R" selector goes out with the line and param2. type is not part of the request.
        String request = "R" + "\t" + line + "\t" +param2 + "\t" ;

        String response = this.customCommand( 43, request);
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(4);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // The reply gives Text, nZep and DateTime at positions 1 to 3.
            resp.put("Text", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("nZep", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("DateTime", pc[3]);
        }

        return resp;

    }
    @Override
    public FiscalResponse command107Variant6Version1() {
        // Lower-case "n" is a separate option from the upper-case "N" in
        // command107Variant6Version0, yet the reply is parsed into the same 16-field item layout.
        String response = this.customCommand(107, "n" + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(16);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("PLU", pc[1]);
        }
        if (pc.length > 2) {
            resp.put("TaxGr", pc[2]);
        }
        if (pc.length > 3) {
            resp.put("Dep", pc[3]);
        }
        if (pc.length > 4) {
            resp.put("Group", pc[4]);
        }
        if (pc.length > 5) {
            resp.put("PriceType", pc[5]);
        }
        if (pc.length > 6) {
            resp.put("Price", pc[6]);
        }
        if (pc.length > 7) {
            resp.put("Turnover", pc[7]);
        }
        if (pc.length > 8) {
            resp.put("SoldQty", pc[8]);
        }
        if (pc.length > 9) {
            resp.put("StockQty", pc[9]);
        }
        if (pc.length > 10) {
            resp.put("Bar1", pc[10]);
        }
        if (pc.length > 11) {
            resp.put("Bar2", pc[11]);
        }
        if (pc.length > 12) {
            resp.put("Bar3", pc[12]);
        }
        if (pc.length > 13) {
            resp.put("Bar4", pc[13]);
        }
        if (pc.length > 14) {
            resp.put("Name", pc[14]);
        }
        if (pc.length > 15) {
            resp.put("Unit", pc[15]);
        }


        return resp;
    }

    @Override
    public FiscalResponse command107Variant3Version0(String firstPLU, String lastPLU) {
         // Because matches() must span the whole input, either "A" alone or one to six digits
         // passes, for example "A", "1" and "100000".
         final String _regExPLU = "^A|[\\d]{1,6}$";
        if (getChkInputParams()) {
            if(!firstPLU.matches(_regExPLU)){
                throw new IllegalArgumentException("Wrong input data.Check firstPLU to be deleted (1\u0432\u0402\u00a6100000)," +
                        "or 'A'-erase all items");
            }
            // Zero to six digits, so an empty lastPLU passes.
            if(!lastPLU.matches("^[\\d]{0,6}$")){
                throw new IllegalArgumentException( "Wrong input data.Check lastPLU to be deleted (1\u0432\u0402\u00a610000)" );
            }
        }

        // Selector "D" with both bounds, each tab-terminated; only the error code is read back.
        String response =this.customCommand(107, "D" +"\t"+ firstPLU +"\t"+ lastPLU +"\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }

        return resp;

    }

    @Override
    public FiscalResponse command202Variant0Version0(String data) {
        getChkInputParams();
        // data is sent as given with one tab appended; no check is applied to it whatever the flag
        // says.
        String response = this.customCommand(202, data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            // The second field is read back under the key "Chechsum", the same key that
            // command203Variant0Version0, command204Variant0Version0 and
            // command205Variant1Version0 use.
            resp.put("Chechsum", pc[1]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command202Variant1Version0(String data) {
        getChkInputParams();
        String response = this.customCommand(202, data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command203Variant0Version0(String data) {
        getChkInputParams();
        String response = this.customCommand(203, data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Chechsum", pc[1]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command203Variant1Version0(String data) {
        getChkInputParams();
        String response = this.customCommand(203, data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command204Variant0Version0(String data) {
        getChkInputParams();
        String response = this.customCommand(204, data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Chechsum", pc[1]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command204Variant1Version0(String data) {
        getChkInputParams();
        String response = this.customCommand(204, data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command205Variant0Version0(String data) {
        getChkInputParams();
        String response = this.customCommand(205, data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command205Variant1Version0(String data) {
        getChkInputParams();
        String response = this.customCommand(205, data + "\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        if (pc.length > 1) {
            resp.put("Chechsum", pc[1]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command253Variant0Version0(String oldPass) {
        // One to eight digits, shorter than the four-to-eight rule of the change-password variant
        // below.
        final String _regex = "^\\d{1,8}$";
        if (getChkInputParams()) {
            if(!oldPass.matches(_regex)){
                throw new IllegalArgumentException("Wrong input data.Service Password not match." );
            }
        }

        // Selector "0" with the password; the response is sized to the reply's field count.
        String response =this.customCommand(253, "0" +"\t"+ oldPass +"\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(pc.length);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command253Variant1Version0(String oldPass, String newPass) {
        // Both passwords must be four to eight digits; oldPass is checked first.
        final String _regex = "^\\d{4,8}$";
        if (getChkInputParams()) {
            if(!oldPass.matches(_regex)){
                throw new IllegalArgumentException("Wrong input data.Old password." +
                        "From 4 to 8 digits." );
            }
            if(!newPass.matches(_regex)){
                throw new IllegalArgumentException("Wrong input data.New password." +
                        " From 4 to 8 digits." );
            }
        }

        // Selector "1" with the old and new passwords in that order.
        String response =this.customCommand(253, "1" +"\t"+  oldPass+"\t" + newPass +"\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);

        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }
        return resp;
    }

    @Override
    public FiscalResponse command253Variant2Version0() {
        // Selector "2" with no further fields; only the error code is kept.
        String response =this.customCommand(253, "2" +"\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);
        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }

        return resp;
    }

    @Override
    public FiscalResponse command253Variant3Version0() {
        // Selector "3" with no further fields; only the error code is kept.
        String response =this.customCommand(253, "3" +"\t");
        String pc[] = this.split(response, new String[]{"\t"});

        FiscalResponse resp = new FiscalResponse(2);
        if (pc.length > 0) {
            resp.put("ErrorCode", pc[0]);
        }

        return resp;
    }

}
