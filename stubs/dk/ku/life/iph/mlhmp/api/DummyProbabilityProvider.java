package dk.ku.life.iph.mlhmp.api;

import dk.ku.life.iph.probabilities.ProbabilityProvider;

/**
 * Stand-in for the host program's API, which is not to be had: the transition of an action whose
 * child process decides what follows; it holds no probabilities.
 */
public class DummyProbabilityProvider extends ProbabilityProvider {

    public DummyProbabilityProvider() {
        super(0);
    }
}
