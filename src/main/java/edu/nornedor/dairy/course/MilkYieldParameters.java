/*
 * Keeps sixteen float parameters for the milk yield of healthy cows as a labeled form, handed with
 * a title to DefaultVisibleObject. The constructor flattens three arrays and one scalar into a
 * single Vector of Float in label order and stores it with setParameterValues. The getters then
 * read it back by fixed position, so the constructor and the getters share one index layout. The
 * array getters copy their slice into a new array on each call, so changing a returned array
 * leaves the stored values as they were.
 */
package edu.nornedor.dairy.course;

import UserInterface.DefaultVisibleObject;

import java.awt.Frame;
import java.util.Vector;

public class MilkYieldParameters
    extends DefaultVisibleObject
{
    /**
     * Nine values in three rows of three, in the same lactation-by-test-day order as the first
     * nine labels.
     */
    float[] meanMilk = {30.2f, 33.9f, 34.3f,
                   41.8f, 44.4f, 43.0f,
                   43.8f, 47f, 45.7f};
    float[] dropMilk = {0.9f, 2.1f, 2.5f};
    float[] stdMilk = {2.0f, 2.5f, 3.0f};
    float   potdMilk = 3f;

    public MilkYieldParameters(Frame f, float[] means, float drops[],
                               float binWidths[], float potentialBinWidth)
    {
        // The sixteen labels name the positions in order: nine test-day means, three monthly
        // drops, three bin widths and one permanent-potential bin width.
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
                                "Bin width permanent potential",
                              },
              new Vector(), "Milk yield parameters, healthy", 420);

        // The append order must match the label order, because the getters read by fixed position.
        // means fills 0-8, drops 9-11, binWidths 12-14 and potentialBinWidth 15. Arrays whose
        // lengths differ from 9, 3 and 3 shift every later value.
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

        v.add(new Float(potentialBinWidth));
        // Called only after every value is appended, so the list is complete before any getter
        // reads it.
        setParameterValues(v);
    }

    /**
     * Copies positions 0-8 in order, so result[3] is the "2nd lactation, 1st test day" value; a
     * non-Float entry in that range throws ClassCastException on the cast.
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
     * Subtracting 9 maps positions 9-11 onto result indices 0-2, so position 10, the 2nd-lactation
     * drop, becomes result[1].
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
     * Returns positions 12-14, the values labeled "Bin width 1st" to "Bin width 3rd", shifted to
     * indices 0-2 by subtracting 12.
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

    /**
     * Position 15 holds potentialBinWidth only when the three arrays had their expected lengths.
     */
    public float getPotMilk()
    {
        // Reads parameterValues directly rather than through getParameterValues(); with fewer than
        // sixteen stored values this get throws an index exception.
        return ( (Float) parameterValues.get(15)).floatValue();
    }
}
