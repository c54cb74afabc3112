/*
 * Builds the fixed set of flashcard sets by pairing a title string resource with a front and a
 * back string-array resource, then loads each pairing into a FlashcardSetDatum once, during
 * construction. The constructor stores Resources, builds the holders and converts them in that
 * order, and the getter then returns that one array. Reversed sets reuse the same two arrays with
 * front and back swapped. Each datum's set id is its title string resource id, which the
 * enabled-state map also uses as its key.
 */
package com.sydarex.chempro.flashcards.selection;

import android.content.Context;
import android.content.res.Resources;

import com.google.inject.Inject;
import com.sydarex.chempro.R;
import com.sydarex.chempro.flashcards.display.FlashcardSetDatum;

import java.util.ArrayList;
import java.util.Iterator;

public class FlashcardSetDataFactory {

    private ArrayList<FlashcardIdHolder> flashcardIdHolders;
    private FlashcardSetDatum[] flashcardSetData;

    /**
     * Read by the inner holder's loadResources, so it must be assigned before any holder loads
     * data.
     */
    private Resources resources;

    @Inject
    public FlashcardSetDataFactory(Context context) {
        initialize(context);
    }

    public FlashcardSetDatum[] getFashcardSetData() {
        return flashcardSetData;
    }

    private void initialize(Context context) {
        // Must come first: createFlashcardDatumArray below reaches this field through the inner
        // holders.
        this.resources =  context.getResources();
        flashcardIdHolders = initializeIdHolders();
        flashcardSetData = createFlashcardDatumArray(flashcardIdHolders);

    }

    //This initializes the idHolders
    public ArrayList<FlashcardIdHolder> initializeIdHolders() {
        ArrayList<FlashcardIdHolder> flashcardIdHolders = new ArrayList<>();

        FlashcardIdHolder commonElementNames = new FlashcardIdHolder(
                R.string.common_element_names,
                R.array.common_element_names_front,
                R.array.common_element_names_back);
        flashcardIdHolders.add(commonElementNames);

        // Same arrays as the set above with the roles swapped, so a card's back text becomes the
        // prompt and its front text the answer.
        FlashcardIdHolder commonElementNamesReveresed = new FlashcardIdHolder(
                R.string.common_element_names_reversed,
                R.array.common_element_names_back,
                R.array.common_element_names_front);

        flashcardIdHolders.add(commonElementNamesReveresed);

        FlashcardIdHolder allElementNames = new FlashcardIdHolder(
                R.string.all_element_names,
                R.array.all_element_names_front,
                R.array.all_element_names_back);
        flashcardIdHolders.add(allElementNames);

        FlashcardIdHolder allElementNamesReveresed = new FlashcardIdHolder(
                R.string.all_element_names_reversed,
                R.array.all_element_names_back,
                R.array.all_element_names_front);
        flashcardIdHolders.add(allElementNamesReveresed);

        FlashcardIdHolder polyatomicIonNames = new FlashcardIdHolder(
                R.string.polyatomic_ion_names,
                R.array.polyatomic_ion_names_front,
                R.array.polyatomic_ion_names_back);
        flashcardIdHolders.add(polyatomicIonNames);

        FlashcardIdHolder polyatomicIonNamesReveresed = new FlashcardIdHolder(
                R.string.polyatomic_ion_names_reversed,
                R.array.polyatomic_ion_names_back,
                R.array.polyatomic_ion_names_front);
        flashcardIdHolders.add(polyatomicIonNamesReveresed);

        FlashcardIdHolder commonAcidNames = new FlashcardIdHolder(
                R.string.common_acid_names,
                R.array.common_acid_names_front,
                R.array.common_acid_names_back);
        flashcardIdHolders.add(commonAcidNames);

        FlashcardIdHolder commonChemicalColors = new FlashcardIdHolder(
                R.string.common_chemical_colors,
                R.array.common_chemical_colors_front,
                R.array.common_chemical_colors_back);
        flashcardIdHolders.add(commonChemicalColors);

        FlashcardIdHolder vseprGeometries = new FlashcardIdHolder(
                R.string.vsepr_geometries,
                R.array.vsepr_geometries_front,
                R.array.vsepr_geometries_back);
        flashcardIdHolders.add(vseprGeometries);




        return flashcardIdHolders;

    }

    //This takes the resource id holders, and loads the resources into the final array
    private FlashcardSetDatum[] createFlashcardDatumArray(Iterable<FlashcardIdHolder> resourceIdHolders) {
        Iterator<FlashcardIdHolder> iterator = resourceIdHolders.iterator();
        ArrayList<FlashcardSetDatum> flashcardDatumArrayList = new ArrayList<>();

        while (iterator.hasNext()) {
            FlashcardIdHolder flashcardIdHolder = iterator.next();
            FlashcardSetDatum flashcardSetDatum = flashcardIdHolder.loadResources(flashcardIdHolder);
            flashcardDatumArrayList.add(flashcardSetDatum);
        }
        int size = flashcardDatumArrayList.size();
        // With an array of exactly the list's size, toArray fills this array and returns it
        // instead of allocating another.
        FlashcardSetDatum[] flashcardSetDatumArray =  new FlashcardSetDatum[size] ;
        flashcardSetDatumArray = flashcardDatumArrayList.toArray(flashcardSetDatumArray);
        return flashcardSetDatumArray;
    }

    /**
     * A non-static inner class, so it can read the outer resources field and can only be created
     * through a factory instance.
     */
    public class FlashcardIdHolder {

        public final int titleId;
        public final int frontDataId;
        public final int backDataId;

        //initializes the FlashcardIdHolder with the references from R.java
        public FlashcardIdHolder(int titleId, int frontDataId, int backDataId) {

            this.titleId = titleId;
            this.frontDataId = frontDataId;
            this.backDataId = backDataId;
        }

        /**
         * The set id comes from the argument's titleId while the title and both arrays come from
         * this holder's own ids; createFlashcardDatumArray passes each holder to itself, so both
         * agree there.
         */
        public FlashcardSetDatum loadResources(FlashcardIdHolder resourceIdHolder) {

            int setId = resourceIdHolder.titleId;
            String setTitle = resources.getString(titleId);
            String[] frontData = resources.getStringArray(frontDataId);
            String[] backData = resources.getStringArray(backDataId);
            FlashcardSetDatum flashcardSetDatum = new FlashcardSetDatum(setId, frontData, backData, setTitle);
            return flashcardSetDatum;
        }
    }
}
