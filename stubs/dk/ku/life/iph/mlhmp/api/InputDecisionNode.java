package dk.ku.life.iph.mlhmp.api;

import dk.esthauge.limid.api.DiscreteDecisionChanceNode;
import dk.esthauge.limid.api.LimidDomain;
import dk.esthauge.limid.api.MLPDuplicateNodeNameException;

/**
 * Stand-in for the host program's API, which is not to be had: the input decision of a LIMID held
 * by a LimidStage, a decision node of its domain.
 */
public class InputDecisionNode extends DiscreteDecisionChanceNode {

    public InputDecisionNode(LimidDomain domain) throws MLPDuplicateNodeNameException {
        super(domain);
    }
}
