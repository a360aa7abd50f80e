/*
 * Asks a fiscal device for its model name, reads one PLU record and sends one command 84 variant.
 * Every other command method returns null, and the capacity getters return 0, without sending
 * anything. Each working method builds a tab-separated request and passes it, with its command
 * number, to the base class's customCommand. It then splits the reply on tabs and reads fields by
 * position, with the first field stored as ErrorCode where it is mapped. Only the two constructors
 * that go through the transport constructor set myProtocol, so the baud-rate constructor leaves
 * getTransportProtocol returning null.
 */
package com.mirivo.fiscalprinter.SDK.model.rou;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalDevice;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.TransportProtocolV2;

import java.io.InputStream;
import java.io.OutputStream;

public class FDModelDetector  extends FiscalDevice {
    /**
     * Set only by the transport constructor, so it is null for objects built with the baud-rate
     * constructor.
     */
    TransportProtocolV2 myProtocol;

    /**
     * Wraps the streams in a new TransportProtocolV2, passing 1250 as given as its third argument,
     * and delegates to the transport constructor so that myProtocol is filled.
     */
    public FDModelDetector(InputStream in, OutputStream out) {
        this(new TransportProtocolV2(in, out, 1250));
    }

	/**
	 * Hands the streams and baud rate straight to the base class and stores no
	 * TransportProtocolV2, so myProtocol stays null for objects built this way.
	 */
	public FDModelDetector(InputStream in, OutputStream out, final int COM_BAUD_RATE){
		super(in, out, COM_BAUD_RATE);
	}

	/**
	 * Gives the transport to the base class and also keeps it as a TransportProtocolV2 for
	 * getTransportProtocol.
	 */
	public FDModelDetector(AbstractTransportProtocol transport) {
		super(transport);
		// The cast throws ClassCastException for any other AbstractTransportProtocol subtype, so
		// only a TransportProtocolV2 or one of its subclasses may be passed here.
		myProtocol = (TransportProtocolV2)transport;
	}

	/**
	 * Returns null and sends nothing, so callers must check the result for null; every command
	 * override below whose body is only "return null" behaves the same way.
	 */
	@Override
	public FiscalResponse Command255Read(cmd255Name name, String index) {
		return null;
	}

	@Override
	public FiscalResponse Command255Write(cmd255Name name, String index,	String value) {
		return null;
	}

	/**
	 * The body is empty, so neither chkInputParams nor PHP_Type changes anything for this class.
	 */
	@Override
	protected void INIT(boolean chkInputParams, boolean PHP_Type) {
	}

	@Override
	public FiscalResponse command100Variant0Version0(String errorCode) {
		return null;
	}

	@Override
	public FiscalResponse command101Variant0Version0(String operator, String oldPassword, String newPassword) {
		return null;
	}

	@Override
	public FiscalResponse command103Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command105Variant0Version0(String firstOperator, String lastOperator, String clear) {
		return null;
	}

	@Override
	public FiscalResponse command106Variant0Version0(String pulseLength) {
		return null;
	}

	@Override
	public FiscalResponse command107Variant0Version0() {
		return null;
	}

	/**
	 * Reads one PLU record and maps the reply fields in order to ErrorCode, PLU, TaxGr, Dep,
	 * Group, PriceType, Price, Turnover, SoldQty, StockQty, Bar1 to Bar4, Name and Unit. A short
	 * reply leaves the later keys absent instead of failing. For example, a reply that splits into
	 * 2 fields yields only ErrorCode and PLU.
	 */
	@Override
	public FiscalResponse command107Variant4Version0(String plu){
		String comCmd, resp;
		String[] respCode;
		FiscalResponse fr;
		// Request frame is "R", then plu, each followed by a tab. For example, plu "5" gives
		// "R\t5\t".
		comCmd = "R\t" + plu + "\t";
		// The raw reply text for command 107 comes back from customCommand and is split on tabs
		// into positional fields.
		resp = customCommand(107, comCmd);
		respCode = FiscalDevice.split(resp, new String[]{"\t"});
		// Capacity 16 matches the sixteen keys that can be stored below, from index 0 through
		// index 15.
		fr = new FiscalResponse(16);
		// Each guard checks the array length before indexing, so a reply with fewer fields cannot
		// throw ArrayIndexOutOfBoundsException. Fields past index 15 are ignored.
		if (respCode.length > 0)
			fr.put("ErrorCode", 		respCode[0]);
		if (respCode.length > 1)
			fr.put("PLU", 				respCode[1]);
		if (respCode.length > 2)
			fr.put("TaxGr", 			respCode[2]);
		if (respCode.length > 3)
			fr.put("Dep", 				respCode[3]);
		if (respCode.length > 4)
			fr.put("Group", 			respCode[4]);
		if (respCode.length > 5)
			fr.put("PriceType", 		respCode[5]);
		if (respCode.length > 6)
			fr.put("Price", 			respCode[6]);
		if (respCode.length > 7)
			fr.put("Turnover", 			respCode[7]);
		if (respCode.length > 8)
			fr.put("SoldQty", 			respCode[8]);
		if (respCode.length > 9)
			fr.put("StockQty", 			respCode[9]);
		if (respCode.length > 10)
			fr.put("Bar1", 				respCode[10]);
		if (respCode.length > 11)
			fr.put("Bar2", 				respCode[11]);
		if (respCode.length > 12)
			fr.put("Bar3", 				respCode[12]);
		if (respCode.length > 13)
			fr.put("Bar4", 				respCode[13]);
		if (respCode.length > 14)
			fr.put("Name", 				respCode[14]);
		if (respCode.length > 15)
			fr.put("Unit", 				respCode[15]);
		return fr;
	}

