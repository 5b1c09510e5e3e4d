/*
 * An immutable hint row for the destination search. The constructor fixes its text, type code and
 * district, and they are only read afterwards.
 */
package com.cytatia.d591.navigation.model;

/**
 * A row of the destination search's hints: type 0 the nearby search of the typed text, type 2 a
 * place suggestion with its district.
 */
public class SuggestionItem {
    private final String text;
    private final int type;
    private final String district;

    public SuggestionItem(String text, int type, String district) {
        this.text = text;
        this.type = type;
        this.district = district;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getDistrict() {
        return district;
    }
}
