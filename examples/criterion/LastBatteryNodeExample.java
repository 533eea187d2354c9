import dk.esthauge.limid.api.DiscreteNode;
import dk.esthauge.limid.api.LimidDomain;
import dk.esthauge.limid.api.TimeUtilityNode;
import dk.fenrofen.iph.prodstyr.robot.LastBatteryNodeCriterion;
import dk.fenrofen.iph.prodstyr.robot.RobotFull;

/**
 * Example: scores the chance and decision nodes of the robot's moralized LIMID with a
 * LastBatteryNodeCriterion for the last battery node, b10.
 */
public class LastBatteryNodeExample {

    public static void main(String[] args) {
        LimidDomain limid = new RobotFull().getHierarchicModel().getLimids().get(0);
        DiscreteNode lastBattery = null;
        for (DiscreteNode node : limid.getNodes()) {
            if (node.toString().equals("b10")) {
                lastBattery = node;
            }
        }
        LastBatteryNodeCriterion criterion = new LastBatteryNodeCriterion(lastBattery);
        for (DiscreteNode node : limid.getNodes()) {
            if (!(node instanceof TimeUtilityNode)) {
                System.out.println(node + ": " + criterion.criterion(node));
            }
        }
    }
}
