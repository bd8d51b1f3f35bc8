/*
 * Supplies the fixed list of twenty chapters, each with a display name and a code, in the order
 * they appear in the chapter picker.
 */
package com.lorvirix.chemistrymcqs.model;

import java.util.ArrayList;

public class ChapterStore {

    /**
     * Builds a fresh list on every call, so a caller can change its copy without affecting others.
     */
    public static ArrayList<Chapter> getAllChapters (){
        ArrayList<Chapter> list = new ArrayList<>();
        // Each code is the display name with spaces and commas removed and case kept, e.g.
        // "Solids, Liquids and Gases" becomes "SolidsLiquidsandGases". QuizHomeActivity uses the
        // code as the Firestore collection name, so a code must match its collection exactly.
        list.add(new Chapter("Introduction To Chemistry", "IntroductionToChemistry"));
        list.add(new Chapter("Solids, Liquids and Gases", "SolidsLiquidsandGases"));
        list.add(new Chapter("Atomic Structure", "AtomicStructure"));
        list.add(new Chapter("Chemical Bonding", "ChemicalBonding"));
        list.add(new Chapter("Thermochemistry", "Thermochemistry"));
        list.add(new Chapter("Chemical Equilibrium", "ChemicalEquilibrium"));
        list.add(new Chapter("Solutions", "Solutions"));
        list.add(new Chapter("Electrochemistry", "Electrochemistry"));
        list.add(new Chapter("Reaction Kinetics", "ReactionKinetics"));
        list.add(new Chapter("Elements and Periodicity", "ElementsandPeriodicity"));
        list.add(new Chapter("Group I to VI Elements", "GroupItoVIElements"));
        list.add(new Chapter("Halogens and Nobel Gases", "HalogensandNobelGases"));
        list.add(new Chapter("Transition Elements", "TransitionElements"));
        list.add(new Chapter("Basic Organic Chemistry", "BasicOrganicChemistry"));
        list.add(new Chapter("Hydrocarbons", "Hydrocarbons"));
        list.add(new Chapter("Alkyl Halides", "AlkylHalides"));
        list.add(new Chapter("Alcohols, Phenols and Ethers", "AlcoholsPhenolsandEthers"));
        list.add(new Chapter("Aldehydes and Ketones", "AldehydesandKetones"));
        list.add(new Chapter("Carboxylic and Amino Acids", "CarboxylicandAminoAcids"));
        list.add(new Chapter("Macro Molecules", "MacroMolecules"));

        return list;
    }

}
