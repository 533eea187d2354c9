package dk.ku.life.iph.mlhmp.api;

import dk.esthauge.limid.api.LimidDomain;
import dk.esthauge.limid.api.MLPInvalidNodeListException;
import dk.esthauge.limid.api.NodeList;

/**
 * Stand-in for the host program's API, which is not to be had: a stage that holds a LIMID.
 */
public class LimidStage extends Stage {

    LimidDomain limid;

    public LimidStage(LimidDomain limid) {
        super(new State[0]);
        this.limid = limid;
    }

    /**
     * Makes the decisions, last decision first, the LIMID's default ordering.
     */
    public void setOrdering(NodeList ordering) {
        try {
            limid.setDefaultOrdering(ordering);
        } catch (MLPInvalidNodeListException ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }

    String describe() {
        return super.describe() + "\n" + limid;
    }
}
