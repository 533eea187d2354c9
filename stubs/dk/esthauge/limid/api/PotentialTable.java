package dk.esthauge.limid.api;

/**
 * Stand-in for the influence-diagram library, which is not to be had: a table of numbers over a
 * list of nodes, every entry 0 when made.
 */
public class PotentialTable extends Potential {

    double[] data;

    public PotentialTable(NodeList nodes) {
        super(nodes);
        data = new double[getSize()];
    }

    public void setDataItem(int index, double value) {
        data[index] = value;
    }

    public double getDataItem(int index) {
        return data[index];
    }
}
