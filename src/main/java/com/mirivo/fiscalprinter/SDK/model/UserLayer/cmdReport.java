/*
 * Wraps report requests to the connected fiscal device: each method forwards to a numbered command
 * on getConnectedModel(), most of them command 69 variant 0 with a one-letter report type, and
 * reads the reply only where data is returned. ReportECR copies the per-rate totals of an X or Z
 * reply into an array and passes the report number out through a caller-supplied int array. Fiscal
 * memory reports take two steps: ReportFMByDates or ReportFMByZReports sends the request, and the
 * matching NextLine method fetches the reply's TextData, one call at a time, until the call fails
 * with error code -100003.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayer;

import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

public class cmdReport extends MirivoFiscalDevice {

    //command 69 / 0
    public Double[] ReportECR(char Type, int[] Rep) {
        FiscalResponse Resp = this.getConnectedModel().command69Variant0Version0(String.valueOf(Type));
        Double[] Result = new Double[8];
        if (Type == 'Z' || Type == 'X') {
            Rep[0] = Resp.getInt("nRep");
            Result[0] = Resp.getDouble("TotA");
            Result[1] = Resp.getDouble("TotB");
            Result[2] = Resp.getDouble("TotC");
            Result[3] = Resp.getDouble("TotD");
            Result[4] = Resp.getDouble("TotE");
            Result[5] = Resp.getDouble("TotF");
            Result[6] = Resp.getDouble("TotEXEPTAT");
            // last element holds the sum of all totals
            Result[7] = Result[0] + Result[1] + Result[2] + Result[3] + Result[4] + Result[5] + Result[6];
        }
        return Result;
    }

    //command 69 / 0
    public void ReportHeaderChanges() {
        this.getConnectedModel().command69Variant0Version0("H");
    }

    //command 69 / 0
    public void ReportVATChages() {
        this.getConnectedModel().command69Variant0Version0("V");
    }

    //command 69 / 0
    public void ReportActiveProfile() {
        this.getConnectedModel().command69Variant0Version0("P");
    }

    //command 69 / 0
    public void ReportEjHistory() {
        this.getConnectedModel().command69Variant0Version0("J");
    }

    public void ReportPLU(String Department, String Price, String Name) {
        // The arguments are reordered on the way down: Name goes first, then Department, then
        // Price.
        this.getConnectedModel().command111Variant0Version0(Name, Department, Price);
    }

    //command 69 / 0
    public void ReportDepartments() {
        this.getConnectedModel().command69Variant0Version0("D");
    }

    //command 69 / 0
    public void ReportItemGroups() {
        this.getConnectedModel().command69Variant0Version0("G");
    }

    public void ReportOperators(String Operator, String Password, boolean Report) {
        String SReport = (Report) ? "1" : "0";
        this.getConnectedModel().command105Variant0Version0(Operator, Password, SReport);
    }

    public void ReportFMByDates(String DateFrom, String DateTo, String FullRep) {
        // FullRep is passed first, ahead of the date range; ReportFMByZReports orders its
        // arguments the same way.
        this.getConnectedModel().command94Variant0Version0(FullRep, DateFrom, DateTo);
    }

    public void ReportFMByZReports(String RepFrom, String RepTo, String FullRep) {
        this.getConnectedModel().command95Variant0Version0(FullRep, RepFrom, RepTo);
    }

    //command 94 / 1    
    public boolean ReportFMByDatesNextLine(String[] val) throws FiscalException {
        try {
            FiscalResponse resp = this.getConnectedModel().command94Variant1Version0();
            // val is an out parameter and only val[0] is written, so the caller must pass an array
            // of at least one element.
            val[0] = resp.get("TextData");
            return true;
        } catch (FiscalException ex) {
            // Any other device error is rethrown unchanged, so a false return means only this one
            // code.
            if (ex.getErrorCode() == -100003) {
                return false;
            } else {
                throw ex;
            }
        }
    }

    //command 95 / 0 / 2
    public boolean ReportFMByZReportsNextLine(String[] val) throws FiscalException {
        try {
            // Handles the result the same way as ReportFMByDatesNextLine.
            FiscalResponse resp = this.getConnectedModel().command95Variant0Version2();
            val[0] = resp.get("TextData");
            return true;
        } catch (FiscalException ex) {
            if (ex.getErrorCode() == -100003) {
                return false;
            } else {
                throw ex;
            }
        }
    }
}
