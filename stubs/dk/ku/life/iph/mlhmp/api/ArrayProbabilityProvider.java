package dk.ku.life.iph.mlhmp.api;

import dk.ku.life.iph.probabilities.ProbabilityProvider;

/**
 * Stand-in for the host program's API, which is not to be had: n transition probabilities, each 0
 * until set.
 */
public class ArrayProbabilityProvider extends ProbabilityProvider {

    public ArrayProbabilityProvider(int n) {
        super(n);
    }
}
