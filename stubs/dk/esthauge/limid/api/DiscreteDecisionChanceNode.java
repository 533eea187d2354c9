package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had: a decision node; its table is its policy.
 */
public class DiscreteDecisionChanceNode extends DiscreteNode {

    public DiscreteDecisionChanceNode(LimidDomain domain) throws MLPDuplicateNodeNameException {
        super(domain);
    }
}
