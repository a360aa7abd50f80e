package com.mirivo.fiscalprinter.SDK;

/**
 * The FiscalDeviceInfo class used to provide device specific information 
 * and device capabilities. 
 */
public class FiscalDeviceInfo {

    /**
     * Returns the country for which device is configured.
     * 
     * @return country or null.
     */
    public Country getDeviceCountry() {                                
        // Callers must handle null, since no country is reported here.
        return null;
    }

    /**
     * Get device model.
     * 
     * @return device model or null.
     */
    public String getDeviceModel() {
        // Callers must handle a null model.
        return null;    
    }
    
    /**            
     * Get device name.
     * 
     * @return device name or null.
     */
    public String getDeviceName() {
        // Callers must handle a null name.
        return null;        
    }
    
    /**
     * Get transport protocol version. 
     * 
     * @return transport protocol version.
     */
    public int getDeviceTransportProtocolVersion() {    
        // 0 is reported as the protocol version.
        return 0;            
    }
        
    /**
     * Does device has drawer?
     * 
     * @return true if device has drawer.   
     */
    public boolean capDrawer() {        
        // Every capability check in this class reports false, so callers take the feature as
        // absent.
        return false;
    }
    
    /**
     * Does device has journal?
     * 
     * @return true if device has journal.   
     */
    public boolean capJournal() {        
        return false;
    }
    
    /**
     * Does device prints barcode?
     * 
     * @return true if device prints barcode.   
     */
    public boolean capBarcode() {
        return false;        
    }
       
    /**
     * Does device has cutter?
     * 
     * @return true if device has cutter.  
     */
    public boolean capCutter() {
        return false;        
    }
    
    /**
     * Does firmware version supports Z reports printing?
     * 
     * @return true if device supports Z report 
     */
    public boolean capPrintZReport() {
        return false;        
    }
    
    /**
     * Does firmware version supports X reports printing?
     * 
     * @return true if device supports X report 
     */
    public boolean capPrintXReport() {
        return false;    
    }
    
    /**
     * Does firmware version supports to print reports for specific date?
     * 
     * @return true if device supports printing of report by date
     */
    public boolean capPrintReportByDate() {
        return false;    
    }
    
    /**
     * Does firmware version supports to print reports for specific Z block number?
     * 
     * @return true if device supports printing of report by number
     */
    public boolean capPrintReportByNumber() {
        return false;        
    }

    /**
     * Does firmware version supports detailed Z reports printing?
     * 
     * @return true if device supports printing of detailed report
     */
    public boolean capPrintDetailedReportByDate() {
        return false;
    }
    
    /**
     * Does firmware version supports detailed reports printing for specific Z block number?
     * 
     * @return true if device supports printing of detailed report by number
     */
    public boolean capPrintDetailedReportByNumber() {
        return false;
    }
    
    /**
     * Does firmware version supports operators reports printing?
     * 
     * @return true if device supports printing of operators report
     */
    public boolean capPrintOperatorsReport() {
        return false;        
    }
      
    /**
     * Does firmware version supports journal documents printing?
     * 
     * @return true if device supports printing of journal
     */
    public boolean capPrintJournalDocument() {
        return false;
    }

    /**
     * Does firmware version supports journal documents range request?
     * 
     * @return true if device supports request for range of document numbers
     */
    public boolean capGetJournalDocumentRange() {
       return false;
    }

    /**
     * Does firmware version supports journal documents info request?
     * 
     * @return true if device supports request for document info
     */
    public boolean capGetJournalDocuments() {    
        return false;
    }
        
    /**
     * Can device can rotated receipt?
     * 
     * @return true if device can rotated receipt
     */
    public boolean capRotatedReceipt() {
        return false;
    }
    
    /**
     * Does firmware version supports display command?
     * 
     * @return true if device supports display command
     */
    public boolean capDisplay() {
        return false;
    }

    /**
     * Get number of available VAT rates.
     *  
     * @return number of available VAT rates.
     */
    public int getVatRates() {    
        // Every count query in this class reports 0, meaning no capacity is reported.
        return 0;
    }

    /**
     * Get number of custom payment methods.
     *  
     * @return number of custom payment methods.
     */
    public int getCustomPayments() {
        return 0;    
    }
    
    /**
     * Get number of available programmable items.
     * 
     * @return number of programmable items.
     */
    public int getProgrammableItems() {
        return 0;        
    }
    
    /**
     * Get number of available sales in one receipt.
     * 
     * @return number of items.
     */
    public int getMaxSalesInReceipt() {
        return 0;
    }
        
    /**
     * Returns the number of text symbols that can be printed on one line.
     * 
     * @return number of chars.
     */
    public int getPrintTextLength() {
        // A 0 line length is reported, so callers cannot size text from this value.
        return 0;
    }
    
    /**
     * Returns number of symbols that can be printed on device display.
     * 
     * @return number of chars.
     */
    public int getDisplayTextLength() {
        return 0;        
    }
}
