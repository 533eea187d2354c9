/*
 * Builds a hierarchical model of one pig's life. A top stage has a sow state and a boar state, and
 * each state offers a leave or a vaccinate action. Each of the four sex-and-vaccination
 * combinations is its own decision network. The loop over n builds each network the same way: a
 * one-state sex input and vaccination choice, then four health periods linked by test results and
 * leave, treat or sell decisions, utility nodes for costs and sale prices, and an offspring-sex
 * output. Each network is wrapped in a stage and process and hung under its action, after which
 * build creates the Hierarchy, compiles every network it holds and stores it in hmp for
 * getHierarchicModel.
 */
package dk.fenrofen.iph.prodstyr.robot;

import dk.esthauge.limid.api.BooleanLimidChanceNode;
import dk.esthauge.limid.api.DiscreteDecisionChanceNode;
import dk.esthauge.limid.api.DiscreteNode;
import dk.esthauge.limid.api.LabeledLimidChanceNode;
import dk.esthauge.limid.api.LimidChanceNode;
import dk.esthauge.limid.api.LimidDomain;
import dk.esthauge.limid.api.MLPDuplicateNodeNameException;
import dk.esthauge.limid.api.MLPGraphNotConnectedException;
import dk.esthauge.limid.api.MLPInvalidNodeListException;
import dk.esthauge.limid.api.MLPOperationNotAllowedException;
import dk.esthauge.limid.api.NodeList;
import dk.esthauge.limid.api.Potential;
import dk.esthauge.limid.api.PotentialTable;
import dk.esthauge.limid.api.TimeUtilityNode;
import dk.ku.life.iph.mlhmp.api.Action;
import dk.ku.life.iph.mlhmp.api.DummyProbabilityProvider;
import dk.ku.life.iph.mlhmp.api.Hierarchy;
import dk.ku.life.iph.mlhmp.api.InputDecisionNode;
import dk.ku.life.iph.mlhmp.api.LimidStage;
import dk.ku.life.iph.mlhmp.api.Process;
import dk.ku.life.iph.mlhmp.api.Stage;
import dk.ku.life.iph.mlhmp.api.State;
import dk.ku.life.iph.mlhmp.gui.MlhmpFrame;
import dk.ku.life.iph.mlhmp.plugins.ModelProvider;

import java.awt.Point;
import java.util.Iterator;

/**
 * Supplies the model to the plugin framework through getHierarchicModel; both constructors only
 * pass through to ModelProvider.
 */
public class ExtendedPigNetCullSeparate extends ModelProvider {

    /**
     * Holds the hierarchy made by the latest build call; null until build has run.
     */
    Hierarchy hmp;
    int stages = 11;
    int gridX, gridY;
    double batteryCosts = 10;

    public ExtendedPigNetCullSeparate() {
        super();
    }

    public ExtendedPigNetCullSeparate(MlhmpFrame frame) {
        super(frame);
    }

