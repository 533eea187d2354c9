package dk.fenrofen.iph.prodstyr.robot;

import static org.junit.Assert.assertEquals;

import dk.esthauge.limid.api.DefaultProbabilityPotential;
import dk.esthauge.limid.api.DiscreteNode;
import dk.esthauge.limid.api.LimidDomain;
import dk.ku.life.iph.mlhmp.gui.MlhmpFrame;

import org.junit.BeforeClass;
import org.junit.Test;

public class RobotFullTest {

    static LimidDomain limid;

    @BeforeClass
    public static void build() {
        limid = new RobotFull(new MlhmpFrame()).getHierarchicModel().getLimids().get(0);
    }

    static DiscreteNode node(String label) {
        return PigNetsTest.node(limid, label);
    }

    static double probability(String label, int parentIndex, int state) {
        return ((DefaultProbabilityPotential) node(label).getTable()).getProbabilityProvider(parentIndex)
                .getProbability(state);
    }

    @Test
    public void onlyFirstStagesUseTheVariantBatteryAndLocationRules() {
        // battery 5 at location 3, the station: b1 uses a unit, b2 keeps the level
        assertEquals(1, probability("b1", 5 * 16 + 3, 4), 0);
        assertEquals(1, probability("b2", 5 * 16 + 3, 5), 0);
        assertEquals(1, probability("b5", 5 * 16 + 3, 5), 0);
        // at the goal both keep it, elsewhere both use a unit
        assertEquals(1, probability("b1", 5 * 16 + 12, 5), 0);
        assertEquals(1, probability("b2", 4 * 16 + 5, 3), 0);
        // from location 3 with battery 5 moving west: l1 moves to 2, l2 and later stay at 3
        assertEquals(0.9, probability("l1", (3 * 11 + 5) * 4 + 2, 2), 1e-9);
        assertEquals(1, probability("l2", (3 * 11 + 5) * 4 + 2, 3), 0);
        assertEquals(1, probability("l7", (3 * 11 + 5) * 4 + 2, 3), 0);
        // an empty battery or the goal sends both back to 3
        assertEquals(1, probability("l1", (6 * 11 + 0) * 4 + 3, 3), 0);
        assertEquals(1, probability("l2", (12 * 11 + 5) * 4 + 0, 3), 0);
        // from 5 moving west: 4 with 0.9, 6 with 0.1
        assertEquals(0.1, probability("l2", (5 * 11 + 5) * 4 + 2, 6), 1e-9);
    }

    @Test
    public void costsPenaliseAnEmptyBatteryAndRewardTheGoal() {
        assertEquals(-500, node("u0").getTable().getDataItem(0 * 16 + 3), 0);
        assertEquals(0, node("u1").getTable().getDataItem(0 * 16 + 3), 0);
        assertEquals(-100, node("u1").getTable().getDataItem(0 * 16 + 5), 0);
        assertEquals(100, node("u4").getTable().getDataItem(0 * 16 + 12), 0);
        assertEquals(0, node("u4").getTable().getDataItem(7 * 16 + 5), 0);
    }

    @Test
    public void lastBatteryNodeCriterionPrefersItsNeighbours() {
        LastBatteryNodeCriterion criterion = new LastBatteryNodeCriterion(node("b10"));
        assertEquals(-9999999, criterion.criterion(node("b9")), 0);
        assertEquals(-9999999, criterion.criterion(node("SO")), 0);
        // SI is joined to Buy and b0: 11 * 3 * 11 configurations
        assertEquals(363, criterion.criterion(node("SI")), 0);
    }
}
