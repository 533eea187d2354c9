package dk.ku.life.iph.probabilities;

import java.util.Arrays;

/**
 * Stand-in for the probability library of the host and the influence-diagram library, which are
 * not to be had: a distribution over a node's states or an action's next states, the common type
 * of a table row, an action's transition and the distributions below.
 */
public class ProbabilityProvider {

    double[] probabilities;

    public ProbabilityProvider(int n) {
        probabilities = new double[n];
    }

    public double getProbability(int state) {
        return probabilities[state];
    }

    public void set(int state, double probability) {
        probabilities[state] = probability;
    }

    /**
     * Replaces all the probabilities with these.
     */
    public void setAll(float[] all) {
        probabilities = new double[all.length];
        for (int i = 0; i < all.length; i++) {
            probabilities[i] = all[i];
        }
    }

    public String toString() {
        return Arrays.toString(probabilities);
    }
}
