/*
 * Holds six editable price parameters for ewes and returns them by position. Indices 0–2 are
 * annual net returns for a ewe with 0, 1 or 2 lambs, indices 3 and 4 are carcass values, and index
 * 5 is the price of a young replacement ewe.
 */
package dk.fenrofen.iph.prodstyr.dynamic;

import UserInterface.DefaultVisibleObject;

import java.awt.Frame;
import java.util.Vector;

public class NetReturns extends DefaultVisibleObject {

	  public NetReturns(Frame fr) {
		    super(fr, new String[] {
		              "Annual net returns, ewe with 0 lambs",
		              "Annual net returns, ewe with 1 lamb",
		              "Annual net returns, ewe with 2 lambs",
		              "Carcass value, 1st parity ewe",
		              "Carcass value, 2nd-10th parity ewe",
		              "Price of young replacement ewe"}, new Vector<Float> (),
		          "Prices and net returns", 400);
		    Vector<Float> parms = new Vector<Float>();
		    // The defaults evaluate to -281, 234, 680, 231, 298 and 700, in the order of the
		    // labels above.
		    parms.add(new Float(-250f - 31f));
		    parms.add(new Float(250f - 16f));
		    parms.add(new Float(644f + 36f));
		    parms.add(new Float(267f - 36f));
		    parms.add(new Float(332f - 34f));
		    parms.add(new Float(700));
		    setParameterValues(parms);
		  }

		  public float[] getNetReturns() {
		    float[] nr = new float[3];
		    nr[0] = ((Float) getParameterValues().get(0)).floatValue();
		    nr[1] = ((Float) getParameterValues().get(1)).floatValue();
		    nr[2] = ((Float) getParameterValues().get(2)).floatValue();
		    return nr;
		  }

		  /**
		   * Only parity 1 selects the first-parity carcass value; any other value, including 0 or
		   * numbers above 10, gets the value at index 4.
		   */
		  public float getCarcassValue(int parity) {
			  if (parity == 1) {
				  return ((Float) getParameterValues().get(3)).floatValue();
			  } else {
				  return ((Float) getParameterValues().get(4)).floatValue();
			  }
		  }

		  public float getYoungEwePrice() {
			return ((Float) getParameterValues().get(5)).floatValue();
		  }

}
