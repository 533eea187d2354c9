/*
 * Scores candidate nodes for triangulation: any node joined by an undirected edge to the target
 * node scores -9999999, every other node gets the inherited minimum-cardinality score, and each
 * result is printed.
 */
package dk.fenrofen.iph.prodstyr.robot;

import dk.esthauge.limid.api.DiscreteNode;
import dk.esthauge.limid.api.LimidDomain;
import dk.esthauge.limid.api.NodeList;

import java.util.Iterator;

public class LastBatteryNodeCriterion extends LimidDomain.MinimumCardinalityCriterion {

    DiscreteNode targetNode;
    LimidDomain.TriangulationCriterion defaultCriterion = LimidDomain.MINIMUM_CARDINALITY;

    public LastBatteryNodeCriterion(DiscreteNode node) {
        super();

        targetNode = node;
        System.out.println("Preferred node = " + node);
    }

    @Override
    public double criterion(DiscreteNode node) {

        NodeList neighbors = node.getUndirectedEdges();
        Iterator ite = neighbors.iterator();
        // The value 10 only marks that no neighbor matched: if it stays above 0, the inherited
        // score replaces it.
        double result = 10;
        while (ite.hasNext()) {
            DiscreteNode neighbor = (DiscreteNode) ite.next();
            if (neighbor == targetNode) {
                result = -9999999;
            }
        }

        if (result > 0) {
            result = super.criterion(node);
        }

        System.out.println("Test af knude: " + result);
        return result;

    }
}
