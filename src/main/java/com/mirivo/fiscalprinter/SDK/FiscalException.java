package com.mirivo.fiscalprinter.SDK;

/**
 * Raised when the device answers with a nonzero error code or a status bit marked critical.
 */
public class FiscalException extends RuntimeException {

    /**
     * Joins the parts of a message: status texts, error code and error text.
     */
    public static String msgSeparator = "; ";

    private final int errorCode;

    public FiscalException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Get the device's error code.
     *
     * @return error code, 0 when only status bits were reported.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Text for a device error code. The texts are in English for every country.
     *
     * @param errorCode the device's error code.
     * @param countryCode the connected device's country code.
     * @return error text.
     */
    static String locale(int errorCode, int countryCode) {
        if (errorCode == -100003) {
            return "No more data";
        }
        return "Error code " + errorCode;
    }
}
