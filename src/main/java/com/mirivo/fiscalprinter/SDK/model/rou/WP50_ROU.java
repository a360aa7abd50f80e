/*
 * Adapts the generic FiscalDevice command set to one printer model. Each call becomes a
 * tab-separated text frame sent through customCommand with a numeric command code. The reply is
 * split on tabs, and its fields are stored in a FiscalResponse under fixed names. Wherever a reply
 * is parsed, its first field is stored as ErrorCode, and later fields are stored only when the
 * reply is long enough to hold them. Most argument checks run only while the shared input-checking
 * flag is set, and the constructor turns that flag off through INIT, so callers must enable it to
 * get validation. Setting reads and writes go through Command255Read and Command255Write, which
 * funnel into the protected read and write helpers on command code 0xff.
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
 * Device model for the fiscal SDK. Generic callers learn its limits from the two capacity getters
 * and drive it through the numbered command methods, each of which builds a tab-separated frame
 * and parses the reply positionally.
 */
public class WP50_ROU extends FiscalDevice {
    /**
     * Upper PLU bound reported to generic callers. The PLU checks in command107Variant1Version0,
     * command107Variant2Version0 and command111Variant0Version0 use the literal 100000 rather than
     * calling this method, so the two must be changed together.
     */
    @Override
    public int getMaxProgrammablePLU() {
        return 100000;
    }
    /**
     * Number of programmable keys reported for this model to generic FiscalDevice callers; nothing
     * else in this class reads it.
     */
    @Override
    public int getMaxProgrammableKeys() {
        return 8;
    }

    /**
     * Reads one device variable. The frame is the enum constant's name, then the index, then an empty
     * value field, each ending in a tab. Only the first two reply fields are kept, as ErrorCode
     * and VarValue.
     */
    protected FiscalResponse read(cmd255Name name, String index)
    {
        // name.name() sends the Java constant's spelling as the device variable name. Renaming an
        // enum constant therefore changes what the device is asked for, even though the Java code
        // still compiles.
        String Responce = customCommand(0x00ff, name.name() + '\t'+ index + '\t' + '\t');
        String ret[] = split(Responce,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);
        // The length guards let a short reply produce a response with fewer keys instead of an
        // ArrayIndexOutOfBoundsException. VarValue is simply absent when the device sends back
        // only one field, so callers should test for it before use.
        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("VarValue",ret[1]);
        return  fr;
    }
    /**
     * Writes one device variable. The frame is the enum name, index and value, each ending in a
     * tab. The reply layout is the same as in read().
     */
    protected FiscalResponse write(cmd255Name name, String index,String value)
    {
        // An empty value is sent as a single space, so the value field in the frame is never
        // empty. A null value fails here with NullPointerException before anything is sent.
        if (value.length() == 0)  value = " ";
        // For example, write(ExchangeRate, "0", "") sends ExchangeRate, a tab, 0, a tab, a single
        // space and a tab. index is not examined here and is sent exactly as the caller passed it.
        String Responce = customCommand(0x00ff, name.name() + '\t' + index + '\t' + value+'\t');
        String ret[] = split(Responce,new String[] {"\t"});

        FiscalResponse fr = new FiscalResponse(2);
        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("VarValue",ret[1]);
        return  fr;
    }


    /**
     * Every setting, listed or not, ends in read().
     */
    @Override
    public FiscalResponse Command255Read(cmd255Name name, String index)
    {
        // Every named case makes the same call as the default branch, so a new enum constant needs
        // no case here unless it needs its own check, as Header and Footer do.
        switch (name)
        {
            case FpComPort: return read(name,index);
            case FpComBaudRate: return read(name,index);
            case ComPortDevice: return read(name,index);
            case ComPortBaudRate: return read(name,index);
            case ComPortProtocol: return read(name,index);
            case BthDiscoverability: return read(name,index);
            case BthPairing: return read(name,index);
            case BthPinCode: return read(name,index);
            case BthAddress: return read(name,index);
            case BaCrodeHeight: return read(name,index);
            case BarcodeName: return read(name,index);
            case TimeOutBeforePrintFlush: return read(name,index);
            case NetInterfaceToUse: return read(name,index);
            case EcrLogNumber: return read(name,index);
            case EcrWithoutPasswords: return read(name,index);
            case EcrAskForPassword: return read(name,index);
            case EcrAskForVoidPassword: return read(name,index);
            case EcrConnectedOperReport: return read(name,index);
            case EcrConnectedDeptReport: return read(name,index);
            case EcrConnectedPluSalesReport: return read(name,index);
            case EcrConnectedGroupsReport: return read(name,index);
            case EcrConnectedCashReport: return read(name,index);
            case EcrPluDailyClearing: return read(name,index);
            case EcrOnlyAdminOpenShift: return read(name,index);
            case EcrSafeOpening: return read(name,index);
            case EcrEnableForeign: return read(name,index);
            case EcrScaleBarMask: return read(name,index);
            case EcrNumberBarcode: return read(name,index);
            case AutoPowerOff: return read(name,index);
            case BkLight_AutoOff: return read(name,index);
            case RegModeOnIdle: return read(name,index);
            case WorkBatteryIncluded: return read(name,index);
            case CurrNameLocal: return read(name,index);
            case CurrNameForeign: return read(name,index);
            case ExchangeRate: return read(name,index);
            case Header:
                // Unlike the write checks, these two checks run even when input checking is off.
                // index must be exactly one digit: "7" passes, while "10" and "" throw.
                if (!index.matches("^[0-9]$"))
                    throw new IllegalArgumentException("Wrong input data.Index is not [0-9]");
                return read(name,index);
            // Footer applies the same single-digit index rule as Header before reading, so "0" to
            // "9" pass and anything longer throws.
            case Footer:
                if (!index.matches("^[0-9]$"))
                    throw new IllegalArgumentException("Wrong input data.Index is not [0-9]");
                return read(name,index);
            case SenderAddress: return read(name,index);
            case CheckFPDAddress: return read(name,index);
            case OperName: return read(name,index);
            case OperPasw: return read(name,index);
            case PayNamePgmbl: return read(name,index);
            case Payment_forbidden: return read(name,index);
            case DPxx_PluCode: return read(name,index);
            case KeyNDB_value: return read(name,index);
            case KeyNDB_percentage: return read(name,index);
            case KeyOTS_value: return read(name,index);
            case KeyOTS_percentage: return read(name,index);
            case KeyOTS_forbidden: return read(name,index);
            case KeyNDB_forbidden: return read(name,index);
            case ServPasw: return read(name,index);
            case ServMessage: return read(name,index);
            case ServiceDate: return read(name,index);
            case PrnQuality: return read(name,index);
            case DublReceipts: return read(name,index);
            case IntUseReceipts: return read(name,index);
            case BarcodePrint: return read(name,index);
            case LogoPrint: return read(name,index);
            case ForeignPrint: return read(name,index);
            case VatSysByDefault: return read(name,index);
            case ModemModel: return read(name,index);
            case SimPin: return read(name,index);
            case APN: return read(name,index);
            case APN_User: return read(name,index);
            case APN_Pass: return read(name,index);
            case LanMAC: return read(name,index);
            case DHCPenable: return read(name,index);
            case LAN_IP: return read(name,index);
            case LANport_fpCommands: return read(name,index);
            case LAN_NetMask: return read(name,index);
            case LAN_Gateway: return read(name,index);
            case LAN_PriDNS: return read(name,index);
            case LAN_SecDNS: return read(name,index);
            case WLAN_AP_SSID: return read(name,index);
            case WLAN_AP_Password: return read(name,index);
            case WLAN_AP_Security: return read(name,index);
            case NetInterfaceAutoDetect: return read(name,index);
            case WLAN_DHCPenable: return read(name,index);
            case WLAN_IP: return read(name,index);
            case WLAN_NetMask: return read(name,index);
            case WLAN_Gateway: return read(name,index);
            case WLAN_PriDNS: return read(name,index);
            case WLAN_SecDNS: return read(name,index);
            case DiscountSystemCardName: return read(name,index);
            case DiscountSystemCardNumber: return read(name,index);
            case DiscountSystemPercentage: return read(name,index);
            case DtOFD: return read(name,index);
            case DtFNS: return read(name,index);
            case DtINNOFD: return read(name,index);
            case DtServerAddress: return read(name,index);
            case DtServerPort: return read(name,index);
            case DtFNReadingPeriod: return read(name,index);
            case DtFNConnectPeriod: return read(name,index);
            case param_1_user_line_1: return read(name,index);
            case param_1_user_line_2: return read(name,index);
            case param_1_user_line_3: return read(name,index);
            case param_1_user_line_4: return read(name,index);
            case param_2_address_line_1: return read(name,index);
            case param_2_address_line_2: return read(name,index);
            case param_2_address_line_3: return read(name,index);
            case param_2_address_line_4: return read(name,index);
            case param_3_inn: return read(name,index);
            case param_4_regid: return read(name,index);
            case param_6_vat_system: return read(name,index);
            case param_7_autonomus: return read(name,index);
            case param_8_auto_mode: return read(name,index);
            case param_9_sign_bso: return read(name,index);
            case param_10_sign_services: return read(name,index);
            case param_11_sign_crypto: return read(name,index);
            case param_12_sign_epays: return read(name,index);
            case param_13_automat_id: return read(name,index);
            case param_14_inspector_name: return read(name,index);
            case param_15_service_name: return read(name,index);
            case param_16_rereg_reason: return read(name,index);
            case nZreport: return read(name,index);
            case valVat: return read(name,index);
            case IDnumber: return read(name,index);
            case FMnumber: return read(name,index);
            case TAXnumber: return read(name,index);
            case ItemGroups_name: return read(name,index);
            case Dept_name: return read(name,index);
            case Dept_ext_name: return read(name,index);
            case Dept_price: return read(name,index);
            case nHeaderChanges: return read(name,index);
            case EcrMidnightWarning: return read(name,index);
            case EcrLogReport: return read(name,index);
            case ItemsCount: return read(name,index);
            case EmptyLineAfterTotal: return read(name,index);
            case DblHeigh_totalinreg: return read(name,index);
            case Bold_payments: return read(name,index);
            case UserIsVatRegistered: return read(name,index);
            case Unit_name: return read(name,index);
            case Dept_vat: return read(name,index);
            default: return read(name,index);
        }


    }

