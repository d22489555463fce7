package app.model;

public class Country {
    public String dialCode;
    public String countryName;
    public int flagResId;

    /**
     * flagResId is stored as given, with no range check.
     */
    public Country(String countryName, String dialCode, int flagResId) {
        // The constructor takes the name first and the dial code second, which is not the field
        // order.
        this.countryName = countryName;
        this.dialCode = dialCode;
        this.flagResId = flagResId;
    }
}
