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
 * Class representation of FMP350 ROU
 */
public class FMP350_ROU extends FiscalDevice {
     /**
     * Constructor with TransportProtocolV2
     * @param in - InputStream
     * @param out - OutputStream
     */    
    public FMP350_ROU(InputStream in, OutputStream out){  //With initialisation
       // All communication goes through a TransportProtocolV2 built on the two streams. Chaining
       // to the protocol constructor means stream-built devices get the same initialisation and
       // close-on-failure handling.
       this(new TransportProtocolV2(in, out, 1250));
    }  

    /**
     * Constructor with a given transport protocol; closes the device if initialisation fails.
     * @param protocol - AbstractTransportProtocol
     */
    public FMP350_ROU(AbstractTransportProtocol protocol) {
        super(protocol);
        try {
            // INIT here passes false as the first argument, so every check guarded by
            // getChkInputParams() in this class is off after construction. Callers must call
            // setChkInputParams(true) to get the regex checks. The second argument is not used by
            // this class's INIT.
            INIT(false, true);
        } catch (Exception e) {
            // The device is closed before the exception leaves the constructor. The caller never
            // receives a reference it could close, so without this the protocol and its streams
            // would stay open. The same exception object is rethrown unchanged.
            close();
            throw e;
        }
    }
    
    @Override
    public int getMaxProgrammableKeys() { return 0; }
    public int getOMajorVersion(){return 0;}
    public int getOBuildNumber(){return 0;}
    public int getCountryCode() {return 0;}
    /**
     * 3000 is also the item-number limit checked in command107Variant2Version0.
     */
    @Override
    public int getMaxProgrammablePLU() {return 3000;}
    /**
     * Returns null, so callers cannot use this method to detect the model.
     */
    @Override
    public String detectConnectedModel() {return null;}    
    /**
     * Returns null; the serial number is available from command 123 or command 90.
     */
    public String getSerialNumber(){return null;}
    @Override
    public FiscalResponse command201Variant0Version0(String operatorCode) {return null;}
    
    /**
     * Read Variant or Section
     * @param var - Constant
     * @param index - String
     * @return  FiscalResponse
     */
    @Override
    public FiscalResponse Command255Read(cmd255Name var,String index){
        // Header and Footer take a single-digit index
        switch (var){
            // These two entries check the index even when getChkInputParams() is off. Only one
            // digit 0 to 9 passes: "7" is accepted, "07" and "" throw. A null index throws
            // NullPointerException.
            case Header:
            case Footer:
                if(!index.matches("^[0-9]$")) throw new IllegalArgumentException("Wrong input data.Index is not [0-9]");
                return read(var, index);
            default: return read(var, index);
        }
    }
    
