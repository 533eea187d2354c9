package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had: a chance node.
 */
public class LimidChanceNode extends DiscreteNode {

    public LimidChanceNode(LimidDomain domain) throws MLPDuplicateNodeNameException {
        super(domain);
    }
}
