/*
 * Holds one ayah for search results: its Arabic text, translation, surah name and number, ayah
 * number and an index, each with a getter and setter. SearchAdapter reads these fields to build
 * each row. It relies on Object's identity-based equals, since it finds rows with indexOf.
 */
package com.gallefen.quranhub;

public class SearchElements {
    String arabicText;
    String translationText;
    int surahNum, ayahNum, index;
    String surahName;

    public String getSurahName() {
        return surahName;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The parameter order puts surahName before surahNum and ayahNum, unlike the field order, so
     * callers must pass it third.
     */
    public SearchElements(String arabicText, String translationText, String surahName, int surahNum, int ayahNum, int index) {
        this.arabicText = arabicText;
        this.translationText = translationText;
        this.surahNum = surahNum;
        this.ayahNum = ayahNum;
        this.surahName = surahName;
        this.index = index;
    }

    public int getSurahNum() {
        return surahNum;
    }

    public void setSurahNum(int surahNum) {
        this.surahNum = surahNum;
    }

    public int getAyahNum() {
        return ayahNum;
    }

    public void setAyahNum(int ayahNum) {
        this.ayahNum = ayahNum;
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
