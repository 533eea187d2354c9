package dk.ku.life.iph.mlhmp.api;

import dk.ku.life.iph.probabilities.ProbabilityProvider;

import java.util.Arrays;

/**
 * Stand-in for the host program's API, which is not to be had: an action, with its quantities,
 * stage length and transition probabilities; its child is the process it starts, if any.
 */
public class Action extends HierarchyElement {

    ProbabilityProvider transition;
    float[] quantities = new float[0];
    float stageLength;
    boolean allowsTermination;
    State parent;

    public Action(ProbabilityProvider transition) {
        super(new Process[0]);
        this.transition = transition;
    }

    public ProbabilityProvider transition() {
        return transition;
    }

    /**
     * Quantity i is the one named at index i by Hierarchy.setNames or Hierarchy.setName.
     */
    public void setQuantity(int i, float value) {
        if (i >= quantities.length) {
            quantities = Arrays.copyOf(quantities, i + 1);
        }
        quantities[i] = value;
    }

    public void setStageLength(float stageLength) {
        this.stageLength = stageLength;
    }

    public void setAllowsTermination(boolean allowsTermination) {
        this.allowsTermination = allowsTermination;
    }

    public void setParent(State parent) {
        this.parent = parent;
    }

    String describe() {
        StringBuilder text = new StringBuilder(super.describe() + ":");
        for (int i = 0; i < quantities.length; i++) {
            text.append(" ").append(Hierarchy.name(i)).append(" = ").append(quantities[i]).append(",");
        }
        return text.append(" stage length ").append(stageLength).append(", transition ").append(transition)
                .append(allowsTermination ? ", allows termination" : "").toString();
    }
}
