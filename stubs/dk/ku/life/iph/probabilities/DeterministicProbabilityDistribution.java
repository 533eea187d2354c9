package dk.ku.life.iph.probabilities;

/**
 * Stand-in for the probability library, which is not to be had: probability 1 on one state and 0
 * on the others.
 */
public class DeterministicProbabilityDistribution extends ProbabilityProvider {

    int state;

    public DeterministicProbabilityDistribution(int state) {
        super(0);
        this.state = state;
    }

    public double getProbability(int state) {
        return state == this.state ? 1 : 0;
    }

    public String toString() {
        return "1 on state " + state;
    }
}
