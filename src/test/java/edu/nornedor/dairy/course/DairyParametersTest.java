/*
 * Each test builds one dairy parameter set from distinct numbers and uses typeAndOk to type into
 * one field by index and press OK on the event thread. It then checks that the edited value and
 * all the others come back from their getters. A field index counts the set's text fields in the
 * order they appear in the dialog.
 */
package edu.nornedor.dairy.course;

import static dk.fenrofen.iph.prodstyr.UserActions.typeAndOk;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Each set is made with values, one field is edited through its dialog, and the getters give the
 * values back at their places.
 */
public class DairyParametersTest {

    @Test
    public void milkYieldHealthy() throws Exception {
        // The 9 + 3 + 3 + 1 = 16 values fill fields 0 to 15, so field 15 is the last one, read by
        // getPotMilk.
        MilkYieldParameters p = new MilkYieldParameters(null, new float[] {1, 2, 3, 4, 5, 6, 7, 8, 9},
                new float[] {10, 11, 12}, new float[] {13, 14, 15}, 16);
        typeAndOk(p, 15, "4.5");
        assertEquals(4.5f, p.getPotMilk(), 0);
        assertArrayEquals(new float[] {1, 2, 3, 4, 5, 6, 7, 8, 9}, p.getMeanMilk(), 0);
        assertArrayEquals(new float[] {10, 11, 12}, p.getDropMilk(), 0);
        assertArrayEquals(new float[] {13, 14, 15}, p.getStdMilk(), 0);
    }

    @Test
    public void milkYieldDisease() throws Exception {
        MilkYieldParametersDisease p = new MilkYieldParametersDisease(null, new float[] {1, 2, 3, 4, 5, 6, 7, 8, 9},
                new float[] {10, 11, 12}, new float[] {13, 14, 15});
        // Field 9 is the first one after the nine means, so the drop array becomes {0.5, 11, 12}
        // and the means stay unchanged.
        typeAndOk(p, 9, "0.5");
        assertArrayEquals(new float[] {0.5f, 11, 12}, p.getDropMilk(), 0);
        assertArrayEquals(new float[] {13, 14, 15}, p.getStdMilk(), 0);
        assertEquals(9, p.getMeanMilk()[8], 0);
    }

    @Test
    public void modelParameters() throws Exception {
        // The fourteen values fill fields 0 to 13, so field 13 is the last one, read by getCull3D.
        ModelParameters p = new ModelParameters(null, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14);
        typeAndOk(p, 13, "0.07");
        float[] got = {p.getPRH(), p.getPRA(), p.getRest(), p.getCI(), p.getDInc(), p.getORRepeat(), p.getORPRD(),
            p.getCalvCull(), p.getCull1(), p.getCull2(), p.getCull3(), p.getCull1D(), p.getCull2D(), p.getCull3D()};
        assertArrayEquals(new float[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 0.07f}, got, 0);
    }

    @Test
    public void pricesRefuseALetterAndTakeANumber() throws Exception {
        Prices p = new Prices(null, 1, 2, 3, 4, 5, 6);
        // "12a" does not parse as a number, so OK must leave the old calf return of 6 in place.
        typeAndOk(p, 5, "12a");
        assertEquals(6, p.getCalfReturns(), 0);
        // A valid number is then taken, and every other price keeps its constructor value.
        typeAndOk(p, 5, "120");
        float[] got = {p.getHeiferCost(), p.getMaintenanceCost(), p.getInseminationCost(), p.getTreatmentCost(),
            p.getMilkReturns(), p.getCalfReturns()};
        assertArrayEquals(new float[] {1, 2, 3, 4, 5, 120}, got, 0);
    }
}
