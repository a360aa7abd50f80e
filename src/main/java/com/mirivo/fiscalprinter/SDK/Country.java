/*
 * Lists the countries that fiscal devices support, each with a three-letter slogan string, a
 * two-letter ISO code and one or more numeric codes fixed at declaration. The accessors return
 * these fields directly.
 */
package com.mirivo.fiscalprinter.SDK;

/**
 * Country supported by fiscal devices.
 */
public enum Country {
    UNITED_STATES ("USA", "US", 10), 
    TURKEY ("TUR", "TR", 11),
    KENYA ("KEN", "KE", 12),
    LATVIA ("LVA", "LV", 13),
    LITHUANIA ("LTU", "LT", 14),
    GEORGIA ("GRU", "GE", 16),
    ARMENIA ("ARM", "AM", 17),
    ETHIOPIA ("ETH", "ET", 18),
    REPUBLICA_BOSNIA ("BIH", "BA", 19),
    ZIMBABWE ("ZIM", "ZW", 20),
    TANZANIA ("TNZ", "TZ", 21),
    FEDERATION_BOSNIA ("FBA", "BA", 22), 
    BENIN ("BEN", "BJ", 22),
    MONTENEGRO ("MNE", "ME", 23),
    /**
     * Varargs let a country carry several codes: BULGARIA's code() gives {25, 26}, while every
     * other constant holds one.
     */
    BULGARIA ("BGR", "BG", 25, 26), 
    BELARUS ("BLR", "BY", 27),
    KYRGYZSTAN  ("KRG", "KG", 28),
    ESTONIA ("EST", "EE", 29),
    MALAWI ("MLW", "MW", 30),
    AZERBAIJAN ("AZE", "AZ", 31),
    MACEDONIA ("MKD", "MK", 35),
    SERBIA ("SRB", "RS", 36),    
    UNITED_KINGDOM ("GBR", "GB", 37),
    ROMANIA ("ROU", "RO", 41),
    POLAND ("POL", "PL", 58),
    MOLDOVA ("MDA", "MD", 60);
       
    final int[] code;
    final String ISO_3166_2;
    final String slogan;
    
    /**
     * The varargs array is stored as passed, and code() returns that same array.
     */
    Country(String slogan, String iso, int... code) {
        this.ISO_3166_2 = iso;
        this.slogan = slogan;
        this.code = code;
    }

    /**
     * Get country code.
     *
     * @return country code.
     */
    public int[] code() {
        return code;
    }
    
    /**
     * Get country ISO 3166-2 code.
     *  
     * @return country ISO code. 
     */
    public String iso2() {
      return ISO_3166_2;
    }
    
    /**
     * Get country slogan.
     * 
     * @return country slogan.
     */
    public String slogan() {
        return slogan;
    }
}