	@Override
	public FiscalResponse command107Variant1Version0(String plu,
			String taxGroup, String department, String stockGroup, String priceType, String price,
			String param7, String quantity, String barcode1, String barcode2,
			String barcode3, String barcode4, String itemName, String unit) {
		return null;
	}

	@Override
	public FiscalResponse command107Variant2Version0(String plu, String quantity) {
		return null;
	}

	@Override
	public FiscalResponse command107Variant3Version0(String firstPLU, String lastPLU) {
		return null;
	}

	@Override
	public FiscalResponse command107Variant5Version0(String option, String plu) {
		return null;
	}

	@Override
	public FiscalResponse command107Variant6Version0() {
		return null;
	}

	@Override
	public FiscalResponse command107Variant6Version1() {
		return null;
	}

	@Override
	public FiscalResponse command107Variant9Version0(String OperPass) {
		return null;
	}

	@Override
	public FiscalResponse command110Variant0Version0(String infoType) {
		return null;
	}

	@Override
	public FiscalResponse command110Variant0Version1() {
		return null;
	}

	@Override
	public FiscalResponse command110Variant0Version2() {
		return null;
	}

	@Override
	public FiscalResponse command110Variant0Version3() {
		return null;
	}

	@Override
	public FiscalResponse command110Variant0Version4() {
		return null;
	}

	@Override
	public FiscalResponse command111Variant0Version0(String option, String firstPLU, String lastPLU) {
		return null;
	}

	@Override
	public FiscalResponse command112Variant0Version0(String operator, String receiptType) {
		return null;
	}

	@Override
	public FiscalResponse command123Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command123Variant1Version0() {
		return null;
	}

	@Override
	public FiscalResponse command124Variant0Version0(String startDate, String endDate, String docType) {
		return null;
	}

	@Override
	public FiscalResponse command125Variant0Version0(String docNumber, String docType) {
		return null;
	}

	@Override
	public FiscalResponse command125Variant1Version0(String docNumber) {
		return null;
	}

	@Override
	public FiscalResponse command125Variant2Version0(String docNumber) {
		return null;
	}

	@Override
	public FiscalResponse command125Variant3Version0(String docNumber, String docType) {
		return null;
	}

	@Override
	public FiscalResponse command125Variant4Version0(String option, String logNumber, String data) {
		return null;
	}

	@Override
	public FiscalResponse command125Variant5Version0(String Number) {
		return null;
	}

	@Override
	public FiscalResponse command125Variant6Version0(String fromDoc, String toDoc) {
		return null;
	}

	@Override
	public FiscalResponse command127Variant0Version0(String option, String value) {
		return null;
	}

	@Override
	public FiscalResponse command128Variant0Version0(String OperPass, String SerialNum) {
		return null;
	}

	@Override
	public FiscalResponse command128Variant1Version0() {
		return null;
	}

	@Override
	public FiscalResponse command128Variant2Version0(String ExtCounter) {
		return null;
	}

	@Override
	public FiscalResponse command149Variant0Version0(String mode) {
		return null;
	}

	@Override
	public FiscalResponse command149Variant1Version0() {
		return null;
	}

	@Override
	public FiscalResponse command201Variant0Version0(String FontNumber) {
		return null;
	}

