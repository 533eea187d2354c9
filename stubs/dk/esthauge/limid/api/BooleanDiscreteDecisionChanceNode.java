package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had: a decision node of two states.
 */
public class BooleanDiscreteDecisionChanceNode extends DiscreteDecisionChanceNode {

    public BooleanDiscreteDecisionChanceNode(LimidDomain domain) throws MLPDuplicateNodeNameException {
        super(domain);
    }
}
