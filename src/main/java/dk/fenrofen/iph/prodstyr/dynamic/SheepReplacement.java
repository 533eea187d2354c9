/*
 * Builds a hierarchical Markov decision model of keeping or replacing a ewe, for the MLHMP plugin
 * framework, from the parameters in MeanLitterSizes, NetReturns and CovarianceMatrix. build()
 * first shows these three objects in an editor, then reads their values. Each lamb crop becomes a
 * 0, 1 or 2 lamb outcome by cutting a normal distribution at 0.5 and 1.5, with the distribution
 * conditioned on earlier crops through the covariance blocks. The tree has a founder process with
 * one stage and one state; that state's single action holds a child process made of a first stage
 * labelled Dummy, which charges the new-ewe price, followed by nine parity stages. In those stages
 * Keep moves one stage on, while Replace takes no time and allows termination. The finished tree
 * is compiled into the hmp field, which getHierarchicModel returns after calling build().
 */
package dk.fenrofen.iph.prodstyr.dynamic;

import UserInterface.VisibleObject;
import UserInterface.VisibleObjectCollectionEditor;

import cern.colt.matrix.DoubleFactory1D;
import cern.colt.matrix.DoubleMatrix1D;
import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.linalg.Algebra;
import cern.jet.random.Normal;
import cern.jet.random.engine.MersenneTwister;

import dk.ku.life.iph.mlhmp.api.Action;
import dk.ku.life.iph.mlhmp.api.ArrayProbabilityProvider;
import dk.ku.life.iph.mlhmp.api.DummyProbabilityProvider;
import dk.ku.life.iph.mlhmp.api.Hierarchy;
import dk.ku.life.iph.mlhmp.api.Process;
import dk.ku.life.iph.mlhmp.api.Stage;
import dk.ku.life.iph.mlhmp.api.State;
import dk.ku.life.iph.mlhmp.gui.MlhmpFrame;
import dk.ku.life.iph.mlhmp.plugins.ModelProvider;

public class SheepReplacement extends ModelProvider {
  /**
   * Set only by build(); it is null until build() has run.
   */
  Hierarchy hmp;

  public SheepReplacement() {
  }

  public SheepReplacement(MlhmpFrame mf) {
    super(mf);
  }