    public void build() {
        // pSow0 and pBoar0 are the chances of starting unhealthy. pSowL and pBoarL are the chances
        // of falling ill over a period when left, and pSowT and pBoarT when treated. pAllL and
        // pAllT are the chances that an unhealthy animal stays ill when left or treated. vacEffect
        // multiplies only the start and leave chances, so a vaccinated sow starts unhealthy with
        // 0.1 * 0.5 = 0.05.
        double pSow0 = 0.1, pBoar0 = 0.15, pSowL = 0.20, pBoarL = 0.25, pSowT = 0.1, pBoarT = 0.15, vacEffect = 0.5,
                vacCost = -55, treatCost = -70, pAllL = 0.9, pAllT = 0.5, startPrice = 550, monthlyIncrease = 150,
                startPriceS = 210, monthlyIncreaseS = 30, initialPeriod = 6;
        /* Model parameters: health transition probabilities for sows and boars, vaccination effect,
         vaccination and treatment costs, and sale prices with their increase per period */


        Process founder = new Process();
        NodeList ordering = new NodeList();
        // The index n fixes both sex and vaccination for the whole loop: n < 2 is a sow, n >= 2 a
        // boar, and odd n is vaccinated; every branch below tests n in these terms.
        LimidDomain[] nets = new LimidDomain[4];
        LimidDomain extendedPigNetSL = new LimidDomain("Sow, not vaccinated");
        nets[0] = extendedPigNetSL;
        LimidDomain extendedPigNetSV = new LimidDomain("Sow, vaccinated");
        nets[1] = extendedPigNetSV;
        LimidDomain extendedPigNetBL = new LimidDomain("Boar, not vaccinated");
        nets[2] = extendedPigNetBL;
        LimidDomain extendedPigNetBV = new LimidDomain("Boar, vaccinated");
        nets[3] = extendedPigNetBV;
        // Reassigned to nets[n] on each pass, so after the loop it refers to nets[3], the
        // vaccinated boar net, which is the net the printouts after the loop report on.
        LimidDomain extendedPigNet = nets[0];

        // Stages and processes are indexed by n. mainAction0 holds the sow's Leave and Vaccinate
        // actions, mainAction1 the boar's, and mainStates the sow and boar states of the top
        // stage.
        LimidStage childStages[] = new LimidStage[4];
        Process childProcesses[] = new Process[4];
        State mainStates[] = new State[2];
        Action mainAction0[] = new Action[2];
        Action mainAction1[] = new Action[2];

        /********************************************************************************************************
         *
         * Do this for all 4 LIMIDs
         *
         ********************************************************************************************************/

        for (int n = 0; n < 4; n++) {
            extendedPigNet = nets[n];

            // An exception while building one net is printed and the loop goes on to the next n,
            // leaving the rest of that net's steps, including its stage, process and action,
            // undone.
            try {

                /********************************************************************************************************
                 *
                 * Sex
                 *
                 ********************************************************************************************************/


                LabeledLimidChanceNode sexI = new LabeledLimidChanceNode(extendedPigNet);
                // Created here but configured only after h4 exists, because its parent is h4.
                BooleanLimidChanceNode sexO = new BooleanLimidChanceNode(extendedPigNet);
                // With a single state whose only table entry is set to 1.0, sexI brings the sex
                // fixed by n into the net as a certain input.
                sexI.setNumberOfStates(1);
                sexI.setPosition(new Point(20, 20));

                if (n < 2) {
                    sexI.setStateLabel(0, "Sow");
                } else {
                    sexI.setStateLabel(0, "Boar");
                }
                PotentialTable sexTable = new PotentialTable(extendedPigNet.getNodes());
                Potential table = sexI.getTable();
                table.setDataItem(0, 1.0);

                /********************************************************************************************************
                 *
                 * Vaccination (Make decision)
                 *
                 ********************************************************************************************************/

                InputDecisionNode vac = new InputDecisionNode(extendedPigNet);
                // The input decision also has one state, so the vaccination choice is not made
                // inside the net; it is made in the top stage, where each action leads to one of
                // the four nets.
                vac.setNumberOfStates(1);
                vac.setPosition(new Point(20, 180));

                if (n == 0 || n == 2) {
                    vac.setStateLabel(0, "Leave");
                } else {
                    vac.setStateLabel(0, "Vaccinate");
                }
                vac.addParent(sexI);

                /********************************************************************************************************
                 *
                 * Vaccination costs
                 *
                 ********************************************************************************************************/


                TimeUtilityNode vc = new TimeUtilityNode(extendedPigNet);
                vc.setPosition(new Point(20, 260));
                vc.addParent(vac);
                // The vaccination cost is -55 only in the odd, vaccinated nets and 0 otherwise;
                // the output entry 1.0 and the duration initialPeriod (6) are set alike in every
                // net.
                table = vc.getTable();
                if (n == 0 || n == 2) {
                    table.setDataItem(0, 0.0);
                } else {
                    table.setDataItem(0, vacCost * 1);
                }
                table = vc.getOutputTable();
                table.setDataItem(0, 1.0);
                table = vc.getDurationTable();
                table.setDataItem(0, initialPeriod);

                /********************************************************************************************************
                 *
                 * Repeat a chain of health, test, decision and value nodes over 4 stages
                 * The last stage has only a health node and a final value node
                 *
                 ********************************************************************************************************/

                LimidChanceNode h[] = new LimidChanceNode[4];
                LimidChanceNode t[] = new LimidChanceNode[3];
                DiscreteDecisionChanceNode d[] = new DiscreteDecisionChanceNode[3];
                TimeUtilityNode v[] = new TimeUtilityNode[4];

                for (int s = 0; s < 4; s++) {

                    /********************************************************************************************************
                     *
                     * Healthy
                     *
                     ********************************************************************************************************/

                    h[s] = new LimidChanceNode(extendedPigNet);

                    // h1 has no Culled state because no sell decision comes before it; later
                    // health nodes add Culled as state 2, which is why the test and value tables
                    // for s > 0 have an extra row.
                    if (s > 0) {
                        h[s].setNumberOfStates(3);
                        h[s].setStateLabel(2, "Culled");
                    } else {
                        h[s].setNumberOfStates(2);
                    }

                    // Each period is drawn 80 units to the right of the previous one, with tests,
                    // decisions and values stacked below their health node.
                    h[s].setPosition(new Point(100 + (80 * s), 100));
                    h[s].setStateLabel(0, "Healthy");
                    h[s].setStateLabel(1, "Unhealthy");
                    // Only h1 depends on the input: sex and vaccination set its starting
                    // distribution, while later health nodes take their parents from the previous
                    // period.
                    if (s == 0) {
                        h[s].addParent(sexI);
                        h[s].addParent(vac);
                    }
                    h[s].setName("h" + (s + 1));
                    h[s].setLabel("h" + (s + 1));

                    if (s == 0) {
                        // With both parents having one state, the table holds just two entries,
                        // healthy then unhealthy; for n = 3 a vaccinated boar starts unhealthy
                        // with 0.15 * 0.5 = 0.075 and healthy with 0.925.
                        h[s].createTable();
                        table = h[s].getTable();
                        if (n == 0) {
                            table.setDataItem(0, 1 - pSow0);
                            table.setDataItem(1, pSow0);
                        }
                        if (n == 1) {
                            table.setDataItem(0, 1 - (pSow0 * vacEffect));
                            table.setDataItem(1, pSow0 * vacEffect);
                        }
                        if (n == 2) {
                            table.setDataItem(0, 1 - pBoar0);
                            table.setDataItem(1, pBoar0);
                        }
                        if (n == 3) {
                            table.setDataItem(0, 1 - pBoar0 * vacEffect);
                            table.setDataItem(1, pBoar0 * vacEffect);
                        }
                    }

                    /********************************************************************************************************
                     *
                     * Transition Probabilities
                     *
                     ********************************************************************************************************/

                    if (s > 0) {
                        // The branches below read stateI[0] as the previous health state (healthy,
                        // unhealthy, culled), stateI[1] as the previous decision (leave, treat,
                        // sell) and stateI[2] as this node's own state; each branch puts all of
                        // its mass either on states 0 and 1 or on Culled.
                        h[s].addParent(h[s - 1]);
                        h[s].addParent(d[s - 1]);
                        table = h[s].getTable();
                        table.initialize();
                        // Every combination of parent and child states is visited once and every
                        // branch sets a value, so all 2 x 3 x 3 entries for s = 1 (h1 has two
                        // states) and 3 x 3 x 3 for later periods are filled.
                        while (table.hasNextState()) {
                            int[] stateI = table.nextState();
                            if (stateI[0] == 0) {
                                if (stateI[1] == 0) {
                                    // A healthy animal that is left falls ill with its sex's leave
                                    // chance, reduced by vacEffect when vaccinated: for n = 1 that
                                    // is 0.2 * 0.5 = 0.1, which keeps 0.9 healthy.
                                    if (n == 0) {
                                        if (stateI[2] == 0) {
                                            table.setDataItem(stateI, 1 - pSowL);
                                        } else if (stateI[2] == 1) {
                                            table.setDataItem(stateI, pSowL);
                                        } else {
                                            table.setDataItem(stateI, 0.0);
                                        }
                                    }
                                    if (n == 1) {
                                        if (stateI[2] == 0) {
                                            table.setDataItem(stateI, 1 - (pSowL * vacEffect));
                                        } else if (stateI[2] == 1) {
                                            table.setDataItem(stateI, (pSowL * vacEffect));
                                        } else {
                                            table.setDataItem(stateI, 0.0);
                                        }
                                    }
                                    if (n == 2) {
                                        if (stateI[2] == 0) {
                                            table.setDataItem(stateI, 1 - pBoarL);
                                        } else if (stateI[2] == 1) {
                                            table.setDataItem(stateI, pBoarL);
                                        } else {
                                            table.setDataItem(stateI, 0.0);
                                        }
                                    }
                                    if (n == 3) {
                                        if (stateI[2] == 0) {
                                            table.setDataItem(stateI, 1 - (pBoarL * vacEffect));
                                        } else if (stateI[2] == 1) {
                                            table.setDataItem(stateI, (pBoarL * vacEffect));
                                        } else {
                                            table.setDataItem(stateI, 0.0);
                                        }
                                    }
                                } else if ((stateI[1] == 1)) {
                                    // Treating a healthy animal uses the treated chance of falling
                                    // ill, with no vaccination effect: 0.1 for sows and 0.15 for
                                    // boars.
                                    if (n < 2) {
                                        if (stateI[2] == 0) {
                                            table.setDataItem(stateI, 1 - pSowT);
                                        } else if (stateI[2] == 1) {
                                            table.setDataItem(stateI, pSowT);
                                        } else {
                                            table.setDataItem(stateI, 0.0);
                                        }
                                    } else {
                                        if (stateI[2] == 0) {
                                            table.setDataItem(stateI, 1 - pBoarT);
                                        } else if (stateI[2] == 1) {
                                            table.setDataItem(stateI, pBoarT);
                                        } else {
                                            table.setDataItem(stateI, 0.0);
                                        }
                                    }
                                } else {
                                    // Selling sends the animal to Culled with certainty, so the
                                    // later tests read Culled and the final value gives it
                                    // nothing.
                                    if (stateI[2] == 2) {
                                        table.setDataItem(stateI, 1.0);
                                    } else {
                                        table.setDataItem(stateI, 0.0);
                                    }
                                }
                            } else if (stateI[0] == 1) {
                                // Recovery of an unhealthy animal depends on neither sex nor
                                // vaccination: left, it stays ill with pAllL = 0.9; treated, with
                                // pAllT = 0.5.
                                if (stateI[1] == 0) {
                                    if (stateI[2] == 0) {
                                        table.setDataItem(stateI, 1 - pAllL);
                                    } else if (stateI[2] == 1) {
                                        table.setDataItem(stateI, pAllL);
                                    } else {
                                        table.setDataItem(stateI, 0.0);
                                    }
                                } else if (stateI[1] == 1) {
                                    if (stateI[2] == 0) {
                                        table.setDataItem(stateI, 1 - pAllT);
                                    } else if (stateI[2] == 1) {
                                        table.setDataItem(stateI, pAllT);
                                    } else {
                                        table.setDataItem(stateI, 0.0);
                                    }
                                } else {
                                    // Selling an unhealthy animal culls it with certainty, as in
                                    // the healthy case.
                                    if (stateI[2] == 2) {
                                        table.setDataItem(stateI, 1.0);
                                    } else {
                                        table.setDataItem(stateI, 0.0);
                                    }
                                }
                            } else {
                                // Once culled, an animal stays culled whatever the decision.
                                if (stateI[2] == 2) {
                                    table.setDataItem(stateI, 1.0);
                                } else {
                                    table.setDataItem(stateI, 0.0);
                                }
                            }
                        }
                    }

                    /********************************************************************************************************
                     *
                     * Positive Test?
                     *
                     ********************************************************************************************************/

                    if (s < 3) {
                        // Tests exist only for the three decision periods; t1 lacks the Culled
                        // state because h1 does.
                        t[s] = new LimidChanceNode(extendedPigNet);

                        if (s > 0) {
                            t[s].setNumberOfStates(3);
                        } else {
                            t[s].setNumberOfStates(2);
                        }
                        t[s].addParent(h[s]);
                        t[s].setPosition(new Point(120 + (80 * s), 180));
                        t[s].setName("t" + (s + 1));
                        t[s].setLabel("t" + (s + 1));
                        t[s].setStateLabel(0, "Negative");
                        t[s].setStateLabel(1, "Positive");
                        if (s > 0) {
                            t[s].setStateLabel(2, "Culled");
                        }

                        // Rows are h states and columns are t states, so position i * columns + j
                        // addresses row i and column j; for s = 1, unhealthy (i = 1) with positive
                        // (j = 1) lands at 1 * 3 + 1 = 4.
                        int[] maximums = new int[2];
                        maximums[0] = h[s].getNumberOfStates();
                        maximums[1] = t[s].getNumberOfStates();

                        table = t[s].getTable();

                        for (int i = 0; i < maximums[0]; i++) {
                            for (int j = 0; j < maximums[1]; j++) {
                                int index = i * maximums[1] + j;
                                if (i == 0) {
                                    if (j == 0) {
                                        table.setDataItem(index, 0.9); /* probability of a negative test if healthy */
                                    } else if (j == 1) {
                                        table.setDataItem(index, 0.1); /* probability of a false positive test if healthy */
                                    } else {
                                        table.setDataItem(index, 0.0); /* a healthy animal is never tested as culled */
                                    }
                                } else if (i == 1) {
                                    if (j == 0) {
                                        table.setDataItem(index, 0.2); /* probability of a false negative test if unhealthy */
                                    } else if (j == 1) {
                                        table.setDataItem(index, 0.8); /* probability of a positive test if unhealthy */
                                    } else {
                                        table.setDataItem(index, 0.0); /* an unhealthy animal is never tested as culled */
                                    }
                                } else {
                                    if (i == 2 && j == 2) {
                                        table.setDataItem(index, 1.0); /* a culled animal is always tested as culled */
                                    } else {
                                        table.setDataItem(index, 0.0); /* a culled animal is never tested negative or positive */
                                    }
                                }
                            }
                        }

                        /********************************************************************************************************
                         *
                         * Make decision based on test result
                         *
                         ********************************************************************************************************/

                        d[s] = new DiscreteDecisionChanceNode(extendedPigNet);

                        // Each decision offers Leave, Treat and Sell; apart from t[s], its other
                        // parents are added after the period loop, once all tests and earlier
                        // decisions exist.
                        d[s].setNumberOfStates(3);
                        d[s].addParent(t[s]);
                        d[s].setPosition(new Point(120 + (80 * s), 260));
                        d[s].setName("d" + (s + 1));
                        d[s].setLabel("d" + (s + 1));
                        d[s].setStateLabel(0, "Leave");
                        d[s].setStateLabel(1, "Treat");
                        d[s].setStateLabel(2, "Sell");


                        /********************************************************************************************************
                         *
                         * Value Function
                         *
                         ********************************************************************************************************/


                        v[s] = new TimeUtilityNode(extendedPigNet);
                        // Positions are used as decision index times the number of h states plus
                        // health index. For s = 0 (two health states), treat is 2-3 and sell is
                        // 4-5. For s > 0 (three states), treat is 3-4, and selling a healthy or
                        // unhealthy animal is 6-7. Leave and the culled entries are not set here.
                        v[s].addParent(d[s]);
                        v[s].addParent(h[s]);
                        v[s].setPosition(new Point(80 + (80 * s), 340));
                        v[s].setName("v" + (s + 1));
                        v[s].setLabel("v" + (s + 1));
                        table = v[s].getTable();
                        // For s = 2, a healthy animal sells for 550 + 2 * 150 = 850 and an
                        // unhealthy one for 210 + 2 * 30 = 270.
                        if (s > 0) {
                            table.setDataItem(3, treatCost);
                            table.setDataItem(4, treatCost);
                            table.setDataItem(6, startPrice + (s * monthlyIncrease));  /* sale value, growing each period */
                            table.setDataItem(7, startPriceS + (s * monthlyIncreaseS)); /* lower sale value, growing each period */
                        } else {
                            table.setDataItem(2, treatCost);
                            table.setDataItem(3, treatCost);
                            table.setDataItem(4, startPrice + (s * monthlyIncrease));  /* sale value, growing each period */
                            table.setDataItem(5, startPriceS + (s * monthlyIncreaseS)); /* lower sale value, growing each period */

                        }

                        // Durations of 1 go only on the leave and treat entries (0-3 for s = 0; 0,
                        // 1, 3 and 4 for s > 0, skipping the culled ones), while the time table
                        // below gives only the sale entries the time s + 1.
                        table = v[s].getDurationTable();
                        if (s <= 0) {
                            for (int i = 0; i < 4; i++) {
                                table.setDataItem(i, 1.0); /* duration of one period */
                            }
                        } else {
                            table.setDataItem(0, 1.0); /* duration of one period */
                            table.setDataItem(1, 1.0); /* duration of one period */

                            table.setDataItem(3, 1.0); /* duration of one period */
                            table.setDataItem(4, 1.0); /* duration of one period */
                        }

                        table = v[s].getTimeTable();
                        if (s > 0) {
                            table.setDataItem(6, s + 1);  /* occurs at period s + 1 */
                            table.setDataItem(7, s + 1);  /* occurs at period s + 1 */
                        } else {
                            table.setDataItem(4, s + 1);  /* occurs at period s + 1 */
                            table.setDataItem(5, s + 1);  /* occurs at period s + 1 */
                        }
                    }

                    // After the last period there is no test or decision, so v4 depends on h4
                    // alone and pays the s = 3 price: 550 + 3 * 150 = 1000 if healthy, 210 + 3 *
                    // 30 = 300 if unhealthy, and 0 if culled.
                    if (s == 3) {

                        /***************************************************************************
                         *
                         *  Final value node
                         *
                         ***************************************************************************/

                        v[s] = new TimeUtilityNode(extendedPigNet);
                        v[s].addParent(h[s]);
                        v[s].setPosition(new Point(80 + (80 * s), 340));
                        v[s].setName("v" + (s + 1));
                        v[s].setLabel("v" + (s + 1));
                        table = v[s].getTable();
                        table.setDataItem(0, startPrice + (s * monthlyIncrease));  /* value if healthy */
                        table.setDataItem(1, startPriceS + (s * monthlyIncreaseS)); /* value if unhealthy */
                        table.setDataItem(2, 0.0); /* no value if culled */

                        table = v[s].getDurationTable();
                        table = v[s].getTimeTable();
                        table.setDataItem(0, s + 1);  /* occurs at period s + 1 */
                        table.setDataItem(1, s + 1);  /* occurs at period s + 1 */

                    }
                }

                /********************************************************************************************************
                 *
                 * Offspring
                 *
                 ********************************************************************************************************/

                sexO.setPosition(new Point(420, 20));
                // Its parent h4 has three states, so the table below has six entries, two output
                // states for each health state.
                sexO.addParent(h[3]);
                sexO.setStateLabel(0, "Sow");
                sexO.setStateLabel(1, "Boar");
                table = sexO.getTable();
                /* equal chance of a sow or a boar for every health state */
                table.setDataItem(0, 0.5);
                table.setDataItem(1, 0.5);
                table.setDataItem(2, 0.5);
                table.setDataItem(3, 0.5);
                table.setDataItem(4, 0.5);
                table.setDataItem(5, 0.5);

                /********************************************************************************************************
                 *
                 * Future value
                 *
                 ********************************************************************************************************/


                TimeUtilityNode fut = new TimeUtilityNode(extendedPigNet);
                // The future-value node depends only on the offspring's sex; no table entries are
                // set for it here.
                fut.setPosition(new Point(420, 100));
                fut.addParent(sexO);

                /********************************************************************************************************
                 *
                 * Action dependencies
                 *
                 ********************************************************************************************************/

                d[0].addParent(sexI);
                d[0].addParent(vac);
                d[1].addParent(sexI);
                d[1].addParent(vac);
                d[2].addParent(sexI);
                d[2].addParent(vac);

                d[1].addParent(t[0]);
                d[1].addParent(d[0]);

                d[2].addParent(t[0]);
                d[2].addParent(t[1]);
                d[2].addParent(d[0]);
                d[2].addParent(d[1]);


                /********************************************************************************************************
                 *
                 * Finishing up
                 *
                 ********************************************************************************************************/

                extendedPigNet.setInputOutputNodes(sexI, sexO);
                extendedPigNet.setInputDecision(vac);
                System.out.println("PigNet created");

                /********************************************************************************************************
                 *
                 * Ordering
                 *
                 ********************************************************************************************************/

                ordering = new NodeList();
                ordering.add(d[2]);
                ordering.add(d[1]);
                ordering.add(d[0]);
                ordering.add(vac);

                /********************************************************************************************************
                 *
                 * Labeling
                 *
                 ********************************************************************************************************/

                sexI.setLabel("Sex");
                sexO.setLabel("Next");
                fut.setLabel("Fut.");
                vac.setLabel("Vac.");
                vc.setLabel("Cost");

                /********************************************************************************************************
                 *
                 * Creating LimidStage and process
                 *
                 ********************************************************************************************************/

                childStages[n] = new LimidStage(extendedPigNet);
                childProcesses[n] = new Process();
                childProcesses[n].insert(childStages[n], 0);

                // At n = 0 the sow state is built from mainAction0 while slot 1 is still empty; at
                // n = 1 slot 1 is filled and given mainStates[0] as its parent, so the loop must
                // run in ascending order. The boar side, n = 2 and 3, repeats this with
                // mainAction1 and mainStates[1].
                if (n == 0) {
                    mainAction0[0] = new Action(new DummyProbabilityProvider());
                    mainAction0[0].setLabel("Leave");
                    mainAction0[0].insert(childProcesses[0], 0);
                    mainStates[0] = new State(mainAction0);
                    mainAction0[0].setParent(mainStates[0]);
                    mainStates[0].setLabel("Sow");
                }
                if (n == 1) {
                    mainAction0[1] = new Action(new DummyProbabilityProvider());
                    mainAction0[1].setLabel("Vaccinate");
                    mainAction0[1].insert(childProcesses[1], 0);
                    mainAction0[1].setParent(mainStates[0]);


                }
                if (n == 2) {
                    mainAction1[0] = new Action(new DummyProbabilityProvider());
                    mainAction1[0].setLabel("Leave");
                    mainAction1[0].insert(childProcesses[2], 0);
                    mainStates[1] = new State(mainAction1);
                    mainStates[1].setLabel("Boar");
                    mainAction1[0].setParent(mainStates[1]);

                }
                if (n == 3) {
                    mainAction1[1] = new Action(new DummyProbabilityProvider());
                    mainAction1[1].setLabel("Vaccinate");
                    mainAction1[1].insert(childProcesses[3], 0);
                    mainAction1[1].setParent(mainStates[1]);

                }

                childStages[n].setOrdering(ordering);
            } //Catch exception thrown by building the graph
            catch (MLPDuplicateNodeNameException ex) {
                System.out.println(ex.getMessage());
            } catch (MLPOperationNotAllowedException ex) {
                System.out.println(ex.getMessage());
            }
        }

		/********************************************************************************************************
         *
         * Main stage
         *
         ********************************************************************************************************/


        Stage mainStage = new Stage(mainStates);
        mainStage.setLabel("Life span of a pig");

        founder.insert(mainStage, 0);

        System.out.println("Created");
        // Only the last net built is reported, since extendedPigNet still refers to nets[3].
        System.out.println("Input node = " + extendedPigNet.getInputNode());
        System.out.println("Output node = " + extendedPigNet.getOutputNode());
        // Heap size and free heap in bytes, printed again after compiling so the two can be
        // compared.
        System.out.print(Runtime.getRuntime().totalMemory());
        System.out.print(", ");
        System.out.println(Runtime.getRuntime().freeMemory());

        // The Hierarchy is built from the founder process, whose single main stage holds
        // everything made in the loop; compiling the individual nets is done afterwards in the
        // loop below.
        hmp = new Hierarchy(founder, 1, getName(), 1f);
        System.out.println("Compiled");


        /********************************************************************************************************
         *
         * Compile the LIMIDs
         *
         ********************************************************************************************************/


        Iterator ite = hmp.getLimids().iterator();
        try {
            while (ite.hasNext()) {
                LimidDomain lim = (LimidDomain) ite.next();
                LimidChanceNode inp = lim.getInputNode();
                LimidChanceNode out = lim.getOutputNode();
                DiscreteNode inD = lim.getInputDecision();
                NodeList order = lim.getDefaultOrdering();
                boolean soluble = lim.isSoluble();
                if (soluble) {
                    System.out.println(lim.getName() + " is soluble");
                    lim.setInputOutputNodes(inp, out);
                    lim.setInputDecision(inD);
                    if (!lim.isCompiled()) {
                        lim.compile(inp, out);
                    }
                } else {
                    System.out.println(lim.getName() + " is NOT soluble");
                    lim.setInputOutputNodes(inp, out);
                    lim.setInputDecision(inD);
                    if (!lim.isCompiled()) {
                        lim.compile(inp, out);
                    }

                    lim.setDefaultOrdering(order);
                }
            }
        } catch (MLPOperationNotAllowedException e) {
        } catch (MLPGraphNotConnectedException e) {
        } catch (MLPInvalidNodeListException e) {
        }
        System.out.print(Runtime.getRuntime().totalMemory());
        System.out.print(", ");
        System.out.println(Runtime.getRuntime().freeMemory());


        // setName is called on the class, not on hmp, so these names at positions 0 and 1 are set
        // through Hierarchy itself.
        Hierarchy.setName(0, "Reward");
        Hierarchy.setName(1, "Output");
    }

    public String getName() {
        // The same name is passed to the Hierarchy constructor in build.
        return "Extended Pig Breeder Example with Culling - 4 LIMIDs";
    }

    public Hierarchy getHierarchicModel() {
        // Every call rebuilds the whole model and replaces hmp, so each caller gets a newly built
        // Hierarchy.
        build();
        return hmp;
    }

}
