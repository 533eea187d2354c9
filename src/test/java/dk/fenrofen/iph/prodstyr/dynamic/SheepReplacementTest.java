/*
 * Builds the ewe replacement model once, while a second thread acts as the user in its parameter
 * dialogs. It then checks the model text that the hierarchy's toString prints. The user thread
 * waits for the collection editor, edits two elements and always clicks OK at the end. The main
 * thread builds the model and then joins the user thread, so both tests read the model with the
 * edited values.
 */
package dk.fenrofen.iph.prodstyr.dynamic;

import static dk.fenrofen.iph.prodstyr.UserActions.click;
import static dk.fenrofen.iph.prodstyr.UserActions.editElement;
import static dk.fenrofen.iph.prodstyr.UserActions.waitUntilShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import UserInterface.VisibleObjectCollectionEditor;

import cern.jet.stat.Probability;

import dk.ku.life.iph.mlhmp.gui.MlhmpFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Builds the ewe model once, with the parity 1 mean litter size edited to 1.2 and the young ewe
 * price to 600 in its dialogs, and reads the model the start prints.
 */
public class SheepReplacementTest {

    /**
     * Holds the printed model one line per entry; it is filled once in buildWithEditedParameters
     * and shared by both tests.
     */
    static String[] model;

    @BeforeClass
    public static void buildWithEditedParameters() throws Exception {
        // A one-slot array lets the lambda hand back a failure, because a local variable it
        // captures cannot be reassigned.
        Throwable[] failure = new Throwable[1];
        // The user thread is started before the build and polls, through waitUntilShowing, until
        // the editor appears.
        Thread user = new Thread(() -> {
            VisibleObjectCollectionEditor editor = null;
            try {
                editor = waitUntilShowing(VisibleObjectCollectionEditor.class);
                editElement(editor, 0, MeanLitterSizes.class, 0, "1.2");
                editElement(editor, 1, NetReturns.class, 5, "600");
            } catch (Throwable t) {
                failure[0] = t;
            } finally {
                // OK is clicked in the finally block even when an edit fails, so the editor is
                // closed and the build can return; the copy is needed because the lambda can only
                // capture an effectively final variable.
                VisibleObjectCollectionEditor shown = editor;
                SwingUtilities.invokeLater(() -> click(shown, "OK"));
            }
        });
        user.start();
        model = new SheepReplacement(new MlhmpFrame()).getHierarchicModel().toString().split("\n");
        // Joining first makes sure any failure recorded by the user thread is visible before it is
        // checked.
        user.join();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /**
     * Matches on trimmed lines, so indentation in the printed tree does not matter; it returns
     * every line whose text starts with the prefix.
     */
    static List<String> lines(String start) {
        List<String> found = new ArrayList<String>();
        for (String line : model) {
            if (line.trim().startsWith(start)) {
                found.add(line.trim());
            }
        }
        return found;
    }

    /**
     * Parts must be separated by exactly comma and space; any other text makes parseFloat throw.
     */
    static float[] numbers(String text) {
        String[] parts = text.split(", ");
        float[] numbers = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Float.parseFloat(parts[i]);
        }
        return numbers;
    }

    @Test
    public void dummyRewardIsLambCropReturnLessEditedEwePrice() {
        assertEquals(1, lines("Action Dummy keep").size());
        assertEquals(9, lines("Stage Parity").size());
        // 3 + 8 * 9 gives 75 Keep lines and 75 Replace lines across the nine stages.
        assertEquals(3 + 8 * 9, lines("Action Keep").size());
        assertEquals(3 + 8 * 9, lines("Action Replace").size());
        // Colt's normal(mean, variance, x) is the cumulative distribution, here with mean 1.2 and
        // standard deviation 0.25. This gives p0 = P(X < 0.5), about 0.0026, and p1 = P(0.5 ≤ X <
        // 1.5), about 0.8824, which leaves about 0.1151 above 1.5.
        double p0 = Probability.normal(1.2, 0.0625, 0.5);
        double p1 = Probability.normal(1.2, 0.0625, 1.5) - p0;
        // Worked through: 0.0026 × -281 + 0.8824 × 234 + 0.1151 × 680 - 600 is about -316.
        double expected = p0 * -281 + p1 * 234 + (1 - p0 - p1) * 680 - 600;
        // Takes the token after "Net returns = " up to the next comma. The prefix "Action Dummy:"
        // picks out the dummy action's own line, not the "Action Dummy keep" lines.
        Matcher reward = Pattern.compile("Net returns = (\\S+),").matcher(lines("Action Dummy:").get(0));
        assertTrue(reward.find());
        assertEquals(expected, Float.parseFloat(reward.group(1)), 1e-3);
    }

    @Test
    public void keepTransitionsLeadOnlyToStatesWhosePreviousCropIsThePresentOne() {
        // The state counter restarts at -1 on each stage header, so the first State line under a
        // stage counts as state 0.
        String stage = null;
        int state = -1;
        for (String line : model) {
            line = line.trim();
            if (line.startsWith("Stage Parity")) {
                stage = line;
                state = -1;
            } else if (line.startsWith("State") && stage != null) {
                state++;
            } else if (line.startsWith("Action Keep")) {
                // Keeps only the text between the brackets after "transition" and parses it as the
                // transition probabilities.
                float[] p = numbers(line.replaceAll(".*transition \\[(.*)\\].*", "$1"));
                // Keep transitions in the last stage have a single entry, so they are not checked
                // by group.
                if (stage.equals("Stage Parity 9")) {
                    assertEquals(1, p.length);
                    continue;
                }
                float sum = 0;
                for (int k = 0; k < 9; k++) {
                    sum += p[k];
                    // The target states fall into groups of three, k / 3, and only the group equal
                    // to state % 3 may be reached; state 4, for example, may reach only targets 3,
                    // 4 and 5.
                    if (k / 3 != state % 3) {
                        assertEquals(stage + " state " + state, 0, p[k], 0);
                    }
                }
                // The nine probabilities must still sum to 1, within float rounding.
                assertEquals(1, sum, 1e-5);
            }
        }
    }
}
