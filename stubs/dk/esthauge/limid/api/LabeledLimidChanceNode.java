package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had: a chance node with labelled states.
 */
public class LabeledLimidChanceNode extends LimidChanceNode {

    public LabeledLimidChanceNode(LimidDomain domain) throws MLPDuplicateNodeNameException {
        super(domain);
    }
}