	@Override
	public FiscalResponse command202Variant0Version0(String Line) {
		return null;
	}

	@Override
	public FiscalResponse command202Variant1Version0(String Line) {
		return null;
	}

	@Override
	public FiscalResponse command203Variant0Version0(String OperPass) {
		return null;
	}

	@Override
	public FiscalResponse command203Variant1Version0(String Line) {
		return null;
	}

	@Override
	public FiscalResponse command204Variant0Version0(String StartLine) {
		return null;
	}

	@Override
	public FiscalResponse command204Variant1Version0(String Set) {
		return null;
	}

	@Override
	public FiscalResponse command205Variant0Version0(String Text) {
		return null;
	}

	@Override
	public FiscalResponse command205Variant1Version0(String Text) {
		return null;
	}

	@Override
	public FiscalResponse command253Variant0Version0(String password) {
		return null;
	}

	@Override
	public FiscalResponse command253Variant1Version0(String oldPassword, String newPassword) {
		return null;
	}

	@Override
	public FiscalResponse command253Variant2Version0() {
		return null;
	}

	@Override
	public FiscalResponse command253Variant3Version0() {
		return null;
	}

	@Override
	public FiscalResponse command33Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command35Variant0Version0(String Type) {
		return null;
	}

	@Override
	public FiscalResponse command38Variant0Version0(String printHeader) {
		return null;
	}

	@Override
	public FiscalResponse command39Variant0Version0(String printFooter) {
		return null;
	}

	@Override
	public FiscalResponse command42Variant0Version0(String text, String bold,
			String italic, String doubleHeight, String font, String alignment, String condensed) {
		return null;
	}

	@Override
	public FiscalResponse command43Variant0Version0(String lineNumber, String text) {
		return null;
	}

	@Override
	public FiscalResponse command43Variant1Version1() {
		return null;
	}

	@Override
	public FiscalResponse command43Variant1Version1(String OperPass, String PLU, String NamePL) {
		return null;
	}

	@Override
	public FiscalResponse command43Variant2Version0() {
		return null;
	}

	@Override
	public FiscalResponse command44Variant0Version0(String lines) {
		return null;
	}

	@Override
	public FiscalResponse command45Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command46Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command47Variant0Version0(String text) {
		return null;
	}

	@Override
	public FiscalResponse command48Variant0Version0(String Type, String Val,
			String CloseReceipt, String TaxNo, String Reason) {
		return null;
	}

	@Override
	public FiscalResponse command49Variant0Version0(String Text, String Justify, String Font, String Alignment,
			String Light, String Length, String Intensive, String SpaceBetweenLines) {
		return null;
	}

	@Override
	public FiscalResponse command50Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command51Variant0Version0(String Option,
			String Code, String Ampount, String Tax) {
		return null;
	}

	@Override
	public FiscalResponse command53Variant0Version0(String OperPass, String Option) {
		return null;
	}

	@Override
	public FiscalResponse command53Variant0Version1(String Password, String OFIService, String ManualTime) {
		return null;
	}

	@Override
	public FiscalResponse command54Variant0Version0(String text, String bold, String italic, String doubleHeight, String font, String alignment) {
		return null;
	}

	@Override
	public FiscalResponse command56Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command58Variant0Version0(String OperPass,
			String TaxNo, String ReasonNo, String Reason, String CloseInvoice) {
		return null;
	}

	@Override
	public FiscalResponse command60Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command61Variant0Version0(String dateTime) {
		return null;
	}

	@Override
	public FiscalResponse command62Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command64Variant0Version0(String type) {
		return null;
	}

	@Override
	public FiscalResponse command65Variant0Version0(String type) {
		return null;
	}

	@Override
	public FiscalResponse command68Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command69Variant0Version0(String reportType) {
		return null;
	}

	@Override
	public FiscalResponse command70Variant0Version0(String operationType,
			String amount) {
		return null;
	}

	@Override
	public FiscalResponse command71Variant0Version0(String infoType) {
		return null;
	}

	@Override
	public FiscalResponse command72Variant0Version0(String serialNumber, String taxNumber, String Custom) {
		return null;
	}

	@Override
	public FiscalResponse command74Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command76Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command80Variant0Version0(String OperPass,
			String PrNo) {
		return null;
	}

	@Override
	public FiscalResponse command83Variant0Version0(String taxA, String taxB, String taxC, String taxD, String taxE) {
		return null;
	}

	@Override
	public FiscalResponse command84Variant0Version0(String barcode) {
		return null;
	}

	@Override
	public FiscalResponse command84Variant0Version1(String barcode) {
		return null;
	}

