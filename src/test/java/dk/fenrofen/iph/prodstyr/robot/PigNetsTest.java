/*
 * Builds three pig models and reads their node tables by flat index. It checks the illness risks
 * of the plain net, the sale values and next-unit table of the culling net, and the names, risks
 * and tree order of the four separate nets. The helpers look nodes up by printed name and copy a
 * whole table into an array.
 */
package dk.fenrofen.iph.prodstyr.robot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dk.esthauge.limid.api.DiscreteNode;
import dk.esthauge.limid.api.LimidDomain;
import dk.esthauge.limid.api.Potential;
import dk.ku.life.iph.mlhmp.api.Hierarchy;
import dk.ku.life.iph.mlhmp.gui.MlhmpFrame;

import java.util.List;

import org.junit.Test;

public class PigNetsTest {

    /**
     * Returns the first node whose label, or else name, equals the text, and fails the test if
     * none does.
     */
    static DiscreteNode node(LimidDomain limid, String label) {
        for (DiscreteNode node : limid.getNodes()) {
            if (node.toString().equals(label)) {
                return node;
            }
        }
        throw new AssertionError("no node " + label);
    }

    static Potential table(LimidDomain limid, String label) {
        return node(limid, label).getTable();
    }

    /**
     * Reads every flat index below getSize(); for a probability table the index runs over the
     * parent configurations, and within each one over the node's own states.
     */
    static double[] entries(Potential table) {
        double[] entries = new double[table.getSize()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = table.getDataItem(i);
        }
        return entries;
    }

    @Test
    public void pigNetHoldsTheIllnessRisksItsCommentsGive() {
        LimidDomain limid = new ExtendedPigNet(new MlhmpFrame()).getHierarchicModel().getLimids().get(0);
        // h1: Vaccinate, sow, Unhealthy
        assertEquals(0.05, table(limid, "h1").getDataItem(5), 1e-9);
        // h2: healthy, left untreated, sow, vaccinated, then Healthy and Unhealthy
        assertEquals(0.9, table(limid, "h2").getDataItem(2), 1e-9);
        assertEquals(0.1, table(limid, "h2").getDataItem(3), 1e-9);
        // The LIMID is expected to be compiled already when the constructor returns.
        assertTrue(limid.isCompiled());
    }

    @Test
    public void cullingNetHoldsSaleValuesAndNextUnitTable() {
        Hierarchy hmp = new ExtendedPigNetCull(new MlhmpFrame()).getHierarchicModel();
        // The first printed line holds the model name, its basis and its interest rate.
        assertTrue(hmp.toString().startsWith("Extended Pig Breeder Example with Culling, basis 12, interest 0.1\n"));
        LimidDomain limid = hmp.getLimids().get(0);
        // The nine entries of u2 are compared exactly, in flat index order.
        assertArrayEquals(new double[] {0, 0, 0, -100, -100, 0, 700, 240, 0}, entries(table(limid, "u2")), 0);
        double[] sexO = entries(table(limid, "sO"));
        assertEquals(20, sexO.length);
        for (int i = 0; i < 20; i++) {
            // index = h4*4 + sI*2 + sO: a live pig flips the unit, every culled state keeps it
            boolean zero = (i / 4 < 2) == ((i / 2) % 2 == i % 2);
            assertEquals("sO entry " + i, zero ? 0 : 1, sexO[i], 0);
        }
    }

    @Test
    public void separateNetsStandUnderSowAndBoarInOrder() {
        Hierarchy hmp = new ExtendedPigNetCullSeparate(new MlhmpFrame()).getHierarchicModel();
        String[] names = {"Sow, not vaccinated", "Sow, vaccinated", "Boar, not vaccinated", "Boar, vaccinated"};
        double[] ill = {0.1, 0.05, 0.15, 0.075};
        List<LimidDomain> limids = hmp.getLimids();
        assertEquals(4, limids.size());
        for (int n = 0; n < 4; n++) {
            assertEquals(names[n], limids.get(n).getName());
            // Each h1 table has exactly two entries, the healthy and the ill probability, matched
            // to the risk listed at the same index.
            assertArrayEquals(new double[] {1 - ill[n], ill[n]}, entries(table(limids.get(n), "h1")), 1e-9);
        }
        // Removing the leading spaces of every line, in multiline mode, lets the pattern put
        // "State Sow" and "Action Leave" on adjacent lines whatever their indentation.
        String tree = hmp.toString().replaceAll("(?m)^ *", "");
        // (?s) lets .* cross line breaks, so the pattern requires the four LIMIDs to appear in
        // this order, each after its state and action.
        assertTrue(tree.matches("(?s).*State Sow\nAction Leave.*LIMID Sow, not vaccinated.*"
                + "Action Vaccinate.*LIMID Sow, vaccinated.*State Boar\nAction Leave.*LIMID Boar, not vaccinated.*"
                + "Action Vaccinate.*LIMID Boar, vaccinated.*"));
    }
}
