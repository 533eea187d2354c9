/*
 * Keeps six float prices and costs in a labeled form: replacement, maintenance, insemination and
 * treatment costs, milk returns over feed costs per lb, and the calf return. The constructor
 * appends each argument as a Float in label order and stores the Vector with setParameterValues.
 * Each getter then reads its fixed index back.
 */
package edu.nornedor.dairy.course;

import UserInterface.DefaultVisibleObject;

import java.awt.Frame;
import java.util.Vector;

public class Prices
    extends DefaultVisibleObject
{
    /**
     * The getters read the stored parameter values, not these fields.
     */
    float costHeifer = 600f;
    float costMaintenance = 60f;
    float costInsamin = 20f;
    float costTreat = 200f;
    float calfReturn = 100f;

    public Prices(Frame f, float heiferCost, float maintenanceCost, float inseminationCost,
                  float treatmentCost, float milkReturns, float calfReturns)
    {
        super(f, new String[] {
                                "Replacement cost",
                                "Average monthly cow maintenance cost",
                                "Monthly insemination cost",
                                "Disease treatment costs",
                                "Milk returns over feed costs (per lb)",
                                "Calf return",
                              },
              new Vector(), "Prices and costs", 420);

        // The arguments map in order onto the labels.
        Vector v = new Vector();

        // Positions 0-5 follow the argument order; for example, heiferCost goes to index 0,
        // labeled "Replacement cost".
        v.add(new Float(heiferCost));
        v.add(new Float(maintenanceCost));
        v.add(new Float(inseminationCost));
        v.add(new Float(treatmentCost));
        v.add(new Float(milkReturns));
        v.add(new Float(calfReturns));

        setParameterValues(v);
    }

    public float getHeiferCost()
    {
        return ( (Float) parameterValues.get(0)).floatValue();
    }

    public float getMaintenanceCost()
    {
        return ( (Float) parameterValues.get(1)).floatValue();
    }

    public float getInseminationCost()
    {
        return ( (Float) parameterValues.get(2)).floatValue();
    }

    public float getTreatmentCost()
    {
        return ( (Float) parameterValues.get(3)).floatValue();
    }

    /**
     * Index 4 holds the milk return, the only value whose label states a unit (per lb).
     */
    public float getMilkReturns()
    {
        return ( (Float) parameterValues.get(4)).floatValue();
    }

    /**
     * Index 5 is the last slot; with fewer than six stored entries, get throws here.
     */
    public float getCalfReturns()
    {
        return ( (Float) parameterValues.get(5)).floatValue();
    }
}