	@Override
	public FiscalResponse command84Variant0Version2(String data) {
		return null;
	}

	@Override
	public FiscalResponse command84Variant0Version3(String data) {
		return null;
	}

	/**
	 * Sends command 84 with a leading field of "4" and keeps only the first reply field as
	 * ErrorCode. When checking is on, bad data throws before anything is sent. For example, "AB"
	 * has only 2 characters and fails, and a string holding a tab fails because a tab's code of 9
	 * is below 32, while "ABC" passes. A null data with checking on throws NullPointerException
	 * from matches.
	 */
	@Override
	public FiscalResponse command84Variant1Version3(String data, String Param) {
		// The check runs only when getChkInputParams() is true. It accepts 3 to 279 characters
		// with ASCII codes between 32 and 127.
		if (getChkInputParams() && !data.matches("[\\x20-\\x7F]{3,279}"))
			throw new IllegalArgumentException("Wrong input data. Data must contain symbols with ASCII codes between 32 and 127. Data length is between 3 and 279 symbols");
		String comCmd, resp;
		String[] respCode;
		FiscalResponse fr;
		// Frame is "4", data and Param, each followed by a tab. Param is sent as given, with no
		// check.
		comCmd = "4\t" + data + "\t" + Param + "\t";
		// The frame goes out under command number 84, and the reply text is split on tabs just as
		// in the PLU read.
		resp = customCommand(84, comCmd);
		respCode = FiscalDevice.split(resp, new String[]{"\t"});
		// The capacity follows the number of reply fields, although at most one entry, ErrorCode,
		// is ever stored.
		fr = new FiscalResponse(respCode.length);
		// An empty split result leaves the response without an ErrorCode key instead of throwing.
		if (respCode.length > 0)
			fr.put("ErrorCode", 		respCode[0]);
		return fr;
	}

	@Override
	public FiscalResponse command86Variant0Version0() {
		return null;
	}

	@Override
	public FiscalResponse command87Variant0Version0(String groupNumber) {
		return null;
	}

	@Override
	public FiscalResponse command88Variant0Version0(String departmentNumber) {
		return null;
	}

	@Override
	public FiscalResponse command89Variant0Version0(String testType) {
		return null;
	}

	@Override
	public FiscalResponse command90Variant0Version0(String calcCRC) {
		return null;
	}

	@Override
	public FiscalResponse command90Variant0Version1() {
		return null;
	}

	@Override
	public FiscalResponse command91Variant0Version0(String OperPass) {
		return null;
	}

	@Override
	public FiscalResponse command92Variant0Version0(String OperPass) {
		return null;
	}

	@Override
	public FiscalResponse command94Variant0Version0(String reportType, String startDate, String endDate) {
		return null;
	}

	@Override
	public FiscalResponse command94Variant1Version0() {
		return null;
	}

	@Override
	public FiscalResponse command95Variant0Version0(String reportType, String firstBlock, String lastBlock) {
		return null;
	}

	@Override
	public FiscalResponse command95Variant0Version2() {
		return null;
	}

	@Override
	public FiscalResponse command99Variant0Version0() {
		return null;
	}

	/**
	 * Returns 0, just as getMaxProgrammablePLU does, so callers that size key tables from this
	 * value get an empty range.
	 */
	@Override
	public int getMaxProgrammableKeys() {
		return 0;
	}

	/**
	 * Returns 0 whatever device is connected, because no query is sent to the device.
	 */
	@Override
	public int getMaxProgrammablePLU() {
		return 0;
	}

	/**
	 * Returns the TransportProtocolV2 stored by the transport constructor, which the streams-only
	 * constructor also reaches. It is null when the baud-rate constructor was used.
	 */
	public TransportProtocolV2 getTransportProtocol() {
		return myProtocol;
	}

	/**
	 * Sends command 0x5A, that is 90 decimal, with a payload of a single tab and no data fields,
	 * and returns the model name taken from the reply.
	 */
	@Override
	public String detectConnectedModel(){
		String comCmd, resp;
		String[] respCode;
		String modelName;
		comCmd = "\t";
		resp = customCommand(0x5A, comCmd);
		// The first field is never inspected, so any reply with two or more fields yields its
		// second field whatever the first one holds.
		respCode = FiscalDevice.split(resp, new String[]{"\t"});
		// the second field of the response holds the model name; a shorter reply gives null
		modelName = respCode.length > 1 ? respCode[1] : null;
		return modelName;
	}
}