    /**
     * Settings with no case send nothing and fall through to return null: ordinals 51, 114 to
     * 127, 132, 133, 139, 141 to 144, and anything above 145.
     * Callers must handle the null.
     */
    @Override
    public FiscalResponse Command255Write(cmd255Name name, String index,String value)
    {
        // Most cases pass straight to write(). The cases with checks validate value (and, for
        // Unit_name, also index) only while getChkInputParams() is true, so with checking off
        // every listed setting is sent unchanged.
        switch (name)
        {
            case FpComPort: return write(name,index,value);
            case FpComBaudRate: return write(name,index,value);
            case ComPortDevice: return write(name,index,value);
            case ComPortBaudRate: return write(name,index,value);
            case ComPortProtocol: return write(name,index,value);
            case BthDiscoverability: return write(name,index,value);
            case BthPairing: return write(name,index,value);
            case BthPinCode: return write(name,index,value);
            case BthAddress: return write(name,index,value);
            case BaCrodeHeight: return write(name,index,value);
            case BarcodeName: return write(name,index,value);
            case TimeOutBeforePrintFlush: return write(name,index,value);
            case NetInterfaceToUse: return write(name,index,value);
            case EcrLogNumber: return write(name,index,value);
            case EcrWithoutPasswords: return write(name,index,value);
            case EcrAskForPassword: return write(name,index,value);
            case EcrAskForVoidPassword: return write(name,index,value);
            case EcrConnectedOperReport: return write(name,index,value);
            case EcrConnectedDeptReport: return write(name,index,value);
            case EcrConnectedPluSalesReport: return write(name,index,value);
            case EcrConnectedGroupsReport: return write(name,index,value);
            case EcrConnectedCashReport: return write(name,index,value);
            case EcrPluDailyClearing: return write(name,index,value);
            case EcrOnlyAdminOpenShift: return write(name,index,value);
            case EcrSafeOpening: return write(name,index,value);
            case EcrEnableForeign: return write(name,index,value);
            case EcrScaleBarMask: return write(name,index,value);
            case EcrNumberBarcode: return write(name,index,value);
            case AutoPowerOff: return write(name,index,value);
            case BkLight_AutoOff: return write(name,index,value);
            case RegModeOnIdle: return write(name,index,value);
            case WorkBatteryIncluded: return write(name,index,value);
            // Currency names must be 1 to 3 characters of any kind: "RON" passes, while "" and
            // "EURO" throw. Because the check rejects "", the space substitution in write() is
            // never reached for this setting while checking is on.
            case CurrNameLocal:
                if (getChkInputParams() && !value.matches("^.{1,3}$"))
                    throw new IllegalArgumentException("Wrong input data.Local currency name( up to 3 chars )");
                return write(name,index,value);
            case CurrNameForeign:
                if (getChkInputParams() && !value.matches("^.{1,3}$"))
                    throw new IllegalArgumentException("Wrong input data. Foreign currency name( up to 3 chars )");
                return write(name,index,value);
            // The pattern allows only 1 to 9 decimal digits, so "123" passes while "4.9" and ""
            // throw. A passing value is sent exactly as typed.
            case ExchangeRate:
                if (getChkInputParams() && !value.matches("^[0-9]{1,9}$"))
                    throw new IllegalArgumentException("Wrong input data. Exchange rate is not( from 0 to 9999.99999);");
                return write(name,index,value);
            // Header and Footer writes carry no index check here, unlike the read path, so any
            // index string reaches the device.
            case Header: return write(name,index,value);
            case Footer: return write(name,index,value);
            case SenderAddress: return write(name,index,value);
            case CheckFPDAddress: return write(name,index,value);
            case OperName: return write(name,index,value);
            case OperPasw: return write(name,index,value);
            case PayNamePgmbl: return write(name,index,value);
            case Payment_forbidden: return write(name,index,value);
            case DPxx_PluCode: return write(name,index,value);
            case KeyNDB_value: return write(name,index,value);
            case KeyNDB_percentage: return write(name,index,value);
            case KeyOTS_value: return write(name,index,value);
            case KeyOTS_percentage: return write(name,index,value);
            case KeyOTS_forbidden: return write(name,index,value);
            // This setting issues a read even through the write entry point. value is not sent.
            case KeyNDB_forbidden: return read(name,index);
            case ServPasw: return write(name,index,value);
            case ServiceDate: return write(name,index,value);
            case PrnQuality: return write(name,index,value);
            case DublReceipts: return write(name,index,value);
            case IntUseReceipts: return write(name,index,value);
            case BarcodePrint: return write(name,index,value);
            case LogoPrint: return write(name,index,value);
            case ForeignPrint: return write(name,index,value);
            case VatSysByDefault: return write(name,index,value);
            case ModemModel: return write(name,index,value);
            case SimPin: return write(name,index,value);
            case APN: return write(name,index,value);
            case APN_User: return write(name,index,value);
            case APN_Pass: return write(name,index,value);
            // Because String.matches must cover the whole string, the pattern accepts either the
            // empty string or exactly 12 hex digits with no separators. "00A0B1C2D3E4" passes and
            // "00:A0:B1:C2:D3:E4" throws. An empty value then goes out as a single space through
            // write().
            case LanMAC:
                if (getChkInputParams() && !value.matches("^|([0-9A-Fa-f]{12})$"))
                    throw new IllegalArgumentException("Wrong input data. MAC address not match");
                return write(name,index,value);
            case DHCPenable: return write(name,index,value);
            case LAN_IP:
                if (getChkInputParams() && !value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data. IP not match XXX.XXX.XXX.XXX");
                return write(name,index,value);
            case LANport_fpCommands: return write(name,index,value);
            case LAN_NetMask:
                if (getChkInputParams() && !value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data. NetMask not match XXX.XXX.XXX.XXX ");
                return write(name,index,value);
            case LAN_Gateway:
                if (getChkInputParams() && !value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data.Gateway not match XXX.XXX.XXX.XXX ");
                return write(name,index,value);
            case LAN_PriDNS:
                if (getChkInputParams() && !value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data. PriDNS not match XXX.XXX.XXX.XXX ");
                return write(name,index,value);
            case LAN_SecDNS:
                if (getChkInputParams() && !value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data. SecDNS not match XXX.XXX.XXX.XXX ");
                return write(name,index,value);
            case WLAN_AP_SSID: return write(name,index,value);
            case WLAN_AP_Password: return write(name,index,value);
            case WLAN_AP_Security: return write(name,index,value);
            case NetInterfaceAutoDetect: return write(name,index,value);
            case WLAN_DHCPenable: return write(name,index,value);
            // WLAN addresses follow the same empty-or-dotted-quad rule as the LAN settings above,
            // and each has its own message text.
            case WLAN_IP:
                if (getChkInputParams() && !value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data. IP address not match XXX.XXX.XXX.XXX ");
                return write(name,index,value);
            case WLAN_NetMask:
                if (getChkInputParams() && !value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data. Net mask not match XXX.XXX.XXX.XXX ");
                return write(name,index,value);
            case WLAN_Gateway:
                if (getChkInputParams() && !value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data. Gateway not match XXX.XXX.XXX.XXX ");
                return write(name,index,value);
            case WLAN_PriDNS:
                if (getChkInputParams() && !value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data. PriDNS not match XXX.XXX.XXX.XXX ");
                return write(name,index,value);
            case WLAN_SecDNS:
                if (getChkInputParams() && !value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"))
                    throw new IllegalArgumentException("Wrong input data. SecDNS not match XXX.XXX.XXX.XXX ");
                return write(name,index,value);
            case DiscountSystemCardName: return write(name,index,value);
            case DiscountSystemCardNumber: return write(name,index,value);
            case DiscountSystemPercentage: return write(name,index,value);
            case DtOFD: return write(name,index,value);
            case DtFNS: return write(name,index,value);
            case DtINNOFD: return write(name,index,value);
            case DtServerAddress: return write(name,index,value);
            case DtServerPort: return write(name,index,value);
            case DtFNReadingPeriod: return write(name,index,value);
            case DtFNConnectPeriod: return write(name,index,value);
            case param_1_user_line_1: return write(name,index,value);
            case param_1_user_line_2: return write(name,index,value);
            case param_1_user_line_3: return write(name,index,value);
            case param_1_user_line_4: return write(name,index,value);
            case param_2_address_line_1: return write(name,index,value);
            case param_2_address_line_2: return write(name,index,value);
            case param_2_address_line_3: return write(name,index,value);
            case param_2_address_line_4: return write(name,index,value);
            case param_3_inn: return write(name,index,value);
            case param_4_regid: return write(name,index,value);
            case param_6_vat_system: return write(name,index,value);
            case param_7_autonomus: return write(name,index,value);
            case param_8_auto_mode: return write(name,index,value);
            case param_9_sign_bso: return write(name,index,value);
            case param_10_sign_services: return write(name,index,value);
            case param_11_sign_crypto: return write(name,index,value);
            case param_12_sign_epays: return write(name,index,value);
            case param_13_automat_id: return write(name,index,value);
            case param_14_inspector_name: return write(name,index,value);
            case param_15_service_name: return write(name,index,value);
            case param_16_rereg_reason: return write(name,index,value);
            case ItemGroups_name: return write(name,index,value);
            case Dept_name: return write(name,index,value);
            case Dept_ext_name: return write(name,index,value);
            case Dept_price: return write(name,index,value);
            case EcrLogReport: return write(name,index,value);
            case ItemsCount: return write(name,index,value);
            case EmptyLineAfterTotal: return write(name,index,value);
            case DblHeigh_totalinreg: return write(name,index,value);
            case Bold_payments: return write(name,index,value);
            // Both fields are checked only while checking is on. The index pattern accepts "",
            // "5", "07" and "19", while "20" throws because the first of two digits may only be 0
            // or 1.
            case Unit_name:
                if (getChkInputParams())
                {
                    if (!index.matches("^[01]?[0-9]?$"))
                        throw new IllegalArgumentException("Wrong input data.Index is not [0-19]");
                    // The value may be 0 to 6 characters. An empty value passes here and is then
                    // sent as a single space by write().
                    if (!value.matches("^.{0,6}$"))
                        throw new IllegalArgumentException("Wrong input data.Text up to 6 chars.");
                }
                return write(name,index,value);
            case Dept_vat: return write(name,index,value);

        }
        // Reached only by settings with no case above. No command is sent and no response object
        // is built.
        return  null;
    }

    /**
     * Convenience constructor that wraps the two streams in a TransportProtocolV2 and delegates to
     * the protocol constructor, so both construction paths share the same initialisation and
     * cleanup.
     */
    public WP50_ROU(InputStream input, OutputStream output)	{
        this(new TransportProtocolV2(input, output, 1250));
    }

    /**
     * The protocol is handed to the superclass first, and INIT runs afterwards. If INIT throws,
     * close() is called before the exception leaves the constructor. Rethrowing a caught Exception
     * compiles here without a throws clause because INIT declares no checked exceptions, so Java's
     * precise rethrow treats ex as unchecked.
     */
    public WP50_ROU(AbstractTransportProtocol protocol) {
        super(protocol);

        try {
            // Input checking starts disabled, so every check guarded by getChkInputParams() is
            // skipped until a caller calls setChkInputParams(true). Only the unguarded checks,
            // such as the Header and Footer reads and command71, run from the start.
            INIT(false, true);
        } catch (Exception ex) {
            close();
            throw ex;
        }
    }

    /**
     * Only the input-checking flag is stored. The _skipStatusErrors argument is accepted to match
     * the overridden signature and is not used in this class.
     */
    @Override
    protected void INIT(boolean _enableInputParamsCheck, boolean _skipStatusErrors) {
        this.setChkInputParams(_enableInputParamsCheck);
    }


    /**
     * These numeric identity getters return constant zeros and send nothing to the device. Reply
     * fields such as DevType, Country and Build come back only from command90Variant0Version1.
     */
    public int getCountryCode()
    {
        return 0;
    }

    public int getDealerCode()
    {
        return 0;
    }

    public int getDeviceType()
    {
        return 0;
    }
    public int getOBuildNumber()
    {
        return 0;
    }

    public int getOMajorVersion()
    {
        return 0;
    }

    /**
     * Returns null without a device query, so callers must handle null. In this file, a name is
     * read from the device only as the DevName reply field of command90Variant0Version1.
     */
    public String getDeviceName()
    {
        return null;
    }


    /**
     * Returns null without a device query. In this file, the serial number is returned only as the
     * SerialNumber reply field of command123Variant0Version0 and command90Variant0Version0.
     */
    public String getSerialNumber()
    {
        return null;
    }

    /**
     * No detection is performed and null is returned, so callers cannot use this method to tell
     * which model is connected.
     */
    @Override
    public String detectConnectedModel() {
        return null;
    }


    /**
     * Reads one header line with subcommand R of command 0x2B. String.matches must cover the whole
     * string, so the line pattern accepts "1" to "9" or "10". Zr_flag accepts 1 to 16 without a
     * leading zero: "16" passes, and "17" and "05" throw.
     */
    @Override
    public FiscalResponse command43Variant1Version1(String m, String Line_number, String Zr_flag)
    {
        if (getChkInputParams())
        {
            if (!(Line_number.matches("^[1-9]|10$")))
                throw new IllegalArgumentException("Wrong input data.Line number 1\u0432\u0402\u00a610");

            if (!Zr_flag.matches("^([1-9]|1[0-6])$"))
                throw new IllegalArgumentException("Wrong input data.'Param2' - Line number 1\u0432\u0402\u00a616");
        }
        String Reponse =  customCommand(0x2B, "R\t"+ Line_number+'\t' + Zr_flag+'\t');
        String[] ret = split(Reponse,new String[] {"\t"});

        FiscalResponse fr = new FiscalResponse(4);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Text",ret[1]);
        if (ret.length > 2) fr.put("nZep",ret[2]);
        if (ret.length > 3) fr.put("DateTime",ret[3]);

        return fr;
    }

    /**
     * Command for setting time/date
     */
    @Override
    public FiscalResponse command61Variant0Version0(String dateTime)
    {

        // The date is only trial-parsed with the pattern dd-MM-yy HH:mm:ss, for example "15-03-24
        // 14:30:00". The parsed Date is discarded, and the caller's own string is what gets sent.
        if (getChkInputParams())
        {
            try {
                // A new SimpleDateFormat is built on each call, so no instance of that
                // non-thread-safe class is shared between callers. A ParseException becomes an
                // IllegalArgumentException that carries the parser's message.
                SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yy HH:mm:ss");
                sdf.parse(dateTime);
            } catch (ParseException e) {
                throw new IllegalArgumentException("Wrong input data." + e.getMessage());
            }

        }

        // The frame is only the date string and a tab, and only ErrorCode is read back.
        String Reponse =  customCommand(0x3d, dateTime+'\t');
        String[] ret = split(Reponse,new String[] {"\t"});

        FiscalResponse fr = new FiscalResponse(1);
        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Sends nothing and returns null, so callers of command 201 on this model must check for null.
     */
    @Override
    public FiscalResponse command201Variant0Version0(String p)
    {
        return null;
    }

    /**
     * Checked codes must be a minus sign followed by up to 8 digits: "-112" passes and "112"
     * throws.
     */
    @Override
    public FiscalResponse command100Variant0Version0(String errorCode)
    {
        if (getChkInputParams())
        {
            if (!errorCode.matches("^-[\\d]{0,8}$"))
                throw new IllegalArgumentException("Wrong input data.Code of the error is not negative number (8-digit)");
        }
        // The code is sent without a trailing tab, unlike most frames in this class. The reply
        // fields that follow ErrorCode are the echoed code and the message text.
        String CMD =  customCommand(0x64, ""+ errorCode);

        String[] ret = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(3);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Code",ret[1]);
        if (ret.length > 2) fr.put("ErrorMessage ",ret[2]);
        return fr;
    }


    /**
     * The operator number passes as "0" or as 1 to 30 with an optional leading zero, so "07" and
     * "30" pass and "31" throws. Both passwords must be 4 to 8 ASCII digits.
     */
    @Override
    public FiscalResponse command101Variant0Version0(String operator, String old_pas,String new_pas)
    {
        if (getChkInputParams())
        {
            if (!operator.matches("^[0]|(0?[1-9]|1[0-9]|2[0-9]|3[0])$"))
                throw new IllegalArgumentException("Wrong input data .Operator number is not [1\u0432\u0402\u00a630]");

            // old_pas may be null. That skips its check, and it is then sent as an empty field.
            // new_pas has no such allowance, and a null throws NullPointerException while checking
            // is on.
            if (old_pas != null && !(old_pas.matches("^[\\d]{4,8}$")))
                throw new IllegalArgumentException("Wrong input data .Operator password is not ascii string of digits. Lenght from 4\u0432\u0402\u00a68;");

            if (!(new_pas.matches("^[\\d]{4,8}$")))
                throw new IllegalArgumentException("Wrong input data .Operator password is not  ascii string of digits. Lenght from 4\u0432\u0402\u00a68;");
        }

        // The frame is the operator, the old password or an empty field, and the new password,
        // each followed by a tab. Only ErrorCode is read back.
        String CMD =  customCommand(0x65, ""+operator+'\t'+ (old_pas == null ? "" : old_pas) +'\t'+ new_pas +'\t');
        String[] ret = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(ret.length);


        if (ret.length > 0) fr.put("ErrorCode",ret[0]);

        return fr;
    }


    /**
     * Takes no arguments. The reply fields after ErrorCode are the sums for VAT groups A to F,
     * then SumEXCEPTAT and Inv, nine slots in all.
     */
    @Override
    public FiscalResponse command103Variant0Version0()
    {
        String CMD =  customCommand(0x67, "");

        String[] ret = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(7);


        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("SumVATA",ret[1]);
        if (ret.length > 2) fr.put("SumVATB",ret[2]);
        if (ret.length > 3) fr.put("SumVATC",ret[3]);
        if (ret.length > 4) fr.put("SumVATD",ret[4]);
        if (ret.length > 5) fr.put("SumVATE",ret[5]);
        if (ret.length > 6) fr.put("SumVATF",ret[6]);
        if (ret.length > 7) fr.put("SumEXCEPTAT",ret[7]);
        if (ret.length > 8) fr.put("Inv",ret[8]);

        return fr;
    }

    /**
     * Each operator bound may be empty or 1 to 30, optionally zero-padded, and ClrAll may be
     * empty, "0" or "1". Empty values go out as empty tab-terminated fields, so the frame always
     * has three fields.
     */
    @Override
    public FiscalResponse command105Variant0Version0(String Start_operator,String End_operator,String ClrAll)
    {
        if (getChkInputParams())
        {
            if (!Start_operator.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])?$"))
                throw new IllegalArgumentException("Wrong input data.First operator is not (1\u0432\u0402\u00a630)");

            if (!End_operator.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])?$"))
                throw new IllegalArgumentException("Wrong input data.Last operator is not (1\u0432\u0402\u00a630)");

            if (!ClrAll.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Clear registers for operators is not (0-1)");
        }

        String CMD =  customCommand(0x69, ""+ Start_operator+'\t'+End_operator+'\t'+ClrAll+'\t');
        String[] ret = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(ret.length);
        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    @Override public FiscalResponse command106Variant0Version0(String impulse)
    {
        if (getChkInputParams())
        {
            // Non-numeric text throws NumberFormatException. That is a subclass of
            // IllegalArgumentException, so callers catching the latter see both kinds of failure.
            // The value must be 0 to 65535.
            int _impulse = Integer.parseInt(impulse);

            if (_impulse > 65535 || _impulse < 0)
                throw new IllegalArgumentException("Wrong input data. The length of the impulse in milliseconds is not (0\u0432\u0402\u00a665535)");
        }

        // impulse is sent as the caller's text rather than the parsed int. With checking off, a
        // non-numeric value reaches the device unparsed, and with checking on "0050" passes and is
        // sent with its zeros.
        String CMD =  customCommand(0x6a, "" + impulse + '\t');
        String[] ret = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(ret.length);
        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    @Override
    public FiscalResponse command107Variant0Version0()
    {
        String CMD =  customCommand(0x6b, "I\t");

        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(4);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Total",ret[1]);
        if (ret.length > 2) fr.put("Prog",ret[2]);
        if (ret.length > 3) fr.put("NameLen",ret[3]);
        return fr;
    }

    /**
     * Programs one PLU with subcommand P of 0x6B. All checks share one try block, so a non-numeric
     * PLU surfaces as the generic number-format message. Discount is the only field sent without
     * any check.
     */
    @Override
    public FiscalResponse command107Variant1Version0(String PLU,String TaxGr,String Dept,String Group,String Price_editable,
                                                     String  Unit_price,String Discount,  String Qty_In_Stock,String EAN13,
                                                     String EAN8,String PC5_1,String PC5_2,String AlphaNum,String MeasureUnit)
    {
        if (getChkInputParams())
        {
            try {
                // After parsing, only the upper bound is tested, so "100001" throws. "abc" fails
                // inside parseInt and is rethrown below with the number-format message.
                if (Integer.parseInt(PLU) > 100000)
                    throw new IllegalArgumentException("Wrong input data. Item number is not range (1\u0432\u0402\u00a6100000)");

                // Under String.matches, the tax group must be a single character from 1 to 7 or
                // from A to G, for example "3" or "B". "H" and "37" throw.
                if ( !TaxGr.matches("^[1-7]|[A-G]$"))
                    throw new IllegalArgumentException("Wrong input data.VAT group is not digit '1'..'7', letter 'A'\u0432\u0402\u00a6'G';");

                // Department and group each take one or two digits, so "0" to "99" pass and "" or
                // "100" throw.
                if (!Dept.matches("^[0-9]{1,2}$"))
                    throw new IllegalArgumentException("Wrong input data. Department is not (0\u0432\u0402\u00a699)");

                if (!Group.matches("^[0-9]{1,2}$"))
                    throw new IllegalArgumentException("Wrong input data.  Stock group  is not (1\u0432\u0402\u00a699)");

                if (!Price_editable.matches("^[0|1|2]$"))
                    throw new IllegalArgumentException("Wrong input data.Check price type ('0' - fixed price, '1' - free price, '2' - max price");

                // The price allows up to seven integer digits, an optional point and up to two
                // decimals. "1234567.89" and "5" pass, and "1.234" throws because only two digits
                // may follow the point.
                if (!Unit_price.matches("^[0-9]{1,7}\\.?[0-9]{0,2}$"))
                    throw new IllegalArgumentException("Wrong input data.Check price ( 0.00\u0432\u0402\u00a69999999.99 ) ");

                // The stock quantity allows up to five integer digits and up to three decimals,
                // for example "12.5" or "99999.999". "123456.1" throws.
                if (!Qty_In_Stock.matches("^[0-9]{1,5}\\.?[0-9]{0,3}$"))
                    throw new IllegalArgumentException("Wrong input data.Check Stock quantity ( 0.001\u0432\u0402\u00a699999.999 ) ");

                // The name may be 0 to 72 characters. In Java regular expressions '.' does not
                // match line terminators by default, so a name containing a newline throws.
                if (!AlphaNum.matches("^.{0,72}$"))
                    throw new IllegalArgumentException("Wrong input data.Check Item name ( up to 72 symbols )");

                // The measurement unit takes one or two digits, with the first of two limited to 0
                // or 1: "7" and "19" pass and "20" throws.
                if (! MeasureUnit.matches("^[0|1]?[0-9]$"))
                    throw new IllegalArgumentException("Wrong input data.Check Measurement unit 0 - 19;");

                // Each of the four barcode fields may be empty or up to 13 digits. A failure in
                // any of them produces the same message, so the message does not say which field
                // was wrong.
                if ( !(EAN13.matches("^\\d{0,13}$"))
                        ||  !(EAN8.matches("^\\d{0,13}$"))
                        ||  !(PC5_1.matches("^\\d{0,13}$"))
                        ||  !(PC5_2.matches("^\\d{0,13}$")))
                    throw new IllegalArgumentException("Wrong input data.Check Barcode X ( up to 13 digits );");
            }
            catch (NumberFormatException ex)
            {
                // Only NumberFormatException from Integer.parseInt is caught and replaced with a
                // generic message. The IllegalArgumentExceptions thrown by the checks themselves
                // pass through unchanged, because the catch names only the subclass.
                throw new IllegalArgumentException("Wrong input data.Check number format!");
            }
        }

        // After P, the fields go out in a fixed order: PLU, tax group, department, group, price
        // type, price, discount, stock, four barcodes, name and unit, each followed by a tab.
        // Reordering the parameters changes the frame the device parses.
        String CMD =  customCommand(0x6b, "P\t" + PLU + '\t' + TaxGr + '\t' + Dept + '\t' + Group + '\t' + Price_editable + '\t'+
                Unit_price+'\t'+Discount + '\t'+Qty_In_Stock+'\t'+EAN13+'\t'+EAN8+'\t'+PC5_1+'\t'+PC5_2+'\t'+AlphaNum+'\t'+MeasureUnit+'\t');



        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);

        return fr;
    }

    /**
     * Sends subcommand A of 0x6B with a PLU and a quantity. The quantity here allows six integer
     * digits, one more than the programming command above, so "123456.5" passes here but would
     * fail there.
     */
    @Override
    public FiscalResponse command107Variant2Version0(String PLU,String Qty_In_Stock )
    {
        if (getChkInputParams())
        {
            try {
                if (Integer.parseInt(PLU) > 100000)
                    throw new IllegalArgumentException("Wrong input data. Item number is not range:1-" + String.valueOf(100000));

                if (!Qty_In_Stock.matches("^[0-9]{1,6}\\.?[0-9]{0,3}$"))
                    throw new IllegalArgumentException("Wrong input data.Check stock quantity ( 0.000\u0432\u0402\u00a6999999.999 )");

            }
            catch (NumberFormatException ex)
            {
                throw new IllegalArgumentException("Wrong input data.Check number format!");
            }
        }

        String CMD =  customCommand(0x6b, "A\t" + PLU + '\t' + Qty_In_Stock+'\t');

        String[] ret = split(CMD, new String[]{"\t"});
        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);

        return fr;
    }


    @Override
    public FiscalResponse command107Variant3Version0(String FPLU,String LPLU)
    {
        if (getChkInputParams())
        {
            // String.matches makes the FPLU pattern accept either "A" or 1 to 6 digits. LPLU may
            // be empty or up to 6 digits. The frame is D, FPLU and LPLU, each tab-terminated.
            if ( !FPLU.matches("^A|[\\d]{1,6}$"))
                throw new IllegalArgumentException("Wrong input data.Check firstPLU to be deleted (1\u0432\u0402\u00a6100000),or 'A'-erase all items");
            if ( !LPLU.matches("^[\\d]{0,6}$"))
                throw new IllegalArgumentException("Wrong input data.Check lastPLU to be deleted (1\u0432\u0402\u00a610000)");
        }
        String CMD =  customCommand(0x6b, "D\t" + FPLU +'\t'+ LPLU +'\t');
        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Subcommand R reads one PLU. The sixteen reply slots are the status, PLU, tax group,
     * department, group, price type, price, turnover, sold and stock quantities, four barcodes,
     * name and unit. This layout is shared with the three PLU read variants below.
     */
    @Override
    public FiscalResponse command107Variant4Version0(String PLU)
    {
        String CMD =  customCommand(0x6b, "R\t" + PLU+'\t');
        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(16);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("PLU",ret[1]);
        if (ret.length > 2) fr.put("TaxGr",ret[2]);
        if (ret.length > 3) fr.put("Dep",ret[3]);
        if (ret.length > 4) fr.put("Group",ret[4]);
        if (ret.length > 5) fr.put("PriceType",ret[5]);
        if (ret.length > 6) fr.put("Price",ret[6]);
        if (ret.length > 7) fr.put("Turnover",ret[7]);
        if (ret.length > 8) fr.put("SoldQty",ret[8]);
        if (ret.length > 9) fr.put("StockQty",ret[9]);
        if (ret.length >10) fr.put("Bar1",ret[10]);
        if (ret.length >11) fr.put("Bar2",ret[11]);
        if (ret.length >12) fr.put("Bar3",ret[12]);
        if (ret.length >13) fr.put("Bar4",ret[13]);
        if (ret.length >14) fr.put("Name",ret[14]);
        if (ret.length >15) fr.put("Unit",ret[15]);
        return fr;
    }

    @Override
    public FiscalResponse command107Variant5Version0(String FPLU,String LPLU)
    {
        // No subcommand letter is put in front here, unlike the other 0x6B variants. The frame is
        // just FPLU and LPLU, each tab-terminated, and the reply uses the same sixteen-field PLU
        // layout.
        String CMD =  customCommand(0x6b, FPLU + '\t' + LPLU+'\t');
        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(16);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("PLU",ret[1]);
        if (ret.length > 2) fr.put("TaxGr",ret[2]);
        if (ret.length > 3) fr.put("Dep",ret[3]);
        if (ret.length > 4) fr.put("Group",ret[4]);
        if (ret.length > 5) fr.put("PriceType",ret[5]);
        if (ret.length > 6) fr.put("Price",ret[6]);
        if (ret.length > 7) fr.put("Turnover",ret[7]);
        if (ret.length > 8) fr.put("SoldQty",ret[8]);
        if (ret.length > 9) fr.put("StockQty",ret[9]);
        if (ret.length >10) fr.put("Bar1",ret[10]);
        if (ret.length >11) fr.put("Bar2",ret[11]);
        if (ret.length >12) fr.put("Bar3",ret[12]);
        if (ret.length >13) fr.put("Bar4",ret[13]);
        if (ret.length >14) fr.put("Name",ret[14]);
        if (ret.length >15) fr.put("Unit",ret[15]);
        return fr;
    }

    @Override
    public FiscalResponse command107Variant6Version0()
    {
        // Subcommand N, with no other field. The reply uses the same sixteen-field PLU layout as
        // the R variant.
        String CMD =  customCommand(0x6b, "N"+ '\t');
        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(16);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("PLU",ret[1]);
        if (ret.length > 2) fr.put("TaxGr",ret[2]);
        if (ret.length > 3) fr.put("Dep",ret[3]);
        if (ret.length > 4) fr.put("Group",ret[4]);
        if (ret.length > 5) fr.put("PriceType",ret[5]);
        if (ret.length > 6) fr.put("Price",ret[6]);
        if (ret.length > 7) fr.put("Turnover",ret[7]);
        if (ret.length > 8) fr.put("SoldQty",ret[8]);
        if (ret.length > 9) fr.put("StockQty",ret[9]);
        if (ret.length >10) fr.put("Bar1",ret[10]);
        if (ret.length >11) fr.put("Bar2",ret[11]);
        if (ret.length >12) fr.put("Bar3",ret[12]);
        if (ret.length >13) fr.put("Bar4",ret[13]);
        if (ret.length >14) fr.put("Name",ret[14]);
        if (ret.length >15) fr.put("Unit",ret[15]);

        return fr;
    }

    @Override
    public FiscalResponse command107Variant6Version1()
    {
        // Lower-case n is sent as a different frame from the upper-case N above, even though the
        // reply parsing is identical. The two methods must keep their letters distinct.
        String CMD =  customCommand(0x6b, "n"+ '\t');
        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(16);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("PLU",ret[1]);
        if (ret.length > 2) fr.put("TaxGr",ret[2]);
        if (ret.length > 3) fr.put("Dep",ret[3]);
        if (ret.length > 4) fr.put("Group",ret[4]);
        if (ret.length > 5) fr.put("PriceType",ret[5]);
        if (ret.length > 6) fr.put("Price",ret[6]);
        if (ret.length > 7) fr.put("Turnover",ret[7]);
        if (ret.length > 8) fr.put("SoldQty",ret[8]);
        if (ret.length > 9) fr.put("StockQty",ret[9]);
        if (ret.length >10) fr.put("Bar1",ret[10]);
        if (ret.length >11) fr.put("Bar2",ret[11]);
        if (ret.length >12) fr.put("Bar3",ret[12]);
        if (ret.length >13) fr.put("Bar4",ret[13]);
        if (ret.length >14) fr.put("Name",ret[14]);
        if (ret.length >15) fr.put("Unit",ret[15]);

        return fr;
    }

    @Override
    public FiscalResponse command107Variant9Version0(String Qty)
    {
        // Subcommand X with a quantity. The reply's second field is stored as PLU.
        String CMD =  customCommand(0x6b, "X" + '\t' + Qty + '\t');
        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("PLU",ret[1]);

        return fr;
    }
    /**
     * WhatRead may be empty, "0" or "1". The other reports of command 0x6E use the fixed selectors
     * 2 to 5 in the four methods below.
     */
    @Override
    public FiscalResponse command110Variant0Version0(String WhatRead)
    {
        if (getChkInputParams())
        {
            if ( !WhatRead.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data.Type of information: [0-1]");
        }

        String CMD =  customCommand(0x6e, "" + WhatRead + '\t');
        String[] ret = split(CMD, new String[] {"\t"});
        // The reply maps to Pay1 to Pay9 and then ForeignPay after ErrorCode, eleven slots in all.
        FiscalResponse fr = new FiscalResponse(8);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Pay1",ret[1]);
        if (ret.length > 2) fr.put("Pay2",ret[2]);
        if (ret.length > 3) fr.put("Pay3",ret[3]);
        if (ret.length > 4) fr.put("Pay4",ret[4]);
        if (ret.length > 5) fr.put("Pay5",ret[5]);
        if (ret.length > 6) fr.put("Pay6",ret[6]);
        if (ret.length > 7) fr.put("Pay7",ret[7]);
        if (ret.length > 8) fr.put("Pay8",ret[8]);
        if (ret.length > 9) fr.put("Pay9",ret[9]);
        if (ret.length > 10) fr.put("ForeignPay",ret[10]);
        return fr;
    }

    /**
     * Selector 2 of 0x6E, with no caller input. The reply gives Num and Sum.
     */
    @Override
    public FiscalResponse command110Variant0Version1()
    {
        String CMD =  customCommand(0x6e, "2" + '\t');
        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(3);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Num",ret[1]);
        if (ret.length > 2) fr.put("Sum",ret[2]);
        return fr;
    }

    /**
     * Selector 3. The fields come in count and sum pairs, q then s, so qSur is followed by sSur,
     * qDis by sDis, and so on.
     */
    @Override
    public FiscalResponse command110Variant0Version2()
    {
        String CMD =  customCommand(0x6e, "3" + '\t');
        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(9);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("qSur",ret[1]);
        if (ret.length > 2) fr.put("sSur",ret[2]);
        if (ret.length > 3) fr.put("qDis",ret[3]);
        if (ret.length > 4) fr.put("sDis",ret[4]);
        if (ret.length > 5) fr.put("qDisPlu",ret[5]);
        if (ret.length > 6) fr.put("sDisPlu",ret[6]);
        if (ret.length > 7) fr.put("qDisStl",ret[7]);
        if (ret.length > 8) fr.put("sDisStl",ret[8]);

        return fr;
    }

    /**
     * Selector 4. Two count and sum pairs follow ErrorCode.
     */
    @Override
    public FiscalResponse command110Variant0Version3()
    {
        String CMD =  customCommand(0x6e, "4" + '\t');
        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(5);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("qVoid",ret[1]);
        if (ret.length > 2) fr.put("sVoid",ret[2]);
        if (ret.length > 3) fr.put("qAnul",ret[3]);
        if (ret.length > 4) fr.put("sAnul",ret[4]);
        return fr;
    }

    /**
     * Selector 5. Four count and sum pairs follow, for cash in and cash out in two sets.
     */
    @Override
    public FiscalResponse command110Variant0Version4()
    {
        String CMD =  customCommand(0x6e, "5" + '\t');
        String[] ret = split(CMD, new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(9);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("qCashIn1",ret[1]);
        if (ret.length > 2) fr.put("sCashIn1",ret[2]);
        if (ret.length > 3) fr.put("qCashOut1",ret[3]);
        if (ret.length > 4) fr.put("sCashOut1",ret[4]);
        if (ret.length > 5) fr.put("qCashIn2",ret[5]);
        if (ret.length > 6) fr.put("sCashIn2",ret[6]);
        if (ret.length > 7) fr.put("qCashOut2",ret[7]);
        if (ret.length > 8) fr.put("sCashOut2",ret[8]);
        return fr;
    }

    @Override
    public FiscalResponse command111Variant0Version0(String option,String firstPLU,String lastPLU)
    {
        String Reponse = "";
        if (getChkInputParams()) {
            // firstPLU must be 1 to 100000 and lastPLU empty or up to 100000. option is sent
            // unchecked.
            if (!firstPLU.matches("^([\\d]{1,5}|100000)$"))
                throw new IllegalArgumentException("Wrong input data.Check " + String.format("firstPLU:1-%s", String.valueOf(100000)));
            if (!lastPLU.matches("^([\\d]{0,5}|100000)$"))
                throw new IllegalArgumentException("Wrong input data.Check " + String.format("lastPLU:1" + String.valueOf(100000)));
        }
        // The frame is option, firstPLU and lastPLU, each tab-terminated. With the checks above,
        // "100000" passes both patterns through the second alternative, while "100001" fails
        // because it is six digits but not exactly 100000.
        Reponse = customCommand( 0x6f ,"" + option + '\t' + firstPLU + '\t' + lastPLU + '\t');

        FiscalResponse pr = new FiscalResponse(1);
        String[] ret  = split(Reponse,new String[] {"\t"});

        if (ret.length > 0) pr.put("ErrorCode",ret[0]);

        return pr;
    }

    /**
     * The operator must be 1 to 30, optionally zero-padded, and unlike command105 it may not be
     * empty. Zreport may be empty or "0" to "3".
     */
    @Override
    public FiscalResponse command112Variant0Version0(String Operator_number,String Zreport)
    {
        if (getChkInputParams())
        {


            if (!Operator_number.matches("^(0?[1-9]|1[0-9]|2[0-9]|3[0])$"))
                throw new IllegalArgumentException("Wrong input data. Operator code is not [1\u0432\u0402\u00a630]");

            if (!Zreport.matches("^[0-3]?$"))
                throw new IllegalArgumentException("Wrong input data.Type of receipts is not [0\u0432\u0402\u00a63]");
        }
        String CMD =  customCommand( 0x70 ,""+Operator_number+ '\t'+Zreport+'\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        // The reply slots after ErrorCode come as count and sum pairs: receipts, surcharges,
        // discounts, value surcharges, value discounts, voids and annulments, fifteen fields in
        // all.
        FiscalResponse fr = new FiscalResponse(14);

        if (ret.length >  0) fr.put("ErrorCode",ret[0]);
        if (ret.length >  1) fr.put("Num",ret[1]);
        if (ret.length >  2) fr.put("Sum",ret[2]);
        if (ret.length >  3) fr.put("qSur",ret[3]);
        if (ret.length >  4) fr.put("sSur",ret[4]);
        if (ret.length >  5) fr.put("qDis",ret[5]);
        if (ret.length >  6) fr.put("sDis",ret[6]);
        if (ret.length >  7) fr.put("qSurVal",ret[7]);
        if (ret.length >  8) fr.put("sSurVal",ret[8]);
        if (ret.length >  9) fr.put("qDisVal",ret[9]);
        if (ret.length > 10) fr.put("sDisVal",ret[10]);
        if (ret.length > 11) fr.put("qVoid",ret[11]);
        if (ret.length > 12) fr.put("sVoid",ret[12]);
        if (ret.length > 13) fr.put("qAnul ",ret[13]);
        if (ret.length > 14) fr.put("sAnul ",ret[14]);

        return fr;
    }

    /**
     * Selector 1 of 0x7B. The reply gives the serial number, the fiscal number, two header lines
     * and the tax number.
     */
    @Override
    public FiscalResponse command123Variant0Version0()
    {
        String CMD =  customCommand( 0x7b ,"1" + '\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(7);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("SerialNumber",ret[1]);
        if (ret.length > 2) fr.put("FiscalNumber",ret[2]);
        if (ret.length > 3) fr.put("Headerline1",ret[3]);
        if (ret.length > 4) fr.put("Headerline2",ret[4]);
        if (ret.length > 5) fr.put("TAXnumber",ret[5]);

        return fr;
    }

    /**
     * Selector 3 of 0x7B. The reply carries BonFiscal and DateBonFiscal, then Znumber and Zdate.
     */
    @Override
    public FiscalResponse command123Variant1Version0()
    {
        String CMD =  customCommand( 0x7b ,"3" + '\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(7);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("BonFiscal",ret[1]);
        if (ret.length > 2) fr.put("DateBonFiscal",ret[2]);
        if (ret.length > 3) fr.put("Znumber",ret[3]);
        if (ret.length > 4) fr.put("Zdate",ret[4]);

        return fr;
    }

    /**
     * Only Doc_type is checked, as a single digit from 0 to 4. The two time bounds are sent
     * exactly as passed.
     */
    @Override
    public FiscalResponse command124Variant0Version0(String S_time,String E_time,String Doc_type)
    {
        if (getChkInputParams())
        {
            if ( !Doc_type.matches("^([0-4])$"))
                throw new IllegalArgumentException("Wrong input data .- Type of document [0-4]");
        }

        String CMD =  customCommand( 0x7c , S_time + '\t' + E_time + '\t'+Doc_type+'\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        // The reply gives the resolved start and end dates, then a report number and a document
        // number for both the first and the last document.
        FiscalResponse fr = new FiscalResponse(7);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("StartDate",ret[1]);
        if (ret.length > 2) fr.put("EndDate",ret[2]);
        if (ret.length > 3) fr.put("RepFirstDoc",ret[3]);
        if (ret.length > 4) fr.put("FirstDoc",ret[4]);
        if (ret.length > 5) fr.put("RepLastDoc",ret[5]);
        if (ret.length > 6) fr.put("LastDoc",ret[6]);

        return fr;
    }

    /**
     * Document numbers pass as 1 to 8 digits with no leading zero, so "1" and "99999999" pass and
     * "0" and "012" throw. DocType accepts "0" to "4" or "20".
     */
    @Override
    public FiscalResponse command125Variant0Version0(String DocNum, String DocType)
    {
        if (getChkInputParams())
        {
            if (!DocNum.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
            if (!DocType.matches("^([0-4]|20)$"))
                throw new IllegalArgumentException("Wrong input data .- Type of document [0-4 or 20]");
        }
        // Selector 0 of 0x7D. The same document-number rule recurs in selectors 1, 2, 3 and 13
        // below.
        String CMD =  customCommand( 0x7d ,"0" + '\t' + DocNum +'\t' + DocType+'\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(7);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("DocNumber",ret[1]);
        if (ret.length > 2) fr.put("RecReport",ret[2]);
        if (ret.length > 3) fr.put("RecNumber",ret[3]);
        if (ret.length > 4) fr.put("Date",ret[4]);
        if (ret.length > 5) fr.put("Type",ret[5]);
        if (ret.length > 6) fr.put("Znumber",ret[6]);


        return fr;
    }

    @Override
    public FiscalResponse command125Variant1Version0(String DocNum)
    {
        if (getChkInputParams())
        {
            if (!DocNum.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");

        }
        // Selector 1 leaves the third field empty, so the frame is 1, DocNum and then two tabs.
        // The reply text lands in TextData.
        String CMD =  customCommand( 0x7d ,"1" + '\t' + DocNum + '\t' +  '\t' );
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(7);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("TextData",ret[1]);

        return fr;
    }

    @Override
    public FiscalResponse command125Variant2Version0(String DocNum)
    {
        if (getChkInputParams())
        {
            if (!DocNum.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
        }
        // Selector 2 has the same empty third field. The reply's second field is stored as Data.
        String  CMD =  customCommand( 0x7d ,"2" + '\t' + DocNum +'\t' +  '\t' );
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(7);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Data",ret[1]);

        return fr;
    }
    @Override
    public FiscalResponse command125Variant3Version0(String DocNum,String DocType)
    {
        if (getChkInputParams())
        {
            if (!DocNum.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- Number of document (1\u0432\u0402\u00a699999999)");
            if (!DocType.matches("^([0-4]|20)$"))
                throw new IllegalArgumentException("Wrong input data .- Type of document [0-4 or 20]");
        }
        // Selector 3 sends the document number and type. Only ErrorCode is read back.
        String CMD =  customCommand( 0x7d ,"3" +'\t'+DocNum+'\t'+DocType+'\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * The caller supplies the selector as Num. Only DocNum is checked, and Num and Print are sent
     * as given.
     */
    @Override
    public FiscalResponse command125Variant4Version0(String Num,String DocNum,String Print)
    {
        if (getChkInputParams())
        {
            if (!DocNum.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- Number of LOG file (1\u0432\u0402\u00a699999999)");
        }
        String CMD =  customCommand( 0x7d ,Num+ '\t'+ DocNum +'\t'+Print+'\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * The payload is the parsed log number plus one: "4" goes out as "5" and a tab.
     * Integer.parseInt runs whether or not checking is on, so non-numeric input throws
     * NumberFormatException before anything is sent. "2147483647" wraps to -2147483648.
     */
    @Override
    public FiscalResponse command125Variant5Version0(String LogNumber)
    {
        String CMD =  customCommand( 0x7d , String.valueOf(java.lang.Integer.parseInt(LogNumber) + 1)+'\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("TextData",ret[1]);

        return fr;
    }

    /**
     * Selector 13 carries two document numbers. Each is checked with the same 1 to 99999999 rule.
     */
    @Override
    public FiscalResponse command125Variant6Version0(String FilePointer,String DocNumTo)

    {
        if (getChkInputParams())
        {
            if (!FilePointer.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- From Number of document (1\u0432\u0402\u00a699999999)");
            if (!DocNumTo.matches("^([1-9]|[1-9][0-9]|[1-9]([0-9]{1,7}))$"))
                throw new IllegalArgumentException("Wrong input data .- To Number of document (1\u0432\u0402\u00a699999999)");
        }
        String  CMD =  customCommand( 0x7d ,"13" + '\t' + FilePointer +'\t' + DocNumTo+'\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Command 0x7F, with the two dates sent unchecked. Only ErrorCode is read back.
     */
    @Override
    public FiscalResponse command127Variant0Version0(String Start_date_fun,String End_date_op)
    {
        String CMD =  customCommand( 0x7f , Start_date_fun +  '\t' + End_date_op +'\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Selector 0 of 0x80, with a date and a report type, both unchecked.
     */
    @Override
    public FiscalResponse command128Variant0Version0(String DateIn, String TypeRep)
    {
        String CMD =  customCommand( 0x80 ,"0" +  '\t' + DateIn +'\t' + TypeRep+'\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Selector 1 reads data back. Base64Data holds the encoded text and DecodeBase64Len the length
     * the device reports, and nothing is decoded here.
     */
    @Override
    public FiscalResponse command128Variant1Version0() {
        String CMD = customCommand(0x80, "1" + '\t');

        String[] ret = split(CMD, new String[]{"\t"});
        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        if (ret.length > 1) fr.put("Base64Data", ret[1]);
        if (ret.length > 2) fr.put("DecodeBase64Len", ret[2]);
        return fr;
    }

    /**
     * Selector 2 sends the caller's Base64 text unchanged and stores the reply's second field as
     * Base64Data.
     */
    @Override
    public FiscalResponse command128Variant2Version0(String Base64Data)
    {
        String CMD =  customCommand( 0x80 ,"2" +  '\t' + Base64Data +'\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Base64Data",ret[1]);
        return fr;
    }

    /**
     * ModeType must be a single character from the pattern's class, for example "0", "2" or "3".
     * "1" throws.
     */
    @Override
    public FiscalResponse command149Variant0Version0(String ModeType)
    {
        if (getChkInputParams())
        {
            if (!ModeType.matches("^[0,2,3]$"))
                throw new IllegalArgumentException("Wrong input data.Mode type not match.");
        }
        String CMD =  customCommand( 0x95 , ModeType + '\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * A lone tab asks 0x95 for its state. The second reply field is CurrentMode.
     */
    @Override
    public FiscalResponse command149Variant1Version0()
    {
        String CMD =  customCommand( 0x95 ,  "\t");
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("CurrentMode", ret[1]);
        return fr;
    }

    /**
     * Commands 0xCA to 0xCD each have two variants with the same frame, the argument followed by a
     * tab. The variants differ only in whether the reply's second field is stored as Chechsum.
     */
    @Override
    public FiscalResponse command202Variant0Version0(String Fname)
    {
        getChkInputParams();
        String CMD =  customCommand( 0xca , Fname + '\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Chechsum",ret[1]);

        return fr;
    }

    @Override
    public FiscalResponse command202Variant1Version0(String Fname)
    {
        getChkInputParams();
        String CMD =  customCommand( 0xca , Fname + '\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    @Override
    public FiscalResponse command203Variant0Version0(String CRCflag)
    {
        getChkInputParams();
        String CMD =  customCommand( 0xcb , CRCflag + '\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Chechsum",ret[1]);
        return fr;
    }

    @Override
    public FiscalResponse command203Variant1Version0(String CRCflag)
    {
        getChkInputParams();
        String CMD =  customCommand( 0xcb , CRCflag + '\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    @Override
    public FiscalResponse command204Variant0Version0(String FiscalProt)
    {
        getChkInputParams();
        String CMD =  customCommand( 0xcc , FiscalProt + '\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);
        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Chechsum",ret[1]);
        return fr;
    }

    @Override
    public FiscalResponse command204Variant1Version0(String FiscalProt)
    {
        getChkInputParams();
        String CMD =  customCommand( 0xcc , FiscalProt + '\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);
        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    @Override
    public FiscalResponse command205Variant0Version0(String FiscalProt)
    {
        getChkInputParams();
        String CMD =  customCommand( 0xcd , FiscalProt + '\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    @Override
    public FiscalResponse command205Variant1Version0(String FiscalProt)
    {
        getChkInputParams();
        String CMD =  customCommand( 0xcd , FiscalProt + '\t');
        String[] ret  = split(CMD,new String[] {"\t"});
        FiscalResponse fr = new FiscalResponse(2);
        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Chechsum",ret[1]);
        return fr;
    }


    /**
     * Selector 0 of 0xFD sends a service password of 1 to 8 digits. The nested if without braces
     * applies the digit check only while checking is on.
     */
    @Override
    public FiscalResponse command253Variant0Version0(String ServisPass)
    {

        if (getChkInputParams())
            if (!ServisPass.matches("^\\d{1,8}$"))
                throw new IllegalArgumentException("Wrong input data.Service Password not match.");

        String CMD =  customCommand( 0xfd ,  "0" + '\t' + ServisPass +'\t');
        String[] ret = split(CMD,new String[]{"\t"});


        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        return fr;
    }

    /**
     * Selector 1 carries old and new service passwords. Both must be 4 to 8 digits, which is
     * stricter than the 1 to 8 that selector 0 accepts.
     */
    @Override
    public FiscalResponse command253Variant1Version0(String OldServisPass,String NewServisPass)
    {

        if (getChkInputParams())
        {

            if (!OldServisPass.matches("^\\d{4,8}$"))
                throw new IllegalArgumentException("Wrong input data.Old password.From 4 to 8 digits.");

            if (!NewServisPass.matches("^\\d{4,8}$"))
                throw new IllegalArgumentException("Wrong input data.New password. From 4 to 8 digits.");
        }

        String CMD =  customCommand( 0xfd ,  "1" + '\t' + OldServisPass+'\t'+NewServisPass + '\t');
        String[] ret = split(CMD,new String[]{"\t"});


        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        return fr;
    }

    /**
     * Selectors 2 and 3 of 0xFD take no arguments and return only ErrorCode.
     */
    @Override
    public FiscalResponse command253Variant2Version0()
    {
        String  CMD =  customCommand( 0xfd ,  "2" + '\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        return fr;
    }

    @Override
    public FiscalResponse command253Variant3Version0()
    {
        String  CMD =  customCommand( 0xfd ,  "3" + '\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        return fr;
    }

    /**
     * Command 0x21 with an empty payload. Only ErrorCode is read back.
     */
    @Override
    public FiscalResponse command33Variant0Version0()
    {
        String CMD =  customCommand( 0x21 ,  "");
        String[] ret = split(CMD,new String[]{"\t"});


        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        return fr;
    }

    /**
     * cm is sent as the whole payload with no tab added, so the caller supplies any separators.
     */
    @Override
    public FiscalResponse command35Variant0Version0(String cm)
    {

        String CMD =  customCommand( 0x23 , ""+cm);
        String[] ret = split(CMD,new String[]{"\t"});


        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        return fr;
    }


    /**
     * printHeader may be empty, "0" or "1". The reply's second field is SlipNumber.
     */
    @Override
    public FiscalResponse command38Variant0Version0(String printHeader)
    {
        if (getChkInputParams())
        {
            if (!printHeader.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. printHeader-is not (0-1)");
        }

        String CMD =  customCommand( 0x26 , printHeader + "\t");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        if (ret.length > 1) fr.put("SlipNumber", ret[1]);

        return fr;
    }

    /**
     * Same shape as command38, using command 0x27 and printFooter.
     */
    @Override
    public FiscalResponse command39Variant0Version0(String printFooter)
    {
        if (getChkInputParams())
        {
            if (!printFooter.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. printFooter-is not (0-1)");
        }

        String CMD =  customCommand( 0x27 , printFooter + "\t");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        if (ret.length > 1) fr.put("SlipNumber", ret[1]);
        return fr;
    }

    /**
     * The class [\w|\W] covers every character, and matches() requires the whole string, so the
     * text check limits only the length to 0 to 48. Bold, Italic, Double and Condense take empty,
     * 0 or 1, Alignm takes 0 to 2, and enLarge is sent unchecked.
     */
    @Override
    public FiscalResponse command42Variant0Version0(String InputText,String Bold,String Italic,String Double,String enLarge,String Alignm,String Condense)
    {
        if (getChkInputParams())
        {

            if (!InputText.matches("^[\\w|\\W]{0,48}"))
                throw new IllegalArgumentException("Wrong input data.InputText text not 0\u0432\u0402\u00a648 symbols");
            if (!Bold.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Bold-is not (0-1)");
            if (!Italic.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Italic-is not (0-1)");
            if (!Double.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. DoubleH-is not (0-1)");
            if (!Alignm.matches("^[0-2]?$"))
                throw new IllegalArgumentException("Wrong input data. Alignment-is not (0-1)");
            if (!Condense.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Condensed-is not (0-1)");
        }
        // Seven fields go out in fixed order: text, bold, italic, double height, enlarge,
        // alignment and condensed, each tab-terminated. A tab inside InputText passes the length
        // check and adds an extra tab-separated field to the frame.
        String CMD =  customCommand( 0x2a, "" + InputText + '\t' + Bold + '\t'+ Italic + '\t'+ Double + '\t'+ enLarge + '\t' + Alignm  + '\t' + Condense + '\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        return fr;
    }

    /**
     * Writes a header line with subcommand W. The line must be "1" to "10", and the text may be up
     * to 48 characters of any kind.
     */
    @Override
    public FiscalResponse command43Variant0Version0(String LineNum,String LineText)
    {

        if (getChkInputParams())
        {
            if (!LineNum.matches("^[1-9]|10$"))
                throw new IllegalArgumentException("Wrong input data.Line number 1\u0432\u0402\u00a610");
            if (!LineText.matches("^[\\w|\\W]{0,48}"))
                throw new IllegalArgumentException("Wrong input data.Text of the header line up 48 symbols");
        }
        String CMD =  customCommand( 0x2B, "W" + '\t' + LineNum + '\t' + LineText+'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);

        return fr;
    }
    @Override
    public FiscalResponse command43Variant1Version1()
    {
        String CMD =  customCommand( 0x2B, "I"+'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("HdrChanges",ret[1]);
        if (ret.length > 2) fr.put("MaxHdrChanges",ret[2]);
        if (ret.length > 3) fr.put("MaxHdrLines",ret[3]);
        return fr;
    }
    /**
     * Sends W alone, without a line number or text. Only ErrorCode is read back.
     */
    @Override
    public FiscalResponse command43Variant2Version0()
    {

        String CMD =  customCommand( 0x2B, "W"+'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * The line count must be 1 to 99 without a leading zero: "5" and "99" pass, while "0" and "05"
     * throw.
     */
    @Override
    public FiscalResponse command44Variant0Version0(String lines)
    {
        if (getChkInputParams())
        {
            if (!lines.matches("^([1-9][0-9]?)$"))
                throw new IllegalArgumentException("Wrong input data. Number of lines to feed is not [1\u0432\u0402\u00a699]");
        }

     String CMD =  customCommand( 0x2C, "" + lines + '\t');
     String[] ret = split(CMD,new String[]{"\t"});

     FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Commands 0x2D and 0x2E both take an empty payload and read back only ErrorCode.
     */
    @Override
    public FiscalResponse command45Variant0Version0()
    {
        String CMD =  customCommand(0x2D, "");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    @Override
    public FiscalResponse command46Variant0Version0()
    {

        String CMD =  customCommand( 0x2E, "");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * The display text may be 0 to 20 characters and is sent without a trailing tab.
     */
    @Override
    public FiscalResponse command47Variant0Version0(String Disp_Text)
    {
        if (getChkInputParams())
        {
            if (!Disp_Text.matches("^[\\w|\\W]{0,20}"))
                throw new IllegalArgumentException("Wrong input data.Text to display ( up to 20 symbols )");
        }

        String CMD =  customCommand( 0x2F, "" + Disp_Text);
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Five fields are sent unchecked. The reply gives SlipNumber, nZrep and nFNum after ErrorCode.
     */
    @Override
    public FiscalResponse command48Variant0Version0(String Doc_Type,String Doc_Number,String nZreport,String TAX_NUM,String Domestic)
    {

        String CMD =  customCommand( 0x30, "" + Doc_Type + '\t'+ Doc_Number + '\t'+ nZreport + '\t'+ TAX_NUM + '\t'+ Domestic + '\t');
        String[] ret = split(CMD,new String[]{"\t"});


        FiscalResponse fr = new FiscalResponse(4);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("SlipNumber",ret[1]);
        if (ret.length > 2) fr.put("nZrep",ret[2]);
        if (ret.length > 3) fr.put("nFNum",ret[3]);
        return fr;
    }


    /**
     * Eight caller fields are sent unchecked in fixed order. The reply layout matches command48
     * above.
     */
    @Override
    public FiscalResponse command49Variant0Version0(String data1,String Doc_Type,String Doc_Number,String nZReport,String nFNum,String opernum,String korichka,String data2)
    {
        String CMD =  customCommand(0x31, "" + data1 + '\t'+ Doc_Type + '\t'+ Doc_Number + '\t'+ nZReport + '\t'+ nFNum + '\t'+  opernum + '\t'+korichka+ '\t'+data2+'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(4);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("SlipNumber",ret[1]);
        if (ret.length > 2) fr.put("nZrep",ret[2]);
        if (ret.length > 3) fr.put("nFNum",ret[3]);
        return fr;
    }
    /**
     * No payload. The reply holds the Z report number, tax values A to G and DateTime.
     */
    @Override
    public FiscalResponse command50Variant0Version0()
    {
        String CMD =  customCommand( 0x32, "");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(10);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("nZreport",ret[1]);
        if (ret.length > 2) fr.put("TaxA",ret[2]);
        if (ret.length > 3) fr.put("TaxB",ret[3]);
        if (ret.length > 4) fr.put("TaxC",ret[4]);
        if (ret.length > 5) fr.put("TaxD",ret[5]);
        if (ret.length > 6) fr.put("TaxE",ret[6]);
        if (ret.length > 7) fr.put("TaxF",ret[7]);
        if (ret.length > 8) fr.put("TaxG",ret[8]);
        if (ret.length > 9) fr.put("DateTime",ret[9]);
        return fr;
    }

    /**
     * Four sums are sent unchecked. The reply gives the slip number, the subtotal and tax values A
     * to G.
     */
    @Override
    public FiscalResponse command51Variant0Version0(String sumA,String sumB,String sumC,String sumD)
    {
        String CMD =  customCommand( 0x33, ""+ sumA + '\t' + sumB + '\t'+sumC+'\t'+sumD +'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(10);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("SlipNumber",ret[1]);
        if (ret.length > 2) fr.put("Subtotal",ret[2]);
        if (ret.length > 3) fr.put("TaxA",ret[3]);
        if (ret.length > 4) fr.put("TaxB",ret[4]);
        if (ret.length > 5) fr.put("TaxC",ret[5]);
        if (ret.length > 6) fr.put("TaxD",ret[6]);
        if (ret.length > 7) fr.put("TaxE",ret[7]);
        if (ret.length > 8) fr.put("TaxF",ret[8]);
        if (ret.length > 9) fr.put("TaxG",ret[9]);
        return fr;
    }

    /**
     * Sends m and Dis. The reply stores Status and Amount, and the variant below adds pr as a
     * third field.
     */
    @Override
    public FiscalResponse command53Variant0Version0(String m, String Dis)
    {
        String CMD =  customCommand( 0x35, "" + m + '\t'+ Dis + '\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(3);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Status",ret[1]);
        if (ret.length > 2) fr.put("Amount",ret[2]);
        return fr;
    }

    @Override
    public FiscalResponse command53Variant0Version1(String m, String Dis, String pr)
    {
        String CMD =  customCommand( 0x35, "" + m + '\t'+ Dis + '\t'+pr  + '\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(3);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Status",ret[1]);
        if (ret.length > 2) fr.put("Amount",ret[2]);
        return fr;

    }

    /**
     * The text follows the same 0 to 48 length rule as command42. DH, En and InvP take empty, 0 or
     * 1, condensed takes 0 to 2, and Quadruple is sent unchecked.
     */
    @Override
    public FiscalResponse command54Variant0Version0(String InputText, String DH, String En, String InvP, String Quadruple,String condensed)
    {
        if (getChkInputParams())
        {
            if (!InputText.matches("^[\\w|\\W]{0,48}"))
                throw new IllegalArgumentException("Wrong input data.Input Text must be 0\u0432\u0402\u00a648 symbols");
            if (!DH.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Bold-is not (0-1)");
            if (!En.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. Italic-is not (0-1)");
            if (!InvP.matches("^[0-1]?$"))
                throw new IllegalArgumentException("Wrong input data. DoubleH-is not (0-1)");
            if (!condensed.matches("^[0-2]?$"))
                throw new IllegalArgumentException("Wrong input data. Alignment-is not (0,1,2)");
        }

        String CMD =  customCommand( 0x36, "" + InputText + '\t' + DH + '\t'+ En + '\t'+ InvP + '\t'+ Quadruple + '\t' +  condensed + '\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * No payload. The reply layout matches command48.
     */
    @Override
    public FiscalResponse command56Variant0Version0()
    {
        String CMD =  customCommand(0x38,"");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(4);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("SlipNumber",ret[1]);
        if (ret.length > 2) fr.put("nZrep",ret[2]);
        if (ret.length > 3) fr.put("nFNum",ret[3]);
        return fr;
    }

    /**
     * Five fields are sent unchecked. The reply gives SlipNumber after ErrorCode.
     */
    @Override
    public FiscalResponse command58Variant0Version0(String num ,String Name, String Price, String Qty,String dep)
    {

        String CMD =  customCommand(0x3a, "" + num + '\t'+ Name + '\t'+ Price + '\t'+ Qty  + '\t'+ dep + '\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("SlipNumber",ret[1]);
        return fr;
    }

    /**
     * Command 0x3C with an empty payload. Only ErrorCode is read back.
     */
    @Override
    public FiscalResponse command60Variant0Version0()
    {
        String CMD =  customCommand(0x3c, "");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(1);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }


    @Override
    public FiscalResponse command62Variant0Version0()
    {
        String CMD =  customCommand( 0x3e, "");
        // Splitting on space, ':' and '-' as well as tab lets a "DD-MM-YY HH:MM:SS" reply land in
        // separate slots. For example, "0\t15-03-24 14:30:00\t1" gives Day 15, Month 03, Year 24,
        // Hour 14, Min 30, Sec 00 and DST 1. The dash splits only after the first tab, as the
        // error code may be negative.
        int tab = CMD.indexOf('\t') + 1;
        // With no tab in the reply, indexOf gives -1 and tab becomes 0. The dash replacement then
        // covers the whole reply, including a leading minus sign.
        String[] ret = split(CMD.substring(0, tab) + CMD.substring(tab).replace('-', ' '),new String[]{"\t"," ",":"});

        FiscalResponse fr = new FiscalResponse(8);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("Day",ret[1]);
        if (ret.length > 2) fr.put("Month",ret[2]);
        if (ret.length > 3) fr.put("Year",ret[3]);
        if (ret.length > 4) fr.put("Hour",ret[4]);
        if (ret.length > 5) fr.put("Min",ret[5]);
        if (ret.length > 6) fr.put("Sec",ret[6]);
        if (ret.length > 7) fr.put("DST",ret[7]);
        return fr;
    }

    /**
     * type must be a single digit from 0 to 3 and may not be empty. The reply slots are nRep, sums
     * A to G, SumSInv and Date.
     */
    @Override
    public FiscalResponse command64Variant0Version0(String type)
    {
        if (getChkInputParams())
        {
            if (!type.matches("^[0-3]$"))
                throw new IllegalArgumentException("Wrong input data.Type of returned data (0\u0432\u0402\u00a63)");
        }

        String CMD =  customCommand(0x40,""+ type+'\t');
        String[] ret  = split(CMD,new String[]{"\t"});


        FiscalResponse fr = new FiscalResponse(11);

        if (ret.length >  0) fr.put("ErrorCode",ret[0]);
        if (ret.length >  1) fr.put("nRep",ret[1]);
        if (ret.length >  2) fr.put("SumA",ret[2]);
        if (ret.length >  3) fr.put("SumB",ret[3]);
        if (ret.length >  4) fr.put("SumC",ret[4]);
        if (ret.length >  5) fr.put("SumD",ret[5]);
        if (ret.length >  6) fr.put("SumE",ret[6]);
        if (ret.length >  7) fr.put("SumF",ret[7]);
        if (ret.length >  8) fr.put("SumG",ret[8]);
        if (ret.length >  9) fr.put("SumSInv",ret[9]);
        if (ret.length > 10) fr.put("Date",ret[10]);
        return fr;
    }

    /**
     * Same type rule as command64, but here the type is sent without a trailing tab. The reply
     * maps six sums after nRep.
     */
    @Override
    public FiscalResponse command65Variant0Version0(String type)
    {
        if (getChkInputParams())
        {
            if (!type.matches("^[0-3]$"))
                throw new IllegalArgumentException("Wrong input data.Type of returned data (0\u0432\u0402\u00a63)");
        }

        String CMD =  customCommand(0x41,""+type);
        String[] ret  = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(8);

        if (ret.length > 0) fr.put("ErrorCode",ret[0].substring(0));
        if (ret.length > 1) fr.put("nRep",ret[1].substring(0));
        if (ret.length > 2) fr.put("Sum1",ret[2].substring(0));
        if (ret.length > 3) fr.put("Sum2",ret[3].substring(0));
        if (ret.length > 4) fr.put("Sum3",ret[4].substring(0));
        if (ret.length > 5) fr.put("Sum4",ret[5].substring(0));
        if (ret.length > 6) fr.put("Sum5",ret[6].substring(0));
        if (ret.length > 7) fr.put("Sum6",ret[7].substring(0));
        return fr;
    }

    /**
     * No payload. The reply's second field is ReportsLeft.
     */
    @Override
    public FiscalResponse command68Variant0Version0()
    {
        String CMD =  customCommand(0x44, "");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("ReportsLeft",ret[1]);
        return fr;
    }

    /**
     * The report type is checked against _regExReports, a pattern held by the superclass. On
     * failure the pattern text itself is put into the message.
     */
    @Override
    public FiscalResponse command69Variant0Version0(String Rep_type)
    {
        if (getChkInputParams())
        {
            if (!Rep_type.matches(_regExReports))
                throw new IllegalArgumentException("Wrong input data. Report type is not " + _regExReports);
        }

        String CMD =  customCommand(0x45, "" + Rep_type + '\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(28);

        if (ret.length >  0) fr.put("ErrorCode",ret[0]);
        if (ret.length >  1) fr.put("nRep",ret[1]);
        if (ret.length >  2) fr.put("TotA",ret[2]);
        if (ret.length >  3) fr.put("TotB",ret[3]);
        if (ret.length >  4) fr.put("TotC",ret[4]);
        if (ret.length >  5) fr.put("TotD",ret[5]);
        if (ret.length >  6) fr.put("TotE",ret[6]);
        if (ret.length >  7) fr.put("TotF",ret[7]);
        if (ret.length >  8) fr.put("TotEXEPTAT",ret[8]);
        if (ret.length >  9) fr.put("TotSInv",ret[9]);
        if (ret.length > 10) fr.put("VatSInv",ret[10]);
        return fr;
    }

    /**
     * operation_type must be "0" to "3", and CashCount uses the same price-style pattern as PLU
     * prices. The reply adds CashSum, CashIn and CashOut.
     */
    @Override
    public FiscalResponse command70Variant0Version0(String operation_type,String CashCount)
    {
        if (getChkInputParams()) {
            if (!operation_type.matches("^[0-3]$"))
                throw new IllegalArgumentException("Wrong input data. \u0413\u040bperation Type  is not [0\u0432\u0402\u00a63]");
            if (!CashCount.matches("^[0-9]{1,7}\\.?[0-9]{0,2}$"))
                throw new IllegalArgumentException("Wrong input data.Check Amount (0.00\u0432\u0402\u00a69999999.99) ");
        }

        String CMD =  customCommand(0x46, ""+ operation_type+'\t'+CashCount+'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("CashSum",ret[1]);
        if (ret.length > 2) fr.put("CashIn",ret[2]);
        if (ret.length > 3) fr.put("CashOut",ret[3]);
        return fr;
    }

    @Override
    public FiscalResponse command71Variant0Version0(String infoType)
    {
        // This check runs even while input checking is off. infoType must be a single digit from 0
        // to 6, and a null throws NullPointerException.
        if (!infoType.matches("^[0-6]$"))
            throw new IllegalArgumentException("Wrong input data.Parameter infoType is not (0\u0432\u0402\u00a66)");

        String CMD =  customCommand(0x47, ""+infoType+'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        return fr;
    }

    /**
     * Sfis may be up to 10 characters and TaxN up to 18. Hz is sent unchecked.
     */
    @Override
    public FiscalResponse command72Variant0Version0(String Sfis,String TaxN,String Hz)
    {
        if (getChkInputParams()) {
            if (!Sfis.matches("^.{0,10}$"))
                throw new IllegalArgumentException("Wrong input data.Seria fiscala ( up to 10 ascii symbols )");
            if (!TaxN.matches("^.{0,18}$"))
                throw new IllegalArgumentException("Wrong input data.TAX number ( up to 18 symbols )");
        }

        String CMD =  customCommand(0x48, "" + Sfis + '\t' + TaxN + '\t' + Hz + '\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        return fr;
    }

    /**
     * No payload. StatusBytes is the raw second field and is not decoded here.
     */
    @Override
    public FiscalResponse command74Variant0Version0()
    {
        String CMD =  customCommand(0x4A, "");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("StatusBytes",ret[1]);
        return fr;
    }

    /**
     * No payload. Up to seven fields follow ErrorCode, from IsOpen to Payed.
     */
    @Override
    public FiscalResponse command76Variant0Version0()
    {
        String   CMD =  customCommand( 0x4C, "");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("IsOpen",ret[1]);
        if (ret.length > 2) fr.put("Number",ret[2]);
        if (ret.length > 3) fr.put("FnumberRep",ret[3]);
        if (ret.length > 4) fr.put("FNumber",ret[4]);
        if (ret.length > 5) fr.put("Items",ret[5]);
        if (ret.length > 6) fr.put("Amount",ret[6]);
        if (ret.length > 7) fr.put("Payed",ret[7]);
        return fr;
    }




    /**
     * Two fields are sent unchecked. Only ErrorCode is read back.
     */
    @Override
    public FiscalResponse command80Variant0Version0(String in1,String in2)
    {
        String   CMD =  customCommand( 0x50, "" + in1 + '\t' + in2 + '\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Each tax string is parsed with Double.valueOf and must lie from 0 to 100.02 inclusive: "19"
     * and "100.02" pass, while "100.03" and "-1" throw. Non-numeric text throws
     * NumberFormatException. The parsed doubles serve only the checks, and the original strings
     * are what get sent.
     */
    @Override
    public FiscalResponse command83Variant0Version0(String Tax1,String Tax2,String Tax3,String Tax4,String Tax5)
    {
        double a,b,c,d,e;

        if (getChkInputParams()) {
            try {
               a = Double.valueOf(Tax1);
               if( 0 > a || a > 100.02 )
                   throw new IllegalArgumentException("Wrong input data.Tax1 not in range (0.00..100.02)");

               b = Double.valueOf(Tax2);
               if( 0 > b || b > 100.02 )
                   throw new IllegalArgumentException("Wrong input data.Tax2 not in range (0.00..100.02)");

               c = Double.valueOf(Tax3);
               if( 0 > c || c > 100.02 )
                   throw new IllegalArgumentException("Wrong input data.Tax3 not in range (0.00..100.02)");

               d = Double.valueOf(Tax4);
               if( 0 > d || d > 100.02 )
                   throw new IllegalArgumentException("Wrong input data.Tax4 not in range (0.00..100.02)");

               e = Double.valueOf(Tax5);
               if( 0 > e || e > 100.02 )
                   throw new IllegalArgumentException("Wrong input data.Tax5 not in range (0.00..100.02)");

            } catch (NumberFormatException ne) {

              throw  ne;
            }
        }


        // The five rates go out as given, each tab-terminated. The reply's second field is
        // RemainingChanges.
        String   CMD =  customCommand( 0x53, "" + Tax1 + '\t' + Tax2  + '\t' + Tax3  + '\t' + Tax4  + '\t' + Tax5 + '\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("RemainingChanges",ret[1]);
        return fr;
    }

    /**
     * The barcode type is fixed per variant. Here it is "1", and the data must be exactly 8
     * digits.
     */
    @Override
    public FiscalResponse command84Variant0Version0(String BarcodeData)
    {
        if (getChkInputParams())
        {
            if (!BarcodeData.matches("^\\d{8}$"))
                throw new IllegalArgumentException("Wrong input data. Barcode Data must contain only 8 digits");
        }
        String BarcodeType = "1";
        String   CMD =  customCommand( 0x54,BarcodeType+'\t'+BarcodeData+'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Type "2" requires exactly 13 digits, for example "4006381333931"; 12 or 14 digits throw.
     */
    @Override
    public FiscalResponse command84Variant0Version1(String BarcodeData)
    {
        if (getChkInputParams())
        {
            if (!BarcodeData.matches("^\\d{13}$"))
                throw new IllegalArgumentException("Wrong input data. Barcode Data must contain only 13 digits");
        }
        String BarcodeType = "2";
        String   CMD =  customCommand( 0x54,BarcodeType+'\t'+BarcodeData+'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Type "3" accepts 3 to 31 characters in the range from space to 0x7F.
     */
    @Override
    public FiscalResponse command84Variant0Version2(String BarcodeData)
    {
        if (getChkInputParams())
        {
            if (!BarcodeData.matches("[\\x20-\\x7F]{3,31}"))
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols with ASCII codes between 32 and 127. Data length is between 3 and 31 symbols");
        }
        String BarcodeType = "3";
        String   CMD =  customCommand( 0x54,BarcodeType+'\t'+BarcodeData+'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Type "4" uses the same character range as type "3" but allows 3 to 279 characters.
     */
    @Override
    public FiscalResponse command84Variant0Version3(String BarcodeData)
    {
        if (getChkInputParams())
        {
            if (!BarcodeData.matches("[\\x20-\\x7F]{3,279}"))
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols with ASCII codes between 32 and 127. Data length is between 3 and 31 symbols");
        }
        String BarcodeType = "4";
        String   CMD =  customCommand( 0x54,BarcodeType+'\t'+BarcodeData+'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * Same type "4" and data rule as the variant above, plus a BarcodeFormat field sent unchecked
     * after the data.
     */
    @Override
    public FiscalResponse command84Variant1Version3(String BarcodeData, String BarcodeFormat)
    {
        if (getChkInputParams())
        {
            if (!BarcodeData.matches("[\\x20-\\x7F]{3,279}"))
                throw new IllegalArgumentException("Wrong input data. Data must contain symbols with ASCII codes between 32 and 127. Data length is between 3 and 279 symbols");
        }
        String BarcodeType = "4";
        String   CMD =  customCommand( 0x54,BarcodeType+'\t'+BarcodeData+'\t'+BarcodeFormat+'\t');
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        return fr;
    }

    /**
     * No payload. The second reply field holds the date and time text.
     */
    @Override
    public FiscalResponse command86Variant0Version0()
    {

        String CMD =  customCommand( 0x56, "");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("DateTime ",ret[1]);

        return fr;
    }

    /**
     * The group number may be empty or up to two digits. The reply gives TotSales, TotSum and
     * Name.
     */
    @Override
    public FiscalResponse command87Variant0Version0(String GroupNum)
    {
        if (getChkInputParams())
        {
            if (!GroupNum.matches("^[0-9]{0,2}$"))
                throw new IllegalArgumentException("Wrong input data.Number of item group (0\u0432\u0402\u00a699)");
        }

        String CMD =  customCommand( 0x57, "" + GroupNum + "\t");

        String[] ret = split(CMD, new String[]{"\t"});
        FiscalResponse fr = new FiscalResponse(8);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        if (ret.length > 1) fr.put("TotSales", ret[1]);
        if (ret.length > 2) fr.put("TotSum", ret[2]);
        if (ret.length > 3) fr.put("Name", ret[3]);

        return fr;
    }

    /**
     * The department number may be empty or up to two digits. The reply gives the tax group,
     * price, totals and name.
     */
    @Override
    public FiscalResponse command88Variant0Version0(String DeptNum)
    {
        if (getChkInputParams())
        {
            if (!DeptNum.matches("^[0-9]{0,2}$"))
                throw new IllegalArgumentException("Wrong input data.Number of department (0\u0432\u0402\u00a699)");
        }

        String CMD =  customCommand( 0x58, "" + DeptNum + "\t");
        String[] ret = split(CMD, new String[]{"\t"});
        FiscalResponse fr = new FiscalResponse(6);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        if (ret.length > 1) fr.put("TaxGr", ret[1]);
        if (ret.length > 2) fr.put("Price", ret[2]);
        if (ret.length > 3) fr.put("TotQty", ret[3]);
        if (ret.length > 4) fr.put("TotSum", ret[4]);
        if (ret.length > 5) fr.put("Name", ret[5]);

        return fr;
    }

    /**
     * Flag must be exactly "0" or "1". The reply is split on commas rather than tabs, and the
     * first two pieces become ErrorCode and Records.
     */
    @Override
    public FiscalResponse command89Variant0Version0(String Flag)
    {
        if (getChkInputParams())
        {
            if (!Flag.matches("^[0-1]$"))
                throw new IllegalArgumentException("Wrong input data.Use [0-1] - Write or read test.");


        }
        String CMD =  customCommand( 0x59, "" + Flag + "\t");
        String[] ret = split(CMD, new String[]{","});
        FiscalResponse fr = new FiscalResponse(2);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        if (ret.length > 1) fr.put("Records", ret[1]);
        return fr;
    }

    /**
     * calCRC may be empty or "1". The reply lists the name, firmware revision, date and time,
     * checksum, Sw and serial number.
     */
    @Override
    public FiscalResponse command90Variant0Version0(String calCRC)
    {
        if (getChkInputParams())
        {
            if (!calCRC.matches("^[1]?$"))
                throw new IllegalArgumentException("Wrong input data.Use calCRC=1 to read firmware checksum.");

        }

        String CMD =  customCommand( 0x5a, calCRC + '\t');

        String[] ret = split(CMD, new String[]{"\t"});
        FiscalResponse fr = new FiscalResponse(8);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        if (ret.length > 1) fr.put("Name", ret[1]);
        if (ret.length > 2) fr.put("FwRev", ret[2]);
        if (ret.length > 3) fr.put("FwDate", ret[3]);
        if (ret.length > 4) fr.put("FwTime", ret[4]);
        if (ret.length > 5) fr.put("Checksum", ret[5]);
        if (ret.length > 6) fr.put("Sw", ret[6]);
        if (ret.length > 7) fr.put("SerialNumber", ret[7]);

        return fr;
    }

    /**
     * Selector # of 0x5A returns identity fields: type, country, name, major, minor and build
     * numbers, device number, and hardware and bootloader versions.
     */
    @Override
    public FiscalResponse command90Variant0Version1()
    {
        String CMD =  customCommand( 0x5a,   "#" + '\t');
        String[] ret = split(CMD, new String[]{"\t"});
        FiscalResponse fr = new FiscalResponse(10);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);

        if (ret.length > 1) fr.put("DevType", ret[1]);
        if (ret.length > 2) fr.put("Country", ret[2]);
        if (ret.length > 3) fr.put("DevName", ret[3]);
        if (ret.length > 4) fr.put("Major", ret[4]);
        if (ret.length > 5) fr.put("Minor", ret[5]);
        if (ret.length > 6) fr.put("Build", ret[6]);
        if (ret.length > 7) fr.put("DevNumber", ret[7]);
        if (ret.length > 8) fr.put("HardwareVer ", ret[8]);
        if (ret.length > 9) fr.put("BootloaderVer  ", ret[9]);
        return fr;
    }

    /**
     * An empty Rate sends an empty payload with no tab, and any other value is sent followed by a
     * tab. A null Rate throws NullPointerException from length().
     */
    @Override
    public FiscalResponse command91Variant0Version0(String Rate)
    {

        String CMD =  customCommand( 0x5b, (Rate.length() > 0 ? "" + Rate + "\t" : ""));
        String[] ret = split(CMD, new String[]{"\t"});
        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);

        if (ret.length > 1) fr.put("Country", ret[1]);

        return fr;
    }

    /**
     * Rate is sent unchecked with a trailing tab. Only ErrorCode is read back.
     */
    @Override
    public FiscalResponse command92Variant0Version0(String Rate)
    {
        String CMD =  customCommand( 0x5c, Rate + "\t");
        String[] ret = split(CMD, new String[]{"\t"});
        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);

        return fr;
    }
    /**
     * Each date may be empty or DD-MM-YY, with optional leading zeros on day and month: "5-3-24"
     * and "31-12-24" pass and "32-01-24" throws. VatRates is sent unchecked.
     */
    @Override
    public FiscalResponse command94Variant0Version0(String VatRates,String StartDate,String EndDate)
    {
        if (getChkInputParams())
        {

            if (!StartDate.matches("^((0?[1-9]|1[0-9]|2[0-9]|3[01])-(0?[1-9]|1[0-2])-\\d{2})?$"))
                throw new IllegalArgumentException("Wrong input data. Wrong date format - DD-MM-YY");
            if (!EndDate.matches("^((0?[1-9]|1[0-9]|2[0-9]|3[01])-(0?[1-9]|1[0-2])-\\d{2})?$"))
                throw new IllegalArgumentException("Wrong input data. Wrong date format - DD-MM-YY");

        }

        String CMD =  customCommand( 0x5e, VatRates + "\t" + StartDate + "\t" + EndDate + "\t" );

        String[] ret = split(CMD, new String[]{"\t"});
        FiscalResponse fr = new FiscalResponse(ret.length);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);

       return fr;
    }
    /**
     * Sends selector 3 with two empty fields. The reply's text lands in TextData.
     */
    @Override
    public FiscalResponse command94Variant1Version0()
    {
        getChkInputParams();

        String CMD =  customCommand( 0x5e, "3"+ '\t' +"\t" + "\t" );

        String[] ret = split(CMD, new String[]{"\t"});
        FiscalResponse fr = new FiscalResponse(3);

        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        if (ret.length > 1) fr.put("TextData", ret[1]);
        return fr;
    }

    /**
     * Under String.matches, TypeRep accepts "0", "1", "10" or "11". The block bounds may be empty
     * or any run of digits.
     */
    @Override
    public FiscalResponse command95Variant0Version0(String TypeRep,String FBlock,String LBlock)
    {
       if (getChkInputParams()) {
           if (!TypeRep.matches("^[0-1]|10|11$"))
               throw new IllegalArgumentException("Wrong input data.Type of report '0' - short, '1' - detailed");
           if (!FBlock.matches("^\\d*$"))
               throw new IllegalArgumentException("Wrong input data-firstBlock is not digit");
           if (!LBlock.matches("^\\d*$"))
               throw new IllegalArgumentException("Wrong input data.lastBlock is not digit");
       }
       String CMD  = customCommand( 0x5f, "" + TypeRep + '\t' + FBlock + '\t' + LBlock + '\t');
       String[] ret = split(CMD, new String[]{"\t"});
       FiscalResponse fr = new FiscalResponse(ret.length);

       if (ret.length > 0) fr.put("ErrorCode", ret[0]);

       return fr;
    }
    /**
     * Selector 3 with two empty fields, mirroring command94Variant1Version0. The reply text is
     * stored as TextData.
     */
    @Override
    public FiscalResponse command95Variant0Version2()
    {
        String CMD  = customCommand( 0x5f, "3"+ '\t' +'\t'+'\t');

        String[] ret = split(CMD, new String[]{"\t"});
        FiscalResponse fr = new FiscalResponse(3);
        if (ret.length > 0) fr.put("ErrorCode", ret[0]);
        if (ret.length > 1) fr.put("TextData", ret[1]);
        return fr;
    }

    /**
     * No payload. The second reply field is stored as TAXnumber.
     */
    @Override
    public FiscalResponse command99Variant0Version0()
    {
        String  CMD =  customCommand( 0x63,  "");
        String[] ret = split(CMD,new String[]{"\t"});

        FiscalResponse fr = new FiscalResponse(3);

        if (ret.length > 0) fr.put("ErrorCode",ret[0]);
        if (ret.length > 1) fr.put("TAXnumber",ret[1]);

        return fr;
    }


}
