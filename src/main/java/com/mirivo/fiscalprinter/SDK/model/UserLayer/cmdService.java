/*
 * Exposes service operations of the connected fiscal device: fiscalization, VAT rates, passwords,
 * identity numbers, device mode, diagnostics and a ten-line service message. Each method forwards
 * to a numbered command on getConnectedModel(), or reads and writes a named variable through
 * Command255Read and Command255Write. The reply becomes a String, an int, a byte array, or a
 * boolean that tests for ErrorCode 0. Only customCommand checks isConnectedDevice first. The
 * service message lives in ten indexed slots, 0 to 9, which SetServMessage fills and
 * GetServMessage joins back together.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayer;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalDevice;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

/**
 * The class implements the fiscal Service device commands.
 */
public class cmdService extends MirivoFiscalDevice {

    public String[] customCommand(String command, String parameters) {
        if (isConnectedDevice()) {
            // command must be a decimal integer string, because Integer.valueOf throws
            // NumberFormatException otherwise. The raw reply is split on tabs, so "A\tB" gives
            // {"A", "B"}, and null is returned when no device is connected.
            String retVal = getConnectedModel().customCommand(Integer.valueOf(command), parameters);
            return retVal.split("\t");
        } else {
            return null;
        }
    }

    public void Fiscalization(String FM, String TaxNo, boolean DecPoint) {
        // true is sent as "1" and false as "0".
        String DecimalPoint = (DecPoint) ? "1" : "0";
        this.getConnectedModel().command72Variant0Version0(FM, TaxNo, DecimalPoint);
    }

    public String GetFMnumber() {
        FiscalResponse resp = this.getConnectedModel().Command255Read(FiscalDevice.cmd255Name.FMnumber, "");
        return resp.getString("VarValue");
    }

    public String GetIDnumber() {
        FiscalResponse resp = this.getConnectedModel().Command255Read(FiscalDevice.cmd255Name.IDnumber, "");
        return resp.getString("VarValue");
    }

    public String GetServiceDate() {
        FiscalResponse resp = this.getConnectedModel().Command255Read(FiscalDevice.cmd255Name.ServiceDate, "");
        return resp.getString("VarValue");
    }

    public void SetServiceDate(String MD) {
        this.getConnectedModel().Command255Write(FiscalDevice.cmd255Name.ServiceDate, "", MD);
    }

    public int SetVATRates(String[] Rates) {
        // Only the first five entries of Rates are sent, so the array needs at least five; the
        // returned count is the reply's RemainingChanges field.
        FiscalResponse resp = this.getConnectedModel().command83Variant0Version0(Rates[0], Rates[1], Rates[2], Rates[3], Rates[4]);
        return resp.getInt("RemainingChanges");
    }

    public boolean SetServicePassword(String password) {
        FiscalResponse resp = this.getConnectedModel().command253Variant0Version0(password);
        int code = resp.getInt("ErrorCode");
        return (code == 0);
    }

    public byte[] GetStatus() {
        String StatusString = this.getConnectedModel().command74Variant0Version0().getString("StatusBytes");
        // The buffer holds one byte per character of the status string; toAnsi fills it from
        // offset 0, with 1250 as its last argument.
        byte[] Result = new byte[StatusString.length()];
        AbstractTransportProtocol.toAnsi(StatusString, Result, 0, 1250);
        return Result;
    }

    public boolean SetFactoryRest() {
        FiscalResponse resp = this.getConnectedModel().command253Variant3Version0();
        int code = resp.getInt("ErrorCode");
        return (code == 0);
    }

    public boolean SetIDnumber(String IDNumber, String CountryString) {
        FiscalResponse resp = this.getConnectedModel().command91Variant0Version0(IDNumber);
        // Returns true only when the reply's Country field contains CountryString and ErrorCode is
        // 0. A reply with ErrorCode 0 but a different country still yields false.
        boolean result = resp.get("Country").contains(CountryString);
        result = result && (resp.getInt("ErrorCode") == 0);
        return result;
    }

