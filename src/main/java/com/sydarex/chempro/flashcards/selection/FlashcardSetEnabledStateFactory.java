/*
 * Records which flashcard sets can be used without a purchase, keyed by the same title string
 * resource id that FlashcardSetDataFactory uses as the set id. The two common element name sets
 * are marked enabled and the other seven disabled. The private Guice-injected constructor fills
 * the map once, and the getter hands out the map itself rather than a copy, so changes made
 * through it are seen by every caller.
 */
package com.sydarex.chempro.flashcards.selection;

import com.google.inject.Inject;
import com.sydarex.chempro.R;

import java.util.HashMap;

public class FlashcardSetEnabledStateFactory {

    /**
     * Keyed by setId, so putting a second state with the same id replaces the first. Every set id
     * in the data factory needs an entry, because the item controller reads isEnabled from the
     * lookup result without a null check.
     */
    private final HashMap<Integer, FlashcardSetEnabledState> flashcardSetEnabledStates = new HashMap<>();

    @Inject
    private FlashcardSetEnabledStateFactory(){
        initialize();
    }

    private void initialize (){
        initializeEnabledStates();
    }

    public HashMap<Integer, FlashcardSetEnabledState> getFlashcardSetEnabledStates() {
        return flashcardSetEnabledStates;
    }

    private void initializeEnabledStates() {
        // Enabled: this set can be opened while flashcards are still locked.
        FlashcardSetEnabledState commenElementsIdHolder = new FlashcardSetEnabledState(R.string.common_element_names, true);
        flashcardSetEnabledStates.put(commenElementsIdHolder.setId, commenElementsIdHolder);


        FlashcardSetEnabledState commenElementsReversedIdHolder = new FlashcardSetEnabledState(R.string.common_element_names_reversed, true);
        flashcardSetEnabledStates.put(commenElementsReversedIdHolder.setId, commenElementsReversedIdHolder);


        // From here on each set is disabled until a purchase unlocks all sets.
        FlashcardSetEnabledState allElementsIdHolder = new FlashcardSetEnabledState(R.string.all_element_names, false);
        flashcardSetEnabledStates.put(allElementsIdHolder.setId, allElementsIdHolder);


        FlashcardSetEnabledState allElementsReversedIdHolder = new FlashcardSetEnabledState(R.string.all_element_names_reversed, false);
        flashcardSetEnabledStates.put(allElementsReversedIdHolder.setId, allElementsReversedIdHolder);


        FlashcardSetEnabledState polyatomicIonNamesIdHolder = new FlashcardSetEnabledState(R.string.polyatomic_ion_names, false);
        flashcardSetEnabledStates.put(polyatomicIonNamesIdHolder.setId, polyatomicIonNamesIdHolder);


        FlashcardSetEnabledState polyatomicIonNamesReversedIdHolder = new FlashcardSetEnabledState(R.string.polyatomic_ion_names_reversed, false);
        flashcardSetEnabledStates.put(polyatomicIonNamesReversedIdHolder.setId, polyatomicIonNamesReversedIdHolder);


        FlashcardSetEnabledState commonAcidNamesIdHolder = new FlashcardSetEnabledState(R.string.common_acid_names, false);
        flashcardSetEnabledStates.put(commonAcidNamesIdHolder.setId, commonAcidNamesIdHolder);


        FlashcardSetEnabledState commonChemicalColorsIdHolder = new FlashcardSetEnabledState(R.string.common_chemical_colors, false);
        flashcardSetEnabledStates.put(commonChemicalColorsIdHolder.setId, commonChemicalColorsIdHolder);


        FlashcardSetEnabledState vseprGeometriesIdHolder = new FlashcardSetEnabledState(R.string.vsepr_geometries, false);
        flashcardSetEnabledStates.put(vseprGeometriesIdHolder.setId, vseprGeometriesIdHolder);

    }


    /**
     * Inner class, so each instance needs an enclosing factory.
     */
    public class FlashcardSetEnabledState {

        public final boolean isEnabled;
        public final int setId;

        //TRUE MEANS ENABLED, FALSE MEANS DISABLED
        public FlashcardSetEnabledState(int setId, boolean isEnabled){

            this.isEnabled = isEnabled;
           this.setId = setId;

        }
    }





}
