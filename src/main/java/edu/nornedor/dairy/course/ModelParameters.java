/*
 * Collects fourteen scalar model parameters into one labeled form: pregnancy rates, the month the
 * rest period starts, the maximum calving interval, disease incidence with two odds ratios, and
 * involuntary culling rates for healthy and diseased cows. The constructor boxes each argument
 * into a Float, appends it in label order and stores the Vector with setParameterValues. Each
 * getter reads one fixed position from parameterValues, so the appends, the labels and the getter
 * indices must stay in step.
 */
package edu.nornedor.dairy.course;

import UserInterface.DefaultVisibleObject;

import java.awt.Frame;
import java.util.Vector;

public class ModelParameters
    extends DefaultVisibleObject
{

    /**
     * The getters report only what the constructor received, never these field values.
     */
    float pRateH = 0.3f;
    float pRateA = 0.25f;
    float restMonth = 3f;
    float cI = 20f;
    float diseaseInc = 0.1f;
    float oRRepeatDiseaseInc = 2f;
    float oRPRateD = 0.75f;
    float calvCull = 0.02f;
    float cull1 = 0.005f;
    float cull2 = 0.01f;
    float cull3 = 0.025f;

    float cull1D = 0.01f;
    float cull2D = 0.02f;
    float cull3D = 0.05f;

    public ModelParameters(Frame f, float pRateHa, float pRateAa,
                           float restMontha, float cIa, float diseaseInca,
                           float oRRepeat, float oRPRateDa, float calvCulla,
                           float cull1a, float cull2a, float cull3a,
                           float cull1Da, float cull2Da, float cull3Da)
    {
        super(f, new String[] {"Pregnancy rate 1st lactation",
                               "Pregnancy rate adult cows",
                               "Restperiod (start from month)",
                               "Maximum calving interval",
                               "Disease incidence",
                               "OR repeatability of disease",
                               "OR pregnancy rate diseased cows",
                               "Involuntary culling at calving",
                               "monthly involuntary culling 1st lactation",
                               "monthly involuntary culling 2nd lactation",
                               "monthly involuntary culling 3rd+ lactation",
                               "monthly involuntary culling 1st lactation Diseased cows",
                               "monthly involuntary culling 2nd lactation Diseased cows",
                               "monthly involuntary culling 3rd+ lactation Diseased cows",
        },
              new Vector(), "Model Parameters", 500);

        // The order of appends defines the positions: index 0 is pRateHa and index 13 is cull3Da,
        // each matching the label at the same index.
        Vector v = new Vector();

        v.add(new Float(pRateHa));
        v.add(new Float(pRateAa));
        v.add(new Float(restMontha));
        v.add(new Float(cIa));
        v.add(new Float(diseaseInca));
        // Positions 5 and 6 hold the two odds ratios, read by getORRepeat and getORPRD.
        v.add(new Float(oRRepeat));
        v.add(new Float(oRPRateDa));
        // Position 7 is the single culling rate at calving, kept apart from the monthly rates that
        // follow.
        v.add(new Float(calvCulla));
        // Positions 8-10 hold the monthly culling rates for healthy cows by lactation and 11-13
        // the rates for diseased cows, so each D value sits three slots after its plain one.
        v.add(new Float(cull1a));
        v.add(new Float(cull2a));
        v.add(new Float(cull3a));
        v.add(new Float(cull1Da));
        v.add(new Float(cull2Da));
        v.add(new Float(cull3Da));

        setParameterValues(v);
    }

    /**
     * Every slot holds a Float, so reordering the appends without changing these indices would
     * return the wrong parameter without any exception.
     */
    public float getPRH()
    {
        return ( (Float) parameterValues.get(0)).floatValue();
    }

    public float getPRA()
    {
        return ( (Float) parameterValues.get(1)).floatValue();
    }

    public float getRest()
    {
        return ( (Float) parameterValues.get(2)).floatValue();
    }

    public float getCI()
    {
        return ( (Float) parameterValues.get(3)).floatValue();
    }

    public float getDInc()
    {
        return ( (Float) parameterValues.get(4)).floatValue();
    }

    public float getORRepeat()
    {
        return ( (Float) parameterValues.get(5)).floatValue();
    }

    public float getORPRD()
    {
        return ( (Float) parameterValues.get(6)).floatValue();
    }

    public float getCalvCull()
    {
        return ( (Float) parameterValues.get(7)).floatValue();
    }

    public float getCull1()
    {
	return ( (Float) parameterValues.get(8)).floatValue();
    }

    public float getCull2()
    {
	return ( (Float) parameterValues.get(9)).floatValue();
    }

    public float getCull3()
    {
	return ( (Float) parameterValues.get(10)).floatValue();
    }

    /**
     * Index 11 is getCull1's index 8 plus 3; the same offset holds for getCull2D at 12 and
     * getCull3D at 13.
     */
    public float getCull1D()
    {
	return ( (Float) parameterValues.get(11)).floatValue();
    }

    public float getCull2D()
    {
	return ( (Float) parameterValues.get(12)).floatValue();
    }

    public float getCull3D()
    {
	// Last slot; with fewer than fourteen stored entries, get throws an index exception here.
	return ( (Float) parameterValues.get(13)).floatValue();
    }

}
