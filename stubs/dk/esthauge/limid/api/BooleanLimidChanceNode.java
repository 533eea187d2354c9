package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had: a chance node of two states.
 */
public class BooleanLimidChanceNode extends LimidChanceNode {

    public BooleanLimidChanceNode(LimidDomain domain) throws MLPDuplicateNodeNameException {
        super(domain);
    }
}