    /**
     * Write Variant or Section
     * @param var - Constant
     * @param index - String
     * @param value - String
     * @return FiscalResponse
     */
    @Override
    public FiscalResponse Command255Write(cmd255Name var,String index,String value){
        int ordinal=var.ordinal();
        switch (var){
            case CurrNameLocal: 
                 // One to three characters; the empty string is rejected. "." does not match line
                 // terminators, so a value containing a newline also fails.
                 if(getChkInputParams()){
                    if(!value.matches("^.{1,3}$")) throw new IllegalArgumentException("Wrong input data.Local currency name( up to 3 chars )");
                 } 
                return write(var, index, value);
            case CurrNameForeign: 
                 if(getChkInputParams()){
                    if(!value.matches("^.{1,3}$")) throw new IllegalArgumentException("Wrong input data. Foreign currency name( up to 3 chars )");
                 }                 
                return write(var, index, value);
            case ExchangeRate: 
                 if(getChkInputParams()){
                    // Only 1 to 9 plain digits pass, with no decimal point. "123456789" is
                    // accepted and "1.5" throws.
                    if(!value.matches("^[0-9]{1,9}$")) throw new IllegalArgumentException("Wrong input data. Exchange rate is not( from 0 to 9999.99999);");
                 } 
                return write(var, index, value);
            // For KeyNDB_forbidden a write request is sent as a read, using the read frame. The value
            // argument is ignored and the response holds the current value.
            case KeyNDB_forbidden: return read(var, index);
            // Either empty, or exactly 12 hex digits with no separators, in either case.
            // "001A2B3C4D5E" passes, while "00:1A:2B:3C:4D:5E" fails because of the colons.
            case LanMAC: 
                if(getChkInputParams()){
                    if(!value.matches("^|([0-9A-Fa-f]{12})$")) throw new IllegalArgumentException("Wrong input data. MAC address not match");
                }                 
                return write(var, index, value);
            case LAN_IP: 
                if(getChkInputParams()){
                    if(!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. IP not match XXX.XXX.XXX.XXX");
                 } 
                return write(var, index, value);
            // Same empty-or-dotted-quad rule as case 67; only the message differs.
            case LAN_NetMask: 
                if(getChkInputParams()){
                    if(!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data. NetMask not match XXX.XXX.XXX.XXX ");
                }                 
                return write(var, index, value);
            case LAN_Gateway: 
                if(getChkInputParams()){
                    if(!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data.Gateway not match XXX.XXX.XXX.XXX ");
                }                  
                return write(var, index, value);
            case LAN_PriDNS: 
                if(getChkInputParams()){
                    if(!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. PriDNS not match XXX.XXX.XXX.XXX ");
                }                 
                return write(var, index, value);
            case LAN_SecDNS: 
                if(getChkInputParams()){
                    if(!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. SecDNS not match XXX.XXX.XXX.XXX ");
                }                 
                return write(var, index, value);
            // Same empty-or-dotted-quad rule as case 67; only the message differs.
            case WLAN_IP: 
                if(getChkInputParams()){
                     if(!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. IP address not match XXX.XXX.XXX.XXX ");
                 }
                return write(var, index, value);
            case WLAN_NetMask: 
                if(getChkInputParams()){
                     if(!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. Net mask not match XXX.XXX.XXX.XXX ");
                 }
                return write(var, index, value);
            case WLAN_Gateway: 
                if(getChkInputParams()){
                     if(!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. Gateway not match XXX.XXX.XXX.XXX ");
                 }
                return write(var, index, value);
            case WLAN_PriDNS: 
                if(getChkInputParams()){
                     if(!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. PriDNS not match XXX.XXX.XXX.XXX ");
                 }
                return write(var, index, value);
            case WLAN_SecDNS: 
                if(getChkInputParams()){
                     if(!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                        throw new IllegalArgumentException("Wrong input data. SecDNS not match XXX.XXX.XXX.XXX ");
                 }
                return write(var, index, value);
            case Unit_name: 
                if(getChkInputParams()){
                    // Accepts an empty index or a number 0 to 19 with an optional leading 0 or 1,
                    // such as "", "7", "07" or "19". "20" fails.
                    if(!index.matches("^[01]?[0-9]?$")) throw new IllegalArgumentException("Wrong input data.Index is not [0-19]");
                    // Zero to six characters, so an empty label passes here, unlike cases 32 and
                    // 33.
                    if(!value.matches("^.{0,6}$")) throw new IllegalArgumentException("Wrong input data.Text up to 6 chars.");
                }                     
                return write(var, index, value);
            default:
                // These entries are written but no response is returned
                if(ordinal==51 || (ordinal>=114 && ordinal<=127) || ordinal==132 || ordinal==133
                        || ordinal==139 || (ordinal>140 && ordinal!=145)){
                    // For these ordinals the device's reply, including its error code, is read and
                    // thrown away. The method returns null. Callers must null-check the result
                    // before use, and null does not mean the write failed.
                    write(var, index, value);
                    return null;
                }
                return write(var, index, value);
        }
    }

    /**
     * Class write implementation.
     * @param var
     * @param index
     * @param value
     * @return 
     */
    protected FiscalResponse write(cmd255Name var,String index,String value){
        // An empty value goes out as a single space. Without it, write() would send the same frame
        // as read() ("name\tindex\t\t"), and the device could not tell a write of an empty value
        // from a read. A null value throws NullPointerException here.
        value=value.length()==0?" ":value; 
        // The wire form is the enum constant name, the index and the value, each ending in a tab,
        // for example NAME + "\t" + "0" + "\t" + "EUR" + "\t". Renaming a cmd255Name constant
        // changes what the device receives.
        String response=customCommand(255,var.name()+"\t"+index+"\t"+value+"\t");
        // Every reply here is split on tabs, and field 0 is always stored as ErrorCode. A key
        // whose field is missing from a short reply is simply absent, not present with an empty
        // value.
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("VarValue", fields[1]);
        return fr;
    }
    
    /**
     * Class read implementation.
     * @param var
     * @param index
     * @return 
     */
    protected FiscalResponse read(cmd255Name var,String index){
        String response=customCommand(255,var.name()+"\t"+index+"\t"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        // Same layout as write(): field 0 is the error code and field 1 is the value.
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("VarValue", fields[1]);
        return fr;
    }
    
    /**
     * Command code: 100 Fiscalprinter: FMP-350
     * This command is used to set the value of the system error code.
     * @param sysErrorCode  - negative error code, up to 8 digits
     * @return 
     */
    @Override
    public FiscalResponse command100Variant0Version0(String sysErrorCode) {
        if(getChkInputParams()) { 
         // The leading minus is required and up to 8 digits may follow. "-12345678" passes, and so
         // does a lone "-", since zero digits are allowed.
         if (!sysErrorCode.matches("^-[\\d]{0,8}$")) 
            throw new IllegalArgumentException("Wrong input data.Code of the error is not negative number (8-digit)");} 
               
        // The code is sent without a trailing tab, unlike most commands in this class.
        String response=customCommand(100,""+sysErrorCode);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(3);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("Code",fields[1]);
        // The key is "ErrorMessage " with a trailing space. Lookups must use that exact string or
        // they will find nothing.
        if(fields.length>2) fr.put("ErrorMessage ",fields[2]);
        return fr;
    }

    /**
     * Command code: 101 Fiscalprinter: FMP-350
     * This command is used to assign the passwords of the 30 operators
     * @param Operator  - int   - Operator number/name. Range: 1, 30, 0 - Administrator
     * @param newPass   - Str   - Password .From 4 up to 8 ascii digits
     * @param confirm   - Str   - Password verification
     * @return 
     */
    @Override
    public FiscalResponse command101Variant0Version0(String Operator, String newPass, String confirm) {
        if(getChkInputParams()) {
            // Under matches() this accepts "0" or an operator 1 to 30 with an optional leading
            // zero, such as "5" or "05". "00" and "31" are rejected.
            if (!Operator.matches("^[0]|(0?[1-9]|1[0-9]|2[0-9]|3[0])$")) throw new IllegalArgumentException("Wrong input data .Operator number is not [1\u0432\u0402\u00a630]");  
            // newPass is checked only when it is non-null. confirm is always checked while
            // checking is on, so a null confirm throws NullPointerException.
            if(newPass != null){ if (!newPass.matches("^[\\d]{4,8}$")) throw new IllegalArgumentException("Wrong input data .Operator password is not ascii string of digits. Lenght from 4\u0432\u0402\u00a68;");}
            if (!confirm.matches("^[\\d]{4,8}$")) throw new IllegalArgumentException("Wrong input data .Operator password is not  ascii string of digits. Lenght from 4\u0432\u0402\u00a68;");}
                
        String response=customCommand(101,""+Operator+"\t"+(newPass == null ? "" : newPass)+"\t"+confirm+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }    
    
    /**
     * Command code: 103 Fiscalprinter: FMP-350
     * This command is used to read the total daily sales and returns of VAT 
     * and the total turnover from the beginning of the day to the current moment.
     * @return 
     */
    @Override
    public FiscalResponse command103Variant0Version0() {
        String response=customCommand(103, "");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(7);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("SumVATA",fields[1]);
        if(fields.length>2) fr.put("SumVATB",fields[2]);
        if(fields.length>3) fr.put("SumVATC",fields[3]);
        if(fields.length>4) fr.put("SumVATD",fields[4]);
        if(fields.length>5) fr.put("SumVATE",fields[5]);
        if(fields.length>6) fr.put("SumVATF",fields[6]);
        if(fields.length>7) fr.put("SumEXCEPTAT",fields[7]);
        if(fields.length>8) fr.put("Inv",fields[8]);
        return fr; 
    }    
    
    /**
     * Command code: 105 Fiscalprinter: FMP-350
     * This command is used to read (and reset in case of need) the daily temporal sale-totals for an operator, a group of operators or all operators.  
     * @param opFrom - optional           - First operator 1..30
     * @param opTo - optional             - Last operator 1..30
     * @param type - optional      - 0 - read; 1 - read and reset 
     * @return 
     */
    @Override
    public FiscalResponse command105Variant0Version0(String opFrom, String opTo, String type) {
        if(getChkInputParams()) {
            // Both operator bounds may be empty. Otherwise each must be 1 to 30 with an optional
            // leading zero. type may be empty, "0" or "1".
            if (!opFrom.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])?$")) throw new IllegalArgumentException("Wrong input data.First operator is not (1\u0432\u0402\u00a630)");
            if (!opTo.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])?$")) throw new IllegalArgumentException("Wrong input data.Last operator is not (1\u0432\u0402\u00a630)");
            if (!type.matches("^[0-1]?$")) throw new IllegalArgumentException("Wrong input data. Clear registers for operators is not (0-1)");}
         
        String response=customCommand(105,""+opFrom+"\t"+opTo+"\t"+type+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }
    
    /**
     * Command code: 106 Fiscalprinter: FMP-350
     * This command is used to set the cash drawer's control output impulse length.
     * @param impulse - Int     - The length of the impulse in milliseconds. 
     * Range: 0 .. 65535
     * @return 
     */
    @Override
    public FiscalResponse command106Variant0Version0(String impulse) {
         if(getChkInputParams()){
          // Values outside 0 to 65535 are rejected here. A non-numeric value throws
          // NumberFormatException, which is itself an IllegalArgumentException, so one catch
          // covers both.
          if (Integer.parseInt(impulse)>65535 || Integer.parseInt(impulse)<0) throw new IllegalArgumentException("Wrong input data. The length of the impulse in milliseconds is not (0\u0432\u0402\u00a665535)");}
         
          String response=customCommand(106,""+impulse+"\t");
          String[] fields=split(response, new String[] {"\t"});
          FiscalResponse fr=new FiscalResponse(fields.length);
          if(fields.length>0) fr.put("ErrorCode",fields[0]);
          return fr;        
    }

    /**
     * Command code: 107 Fiscalprinter: FMP-350
     * Reading the number of the items in the table 
     * @return 
     */
    @Override
    public FiscalResponse command107Variant0Version0() {
        String response=customCommand(107,"I"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(4);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("Total",fields[1]);
        if(fields.length>2) fr.put("Prog",fields[2]);
        if(fields.length>3) fr.put("NameLen",fields[3]);
        return fr;
    }

    /**
     * Command code: 107 Fiscalprinter: FMP-350
     * Programming an item  
     * @param item            - Item number
     * @param tax             - Tax group [1..7, A..G] 
     * @param dep       - Department 
     * @param group       -   Item stock group 
     * @param priceType          - Price type: 0..2 
     * @param price      - The price of the item 
     * @param itemType       -   The kind of article 
     * @param amount           - Stock quantity 
     * @param barcode0          - Bar-code 1 
     * @param barcode1         -     Bar-code 2 
     * @param barcode2         -       Bar-code 3 
     * @param barcode3          -    Bar-code 4 
     * @param name            -   Name of the item, up to 72 symbols. 
     * @param unit             -  Measuring unit 0..19 
     * @return 
     */
    @Override
    public FiscalResponse command107Variant1Version0(String item, String tax, String dep, String group, String priceType, String price, String itemType, String amount, String barcode0, String barcode1, String barcode2, String barcode3, String name, String unit) {
        if(getChkInputParams()) {
            try{
                // Item numbers above 100000 are rejected. A non-numeric item raises
                // NumberFormatException, which the catch below turns into a generic
                // IllegalArgumentException and drops the original message.
                if(Integer.parseInt(item)>100000) throw new IllegalArgumentException("Wrong input data. Item number is not range (1\u0432\u0402\u00a6100000)");
                // With matches() this accepts exactly one character, either a digit 1 to 7 or a
                // letter A to G.
                if(!tax.matches("^[1-7]|[A-G]$")) throw new IllegalArgumentException("Wrong input data.VAT group is not digit '1'..'7',"
                    + " letter 'A'\u0432\u0402\u00a6'G';");
                if (!dep.matches("^[0-9]{1,2}$")) throw new IllegalArgumentException("Wrong input data. Department is not (0\u0432\u0402\u00a699)");
                if (!group.matches("^[0-9]{1,2}$")) throw new IllegalArgumentException("Wrong input data.  Stock group  is not (1\u0432\u0402\u00a699)");
                if(!priceType.matches("^[0|1|2]$")) throw new IllegalArgumentException("Wrong input data.Check price type ('0' - fixed price, '1' - free price, '2' - max price");
                // Up to seven integer digits and up to two decimals, such as "1234567.89" or
                // "12.5".
                if (!price.matches("^[0-9]{1,7}\\.?[0-9]{0,2}$"))
                   throw new IllegalArgumentException("Wrong input data.Check price ( 0.00\u0432\u0402\u00a69999999.99 ) ");
                // Up to five integer digits and up to three decimals, such as "99999.999".
                if (!amount.matches("^[0-9]{1,5}\\.?[0-9]{0,3}$"))
                   throw new IllegalArgumentException("Wrong input data.Check Stock quantity ( 0.001\u0432\u0402\u00a699999.999 ) ");
                // Names of up to 72 characters pass. "." excludes line terminators, so a name with
                // a newline fails.
                if (!name.matches("^.{0,72}$"))
                   throw new IllegalArgumentException("Wrong input data.Check Item name ( up to 72 symbols )");
                if (!unit.matches("^[0|1]?[0-9]$"))
                   throw new IllegalArgumentException("Wrong input data.Check Measurement unit 0 - 19;");
                if(!barcode0.matches("^\\d{0,13}$") || !barcode1.matches("^\\d{0,13}$") || !barcode2.matches("^\\d{0,13}$")
                        || !barcode3.matches("^\\d{0,13}$")) throw new IllegalArgumentException("Wrong input data.Check Barcode X ( up to 13 digits );");
            
            } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Wrong input data.Check number format!");    
            }
        }
        // The device reads the fields by position. The order after "P" must stay item, tax,
        // department, group, price type, price, item type, stock, four barcodes, name and unit.
        // itemType is sent without any check.
        String response=customCommand(107,"P"+"\t"+item+"\t"+tax+"\t"+dep+"\t"+group+"\t"+
                priceType+"\t"+price+"\t"+itemType+"\t"+amount+"\t"+barcode0+"\t"+barcode1+
                "\t"+barcode2+"\t"+barcode3+"\t"+name+"\t"+unit+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }
    
    /**
     * Command code: 107 Fiscalprinter: FMP-350
     * Changing the stock quantity of an item 
     * @param item - required           - Item number from 1 to 3000 
     * @param quantity - required     -   Stock quantity 
     * @return 
     */
    @Override
    public FiscalResponse command107Variant2Version0(String item, String quantity) {
        if(getChkInputParams()) {
            try{
             // Item numbers above 3000 are rejected, the same value getMaxProgrammablePLU returns.
             if(Integer.parseInt(item) > 3000) throw new IllegalArgumentException("Wrong input data."
                    + " Item number is not range:1-"+String.valueOf(3000));
             // Up to six integer digits and three decimals, such as "999999.999". The limit is one
             // digit wider than when an item is programmed.
             if (!quantity.matches("^[0-9]{1,6}\\.?[0-9]{0,3}$"))
                throw new IllegalArgumentException("Wrong input data.Check stock quantity ( "
                        + "0.000\u0432\u0402\u00a6999999.999 )");
             
            } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Wrong input data.Check number format!");    
            }
        }
       
        // Item 25 with quantity 10.5 goes out as "A\t25\t10.5\t", a tab after the letter as in the
        // "P", "D", "R" and "X" options.
        String response=customCommand(107,"A"+"\t"+item+"\t"+quantity+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }    
    
    /**
     * Command code: 107 Fiscalprinter: FMP-350
     * Erasing items in the table
     * @param PLU1 - required           - Item number to be deleted or 
     * 'A'-erase all items.
     * @param PLU2 - optional      -        Optional last item number to be deleted
     * @return 
     */
    @Override
    public FiscalResponse command107Variant3Version0(String PLU1, String PLU2) {
        if(getChkInputParams()) {
            // The first item is either the letter "A" or 1 to 6 digits.
            if(!PLU1.matches("^A|[\\d]{1,6}$"))
                throw new IllegalArgumentException("Wrong input data.Check firstPLU to be deleted (1\u0432\u0402\u00a6100000),"
                        + "or 'A'-erase all items");
            // The last item may be empty or up to 6 digits. Empty leaves the range to the device.
            if(!PLU2.matches("^[\\d]{0,6}$"))
                throw new IllegalArgumentException("Wrong input data.Check lastPLU to be deleted (1\u0432\u0402\u00a610000)");         
        }
       
        // The frame is "D", then the first and last item, each ending in a tab. An empty last item
        // is still sent as an empty field.
        String response=customCommand(107,"D"+"\t"+PLU1+"\t"+PLU2+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }    
    
    /**
     * Command code: 107 Fiscalprinter: FMP-350
     * Function  - Reading PLU  
     * @param PLU - optional         - PLU number / barcode
     * @return 
     */
    @Override
    public FiscalResponse command107Variant4Version0(String PLU) {
        String response=customCommand(107,"R"+"\t"+PLU+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(16);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("PLU",fields[1]);
        if(fields.length>2) fr.put("TaxGr",fields[2]);
        if(fields.length>3) fr.put("Dep",fields[3]);
        if(fields.length>4) fr.put("Group",fields[4]);
        if(fields.length>5) fr.put("PriceType",fields[5]);
        if(fields.length>6) fr.put("Price",fields[6]);
        if(fields.length>7) fr.put("Turnover",fields[7]);
        if(fields.length>8) fr.put("SoldQty",fields[8]);
        if(fields.length>9) fr.put("StockQty",fields[9]);
        if(fields.length>10) fr.put("Bar1",fields[10]);
        if(fields.length>11) fr.put("Bar2",fields[11]);
        if(fields.length>12) fr.put("Bar3",fields[12]);
        if(fields.length>13) fr.put("Bar4",fields[13]);
        if(fields.length>14) fr.put("Name",fields[14]);
        if(fields.length>15) fr.put("Unit",fields[15]);
        return fr;
    }
    
    /**
     * Command code: 107 Fiscalprinter: FMP-350
     * Function  - Reading next PLU  
     * @param action - required         - Read next - '+' or previous - '-' PLU
     * @param PLU - optional         - PLU number / barcode
     * @return 
     */
    @Override
    public FiscalResponse command107Variant5Version0(String action, String PLU) {
        // The action string is sent as the option letter with no check, for example "+" or "-",
        // followed by the item field.
        String response=customCommand(107,action+"\t"+PLU+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(16);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("PLU",fields[1]);
        if(fields.length>2) fr.put("TaxGr",fields[2]);
        if(fields.length>3) fr.put("Dep",fields[3]);
        if(fields.length>4) fr.put("Group",fields[4]);
        if(fields.length>5) fr.put("PriceType",fields[5]);
        if(fields.length>6) fr.put("Price",fields[6]);
        if(fields.length>7) fr.put("Turnover",fields[7]);
        if(fields.length>8) fr.put("SoldQty",fields[8]);
        if(fields.length>9) fr.put("StockQty",fields[9]);
        if(fields.length>10) fr.put("Bar1",fields[10]);
        if(fields.length>11) fr.put("Bar2",fields[11]);
        if(fields.length>12) fr.put("Bar3",fields[12]);
        if(fields.length>13) fr.put("Bar4",fields[13]);
        if(fields.length>14) fr.put("Name",fields[14]);
        if(fields.length>15) fr.put("Unit",fields[15]);
        return fr;
    }    
    
    /**
     * Command code: 107 Fiscalprinter: FMP-350
     * Reading programmed item info ("N")  
     * @return 
     */
    @Override
    public FiscalResponse command107Variant6Version0() {
        String response=customCommand(107,"N"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(16);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("PLU",fields[1]);
        if(fields.length>2) fr.put("TaxGr",fields[2]);
        if(fields.length>3) fr.put("Dep",fields[3]);
        if(fields.length>4) fr.put("Group",fields[4]);
        if(fields.length>5) fr.put("PriceType",fields[5]);
        if(fields.length>6) fr.put("Price",fields[6]);
        if(fields.length>7) fr.put("Turnover",fields[7]);
        if(fields.length>8) fr.put("SoldQty",fields[8]);
        if(fields.length>9) fr.put("StockQty",fields[9]);
        if(fields.length>10) fr.put("Bar1",fields[10]);
        if(fields.length>11) fr.put("Bar2",fields[11]);
        if(fields.length>12) fr.put("Bar3",fields[12]);
        if(fields.length>13) fr.put("Bar4",fields[13]);
        if(fields.length>14) fr.put("Name",fields[14]);
        if(fields.length>15) fr.put("Unit",fields[15]);
        return fr;
    }
    
    /**
     * Command code: 107 Fiscalprinter: FMP-350
     * Reading programmed item info ("n")  
     * @return 
     */
    @Override
    public FiscalResponse command107Variant6Version1() {
        String response=customCommand(107,"n"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(16);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("PLU",fields[1]);
        if(fields.length>2) fr.put("TaxGr",fields[2]);
        if(fields.length>3) fr.put("Dep",fields[3]);
        if(fields.length>4) fr.put("Group",fields[4]);
        if(fields.length>5) fr.put("PriceType",fields[5]);
        if(fields.length>6) fr.put("Price",fields[6]);
        if(fields.length>7) fr.put("Turnover",fields[7]);
        if(fields.length>8) fr.put("SoldQty",fields[8]);
        if(fields.length>9) fr.put("StockQty",fields[9]);
        if(fields.length>10) fr.put("Bar1",fields[10]);
        if(fields.length>11) fr.put("Bar2",fields[11]);
        if(fields.length>12) fr.put("Bar3",fields[12]);
        if(fields.length>13) fr.put("Bar4",fields[13]);
        if(fields.length>14) fr.put("Name",fields[14]);
        if(fields.length>15) fr.put("Unit",fields[15]);
        return fr;
    }
    
    /**
     * Command code: 107 Fiscalprinter: FMP-350
     * This command is used to find the item related to a barcode.
     * @param barcode - Required     -  Bar-code
     * @return 
     */
    @Override
    public FiscalResponse command107Variant9Version0(String barcode) {
        String response = customCommand(107,"X"+"\t"+barcode+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("PLU",fields[1]);
        return fr;
    }
    
    /**
     * Command code: 110 Fiscalprinter: FMP-350
     * This command initiates reading of financial data passed through the printer. 
     * @param printable - optional         - Type of information: 0 - 1 
     * @return 
     */
    @Override
    public FiscalResponse command110Variant0Version0(String printable) {
        if(getChkInputParams()){
            // May be empty, "0" or "1". The other information types use the fixed-option methods
            // below.
            if(!printable.matches("^[0-1]?$")) throw new IllegalArgumentException("Wrong input data.Type of information: [0-1]");
        } 
        
        String response = customCommand(110,""+printable+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(8);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("Pay1",fields[1]);
        if(fields.length>2) fr.put("Pay2",fields[2]);
        if(fields.length>3) fr.put("Pay3",fields[3]);
        if(fields.length>4) fr.put("Pay4",fields[4]);
        if(fields.length>5) fr.put("Pay5",fields[5]);
        if(fields.length>6) fr.put("Pay6",fields[6]);
        if(fields.length>7) fr.put("Pay7",fields[7]);
        if(fields.length>8) fr.put("Pay8",fields[8]);
        if(fields.length>9) fr.put("Pay9",fields[9]);
        if(fields.length>10) fr.put("ForeignPay",fields[10]);
        return fr;
    }
    
    /**
     * Command code: 110 Fiscalprinter: FMP-350 
     * Type of information: 2 
     * @return 
     */
    @Override
    public FiscalResponse command110Variant0Version1() {
        // Information type "2" is hardcoded here.
        String response = customCommand(110,"2"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(3);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("Num",fields[1]);
        if(fields.length>2) fr.put("Sum",fields[2]);
        return fr;
    }
    
    /**
     * Command code: 110 Fiscalprinter: FMP-350 
     * Type of information: 3 
     * @return 
     */
    @Override
    public FiscalResponse command110Variant0Version2() {
        String response = customCommand(110,"3"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(9);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("qSur",fields[1]);
        if(fields.length>2) fr.put("sSur",fields[2]);
        if(fields.length>3) fr.put("qDis",fields[3]);
        if(fields.length>4) fr.put("sDis",fields[4]);
        if(fields.length>5) fr.put("qDisPlu",fields[5]);
        if(fields.length>6) fr.put("sDisPlu",fields[6]);
        if(fields.length>7) fr.put("qDisStl",fields[7]);
        if(fields.length>8) fr.put("sDisStl",fields[8]);
        return fr;
    }
    
    /**
     * Command code: 110 Fiscalprinter: FMP-350 
     * Type of information: 4 
     * @return 
     */
    @Override
    public FiscalResponse command110Variant0Version3() {
        String response = customCommand(110,"4"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(5);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("qVoid",fields[1]);
        if(fields.length>2) fr.put("sVoid",fields[2]);
        if(fields.length>3) fr.put("qAnul",fields[3]);
        if(fields.length>4) fr.put("sAnul",fields[4]);
        return fr;
    }
    
    /**
     * Command code: 110 Fiscalprinter: FMP-350 
     * Type of information: 5 
     * @return 
     */
    @Override
    public FiscalResponse command110Variant0Version4() {
        String response = customCommand(110,"5"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(9);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("qCashIn1",fields[1]);
        if(fields.length>2) fr.put("sCashIn1",fields[2]);
        if(fields.length>3) fr.put("qCashOut1",fields[3]);
        if(fields.length>4) fr.put("sCashOut1",fields[4]);
        if(fields.length>5) fr.put("qCashIn2",fields[5]);
        if(fields.length>6) fr.put("sCashIn2",fields[6]);
        if(fields.length>7) fr.put("qCashOut2",fields[7]);
        if(fields.length>8) fr.put("sCashOut2",fields[8]);
        return fr;
    }
    
    /**
     * Command code: 111 Fiscalprinter: FMP-350
     * @param action - Required
     * @param from - Required    - PLU1 
     * @param to - optional - PLU2
     * @return 
     */
    @Override
    public FiscalResponse command111Variant0Version0(String action, String from, String to) {
        if(getChkInputParams()) {
            // Only the digit count is checked: 1 to 4 digits, so values such as "9999" pass even
            // though the message shows 3000. The last item may be empty.
            if(!from.matches("^[\\d]{1,4}$")) throw new IllegalArgumentException("Wrong input data.Check firstPLU:1-"+String.valueOf(3000));
            if(!to.matches("^[\\d]{0,4}$")) throw new IllegalArgumentException("Wrong input data.Check lastPLU:1"+String.valueOf(3000));         
        }
        
        // action is sent unchecked as the first field.
        String cmd=""+action+"\t"+from+"\t"+to+"\t";
        String response=customCommand(111,cmd);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }
    
    /**
     * Command code: 112 Fiscalprinter: FMP-350
     * This command is used to read the operator's receipt data.   
     * @param operator - required         - Operator's number 1..30 
     * @param Type - optional         - Type of receipts 0..3 
     * @return 
     */
    @Override
    public FiscalResponse command112Variant0Version0(String operator, String Type) {
        if(getChkInputParams()) {
            // Here the operator must be 1 to 30 and cannot be empty or 0, unlike command 101. The
            // receipt type may be empty or 0 to 3.
            if (!operator.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])$")) throw new IllegalArgumentException("Wrong input data. Operator code is not [1\u0432\u0402\u00a630]");
            if(!Type.matches("^[0-3]?$"))throw new IllegalArgumentException("Wrong input data.Type of receipts is not [0\u0432\u0402\u00a63]");
        } 
        
        String cmd=""+operator+"\t"+Type+"\t";
        String response=customCommand(112,cmd);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(14);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("Num",fields[1]);
        if(fields.length>2) fr.put("Sum",fields[2]);
        if(fields.length>3) fr.put("qSur",fields[3]);
        if(fields.length>4) fr.put("sSur",fields[4]);
        if(fields.length>5) fr.put("qDis",fields[5]);
        if(fields.length>6) fr.put("sDis",fields[6]);
        if(fields.length>7) fr.put("qSurVal",fields[7]);
        if(fields.length>8) fr.put("sSurVal",fields[8]);
        if(fields.length>9) fr.put("qDisVal",fields[9]);
        if(fields.length>10) fr.put("sDisVal",fields[10]);
        if(fields.length>11) fr.put("qVoid",fields[11]);
        if(fields.length>12) fr.put("sVoid",fields[12]);
        if(fields.length>13) fr.put("qAnul ",fields[13]);
        if(fields.length>14) fr.put("sAnul ",fields[14]);
        return fr;
    }
    
    /**
     * Command code: 123 Fiscalprinter: FMP-350
     * Reading common data: serial number, fiscal number, header lines and TAX number.
     * @return 
     */
    @Override
    public FiscalResponse command123Variant0Version0() {
        // Option "1" selects the serial, fiscal number, header and tax number layout.
        String response=customCommand(123, "1"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(7);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("SerialNumber",fields[1]);
        if(fields.length>2) fr.put("FiscalNumber",fields[2]);
        if(fields.length>3) fr.put("Headerline1",fields[3]);
        if(fields.length>4) fr.put("Headerline2",fields[4]);
        if(fields.length>5) fr.put("TAXnumber",fields[5]);
        return fr;
    }
    
    /**
     * Command code: 123 Fiscalprinter: FMP-350
     * Reading the last bonfiscal and Z-report data (type of information: 3) 
     * @return 
     */
    @Override
    public FiscalResponse command123Variant1Version0() {
        // Option "3" selects the last document and Z-report layout.
        String response=customCommand(123, "3"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(7);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("BonFiscal",fields[1]);
        if(fields.length>2) fr.put("DateBonFiscal",fields[2]);
        if(fields.length>3) fr.put("Znumber",fields[3]);
        if(fields.length>4) fr.put("Zdate",fields[4]);
        return fr;
    }
    
    /**
     * Command code: 124 Fiscalprinter: FMP-350
     * This command initiates a search in the EJ by date intervals.     
     * @param from - optional         - Start date
     * @param to - optional         - End date
     * @param docType - required         - Document type 0..4 
     * @return 
     */
    @Override
    public FiscalResponse command124Variant0Version0(String from, String to, String docType) {
        if(getChkInputParams()) {
            // Only the document type is checked. Both dates are sent unchanged and may be empty.
            if(!docType.matches("^([0-4])$")) throw new  IllegalArgumentException("Wrong input data"
                    + " .- Type of document [0-4]");
        } 
        
        String cmd = from+"\t"+to+"\t"+docType+"\t";
        String response=customCommand(124,cmd);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(7);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("StartDate",fields[1]);
        if(fields.length>2) fr.put("EndDate",fields[2]);
        if(fields.length>3) fr.put("RepFirstDoc",fields[3]);
        if(fields.length>4) fr.put("FirstDoc",fields[4]);
        if(fields.length>5) fr.put("RepLastDoc",fields[5]);
        if(fields.length>6) fr.put("LastDoc",fields[6]);
        return fr;    
    }
    
    /**
     * Command code: 125 Fiscalprinter: FMP-350
     * Searching a document in the EJ by number and type.     
     * @param from - required         - Number of document (1..99999999)
     * @param docType - required         - Document type 0..4 or 20  
     * @return 
     */
    @Override
    public FiscalResponse command125Variant0Version0(String from, String docType) {
        if(getChkInputParams()) {
            // Accepts 1 to 99999999 with no leading zero. "100" passes, while "0100", "0" and
            // nine-digit numbers fail.
            if (!from.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new  IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
            if(!docType.matches("^([0-4]|20)$")) throw new  IllegalArgumentException("Wrong input data"
                    + " .- Type of document [0-4 or 20]");
        } 
       
        // Option "0" comes first, then the number and the type, so number 100 of type 2 goes out
        // as "0\t100\t2\t".
        String cmd ="0"+"\t"+from+"\t"+docType+"\t";
        String response=customCommand(125,cmd);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(7);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("DocNumber",fields[1]);
        if(fields.length>2) fr.put("RecReport",fields[2]);
        if(fields.length>3) fr.put("RecNumber",fields[3]);
        if(fields.length>4) fr.put("Date",fields[4]);
        if(fields.length>5) fr.put("Type",fields[5]);
        if(fields.length>6) fr.put("Znumber",fields[6]);
        return fr;    
    }
    
    /**
     * Command code: 125 Fiscalprinter: FMP-350
     * Reading text data from the EJ (option 1).     
     * @param from - required         - Number of document (1..99999999)
     * @return 
     */
    @Override
    public FiscalResponse command125Variant1Version0(String from) {
        if(getChkInputParams()) { if (!from.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new  IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
        } 
        
        String response=customCommand(125,"1"+"\t"+from+"\t"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(7);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("TextData",fields[1]);
        return fr;
    }    
    
    /**
     * Command code: 125 Fiscalprinter: FMP-350
     * Reading one document from the EJ by number.     
     * @param from - required         - Number of document (1..99999999)
     * @return 
     */
    @Override
    public FiscalResponse command125Variant2Version0(String from) {
         if(getChkInputParams()) { if (!from.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new  IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
        } 
        
        // Option "2" is followed by the number and an empty third field.
        String response=customCommand(125,"2"+"\t"+from+"\t"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(7);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("Data",fields[1]);
        return fr;
    }
    
    /**
     * Command code: 125 Fiscalprinter: FMP-350 
     * Searching in the EJ.     
     * @param docNumber - required    - Number of document
     * @param docType - required     - Type of document 0..4 or 20
     * @return 
     */
    @Override
    public FiscalResponse command125Variant3Version0(String docNumber, String docType) {
        if(getChkInputParams()) { 
            if (!docNumber.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new  IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
            if(!docType.matches("^([0-4]|20)$")) throw new  IllegalArgumentException("Wrong input data"
                    + " .- Type of document [0-4 or 20]");
        } 
        
        // Option "3" uses the same number and type checks as option 0.
        String response=customCommand(125,"3"+"\t"+docNumber+"\t"+docType+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }
    
    /**
     * Command code: 125 Fiscalprinter: FMP-350 
     * Reading one page of debugging information from LOG file.     
     * @param log - required    - LOG file
     * @param ParamNum - required     - Page number
     * @param data - optional     - data
     * @return 
     */
    @Override
    public FiscalResponse command125Variant4Version0(String log, String ParamNum, String data) {
        if(getChkInputParams()) { 
            // Only the page number is checked. log and data are sent unchanged as the first and
            // third fields.
            if (!ParamNum.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new  IllegalArgumentException("Wrong input data .- Number of LOG file (1\u0432\u0402\u00a699999999)");
        } 
        
        String response=customCommand(125,""+log+"\t"+ParamNum+"\t"+data+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }
    
    /**
     * Command code: 125 Fiscalprinter: FMP-350 
     * Sends the given number increased by one as the option of command 125.     
     * @param docNumber - required    - Number 
     * @return 
     */
    @Override
    public FiscalResponse command125Variant5Version0(String docNumber) {
        // The number is parsed and increased by one before sending, so "41" goes out as "42\t".
        // This runs whether or not checking is on. Non-numeric input throws NumberFormatException.
        // "2147483647" wraps around to "-2147483648".
        docNumber=String.valueOf(Integer.parseInt(docNumber)+1);
        String response=customCommand(125,docNumber+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("TextData",fields[1]);
        return fr;
    }
    
    /**
     * Command code: 125 Fiscalprinter: FMP-350
     * Print a report from the EJ in the range between two document numbers  
     * @param from - required         - Number of first document
     * @param to - required         - Number of last document 
     * @return 
     */
    @Override
    public FiscalResponse command125Variant6Version0(String from, String to) {
        if(getChkInputParams()) { 
            if (!from.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new  IllegalArgumentException("Wrong input data .- From Number of document (1\u0432\u0402\u00a699999999)");
            if (!to.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new  IllegalArgumentException("Wrong input data .- To Number of document (1\u0432\u0402\u00a699999999)");
        } 
        
        // Option "13" selects the range report. from and to are checked separately, and nothing
        // requires from to be less than or equal to to.
        String response=customCommand(125,"13"+"\t"+from+"\t"+to+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }
    

/**
 * Command code: 127 Fiscalprinter: FMP-350 
 * Writing and reading user memory data.     
 * @param field_one - required    - Record pointer
 * @param field_two - required     - Written value
 * @return 
 */    
     @Override
    public FiscalResponse command127Variant0Version0(String field_one, String field_two) {
        String response=customCommand(127,field_one+"\t"+field_two+"\t");        
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    } 
    
    /**
     * Command code: 128 Fiscalprinter: FMP-350 
     *  
     * @param Type  - optional    - Determines the file type
     * @param Base64string - optional     - Base64 data
     * @return 
     */
    @Override
    public FiscalResponse command128Variant0Version0(String Type, String Base64string) {
        String response=customCommand(128,"0"+"\t"+Type+"\t"+Base64string+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }
    /**
     * Command code: 128 Fiscalprinter: FMP-350 
     * Read Base64 data from buffer
     * @return 
     */
    @Override
    public FiscalResponse command128Variant1Version0() {
        String response=customCommand(128,"1"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("Base64Data",fields[1]);
        if(fields.length>2) fr.put("DecodeBase64Len",fields[2]);
        return fr;
    }
    
    /**
     * Command code: 128 Fiscalprinter: FMP-350 
     *  
     * @param Type  - optional    - Determines the file type
     * @return 
     */
    @Override
    public FiscalResponse command128Variant2Version0(String Type) {
        String response=customCommand(128,"2"+"\t"+Type+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("Base64Data",fields[1]);
        return fr;
    }        
    
    /**
     * Command code: 149 Fiscalprinter: FMP-350 
     *  
     * @param Mode  - required    - Set mode (0, 2 or 3)
     * @return 
     */
    @Override
    public FiscalResponse command149Variant0Version0(String Mode) { 
        if(getChkInputParams()){
             if (!Mode.matches("^[0,2,3]$")) throw new IllegalArgumentException("Wrong input data.Mode type not match.");
        } 
        
        // The mode character is sent followed by a tab.
        String response = customCommand(149, "" + Mode + "\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
            return fr;    
    }
    
    /**
     * Command code: 149 Fiscalprinter: FMP-350 
     * Returns the current operational mode.
     * @return 
     */
    @Override
    public FiscalResponse command149Variant1Version0() { 
        
        // Sending an empty parameter reads the mode back instead of setting it.
        String response = customCommand(149, "" + "\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("CurrentMode", fields[1]);
            return fr;    
    }
    
    /**
     * Command code: 202 Fiscalprinter: FMP-350
     * @param Parameter - Required
     * @return 
     */
    @Override
    public FiscalResponse command202Variant0Version0(String Parameter) {
        getChkInputParams();
        String response = customCommand(202, Parameter + "\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);        
        if(fields.length>1) fr.put("Chechsum", fields[1]);        
        return fr;
    }
    
    /**
     * Command code: 202 Fiscalprinter: FMP-350
     * @param Parameter - Required
     * @return 
     */
    @Override
    public FiscalResponse command202Variant1Version0(String Parameter) {
        getChkInputParams();
        String response = customCommand(202, Parameter + "\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);        
        return fr;
    }
    
    /**
     * Command code: 203 Fiscalprinter: FMP-350
     * @param Parameter - Required
     * @return 
     */
    @Override
    public FiscalResponse command203Variant0Version0(String Parameter) {
        getChkInputParams();
        String response = customCommand(203, Parameter + "\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);        
        if(fields.length>1) fr.put("Chechsum", fields[1]);        
        return fr;
    }
    
    /**
     * Command code: 203 Fiscalprinter: FMP-350
     * @param Parameter - Required
     * @return 
     */
    @Override
    public FiscalResponse command203Variant1Version0(String Parameter) {
        getChkInputParams();
        String response = customCommand(203, Parameter + "\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);        
        return fr;
    }
    
    /**
     * Command code: 204 Fiscalprinter: FMP-350
     * @param Parameters - Required  
     * @return 
     */
    @Override
    public FiscalResponse command204Variant0Version0(String Parameters) {
        getChkInputParams();
        String response = customCommand(204, Parameters + "\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);        
        if(fields.length>1) fr.put("Chechsum", fields[1]);        
        return fr;
    }
    
    /**
     * Command code: 204 Fiscalprinter: FMP-350
     * @param Parameters - Required
     * @return 
     */
    @Override
    public FiscalResponse command204Variant1Version0(String Parameters) {
        getChkInputParams();
        String response = customCommand(204, Parameters + "\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);        
        return fr;
    }
    
    /**
     * Command code: 205 Fiscalprinter: FMP-350
     * @param Parameters - Required
     * @return 
     */
    @Override
    public FiscalResponse command205Variant0Version0(String Parameters) {
        getChkInputParams();
        String response = customCommand(205, Parameters + "\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);        
        return fr;
    }
    
    /**
     * Command code: 205 Fiscalprinter: FMP-350
     * @param Parameters - Required
     * @return 
     */
    @Override
    public FiscalResponse command205Variant1Version0(String Parameters) {
        getChkInputParams();
        String response = customCommand(205, Parameters + "\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);        
        if(fields.length>1) fr.put("Chechsum", fields[1]);        
        return fr;
    }
    
      /**
     * Command code: 253 Fiscalprinter: FMP-350
     * @param oldPassword - required  - Service Password, up to 8 digits. 
     * @return 
     */
    @Override
    public FiscalResponse command253Variant0Version0(String oldPassword) {
        if(getChkInputParams()){
          // This option accepts 1 to 8 digits, while setting a new password below needs 4 to 8
          // digits for both values.
          if(!oldPassword.matches("^\\d{1,8}$")) throw new  IllegalArgumentException("Wrong input data.Service Password not match.");}
        
        String response= customCommand(253, "0"+"\t"+oldPassword+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }
    
    /**
     * Command code: 253 Fiscalprinter: FMP-350
     * Sets a new service password.  
     * @param oldPassword - required  - Old Service Password. 
     * @param newPassword - required  - New Service Password.
     * @return 
     */
    @Override
    public FiscalResponse command253Variant1Version0(String oldPassword, String newPassword) {
        if(getChkInputParams()){
        if(!oldPassword.matches("^\\d{4,8}$")) throw new  IllegalArgumentException("Wrong input data.Old password.From 4 to 8 digits.");
        if(!newPassword.matches("^\\d{4,8}$")) throw new  IllegalArgumentException("Wrong input data.New password. From 4 to 8 digits.");}
        
        // Option "1" carries the old and new password in that order.
        String response= customCommand(253, "1"+"\t"+oldPassword+"\t"+newPassword+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }
    
    /**
     * Command code: 253 Fiscalprinter: FMP-350
     *   
     * @return 
     */
    @Override
    public FiscalResponse command253Variant2Version0() {
        String response= customCommand(253, "2"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }
    
    /**
     * Command code: 253 Fiscalprinter: FMP-350
     * @return 
     */
    @Override
    public FiscalResponse command253Variant3Version0(){
        String response=customCommand(253, "3"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;
    }  
    
    /**
     * Command code: 33 Fiscal printer: FMP-350
     * 
     * @return 
     */
    @Override
    public FiscalResponse command33Variant0Version0() {     
        // The command is sent with an empty payload.
        String response = customCommand(33, ""+"");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr; 
    }    
    
    /**
     * Command code: 35 Fiscal printer: FMP-350
     * @param TyreDispMsg0 - required
     * @return 
     */
    @Override
    public FiscalResponse command35Variant0Version0(String TyreDispMsg0) {
        // The message is sent as is, with no trailing tab.
        String response=customCommand(35, ""+TyreDispMsg0);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr; 
    } 
    
    
    
    /**
     * Command code: 38 Fiscal printer: FMP-350
     * Open receipt
     * @param lineFeed - optional - print header (0-1). 
     * @return 
     */
    @Override
    public FiscalResponse command38Variant0Version0(String lineFeed) {
        if(getChkInputParams()){
            if(!lineFeed.matches("^[0-1]?$")) throw new IllegalArgumentException("Wrong input data. printHeader-is not (0-1)");
         }
        
        String response= customCommand(38, ""+lineFeed+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2); 
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("SlipNumber", fields[1]);        
        return fr; 
    }
    /**
     * Command code: 39 Fiscal printer: FMP-350
     * Close receipt 
     * @param footer - optional - print footer (0-1). 
     * @return 
     */
    @Override
    public FiscalResponse command39Variant0Version0(String footer) {
        if(getChkInputParams()){
            if(!footer.matches("^[0-1]?$")) throw new IllegalArgumentException("Wrong input data. printFooter-is not (0-1)");
         }
        
        String response= customCommand(39, ""+footer+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("SlipNumber", fields[1]);        
        return fr; 
    } 
 
    /**
     * Command code: 42 Fiscal printer: FMP-350
     * This command prints a text. 
     * @param text - required - Text to print
     * @param textBold - optional -  0 / 1 Bold mode 
     * @param textIt - optional -  0 / 1 Italic mode 
     * @param DoubleHeight - optional -  0 / 1 Double height 
     * @param underLined - optional -  Underlined mode
     * @param textAlign - optional -  0 / 1 / 2 Text alignment 
     * @param mCond0 - optional -  0 / 1 Condensed
     * @return 
     */
    @Override
    public FiscalResponse command42Variant0Version0(String text, String textBold, String textIt, String DoubleHeight
        , String underLined, String textAlign, String mCond0) {
        if(getChkInputParams()) {
            // [\w|\W] matches any character including line breaks, so this allows 0 to 48
            // characters of any kind. Unlike the ".{0,n}" checks elsewhere, newlines are accepted.
            // Text containing a tab would add extra fields to the frame.
            if(!text.matches("^[\\w|\\W]{0,48}")) throw new IllegalArgumentException("Wrong input data.InputText text not 0\u0432\u0402\u00a648 symbols");
            if(!textBold.matches("^[0-1]?$")) throw new IllegalArgumentException("Wrong input data. Bold-is not (0-1)");
            if(!textIt.matches("^[0-1]?$")) throw new IllegalArgumentException("Wrong input data. Italic-is not (0-1)");
            if(!DoubleHeight.matches("^[0-1]?$")) throw new IllegalArgumentException("Wrong input data. DoubleH-is not (0-1)");
            if(!textAlign.matches("^[0-2]?$")) throw new IllegalArgumentException("Wrong input data. Alignment-is not (0-1)");
            if(!mCond0.matches("^[0-1]?$")) throw new IllegalArgumentException("Wrong input data. Condensed-is not (0-1)");
        } 
        
        String cmd = ""+text+"\t"+textBold+"\t"+textIt+"\t"+
          DoubleHeight+"\t"+underLined+"\t"+textAlign+"\t"+mCond0+"\t";
        String response= customCommand(42,cmd);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;   
    }   
    
    /**
     * Command code: 43 Fiscal printer: FMP-350
     * This command writes a specified text to a header line
     * @param lineNumber - required - Header line number 1-10
     * @param hdrText - optional -  Text of the header line up to 48 
     * symbols
     * @return 
     */
    @Override
    public FiscalResponse command43Variant0Version0(String lineNumber, String hdrText) {
         if(getChkInputParams()) {
            // Under matches() this accepts 1 to 9, or "10".
            if(!lineNumber.matches("^[1-9]|10$")) throw new IllegalArgumentException("Wrong input data.Line number 1\u0432\u0402\u00a610");
            // Up to 48 characters of any kind, including line breaks.
            if(!hdrText.matches("^[\\w|\\W]{0,48}")) throw new IllegalArgumentException("Wrong input data.Text of the header line up 48 symbols");
         } 
        // The option letter "W" comes first, then the line number and the text.
        String cmd = "W"+"\t"+lineNumber+"\t"+hdrText+"\t";
        String response= customCommand(43,cmd);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;   
    }

    /**
     * Command code: 43 Fiscal printer: FMP-350
     * Informing about header changes
     * @return 
     */
    @Override
    public FiscalResponse command43Variant1Version1() {
        String response= customCommand(43,"I"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("HdrChanges",fields[1]);
        if(fields.length>2) fr.put("MaxHdrChanges",fields[2]);
        if(fields.length>3) fr.put("MaxHdrLines",fields[3]);
        return fr;   
    }

    /**
     * Command code: 43 Fiscal printer: FMP-350
     * Sends the "W" option without parameters
     * @return 
     */
    @Override
    public FiscalResponse command43Variant2Version0() {
        String response= customCommand(43,"W"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;   
    }
    
    /**
     * Command code: 44 Fiscal printer: FMP-350
     * This command causes line feeds.
     * @param lines - required 1..99     
     * @return 
     */
    @Override
    public FiscalResponse command44Variant0Version0(String lines) {
        if(getChkInputParams()){ 
            // Lines 1 to 99 with no leading zero, so "05" and "0" are rejected.
            if(!lines.matches("^([1-9][0-9]?)$")) throw new IllegalArgumentException("Wrong input data. Number of lines to feed is not [1\u0432\u0402\u00a699]");}
        
        String response= customCommand(44,"" + lines + "\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        
        return fr;   
    }  
    
    /**
     * Command code: 45 Fiscal printer: FMP-350
     * @return 
     */
    @Override
    public FiscalResponse command45Variant0Version0() {  
        String response= customCommand(45, "");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);        
        return fr;   
    }   
 
    /**
     * Command code: 46 Fiscal printer: FMP-350
     * @return 
     */
    @Override
    public FiscalResponse command46Variant0Version0() {    
        String response= customCommand(46, "");
         String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;   
    }
    
    /**
     * Command code: 47 Fiscal printer: FMP-350
     * This command writes a text to the display.
     * @param text - required - Text to display. Up to 20 symbols.
     */
    @Override
    public FiscalResponse command47Variant0Version0(String text) {
        // Up to 20 characters of any kind, including line breaks.
        if(getChkInputParams()){ if(!text.matches("^[\\w|\\W]{0,20}"))
            throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");}
        
        // The text is sent as is, with no trailing tab, like commands 35, 65 and 100.
        String response=customCommand(47, ""+text);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;   
    }

    /**
     * Command code: 48 Fiscal printer: FMP-350
     * @param messageX - optional -    
     * @param messageY - optional -    
     * @param messageZ - optional -    
     * @param messageA - optional -    
     * @param messageB - optional -    
     * @return 
     */
    @Override
    public FiscalResponse command48Variant0Version0(String messageX, String messageY, String messageZ
       , String messageA, String messageB) {    
        // All five messages are sent in order without checks, each ending in a tab.
        String response=customCommand(48, ""+messageX+"\t"+messageY+"\t"+
           messageZ+"\t"+messageA+"\t"+messageB+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(4);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("SlipNumber",fields[1]);
        if(fields.length>2) fr.put("nZrep",fields[2]);
        if(fields.length>3) fr.put("nFNum",fields[3]);
        return fr;  
    }    
 
   /**
     * Command code: 49 Fiscal printer: FMP-350
     * @param textOp1 - required -   
     * @param textOp2 - required -   
     * @param textOp3 - required -   
     * @param textOp4 - required -   
     * @param textOp5 - required -   
     * @param textOp6 - required -   
     * @param textOp7 - required -   
     * @param textOp8 - required -   
     * @return 
     */
    @Override
    public FiscalResponse command49Variant0Version0(String textOp1, String textOp2, String textOp3
        , String textOp4, String textOp5, String textOp6, String textOp7, String textOp8) {    
        // All eight texts are sent in order without checks, each ending in a tab.
        String response= customCommand(49, ""+textOp1+"\t"+textOp2+"\t"+
            textOp3+"\t"+textOp4+"\t"+textOp5+"\t"+textOp6+"\t"+
            textOp7+"\t"+textOp8+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(4);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("SlipNumber",fields[1]);
        if(fields.length>2) fr.put("nZrep",fields[2]);
        if(fields.length>3) fr.put("nFNum",fields[3]);
        return fr;   
    }

    /**
     * Command code: 50 Fiscal printer: FMP-350
     * Reads the Z-report number, tax values and date/time.
     */
    @Override
    public FiscalResponse command50Variant0Version0() {     
        String response= customCommand(50, "");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(10);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("nZreport",fields[1]);
        if(fields.length>2) fr.put("TaxA",fields[2]);
        if(fields.length>3) fr.put("TaxB",fields[3]);
        if(fields.length>4) fr.put("TaxC",fields[4]);
        if(fields.length>5) fr.put("TaxD",fields[5]);
        if(fields.length>6) fr.put("TaxE",fields[6]);
        if(fields.length>7) fr.put("TaxF",fields[7]);
        if(fields.length>8) fr.put("TaxG",fields[8]);
        if(fields.length>9) fr.put("DateTime",fields[9]);
        return fr;   
    } 
   
 
  /**
     * Command code: 51 Fiscal printer: FMP-350
     * @param itemNum - required
     * @param amount - optional
     * @param abort - optional
     * @param type - optional
     * @return 
     */
    @Override
    public FiscalResponse command51Variant0Version0(String itemNum, String amount, String abort
        , String type) {    
        // All four values are sent in order without checks. Empty optional fields still take their
        // slot.
        String response= customCommand(51, ""+itemNum+"\t"+amount+
           "\t"+abort+"\t"+type+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(10);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("SlipNumber",fields[1]);
        if(fields.length>2) fr.put("Subtotal",fields[2]);
        if(fields.length>3) fr.put("TaxA",fields[3]);
        if(fields.length>4) fr.put("TaxB",fields[4]);
        if(fields.length>5) fr.put("TaxC",fields[5]);
        if(fields.length>6) fr.put("TaxD",fields[6]);
        if(fields.length>7) fr.put("TaxE",fields[7]);
        if(fields.length>8) fr.put("TaxF",fields[8]);
        if(fields.length>9) fr.put("TaxG",fields[9]);
        return fr;   
    }    

 
    /**
     * Command code: 53 Fiscal printer: FMP-350
     * @param type - optional
     * @param all - optional
     * @return 
     */
    @Override
    public FiscalResponse command53Variant0Version0(String type, String all) {     
        // Both values are sent without checks.
        String response= customCommand(53, ""+type+"\t"+all+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(3);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("Status",fields[1]);
        if(fields.length>2) fr.put("Amount",fields[2]);
        return fr;   
    }    
    
    @Override
    public FiscalResponse command53Variant0Version1(String type, String all,String i) {     
        String response= customCommand(53, ""+type+"\t"+all+"\t"+i+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(3);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("Status",fields[1]);
        if(fields.length>2) fr.put("Amount",fields[2]);
        return fr;   
    }    
        
 
    
    /**
     * Command code: 54 Fiscal printer: FMP-350
     * This command prints a text. 
     * @param text - required -  Text to print
     * @param textBold - optional -  0 / 1 Bold mode 
     * @param textIt - optional -  0 / 1 Italic mode 
     * @param DoubleHeight - optional -  0 / 1 Double height 
     * @param underLined - optional -  Underlined mode
     * @param textAlign - optional -  0 / 1 / 2 Text alignment  
     * @return 
     */
    @Override
    public FiscalResponse command54Variant0Version0(String text, String textBold,
            String textIt, String DoubleHeight, String underLined, String textAlign) {
        if(getChkInputParams()) {
            // Same any-character limit of 48 as command 42. underLined is sent without any check.
            if(!text.matches("^[\\w|\\W]{0,48}")) throw new IllegalArgumentException("Wrong input data.Input Text must be 0\u0432\u0402\u00a648 symbols");
            if(!textBold.matches("^[0-1]?$")) throw new IllegalArgumentException("Wrong input data. Bold-is not (0-1)");
            if(!textIt.matches("^[0-1]?$")) throw new IllegalArgumentException("Wrong input data. Italic-is not (0-1)");
            if(!DoubleHeight.matches("^[0-1]?$")) throw new IllegalArgumentException("Wrong input data. DoubleH-is not (0-1)");
            if(!textAlign.matches("^[0-2]?$")) throw new IllegalArgumentException("Wrong input data. Alignment-is not (0,1,2)");
         } 
        
        String cmd = ""+text+"\t"+textBold+"\t"+textIt+"\t"+
          DoubleHeight+"\t"+underLined+"\t"+textAlign+"\t";
        String response= customCommand(54, cmd);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;   
    }
    
    /**
     * Command code: 56 Fiscal printer: FMP-350
     * @return 
     */
    @Override
    public FiscalResponse command56Variant0Version0() {     
        String response= customCommand(56, "");
         String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(4);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("SlipNumber",fields[1]);
        if(fields.length>2) fr.put("nZrep",fields[2]);
        if(fields.length>3) fr.put("nFNum",fields[3]);
        return fr;   
    }

    /**
     * Command code: 58 Fiscal printer: FMP-350
     * @return 
     */
    @Override
    public FiscalResponse command58Variant0Version0(String field1, String field2, String field3, String field4
       , String field5) {     
        // All five fields are sent in order without checks.
        String response= customCommand(58, ""+field1+"\t"+field2+"\t"+
           field3+"\t"+field4+"\t"+field5+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("SlipNumber",fields[1]);
        return fr;   
    } 
    /**
     * Command code: 60 Fiscal printer: FMP-350
     * @return 
     */
    @Override
    public FiscalResponse command60Variant0Version0() {   
        String response= customCommand(60,"");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;   
    }

    
    /**
     * Command code: 61 Fiscal printer: FMP-350
     * This command sets date/time.
     * @param date - required - Date/time to be set, format dd-MM-yy HH:mm:ss 
     * @return 
     */
    @Override
    public FiscalResponse command61Variant0Version0(String date) {  
        if(getChkInputParams()) {
          try {
           // SimpleDateFormat is lenient by default, so out-of-range fields such as day 32 roll
           // over instead of failing. parse(String) also stops at the end of the pattern and
           // ignores any trailing text. The date string itself is sent unchanged, not reformatted.
           SimpleDateFormat df = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
           df.parse(date);}
            catch (ParseException e) {
             throw new IllegalArgumentException("Wrong input data."+e.getMessage());}
         }
        // The date is sent as the caller wrote it, followed by a tab.
        String response= customCommand(61, ""+date+"\t");
        String[] fields=split(response, new String[] {"\t"});        
        FiscalResponse fr=new FiscalResponse(1);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;   
    }
    
    
    /**
     * Command code: 62 Fiscal printer: FMP-350
     * This command returns the date/time.
     * @return 
     */
    @Override
    public FiscalResponse command62Variant0Version0()  {
        String response= customCommand(62, "");
        // The reply is split on tab, space, colon and dash, so a "dd-MM-yy HH:mm:ss" value becomes
        // six separate fields after the error code. If the device ever changes the date layout,
        // every key from Day onward shifts. The dash splits only after the first tab, as the error
        // code may be negative.
        int tab=response.indexOf('\t')+1;
        String[] fields=split(response.substring(0,tab)+response.substring(tab).replace('-',' '), new String[] {"\t"," ",":"});
        FiscalResponse fr=new FiscalResponse(8);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("Day",fields[1]);
        if(fields.length>2) fr.put("Month",fields[2]);
        if(fields.length>3) fr.put("Year",fields[3]);
        if(fields.length>4) fr.put("Hour",fields[4]);
        if(fields.length>5) fr.put("Min",fields[5]);
        if(fields.length>6) fr.put("Sec",fields[6]);
        if(fields.length>7) fr.put("DST",fields[7]);
        return fr;   
    }    
   
    /**
     * Command code: 64 Fiscal printer: FMP-350
     * @param mode - required - Type of returned data 0..3
     * @return 
     */
    @Override
    public FiscalResponse command64Variant0Version0(String mode) {
         // Exactly one digit from 0 to 3; the empty string is rejected.
         if(getChkInputParams()){ if(!mode.matches("^[0-3]$")) throw new IllegalArgumentException("Wrong input data.Type of returned data (0\u0432\u0402\u00a63)");}
        
        String response= customCommand(64, ""+mode+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(11);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("nRep",fields[1]);
        if(fields.length>2) fr.put("SumA",fields[2]);
        if(fields.length>3) fr.put("SumB",fields[3]);
        if(fields.length>4) fr.put("SumC",fields[4]);
        if(fields.length>5) fr.put("SumD",fields[5]);
        if(fields.length>6) fr.put("SumE",fields[6]);
        if(fields.length>7) fr.put("SumF",fields[7]);
        if(fields.length>8) fr.put("SumG",fields[8]);
        if(fields.length>9) fr.put("SumSInv",fields[9]);
        if(fields.length>10) fr.put("Date",fields[10]);
        return fr;   
    }
  
        
    /**
     * Command code: 65 Fiscal printer: FMP-350
     * @param mode - required - Type of returned data 0..3
     * @return 
     */
    
    @Override
    public FiscalResponse command65Variant0Version0(String mode) {     
        if(getChkInputParams()){ if(!mode.matches("^[0-3]$")) throw new IllegalArgumentException("Wrong input data.Type of returned data (0\u0432\u0402\u00a63)");}
        
        // The mode is sent with no trailing tab, unlike command 64.
        String response= customCommand(65, ""+mode);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(8);
        if(fields.length>0) fr.put("ErrorCode",fields[0].substring(0));
        if(fields.length>1) fr.put("nRep",fields[1].substring(0));
        if(fields.length>2) fr.put("Sum1",fields[2].substring(0));
        if(fields.length>3) fr.put("Sum2",fields[3].substring(0));
        if(fields.length>4) fr.put("Sum3",fields[4].substring(0));
        if(fields.length>5) fr.put("Sum4",fields[5].substring(0));
        if(fields.length>6) fr.put("Sum5",fields[6].substring(0));
        if(fields.length>7) fr.put("Sum6",fields[7].substring(0));
        return fr;    
    }    
        
     
    /**
     * Command code: 68 Fiscal printer: FMP-350
     * This command is used to read the number of remaining Z reports
     * @return 
     */
    @Override
    public  FiscalResponse command68Variant0Version0()  {
        String response= customCommand(68, "");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("ReportsLeft",fields[1]);
        return fr;    
    }

    /**
     * Command code: 69 Fiscal printer: FMP-350
     * This command is used to read the Total registers.
     * @param reportType - required - Type of report
     * @return 
     */
    @Override
    public  FiscalResponse command69Variant0Version0(String reportType)  {
         if(getChkInputParams()){
            // The allowed report types come from the inherited _regExReports, and the exception
            // message prints that pattern.
            if(!reportType.matches(_regExReports)) 
                throw new IllegalArgumentException("Wrong input data. Report type is not "+_regExReports);}
        
        String response= customCommand(69, reportType+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(28);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("nRep",fields[1]);
        if(fields.length>2) fr.put("TotA",fields[2]);
        if(fields.length>3) fr.put("TotB",fields[3]);
        if(fields.length>4) fr.put("TotC",fields[4]);
        if(fields.length>5) fr.put("TotD",fields[5]);
        if(fields.length>6) fr.put("TotE",fields[6]);
        if(fields.length>7) fr.put("TotF",fields[7]);
        if(fields.length>8) fr.put("TotEXEPTAT",fields[8]);
        if(fields.length>9) fr.put("TotSInv",fields[9]);
        if(fields.length>10) fr.put("VatSInv",fields[10]);
        return fr;  
    }

    
  /**
     * Command code: 70 Fiscal printer: FMP-350
     * Cash in / cash out operations.
     * @param type - required - Operation Type 0..3
     * @param amount - required - Amount 
     * @return 
     */
    @Override
    public  FiscalResponse command70Variant0Version0(String type, String amount)  {
       
         if(getChkInputParams()){
            // The operation type must be a single digit 0 to 3.
            if(!type.matches("^[0-3]$")) 
                throw new IllegalArgumentException("Wrong input data. \u0413\u040bperation Type  is not [0\u0432\u0402\u00a63]"); 
            // Up to seven integer digits and two decimals, such as "1500.00".
            if(!amount.matches("^[0-9]{1,7}\\.?[0-9]{0,2}$")) 
               throw new IllegalArgumentException("Wrong input data.Check Amount (0.00\u0432\u0402\u00a69999999.99) ");}
        
        String response= customCommand(70, type+"\t"+amount+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("CashSum",fields[1]);        
        if(fields.length>2) fr.put("CashIn",fields[2]);        
        if(fields.length>3) fr.put("CashOut",fields[3]);        
        return fr;  
    } 
    
  /**
     * Command code: 71 Fiscal printer: FMP-350
     * @param infoType - required - Parameter infoType 0..6
     * @return 
     */
   @Override
    public  FiscalResponse command71Variant0Version0(String infoType)  {
        
       // This check runs even when getChkInputParams() is off, so anything but a single digit 0 to
       // 6 always throws before anything is sent.
       if(!infoType.matches("^[0-6]$")) throw new IllegalArgumentException("Wrong input data.Parameter infoType is not (0\u0432\u0402\u00a66)");
       
        String response= customCommand(71, infoType+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        return fr;  
    } 

/**
 * Command code: 72 Fiscal printer: FMP-350
 * This command sets serial number and TAX number of the printer.
 * @param serialNumber - required - Seria fiscala ( up to 10 ascii symbols )
 * @param taxNum - required    - TAX number ( up to 18 symbols ) 
 * @param headerline - optional    - Headerline
 * @return 
 */

@Override
    public  FiscalResponse command72Variant0Version0(String serialNumber, String taxNum
        , String headerline)  {
           if(getChkInputParams()){
            // Serial up to 10 characters and tax number up to 18, both possibly empty. headerline
            // is sent without any check.
            if(!serialNumber.matches("^.{0,10}$")) 
                throw new IllegalArgumentException("Wrong input data.Seria fiscala ( up to 10 ascii symbols )");
            if(!taxNum.matches("^.{0,18}$")) 
                throw new IllegalArgumentException("Wrong input data.TAX number ( up to 18 symbols )");}
             
        String cmd=serialNumber+"\t"+taxNum+"\t"+headerline+"\t";
        String response= customCommand(72, cmd);
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);             
        return fr;  
    }     
    

/**
 * Command code: 74 Fiscal printer: FMP-350
 * This command is used to read the StatusBytes and the error code.
 * @return ( Error code | StatusBytes )
 */
@Override
    public  FiscalResponse command74Variant0Version0() {
        
        String response= customCommand(74, "");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
        if(fields.length>0) fr.put("ErrorCode",fields[0]); 
        if(fields.length>1) fr.put("StatusBytes",fields[1]);
        return fr;  
    }    

/**
 * Command code: 76 Fiscal printer: FMP-350
 * This command is used to read the status of the current or last receipt.
 * @return 
 */
@Override
    public  FiscalResponse command76Variant0Version0()  {     
        String response= customCommand(76, "");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]); 
        if(fields.length>1) fr.put("IsOpen",fields[1]); 
        if(fields.length>2) fr.put("Number",fields[2]); 
        if(fields.length>3) fr.put("FnumberRep",fields[3]); 
        if(fields.length>4) fr.put("FNumber",fields[4]); 
        if(fields.length>5) fr.put("Items",fields[5]); 
        if(fields.length>6) fr.put("Amount",fields[6]);
        if(fields.length>7) fr.put("Payed",fields[7]);
        return fr;  
    }        

/**
 * Command code: 80 Fiscal printer: FMP-350
 * @param fiscalZrep - optional
 * @param EJzRep - optional
 * @return ( Error code )
 */
@Override
    public  FiscalResponse command80Variant0Version0(String fiscalZrep, String EJzRep)  {     
        String response= customCommand(80, ""+fiscalZrep+"\t"+EJzRep+"\t");
         String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);             
        return fr;  
    }   

/*
 * Command code: 83 Fiscal printer: FMP-350
 * This command sets the tax rates.
 * @param taxA - Percentages in the range 0.00..100.02
 * @param taxB - Percentages in the range 0.00..100.02
 * @param taxC - Percentages in the range 0.00..100.02
 * @param taxD - Percentages in the range 0.00..100.02
 * @param taxE - Percentages in the range 0.00..100.02
 * @return ( Error code | Remaining Changes )
 * 
 */
@Override
    public  FiscalResponse command83Variant0Version0(String taxA, String taxB, String taxC, String taxD, String taxE)  {
           
       if(getChkInputParams()){
            try{
         // Bounds are inclusive, so "100.02" passes and "100.03" throws. A value that is not a
         // number throws NumberFormatException, which the catch below rethrows unchanged.
         if(Double.valueOf(taxA)< 0.0 || Double.valueOf(taxA)> 100.02)
                throw new IllegalArgumentException("Wrong input data.Tax1 not in range (0.00..100.02)");
        if(Double.valueOf(taxB)< 0.0 || Double.valueOf(taxB)> 100.02)
                throw new IllegalArgumentException("Wrong input data.Tax2 not in range (0.00..100.02)");
        if(Double.valueOf(taxC)< 0.0 || Double.valueOf(taxC)> 100.02)
                throw new IllegalArgumentException("Wrong input data.Tax3 not in range (0.00..100.02)");
        if(Double.valueOf(taxD)< 0.0 || Double.valueOf(taxD)> 100.02)
                throw new IllegalArgumentException("Wrong input data.Tax4 not in range (0.00..100.02)");
        if(Double.valueOf(taxE)< 0.0 || Double.valueOf(taxE)> 100.02)
                throw new IllegalArgumentException("Wrong input data.Tax5 not in range (0.00..100.02)");
               }catch (NumberFormatException e){
                   throw e;
               }
        } 
       // All five rates are sent as given, each ending in a tab. The parsed doubles are used only
       // for the range check.
       String cmd = ""+taxA+"\t"+taxB+"\t"+taxC+"\t"+taxD+"\t"+taxE+"\t";
       String response= customCommand(83, cmd);
       String[] fields=split(response, new String[] {"\t"});
       FiscalResponse fr=new FiscalResponse(2);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);             
       if(fields.length>1) fr.put("RemainingChanges",fields[1]);             
       return fr;   
    }    
   

/*
 * Command code: 84 Fiscal printer: FMP-350
 * This command prints a barcode.
 * @param barcode - Barcode Data (EAN8)
 * @return ( Error code )
 * 
 */

@Override
    public  FiscalResponse command84Variant0Version0(String barcode)  {
        if(getChkInputParams()){            
            // Exactly eight digits are required for this barcode type.
            if(!barcode.matches("^\\d{8}$")) 
                throw new IllegalArgumentException("Wrong input data. Barcode Data must contain only 8 digits");
            }
       // Barcode type "1" comes first, then the data.
       String cmd = "1"+"\t"+barcode+"\t";
       String response= customCommand(84, cmd);
       String[] fields=split(response, new String[] {"\t"});
       FiscalResponse fr=new FiscalResponse(fields.length);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);             
       return fr;   
    }   

@Override
    public  FiscalResponse command84Variant0Version1(String barcode)  {
        if(getChkInputParams()){            
            // Exactly thirteen digits are required for type "2".
            if(!barcode.matches("^\\d{13}$")) 
                throw new IllegalArgumentException("Wrong input data. Barcode Data must contain only 13 digits");
            } 
       String cmd = "2"+"\t"+barcode+"\t";
       String response= customCommand(84, cmd);
       String[] fields=split(response, new String[] {"\t"});
       FiscalResponse fr=new FiscalResponse(fields.length);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);             
       return fr;   
    }   

@Override
    public  FiscalResponse command84Variant0Version2(String data)  {
        if(getChkInputParams()){            
            // This accepts 3 to 31 characters with ASCII codes between 32 and 127.
            if(!data.matches("[\\x20-\\x7F]{3,31}")) 
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols "
                        + "with ASCII codes between 32 and 127. Data length is between 3 and 31 symbols");
            }
       String cmd = "3"+"\t"+data+"\t";
       String response= customCommand(84, cmd);
       String[] fields=split(response, new String[] {"\t"});
       FiscalResponse fr=new FiscalResponse(fields.length);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);             
       return fr;   
    }   

@Override
    public  FiscalResponse command84Variant0Version3(String data)  {
        if(getChkInputParams()){            
            // Same pattern as type 3, but with 3 to 279 characters.
            if(!data.matches("[\\x20-\\x7F]{3,279}")) 
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols "
                        + "with ASCII codes between 32 and 127. Data length is between 3 and 31 symbols");
            }
       String cmd = "4"+"\t"+data+"\t";
       String response= customCommand(84, cmd);
       String[] fields=split(response, new String[] {"\t"});
       FiscalResponse fr=new FiscalResponse(fields.length);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);             
       return fr;   
    }   

@Override
    public  FiscalResponse command84Variant1Version3(String data, String i)  {
        if(getChkInputParams()){            
            if(!data.matches("[\\x20-\\x7F]{3,279}")) 
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols "
                        + "with ASCII codes between 32 and 127. Data length is between 3 and 279 symbols");
            }
       // Same type "4" frame as command84Variant0Version3, with i added as a third field.
       String cmd = "4"+"\t"+data+"\t"+i+"\t";
       String response= customCommand(84, cmd);
       String[] fields=split(response, new String[] {"\t"});
       FiscalResponse fr=new FiscalResponse(fields.length);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);             
       return fr;   
    }   

/*
 * Command code: 86 Fiscal printer: FMP-350
 * @return ( Error code | Date and Time )
 * 
 */
@Override
    public  FiscalResponse command86Variant0Version0()  {
        String response = customCommand(86, "");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(2);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);             
       // The key is "DateTime " with a trailing space, so it differs from the "DateTime" key used
       // by commands 50 and 43.
       if(fields.length>1) fr.put("DateTime ",fields[1]);           
       return fr;   
    }    
   

/*
 * Command code: 87 Fiscal printer: FMP-350
 * This command returns turnover related to an item group.
 * @param group - optional	- number in the range 0-99
 * @return ( Error code | Total sales | Total sum | Name )
 * 
 */
@Override
    public  FiscalResponse command87Variant0Version0(String group)  {
        if(getChkInputParams()){
            // May be empty or one or two digits, 0 to 99.
            if(!group.matches("^[0-9]{0,2}$")) throw new IllegalArgumentException("Wrong input data.Number of item group (0\u0432\u0402\u00a699)");          
           }
       
       String response= customCommand(87, ""+group+"\t");
       String[] fields=split(response, new String[] {"\t"});
       FiscalResponse fr=new FiscalResponse(8);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);             
       if(fields.length>1) fr.put("TotSales",fields[1]);                    
       if(fields.length>2) fr.put("TotSum",fields[2]);                    
       if(fields.length>3) fr.put("Name",fields[3]);                    
               
       return fr;   
    }  
    
/**
 * Command code: 88 Fiscal printer: FMP-350
 * This command returns turnover related to a department.
 * @param department - optional            	- the range is 0-99
 * @return ( Error code | Total sales | Total sum | Name )
 * 
 */
@Override
    public  FiscalResponse command88Variant0Version0(String department)  {
       if(getChkInputParams()){
            // May be empty or one or two digits, 0 to 99.
            if(!department.matches("^[0-9]{0,2}$")) throw new IllegalArgumentException("Wrong input data.Number of department (0\u0432\u0402\u00a699)");          
           }
       
       String response= customCommand(88, ""+department+"\t");
       String[] fields=split(response, new String[] {"\t"});
       FiscalResponse fr=new FiscalResponse(6);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);             
       if(fields.length>1) fr.put("TotSales",fields[1]);                    
       if(fields.length>2) fr.put("TotSum",fields[2]);                    
       if(fields.length>3) fr.put("Name",fields[3]);                    
               
       return fr; 
    }   
    
/**
 * Command code: 89 Fiscal printer: FMP-350
 * This command is used to make EJ Test.
 * @param test - required            	- Use [0-1] - Write or read test
 * @return (Error code, Records)
 * 
 */

@Override
    public  FiscalResponse command89Variant0Version0(String test)  {
        
       if(getChkInputParams()){
           if(!test.matches("^[0-1]$")) throw new IllegalArgumentException("Wrong input data.Use [0-1] - Write or read test.");}
        
       String response= customCommand(89, ""+test+"\t"); 
       // This reply is split on commas, not tabs, unlike every other command here. Field 0 is the
       // error code and field 1 the record count only when the device separates them with a comma.
       String[] fields=split(response, new String[] {","});
       FiscalResponse fr=new FiscalResponse(2);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);             
       if(fields.length>1) fr.put("Records",fields[1]);                    
       return fr;  
    } 

    
/*
 * Command code: 90 Fiscal printer: FMP-350
 * This command reads the printer type and the installed firmware version.
 * @param calCrc - optional - 1 - to read firmware checksum.
 * 
 * @return (Error code | Name | FW Revision | FW Date | FW Time | Checksum | Sw | Serial number)
 * 
 */
@Override
    public  FiscalResponse command90Variant0Version0(String calCrc)  {
        if(getChkInputParams()){
         // Only an empty value or "1" is accepted.
         if(!calCrc.matches("^[1]?$")) throw new IllegalArgumentException("Wrong input data.Use calCRC=1 to read firmware checksum.");} 
        
        String response= customCommand(90, ""+calCrc+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(8);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);             
        if(fields.length>1) fr.put("Name",fields[1]);                    
        if(fields.length>2) fr.put("FwRev",fields[2]);                    
        if(fields.length>3) fr.put("FwDate",fields[3]);                    
        if(fields.length>4) fr.put("FwTime",fields[4]); 
        if(fields.length>5) fr.put("Checksum",fields[5]);
        if(fields.length>6) fr.put("Sw",fields[6]);
        if(fields.length>7) fr.put("SerialNumber",fields[7]);
        
        return fr;  
    }  
    
    @Override
    public  FiscalResponse command90Variant0Version1()  {     
        // The "#" option returns the device and version fields below instead of the default
        // layout.
        String response= customCommand(90, "#"+"\t");
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(10);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);             
        if(fields.length>1) fr.put("DevType",fields[1]);                    
        if(fields.length>2) fr.put("Country",fields[2]);                    
        if(fields.length>3) fr.put("DevName",fields[3]);                    
        if(fields.length>4) fr.put("Major",fields[4]); 
        if(fields.length>5) fr.put("Minor",fields[5]);
        if(fields.length>6) fr.put("Build",fields[6]);
        if(fields.length>7) fr.put("DevNumber",fields[7]);
        // The keys here carry trailing spaces: one after "HardwareVer" and two after
        // "BootloaderVer". Lookups must match them exactly.
        if(fields.length>8) fr.put("HardwareVer ",fields[8]);
        if(fields.length>9) fr.put("BootloaderVer  ",fields[9]);
          return fr;  
    }     
    
/**
 * Command code: 91 Fiscal printer: FMP-350
 * Set or read country.
 * @param country - optional; empty - read only.
 * @return FiscalResponse (Error Code / Country)
 * 
 */

@Override
    public  FiscalResponse command91Variant0Version0(String country)  {
        // An empty country sends an empty payload. A non-empty one is sent followed by a tab. A
        // null country throws NullPointerException.
        String response= customCommand(91, country.length()>0?""+country+"\t":"");
        String[] fields=split(response, new String[] {"\t"});
        
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);             
        if(fields.length>1) fr.put("Country",fields[1]);                    
        return fr;  
    }    
    
    
/**
 * Command code: 92 Fiscal printer: FMP-350
 * @param data - required
 * @return FiscalResponse (Error Code )
 * 
 */

@Override
    public  FiscalResponse command92Variant0Version0(String data)  {
        String response= customCommand(92, ""+data+"\t");
        String[] fields=split(response, new String[] {"\t"});
        
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);             
        return fr;  
    }    
   

/**
 * Command code: 94 Fiscal printer: FMP-350
 * This command is used to initiate print of the EJ.
 * @param reportType - required . Type of report 
 * @param start - optional . Start date DD-MM-YY
 * @param end - optional . End date DD-MM-YY
 * @return FiscalResponce (Error Code )
 * 
 */
@Override
    public  FiscalResponse command94Variant0Version0(String reportType, String start, String end)  {
        
        if(getChkInputParams()){
            // Each date may be empty or DD-MM-YY, with day 1 to 31 and month 1 to 12. Single-digit
            // day and month may drop the leading zero. Day and month are not checked against each
            // other.
            if(!start.matches("^((0?[1-9]|1[0-9]|2[0-9]|3[01])-(0?[1-9]|1[0-2])-\\d{2})?$"))
                throw new IllegalArgumentException("Wrong input data. Wrong date format - DD-MM-YY");
            if(!end.matches("^((0?[1-9]|1[0-9]|2[0-9]|3[01])-(0?[1-9]|1[0-2])-\\d{2})?$"))
                throw new IllegalArgumentException("Wrong input data. Wrong date format - DD-MM-YY");
        }   
            
        // reportType is sent without any check.
        String response= customCommand(94,""+reportType+"\t"+start+"\t"+end+"\t"); 
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);             
        return fr;  
    }  
    
/**
 * Command code: 94 Fiscal printer: FMP-350
 * Report type 3.
 * @return FiscalResponce (Error Code | TextData )
 * 
 */
@Override
    public  FiscalResponse command94Variant1Version0()  {
        getChkInputParams();
        // Report type "3" is sent with both date fields empty.
        String response= customCommand(94,"3"+"\t"+"\t"+"\t");       
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(3);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);             
        if(fields.length>1) fr.put("TextData",fields[1]);                     
        return fr;  
    }     


/**
 * Command code: 95 Fiscal printer: FMP-350
 * This command is used to read data from the EJ between two EJ record numbers.
 * @param reportType - required . Type of report 
 * 0- short report;
 * 1- detailed report
 * @param firstBlock - optional
 * @param lastBlock - optional
 * @return FiscalResponce (Error Code)
 * 
 */
@Override
    public  FiscalResponse command95Variant0Version0(String reportType, String firstBlock, String lastBlock)  {
        
        if(getChkInputParams()){
            // Under matches() the report type must be "0", "1", "10" or "11".
            if(!reportType.matches("^[0-1]|10|11$"))
                throw new IllegalArgumentException("Wrong input data.Type of report '0' - short, '1' - detailed");
            // Both block numbers may be empty or any run of digits, with no upper bound.
            if(!firstBlock.matches("^\\d*$"))
                throw new IllegalArgumentException("Wrong input data-firstBlock is not digit");
            if(!lastBlock.matches("^\\d*$"))
                throw new IllegalArgumentException("Wrong input data.lastBlock is not digit");
        }   
            
        String response= customCommand(95,""+reportType+"\t"+firstBlock+"\t"+lastBlock+"\t"); 
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(fields.length);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);             
        return fr;  
    } 

    
/**
 * Command code: 95 Fiscal printer: FMP-350
 * Report type 3.
 * @return (Error Code | Text)
 * 
 */
@Override
    public  FiscalResponse command95Variant0Version2()  {
         
        // Report type "3" is sent with both block fields empty.
        String response= customCommand(95,"3"+"\t"+"\t"+"\t"); 
        String[] fields=split(response, new String[] {"\t"});
        FiscalResponse fr=new FiscalResponse(3);
        if(fields.length>0) fr.put("ErrorCode",fields[0]);
        if(fields.length>1) fr.put("TextData", fields[1]);
        return fr;  
    }    
    
/**
 * Command code: 99 Fiscal printer: FMP-350
 * This command reads the TAX number.
 * @return FiscalResponse (Error Code | TAX Number)
 * 
 */
@Override
    public  FiscalResponse command99Variant0Version0()  {
       String response= customCommand(99, ""); 
       String[] fields=split(response, new String[] {"\t"});
       FiscalResponse fr=new FiscalResponse(3);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);
       if(fields.length>1) fr.put("TAXnumber",fields[1]);
       return fr;  
    }    
    
/*
 * Command code: 43 Fiscal printer: FMP-350
 * Reading the header lines
 * @param field1 - not used
 * @param lineNumber - required - number in the range 1-10
 * @param count - required - number in the range 1-16
 * @return (Error code, Text, nZep, DateTime)
 * 
 */
@Override
    public  FiscalResponse command43Variant1Version1(String field1, String lineNumber,String count)  {
        if(getChkInputParams()){
            if(!lineNumber.matches("^[1-9]|10$")) throw new IllegalArgumentException("Wrong input data.Line number 1\u0432\u0402\u00a610");
            if(!count.matches("^([1-9]|1[0-6])$")) throw new IllegalArgumentException("Wrong input data.'Param2' - Line number 1\u0432\u0402\u00a616");
        }   
        
       // Line 3 with count 5 goes out as "R\t3\t5\t". field1 is never sent.
       String response= customCommand(43, "R"+"\t"+lineNumber+"\t"+count+"\t");
       String[] fields=split(response, new String[] {"\t"});
       FiscalResponse fr=new FiscalResponse(4);
       if(fields.length>0) fr.put("ErrorCode",fields[0]);             
       if(fields.length>1) fr.put("Text",fields[1]);                     
       if(fields.length>2) fr.put("nZep",fields[2]);                     
       if(fields.length>3) fr.put("DateTime",fields[3]);                     
       return fr;   
    }
   
    /**
     * Only the first flag is applied. The second parameter is accepted to satisfy the inherited
     * signature and has no effect in this class.
     */
    @Override
    protected void INIT(boolean chkInputParams, boolean chkRegEx) {
           setChkInputParams(chkInputParams);
    }
   
    public int getDeviceType() {
        return 0;
    }

    public String getDeviceName() {
        return null;
    } 
    
    /**
     * Return Dealer code
     * @return 
     */
    public int getDealerCode(){return 0;} 
         
}
