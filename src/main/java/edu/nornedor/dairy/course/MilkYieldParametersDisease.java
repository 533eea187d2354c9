/*
 * Keeps fifteen float milk-yield parameters for diseased cows, laid out like the healthy set but
 * with no permanent-potential bin width. The constructor flattens the means, drops and bin widths
 * into one Vector of Float in label order and passes it to setParameterValues. The three getters
 * read fixed slices back and copy each into a new array.
 */
package edu.nornedor.dairy.course;

import UserInterface.DefaultVisibleObject;

import java.awt.Frame;
import java.util.Vector;

public class MilkYieldParametersDisease
    extends DefaultVisibleObject
{
    /**
     * Same nine values in lactation-by-test-day rows, matching the first nine labels.
     */
    float[] meanMilk = {30.2f, 33.9f, 34.3f,
                   41.8f, 44.4f, 43.0f,
                   43.8f, 47f, 45.7f};
    float[] dropMilk = {0.9f, 2.1f, 2.5f};
    float[] stdMilk = {2.0f, 2.5f, 3.0f};

    public MilkYieldParametersDisease(Frame f, float[] means, float drops[],
                               float binWidths[])
    {
        // The label list stops at the fifteenth entry, so no position 15 exists for a getter to
        // read.
        super(f, new String[] {
                                "1st lactation, 1st test day",
                                "1st lactation, 2nd test day",
                                "1st lactation, 3rd test day",
                                "2nd lactation, 1st test day",
                                "2nd lactation, 2nd test day",
                                "2nd lactation, 3rd test day",
                                "3rd lactation, 1st test day",
                                "3rd lactation, 2nd test day",
                                "3rd lactation, 3rd test day",

                                "Monthly drop, 1st lactation",
                                "Monthly drop, 2nd lactation",
                                "Monthly drop, 3rd lactation",

                                "Bin width 1st",
                                "Bin width 2nd",
                                "Bin width 3rd",
                              },
              new Vector(), "Milk yield parameters, disease", 420);

        // The order must follow the labels. The getters read means from 0-8, drops from 9-11 and
        // binWidths from 12-14, so arrays of other lengths misplace values.
        Vector v = new Vector();

        for (int i = 0; i < means.length; i++)
        {
            v.add(new Float(means[i]));
        }

        for (int i = 0; i < drops.length; i++)
        {
            v.add(new Float(drops[i]));
        }

        for (int i = 0; i < binWidths.length; i++)
        {
            v.add(new Float(binWidths[i]));
        }

        // No scalar follows the bin widths, so with array lengths 9, 3 and 3 the Vector holds
        // exactly fifteen entries.
        setParameterValues(v);
    }

    /**
     * Each call builds a fresh array from positions 0-8, so callers cannot change the stored
     * values through the result.
     */
    public float[] getMeanMilk()
    {
        float result[] = new float[9];
        for (int i = 0; i < 9; i++)
        {
            result[i] = ( (Float) getParameterValues().get(i)).floatValue();
        }
        return result;
    }

    /**
     * The index is shifted by 9, so position 11, the 3rd-lactation drop, becomes result[2].
     */
    public float[] getDropMilk()
    {
        float result[] = new float[3];
        for (int i = 9; i < 12; i++)
        {
            result[i - 9] = ( (Float) getParameterValues().get(i)).floatValue();
        }
        return result;
    }

    /**
     * Returns the labeled bin widths at positions 12-14 as indices 0-2; with fewer than fifteen
     * stored entries, get throws here.
     */
    public float[] getStdMilk()
    {
        float result[] = new float[3];
        for (int i = 12; i < 15; i++)
        {
            result[i - 12] = ( (Float) getParameterValues().get(i)).floatValue();
        }
        return result;
    }
}
