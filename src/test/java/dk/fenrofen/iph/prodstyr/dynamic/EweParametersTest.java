/*
 * Checks the ewe parameter sets on their built-in values: the covariance blocks that
 * CovarianceMatrix hands out for a parity, how an edit in its table reaches such a block, and the
 * carcass value that NetReturns gives per parity.
 */
package dk.fenrofen.iph.prodstyr.dynamic;

import static dk.fenrofen.iph.prodstyr.UserActions.click;
import static dk.fenrofen.iph.prodstyr.UserActions.find;
import static org.junit.Assert.assertEquals;

import cern.colt.matrix.DoubleMatrix2D;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class EweParametersTest {

    @Test
    public void covarianceBlockFollowsTheParitiesAndTakesEditedCells() throws Exception {
        CovarianceMatrix cvm = new CovarianceMatrix(null);
        // The block for parity 2 is symmetric, so entries (0,2) and (2,0) both hold 0.0256.
        DoubleMatrix2D block = cvm.getThreeCovarianceSubMatrix(2);
        assertEquals(0.16, block.get(0, 0), 1e-6);
        assertEquals(0.032, block.get(0, 1), 1e-6);
        assertEquals(0.0256, block.get(0, 2), 1e-6);
        assertEquals(0.0256, block.get(2, 0), 1e-6);
        assertEquals(0.016, cvm.getThreeFirstCovarianceSubMatrix().get(2, 0), 1e-6);
        SwingUtilities.invokeAndWait(() -> {
            JTable table = find(cvm, JTable.class).get(0);
            // Column 0 of the dialog's table only labels the rows, so column 3 is the third value
            // column; the check below expects this cell to land at entry (1,1) of the parity 2
            // block.
            table.editCellAt(2, 3);
            ((JTextField) table.getEditorComponent()).setText("0.2");
            // OK stops the open cell editor before it hides the dialog, so the typed 0.2 is
            // committed to the table model before the block is read again.
            click(cvm, "OK");
        });
        assertEquals(0.2, cvm.getThreeCovarianceSubMatrix(2).get(1, 1), 1e-6);
    }

    @Test
    public void carcassValueOfFirstParityDiffersFromAllOthers() {
        NetReturns nr = new NetReturns(null);
        // Parity 1 gives 231, while parities 2 and 10 both give 298.
        assertEquals(231, nr.getCarcassValue(1), 0);
        assertEquals(298, nr.getCarcassValue(2), 0);
        assertEquals(298, nr.getCarcassValue(10), 0);
    }
}