    public void PrintTestReceipt() {
        // This is the same command as SetDeviceMode, with the parameter fixed to "2".
        this.getConnectedModel().command149Variant0Version0("2");
    }

    public boolean SetCloseEJ() {
        FiscalResponse resp = this.getConnectedModel().command253Variant2Version0();
        return (resp.getInt("ErrorCode") == 0);
    }

    public void SetDeviceMode(String cmdParameters) {// for command 149 version 0
        this.getConnectedModel().command149Variant0Version0(cmdParameters);
    }

    public String PrintDiagnostic() {
        // Six diagnostic calls are sent in this order. Only the Records of the last call,
        // parameter "5", are returned.
        this.getConnectedModel().command71Variant0Version0("0");
        this.getConnectedModel().command71Variant0Version0("1");
        this.getConnectedModel().command71Variant0Version0("2");
        this.getConnectedModel().command71Variant0Version0("3");
        this.getConnectedModel().command71Variant0Version0("4");
        FiscalResponse resp = this.getConnectedModel().command71Variant0Version0("5");
        return resp.get("Records");
    }

    public String FiscalMemoryTest() {
        this.getConnectedModel().command89Variant0Version0("0");
        // Sends "0" and then "1"; only the Records of the second reply are returned.
        FiscalResponse resp = this.getConnectedModel().command89Variant0Version0("1");
        return resp.get("Records");
    }

    public void SetServMessage(String message) {
        // All ten slots are blanked first, so lines from a longer earlier message do not survive
        // below a shorter new one.
        int j = 0;
        while (j < 10) {
            this.getConnectedModel().Command255Write(FiscalDevice.cmd255Name.ServMessage, String.valueOf(j), "");
            j++;
        }
        String[] lines = message.split("\n");

        int MaxLines = lines.length;
        // Lines past the tenth are dropped. A three-line message fills slots 0 to 2 and leaves 3
        // to 9 blank, while a twelve-line message keeps only its first ten lines.
        if (MaxLines > 10) {
            MaxLines = 10;
        }
        for (j = 0; j < MaxLines; j++) {
            this.getConnectedModel().Command255Write(FiscalDevice.cmd255Name.ServMessage, String.valueOf(j), lines[j]);               
        }
    }

    public String GetServMessage() {
        int j = 0;
        String message = "";
        while (j < 10) {
            FiscalResponse resp = this.getConnectedModel().Command255Read(FiscalDevice.cmd255Name.ServMessage, String.valueOf(j));
            // Empty or whitespace-only slots are skipped, so blank lines between entries collapse.
            // Each kept value is appended untrimmed with a trailing newline, and ten blank slots
            // give "".
            if (resp.getString("VarValue").trim().length() > 0) {// not empty line ?
                message += resp.getString("VarValue") + "\n";
            }
            j++;
        }
        return message;
    }

    public int GetDeviceMode() {
        FiscalResponse resp = this.getConnectedModel().Command255Read(FiscalDevice.cmd255Name.EcrMode, "");
        // Unlike the other reads, VarValue is parsed here as an int.
        return resp.getInt("VarValue");
    }

    public String GetTaxNumber() {
        FiscalResponse resp = this.getConnectedModel().Command255Read(FiscalDevice.cmd255Name.TAXnumber, "");
        return resp.getString("VarValue");
    }

    // command 253
    public void SetNewServicePassword(String oldPassword, String newPassword) {
        this.getConnectedModel().command253Variant1Version0(oldPassword, newPassword);
    }

    public void GetMainInterfaceType() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    public void GetBthAddress() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    public void GetBthEnable() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    public void GetBthVersion() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    public void GetBthPairing() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    public void GetBthDiscoverability() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    public void GetBthPinCode() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    public void GetFpComBaudRate() {
        throw new UnsupportedOperationException("Not supported yet."); 
    }    
}
