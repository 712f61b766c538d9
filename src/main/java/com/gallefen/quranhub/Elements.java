/*
 * Plain holder for one row's Arabic text and translation text; the adapter shows both and filters
 * on the translation.
 */
package com.gallefen.quranhub;

public class Elements {

    String arabicText;
    String translationText;
    int index;

    public Elements (String arabicText, String translationText){

        this.arabicText = arabicText;
        this.translationText = translationText;
    }


    public String getArabicText() {
        return arabicText;
    }

    public void setArabicText(String arabicText) {
        this.arabicText = arabicText;
    }

    public String getTranslationText() {
        return translationText;
    }

    public void setTranslationText(String translationText) {
        this.translationText = translationText;
    }


}
