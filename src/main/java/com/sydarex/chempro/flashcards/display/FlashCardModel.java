/*
 * Holds one card's front and back text, its index in the set, and which side is showing. At
 * construction the text is taken from a FlashcardSetDatum by index, and the side starts at FRONT.
 * switchSide toggles between the two sides, while reset forces FRONT. For parceling, the index,
 * both texts and the side name are written in that order, and the private Parcel constructor reads
 * them back in the same order.
 */
package com.sydarex.chempro.flashcards.display;

import android.os.Parcel;
import android.os.Parcelable;

public class FlashCardModel implements Parcelable {

    private int cardNumber;
    private String frontData;
    private String backData;
    private Side currentSide;
    public enum Side {
        FRONT,
        BACK
    }

    /**
     * cardNumber must be a valid index into both arrays of data, otherwise the array lookup in
     * setData throws.
     */
    public FlashCardModel(int cardNumber, FlashcardSetDatum data) {
        this.cardNumber = cardNumber;
        currentSide = Side.FRONT;
        setData(cardNumber, data);
    }

    public void reset() {
        currentSide = Side.FRONT;
    }

    public Side getCurrentSide() {
        return currentSide;
    }

    /**
     * Returns the text of the side currently showing; with BACK showing it returns the back text.
     */
    public String getDisplayData() {
        String cardData = null;
        switch (currentSide) {
            case FRONT: {
                cardData = getFrontData();
                break;
            }
            case BACK: {
                cardData = getBackData();
                break;
            }
        }
        return cardData;
    }

    /**
     * Copies element cardNumber of each array; for example, 3 takes the fourth front and back
     * strings. This overload leaves the stored cardNumber field unchanged.
     */
    public void setData(int cardNumber, FlashcardSetDatum data) {
        String frontData = data.getFrontCardData()[cardNumber];
        String backData = data.getBackCardData()[cardNumber];
        setData(frontData, backData);
    }

    public void setData(String frontData, String backData) {
        this.frontData = frontData;
        this.backData = backData;
    }

    public String getFrontData() {
        return frontData;
    }

    public String getBackData() {
        return backData;
    }

    public int getCardNumber() {
        return cardNumber;
    }

    public void switchSide() {
        switch (currentSide) {
            case FRONT: {
                setSide(Side.BACK);
                break;
            }
            case BACK: {
                setSide(Side.FRONT);
                break;
            }
        }
    }

    public void setSide(Side side) {
        currentSide = side;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(cardNumber);
        out.writeString(frontData);
        out.writeString(backData);
        // The side travels as its constant name and is rebuilt with valueOf, so renaming a
        // constant breaks reading older parcels.
        out.writeString(currentSide.name());
    }

    public static final Creator<FlashCardModel> CREATOR
            = new Creator<FlashCardModel>() {
        public FlashCardModel createFromParcel(Parcel in) {
            return new FlashCardModel(in);
        }

        public FlashCardModel[] newArray(int size) {
            return new FlashCardModel[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every field.
     */
    private FlashCardModel (Parcel in) {
        cardNumber = in.readInt();
        frontData = in.readString();
        backData = in.readString();
        currentSide = Side.valueOf(in.readString());
    }

}