  /**
   * Each call rebuilds the tree from scratch and reopens the editor, so a repeated call picks up
   * edited parameter values.
   */
  public void build() {
    String[] names = new String[] {
        "Net returns",
        "Lambs produced",
        "Ewes inserted",
        "EU subsidy",
        "Income from lambs sold",
        "Income from ewes slaughtered"
    };
    // There are six quantity names, and the actions below set quantities with indices 0 to 5. The
    // names are set again after compiling.
    Hierarchy.setNames(names);
    // The visible objects in the model
    VisibleObject[] vos = new VisibleObject[3];
    MeanLitterSizes mls = new MeanLitterSizes(getFrame());
    vos[0] = mls;
    NetReturns nr = new NetReturns(getFrame());
    vos[1] = nr;
    CovarianceMatrix cvm = new CovarianceMatrix(getFrame());
    vos[2] = cvm;

    // Let the user edit the model elements
    VisibleObjectCollectionEditor voce = new VisibleObjectCollectionEditor(
        getFrame(), "Edit model element", true, vos, 500);
    // Parameter values are read only after this call, so the model uses whatever the three objects
    // hold at that point.
    voce.setVisible(true);

    // Define the model
    Algebra alg = new Algebra();
    MersenneTwister mt = new MersenneTwister();
    float[] netReturns = nr.getNetReturns();
    float youngEweCarcass = nr.getCarcassValue(1);
    float oldEweCarcass = nr.getCarcassValue(2);
    float newEwePrice = nr.getYoungEwePrice();
    DoubleFactory1D vectorFactory = DoubleFactory1D.dense;
    double[] mean = mls.getAllMeanLitterSizes();
    // c12 covers parities 1–2, c13 parities 1–3 and c24 parities 2–4. c24 is reused for every
    // stage after Parity 2, so covariance cells involving only parities 5–10 do not enter the
    // model.
    DoubleMatrix2D c12 = cvm.getTwoFirstCovarianceSubMatrix();
    DoubleMatrix2D c13 = cvm.getThreeFirstCovarianceSubMatrix();
    DoubleMatrix2D c24 = cvm.getThreeCovarianceSubMatrix(2);
    // Labels of the nine states in stages Parity 2 to Parity 9, indexed previous*3 + present; for
    // example, index 5 is 1 lamb previous, 2 lambs present. The keep transitions below use the
    // same indexing.
    String[] stateLabels = new String[] {
        "0 lambs previous, 0 lambs present",
        "0 lambs previous, 1 lamb present",
        "0 lambs previous, 2 lambs present",
        "1 lamb previous, 0 lambs present",
        "1 lamb previous, 1 lamb present",
        "1 lamb previous, 2 lambs present",
        "2 lambs previous, 0 lambs present",
        "2 lambs previous, 1 lamb present",
        "2 lambs previous, 2 lambs present"
    };

    // the process
    Process founder;
    // the stages
    Stage stage;
    // and states stored in the stages
    State[] states;
    // the actions stored in the states, and their parameters
    Action[] actions;
    Action childAction1;
    // the processes used to keep probabilities intact
    Process child1;
    // the stages used to keep probabilities intact
    Stage childStage1;
    // and states stored in the stages used to keep probabilities intact
    State childState1;
    // helpers
    State newState;
    Action newAction;
    // helper strings
    String keep = "Keep";
    String replace = "Replace";
    String dummy = "Dummy";
    String dummyKeep = "Dummy keep";
    String[] actionNames = new String[] {
        keep, replace};
    // top level process
    founder = new Process();
    // stage: life span of a ewe
    states = new State[0];
    // states and actions are empty arrays passed to every Stage and State constructor; children
    // are added afterwards with insert.
    stage = new Stage(states);
    stage.setLabel("Life span of a ewe");
    founder.insert(stage, 0);
    actions = new Action[0]; // no actions
    newState = new State(actions);
    newState.setLabel("Present ewe");
    stage.insert(newState, stage.getChildCount());
    // action: dummy needed to keep probabilities intact
    newAction = new Action(new DummyProbabilityProvider());
    newAction.setLabel(dummyKeep);
    newState.insert(newAction, newState.getChildCount());
    // child process: dummy needed to keep probabilities intact
    child1 = new Process();
    newAction.insert(child1, 0);
    // dummy stage
    childStage1 = new Stage(states);
    childStage1.setLabel(dummy);
    child1.insert(childStage1, 0);
    // dummy state
    childState1 = new State(actions);
    childState1.setLabel(dummy);
    childStage1.insert(childState1, 0);
    // dummy action
    childAction1 = new Action(new ArrayProbabilityProvider(3));
    // first the effect of replacing or not:
    // distribution of present lamb crop (first year of present stage)
    Normal normal = new Normal(mean[0], Math.sqrt(c12.get(0, 0)), mt);
    float[] prob = new float[3];
    prob[0] = (float) normal.cdf(0.5);
    prob[1] = (float) (normal.cdf(1.5) - normal.cdf(0.5));
    prob[2] = (float) (1.0 - normal.cdf(1.5));
    float reward = 0;
    for (int k = 0; k < 3; k++) {
      reward += prob[k] * netReturns[k];
    }
    // With those probabilities the expected net return is about -2.3 + 219.3 + 37.3 = 254.3, and
    // subtracting the ewe price of 700 leaves about -445.7 as quantity 0.
    reward -= newEwePrice;
    childAction1.setQuantity(0, reward);
    childAction1.transition().setAll(prob);
    // Expected lambs are P(1) + 2·P(2), about 1.05 with the defaults; quantity 4 is this value
    // times 638.
    float lambs = prob[1] + 2 * prob[2];
    childAction1.setQuantity(1, lambs);
    // Only this action sets quantity 2, and it sets it to 1.
    childAction1.setQuantity(2, 1);
    childAction1.setQuantity(3, 200);
    childAction1.setQuantity(4, lambs * 638);
    childAction1.setStageLength(1);
    childAction1.setLabel(dummy); // keep dummy
    childState1.insert(childAction1, 0);
    // then the effect of keeping or replacing the ewe for the following 9
    // parities
    for (int n = 0; n < 9; n++) { // stages
      childStage1 = new Stage(states);
      childStage1.setLabel("Parity " + (n + 1));
      child1.insert(childStage1, child1.getChildCount());
      if (n == 0) {
        for (int i = 0; i < 3; i++) { // states
          childState1 = new State(actions);
          if (i == 0) {
            childState1.setLabel("0 lambs");
          }
          if (i == 1) {
            childState1.setLabel("1 lamb");
          }
          if (i == 2) {
            childState1.setLabel("2 lambs");
          }
          childStage1.insert(childState1, childStage1.getChildCount());
          for (int j = 0; j < 2; j++) { // actions
            if (j == 0) { // keep ewe
              childAction1 = new Action(new ArrayProbabilityProvider(9));
              // Keep lasts one stage. Its next crop is parity 2 conditioned on parity 1's crop i;
              // with the defaults the mean is 1.3 + (0.02/0.0625)(i − 1.1), for example 1.588 for
              // i = 2. The variance is 0.16 − 0.02²/0.0625 = 0.1536 for every i.
              childAction1.setStageLength(1);
              // calculate conditional probabilities assuming multivariate normal
              // distribution of lamb crop
              // conditional mean
              double condMean = mean[1] + (c12.get(0, 1) / c12.get(0, 0)) *
                  (i - mean[0]);
              // conditional variance
              double condVar = c12.get(1, 1) -
                  (c12.get(1, 0) * c12.get(0, 1) / c12.get(0, 0));
              // distribution of second lamb crop
              Normal norm = new Normal(condMean, Math.sqrt(condVar), mt);
              float[] probs = new float[3];
              probs[0] = (float) norm.cdf(0.5);
              probs[1] = (float) (norm.cdf(1.5) - norm.cdf(0.5));
              probs[2] = (float) (1.0 - norm.cdf(1.5));
              // Next-stage states are indexed previous*3 + present, and this stage's crop i
              // becomes "previous", so only entries 3i to 3i+2 get probability; for i = 2 these
              // are 6, 7 and 8.
              float[] probsFull = new float[9];
              for (int k = 0; k < 9; k++) {
                int prev = k / 3;
                if (prev == i) {
                  probsFull[k] = probs[k % 3];
                }
              }
              // Unlike the first stage, keeping an existing ewe charges no purchase price.
              reward = 0;
              for (int k = 0; k < 3; k++) { // lamb crops
                reward += probs[k] * netReturns[k];
              }
              childAction1.setQuantity(0, reward);
              childAction1.transition().setAll(probsFull);
              lambs = (probs[1] + probs[2] * 2);
              childAction1.setQuantity(1, lambs);
              childAction1.setQuantity(3, 200);
              childAction1.setQuantity(4, lambs * 638);
            }
            else { // replace ewe
              // Replace takes no time, earns the first-parity carcass value as quantities 0 and 5,
              // and puts probability 1 on index 9, the last of its ten entries.
              childAction1 = new Action(new ArrayProbabilityProvider(10));
              childAction1.setStageLength(0);
              childAction1.setQuantity(0, youngEweCarcass);
              childAction1.transition().set(9, 1);
              childAction1.setQuantity(5, youngEweCarcass);
            }
            childAction1.setLabel(actionNames[j]);
            childState1.insert(childAction1, childState1.getChildCount());
            // Only Replace actions are marked as allowing termination.
            if (j == 1) { // replace ewe --> allow termination
              childAction1.setAllowsTermination(true);
            }
          }
        }
      }
      else {
        for (int i = 0; i < 9; i++) { // states
          childState1 = new State(actions);
          childState1.setLabel(stateLabels[i]);
          childStage1.insert(childState1, childStage1.getChildCount());
          for (int j = 0; j < 2; j++) { // actions
            if (j == 0) { // keep ewe
              childAction1 = new Action(new ArrayProbabilityProvider(9));
              childAction1.setStageLength(1);
              // calculate conditional probabilities assuming multivariate normal
              // distribution of lamb crops
              DoubleMatrix2D sub12, sub21, sub11, sub22;
              // Splits the 3x3 block into the two earlier parities (indices 0 and 1) and the
              // parity to predict (index 2). Stage Parity 2 uses the parity 1–3 block; later
              // stages use the parity 2–4 block.
              if (n == 1) {
                sub12 = c13.viewSelection(new int[] {
                                          0, 1}, new int[] {
                                          2});
                sub21 = c13.viewSelection(new int[] {
                                          2}, new int[] {
                                          0, 1});
                sub11 = c13.viewSelection(new int[] {
                                          0, 1}, new int[] {
                                          0, 1});
                sub22 = c13.viewSelection(new int[] {
                                          2}, new int[] {
                                          2});
              }
              else { // n>1
                sub12 = c24.viewSelection(new int[] {
                                          0, 1}, new int[] {
                                          2});
                sub21 = c24.viewSelection(new int[] {
                                          2}, new int[] {
                                          0, 1});
                sub11 = c24.viewSelection(new int[] {
                                          0, 1}, new int[] {
                                          0, 1});
                sub22 = c24.viewSelection(new int[] {
                                          2}, new int[] {
                                          2});
              }
              // deviations of previous and present lamb crop from their means
              int cur = i % 3;
              // State i splits into previous crop i/3 and present crop i%3, matching stateLabels.
              // dev holds their deviations from the means of parities n and n+1, which are
              // mean[n-1] and mean[n].
              int thisPrev = i / 3;
              DoubleMatrix1D dev = vectorFactory.make(new double[] {
                  thisPrev - mean[n - 1], cur - mean[n]});
              // Gaussian conditioning: C = Σ21Σ11⁻¹, the mean shift is C·dev, and E = C·Σ12 is
              // subtracted from Σ22 to give the variance. The predicted crop is for parity n+2, so
              // its mean is mean[n+1].
              DoubleMatrix2D C = alg.mult(sub21, alg.inverse(sub11));
              DoubleMatrix1D D1 = alg.mult(C, dev);
              double E = alg.mult(C.viewRow(0), sub12.viewColumn(0));
              // conditional mean
              double condMean = mean[n + 1] + D1.get(0);
              // conditional variance
              double condVar;
              if (n == 1) {
                condVar = c13.get(2, 2) - E;
              }
              else { // n>1
                condVar = c24.get(2, 2) - E;
              }
              // distribution of next lamb crop
              Normal norm = new Normal(condMean, Math.sqrt(condVar), mt);
              float[] probs = new float[3];
              probs[0] = (float) norm.cdf(0.5);
              probs[1] = (float) (norm.cdf(1.5) - norm.cdf(0.5));
              probs[2] = (float) (1.0 - norm.cdf(1.5));
              float[] probsFull = new float[9];
              // As in Parity 1, only the three next-stage states whose previous crop equals the
              // present crop cur receive probability.
              for (int k = 0; k < 9; k++) {
                int prev = k / 3;
                if (prev == cur) {
                  probsFull[k] = probs[k % 3];
                }
              }
              reward = 0;
              for (int k = 0; k < 3; k++) { // lamb crops
                reward += probs[k] * netReturns[k];
              }
              childAction1.setQuantity(0, reward);
              childAction1.transition().setAll(probsFull);
              lambs = (probs[1] + probs[2] * 2);
              childAction1.setQuantity(1, lambs);
              childAction1.setQuantity(3, 200);
              childAction1.setQuantity(4,
                                       lambs * 638);
            }
            else { // replace ewe
              // Same as Replace in Parity 1, but earning the carcass value for parities after the
              // first.
              childAction1 = new Action(new ArrayProbabilityProvider(10));
              childAction1.setStageLength(0);
              childAction1.setQuantity(0, oldEweCarcass);
              childAction1.transition().set(9, 1);
              childAction1.setQuantity(5, oldEweCarcass);
            }
            // In the last stage, Parity 9, both actions have their transition replaced by one
            // certain outcome, and Replace is not marked as allowing termination there.
            if (n == 8) { // final period, only one future state needed
              childAction1.transition().setAll(new float[] {1});
            }
            childAction1.setLabel(actionNames[j]);
            childState1.insert(childAction1, childState1.getChildCount());
            if (j == 1 && n < 8) { // replace ewe --> allow termination
              childAction1.setAllowsTermination(true);
            }
          }
        }
      }
    }
    // Compile the hierarchic model
    getMessageLabel().setText("Compiling " + getName());
    // Compiles the tree below founder into the model that getHierarchicModel returns; the quantity
    // names are set again after construction.
    hmp = new Hierarchy(founder, 1, getName(), 1f);
    Hierarchy.setNames(names);
  }

  public String getName() {
    return "Ewe replacement model";
  }

  /**
   * Invokes the method <code>build()</code> and returns the resulting
   * hierarchic model.
   *
   * @return the resulting hierarchic model.
   */
  public Hierarchy getHierarchicModel() {
    // Every call runs build() again, including the editor and compilation, so each call returns a
    // newly built Hierarchy.
    build();
    return hmp;
  }
}
