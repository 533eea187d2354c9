/*
 * Holds mean litter sizes for parities 1–10 as ten editable Float parameters and returns them as
 * doubles, either one parity at a time or as an array in parity order.
 */
package dk.fenrofen.iph.prodstyr.dynamic;

import UserInterface.DefaultVisibleObject;

import java.awt.Frame;
import java.util.Vector;

public class MeanLitterSizes extends DefaultVisibleObject {

	public MeanLitterSizes(Frame fr) {
		super(fr, new String[] { "Parity 1", "Parity 2", "Parity 3",
				"Parity 4", "Parity 5", "Parity 6", "Parity 7", "Parity 8",
				"Parity 9", "Parity 10", }, new Vector<Float>(),
				"Average litter sizes", 400);
		Vector<Float> parms = new Vector<Float>();
		// Mean litter sizes per parity
		float[] mean = { 1.1f, 1.3f, 1.5f, 1.5f, 1.5f, 1.4f, 1.4f, 1.4f, 1.3f,
				1.3f };
		for (int i = 0; i < 10; i++) {
			parms.add(new Float(mean[i]));
		}
		setParameterValues(parms);
	}

	/**
	 * Parity is 1-based: parity 1 reads element 0 (1.1 by default), so valid parities are 1–10.
	 */
	public double getMeanLitterSize(int parity) {
		return ((Float) getParameterValues().get(parity - 1)).doubleValue();
	}

	public double[] getAllMeanLitterSizes() {
		double[] mls = new double[10];
		for (int i = 0; i < 10; i++) {
			mls[i] = getMeanLitterSize(i + 1);
		}
		return mls;
	}
}
