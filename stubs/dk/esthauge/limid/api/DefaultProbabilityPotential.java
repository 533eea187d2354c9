package dk.esthauge.limid.api;

import dk.ku.life.iph.probabilities.ProbabilityProvider;

/**
 * Stand-in for the influence-diagram library, which is not to be had: the table of a chance or
 * decision node, over its parents and then the node itself. It holds one probability provider per
 * parent configuration, a row, every entry 1 when made; the entries of a row are the node's
 * states.
 */
public class DefaultProbabilityPotential extends Potential {

    ProbabilityProvider[] rows;

    public DefaultProbabilityPotential(NodeList nodes) {
        super(nodes);
        rows = new ProbabilityProvider[getParentStateCount()];
        for (int r = 0; r < rows.length; r++) {
            rows[r] = new ProbabilityProvider(states());
            for (int s = 0; s < states(); s++) {
                rows[r].set(s, 1);
            }
        }
    }

    int states() {
        return sizes[sizes.length - 1];
    }

    /**
     * The index of the parent configuration in states, the node's own state left out.
     */
    public int convertToParentIndex(int[] states) {
        return index(states) / states();
    }

    public void setProbabilityProvider(int parentIndex, ProbabilityProvider provider) {
        rows[parentIndex] = provider;
    }

    public ProbabilityProvider getProbabilityProvider(int parentIndex) {
        return rows[parentIndex];
    }

    public void setDataItem(int index, double value) {
        rows[index / states()].set(index % states(), value);
    }

    public double getDataItem(int index) {
        return rows[index / states()].getProbability(index % states());
    }
}
