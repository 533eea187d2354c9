/*
 * Shows the four dairy parameter sets in one modal collection editor and prints what they hold
 * once it closes. A first set of each kind is built with empty arrays and zeros only so that its
 * default fields can be read. A second set is then built from those fields, so the editor starts
 * from the defaults. The editor's setVisible(true) blocks until its OK hides it, and each set's
 * own dialog opens from the editor with Edit, so the prints read the values as the user left them.
 */
package edu.nornedor.dairy.course;

import UserInterface.VisibleObject;
import UserInterface.VisibleObjectCollectionEditor;

import java.util.Arrays;

/**
 * Example: the four dairy parameter sets, made with the defaults their classes hold, edited
 * together in one collection editor, then printed through their getters. It needs a display.
 */
public class DairyParametersExample {

    public static void main(String[] args) {
        // A set's defaults are fields of its own, so a first set of each kind yields them.
        MilkYieldParameters m = new MilkYieldParameters(null, new float[0], new float[0], new float[0], 0);
        // The disease set takes no potential argument, unlike the healthy one, so only three
        // arrays are read back from it.
        MilkYieldParametersDisease md = new MilkYieldParametersDisease(null, new float[0], new float[0],
                new float[0]);
        ModelParameters mp = new ModelParameters(null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        Prices pr = new Prices(null, 0, 0, 0, 0, 0, 0);

        // These second sets are the ones edited and printed; the first sets serve only as sources
        // of default values.
        MilkYieldParameters healthy = new MilkYieldParameters(null, m.meanMilk, m.dropMilk, m.stdMilk,
                m.potdMilk);
        MilkYieldParametersDisease disease = new MilkYieldParametersDisease(null, md.meanMilk, md.dropMilk,
                md.stdMilk);
        ModelParameters model = new ModelParameters(null, mp.pRateH, mp.pRateA, mp.restMonth, mp.cI,
                mp.diseaseInc, mp.oRRepeatDiseaseInc, mp.oRPRateD, mp.calvCull, mp.cull1, mp.cull2, mp.cull3,
                mp.cull1D, mp.cull2D, mp.cull3D);
        // Prices holds no default for the milk returns: 0 until it is edited.
        Prices prices = new Prices(null, pr.costHeifer, pr.costMaintenance, pr.costInsamin, pr.costTreat, 0,
                pr.calfReturn);

        // The array order is the order of the editor's list, where each set is shown by its dialog
        // title.
        VisibleObject[] sets = {healthy, disease, model, prices};
        // The editor is made modal with no owner, so this call returns only after OK, once any
        // Edit dialogs opened from it have closed.
        new VisibleObjectCollectionEditor(null, "Edit dairy parameters", true, sets, 500).setVisible(true);

        // The getters are read after the editor returns, so any edits made through the dialogs are
        // printed here.
        System.out.println("Healthy: mean " + Arrays.toString(healthy.getMeanMilk()) + ", drop "
                + Arrays.toString(healthy.getDropMilk()) + ", bin width " + Arrays.toString(healthy.getStdMilk())
                + ", potential " + healthy.getPotMilk());
        System.out.println("Disease: mean " + Arrays.toString(disease.getMeanMilk()) + ", drop "
                + Arrays.toString(disease.getDropMilk()) + ", bin width " + Arrays.toString(disease.getStdMilk()));
        System.out.println("Model: pregnancy rates " + model.getPRH() + ", " + model.getPRA() + ", rest from "
                + model.getRest() + ", maximum calving interval " + model.getCI() + ", disease incidence "
                + model.getDInc() + ", OR repeat " + model.getORRepeat() + ", OR pregnancy " + model.getORPRD()
                + ", culling at calving " + model.getCalvCull() + ", culling " + model.getCull1() + ", "
                + model.getCull2() + ", " + model.getCull3() + ", diseased " + model.getCull1D() + ", "
                + model.getCull2D() + ", " + model.getCull3D());
        System.out.println("Prices: heifer " + prices.getHeiferCost() + ", maintenance "
                + prices.getMaintenanceCost() + ", insemination " + prices.getInseminationCost() + ", treatment "
                + prices.getTreatmentCost() + ", milk returns " + prices.getMilkReturns() + ", calf "
                + prices.getCalfReturns());
        // The dialogs are hidden but never disposed, so the program ends itself here rather than
        // leave the AWT event thread running.
        System.exit(0);
    }
}
