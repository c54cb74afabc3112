/*
 * Holds one flash card set: parallel front and back text arrays, a title and an id. Every
 * constructor ends by calling initialize, which takes the set size from the front array. The
 * deprecated constructor loads both arrays from string-array resources and leaves the title null
 * and the id 0. For parceling, the id, title, front array and back array are written in that order
 * and read back in the same order, with the size recomputed rather than stored.
 */
package com.sydarex.chempro.flashcards.display;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.sydarex.chempro.R;

public class FlashcardSetDatum implements Parcelable {
    private final String[] frontData;
    private final String[] backData;
    private final String setTitle;
    private int setId;
    /**
     * Equals frontData.length. Cards are looked up by the same index in both arrays, so backData
     * must be at least this long.
     */
    private int dataSetSize;

    @Deprecated
    public FlashcardSetDatum(Resources resources) {
        this.frontData = resources.getStringArray(R.array.flash_cards_front);
        this.backData = resources.getStringArray(R.array.flash_cards_back);
        setTitle = null;
        initialize();
    }

    public FlashcardSetDatum(int setId, String[] frontData, String[] backData, String setTitle) {
        this.setId = setId;
        this.frontData = frontData;
        this.backData = backData;
        this.setTitle = setTitle;
        initialize();
    }

    private FlashcardSetDatum(Parcel in) {
        setId = in.readInt();
        setTitle = in.readString();
        frontData = in.createStringArray();
        backData = in.createStringArray();
        initialize();
    }

    /**
     * Must be rerun whenever frontData changes; a null front array makes it throw.
     */
    public void initialize() {
        dataSetSize = frontData.length;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // dataSetSize is not written, because the Parcel constructor recomputes it through
        // initialize.
        out.writeInt(setId);
        out.writeString(setTitle);
        out.writeStringArray(frontData);
        out.writeStringArray(backData);
    }

    public static final Creator<FlashcardSetDatum> CREATOR
            = new Creator<FlashcardSetDatum>() {
        public FlashcardSetDatum createFromParcel(Parcel in) {
            return new FlashcardSetDatum(in);
        }

        public FlashcardSetDatum[] newArray(int size) {
            return new FlashcardSetDatum[size];
        }
    };

    public int getSetId() {
        return setId;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this set.
     */
    public String[] getFrontCardData() {
        return frontData;
    }

    public String[] getBackCardData() {
        return backData;
    }

    public int getDataSetSize() {
        return dataSetSize;
    }

    public String getSetTitle() {
        return setTitle;
    }
}
