package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had: a utility node. Its four
 * tables, the utility (getTable()), the output, the duration and the time, span its parents alone,
 * every entry 0 when made.
 */
public class TimeUtilityNode extends DiscreteNode {

    PotentialTable output;
    PotentialTable duration;
    PotentialTable time;

    public TimeUtilityNode(LimidDomain domain) throws MLPDuplicateNodeNameException {
        super(domain);
    }

    public void createTable() {
        table = new PotentialTable(parents);
        output = new PotentialTable(parents);
        duration = new PotentialTable(parents);
        time = new PotentialTable(parents);
    }

    public PotentialTable getOutputTable() {
        return output;
    }

    public PotentialTable getDurationTable() {
        return duration;
    }

    public PotentialTable getTimeTable() {
        return time;
    }

    String describe() {
        return this + " utility, parents " + parents + "\n  utility " + table + "\n  output " + output
                + "\n  duration " + duration + "\n  time " + time;
    }
}
