/*
 * Builds a finite-horizon decision model (a LIMID) of a robot moving on a 4-by-4 grid with a
 * battery of 0 to 10 units, wraps it as one stage of a hierarchic process, and returns it through
 * getHierarchicModel. build first creates an input battery node SI and a purchase decision Buy. It
 * then creates eleven stages, each with a battery node, a location node and a reward node, linked
 * to the stage before, plus a move decision on every stage except the last. Finally an output node
 * SO copies the last battery level. From stage 2 on, transition tables take their probability
 * providers from the previous stage, so the tables set at stages 1 and 2 shape every later stage.
 * hmp stays null until build runs.
 */
package dk.fenrofen.iph.prodstyr.robot;

import dk.esthauge.limid.api.DefaultProbabilityPotential;
import dk.esthauge.limid.api.DiscreteDecisionChanceNode;
import dk.esthauge.limid.api.LabeledLimidChanceNode;
import dk.esthauge.limid.api.LimidDomain;
import dk.esthauge.limid.api.MLPDuplicateNodeNameException;
import dk.esthauge.limid.api.MLPOperationNotAllowedException;
import dk.esthauge.limid.api.NodeList;
import dk.esthauge.limid.api.Potential;
import dk.esthauge.limid.api.TimeUtilityNode;
import dk.ku.life.iph.mlhmp.api.Hierarchy;
import dk.ku.life.iph.mlhmp.api.InputDecisionNode;
import dk.ku.life.iph.mlhmp.api.LimidStage;
import dk.ku.life.iph.mlhmp.gui.MLHMPTreeModel;
import dk.ku.life.iph.mlhmp.gui.MlhmpFrame;
import dk.ku.life.iph.mlhmp.plugins.ModelProvider;
import dk.ku.life.iph.probabilities.DeterministicProbabilityDistribution;

import java.awt.Point;
import java.util.Iterator;

import javax.swing.JTree;

public class RobotFull extends ModelProvider {

    JTree modelTree;

    MLHMPTreeModel treeModel;

    Hierarchy hmp;
    /**
     * One battery, location and reward node is made per stage, but there are only stages - 1 move
     * decisions, because the last stage has no successor.
     */
    int stages = 11;
    int gridX;
    int gridY;
    /**
     * Price of one purchase step: option i of Buy costs i times this, giving rewards 0, -10 and
     * -20.
     */
    double batteryCosts = 10;

    public RobotFull(MlhmpFrame frame) {
	super(frame);
    }

    public RobotFull() {
    }

    @Override
    public void build() {
	String label;
	String[] batLabels = new String[11];
	for (int i = 0; i < 11; i++) {
	    batLabels[i] = "Bat. units " + i;
	}

	// State s = x * 4 + y, with x as the row and y as the column, both zero-based. State 3 is
	// therefore Loc. (1, 4), the battery station, and state 12 is Loc. (4, 1), the goal. Every
	// table below tests these two indices directly.
	String[] locLabels = new String[16];
	for (int x = 0; x < 4; x++) {
	    for (int y = 0; y < 4; y++) {
		int s = x * 4 + y;
		label = "Loc. (" + (x + 1) + ", " + (y + 1) + ")";
		if (s == 3) {
		    label += ", bat";
		}
		if (s == 12) {
		    label += ", goal";
		}
		locLabels[s] = label;
	    }
	}
	String[] decLabels = {"Move north", "Move south", "Move west", "Move east"};

	dk.ku.life.iph.mlhmp.api.Process founder = new dk.ku.life.iph.mlhmp.api.Process();

	treeModel = new MLHMPTreeModel(founder);
	modelTree = new JTree(treeModel);

	NodeList ordering = new NodeList();

	LimidDomain aRobot = new LimidDomain("Robot problem");
	try {
	    LabeledLimidChanceNode input = new LabeledLimidChanceNode(aRobot);
	    input.setLabel("SI");
	    input.setNumberOfStates(11);

	    LabeledLimidChanceNode output = new LabeledLimidChanceNode(aRobot);
	    output.setLabel("SO");
	    output.setNumberOfStates(11);

	    for (int i = 0; i < 11; i++) {
		input.setStateLabel(i, batLabels[i]);
		// Gives SI a uniform prior of 1/11 over the battery levels.
		input.getTable().setDataItem(i, 1.0F / 11);

		output.setStateLabel(i, batLabels[i]);
	    }
	    input.setPosition(new Point(20, 20));
	    output.setPosition(new Point(1200, 20));

	    TimeUtilityNode outputUtility = new TimeUtilityNode(aRobot);
	    outputUtility.addParent(output);
	    outputUtility.setPosition(new Point(1100, 20));
	    outputUtility.setLabel("Fut.");

	    InputDecisionNode inputDecision = new InputDecisionNode(aRobot);
	    inputDecision.setLabel("Buy");
	    inputDecision.setNumberOfStates(3);
	    inputDecision.setStateLabel(0, "Buy 0");
	    inputDecision.setStateLabel(1, "Buy 5");
	    inputDecision.setStateLabel(2, "Buy 10");
	    inputDecision.setPosition(new Point(20, 100));
	    inputDecision.addParent(input);
	    Potential tab = inputDecision.getTable();
	    // The loop runs over every entry of the table (11 SI states times 3 options), so each
	    // option gets 1/3 whatever SI is.
	    for (int n = 0; n < tab.getSize(); n++) {
		tab.setDataItem(n, 1.0 / 3);
	    }

	    TimeUtilityNode inputCosts = new TimeUtilityNode(aRobot);
	    inputCosts.setPosition(new Point(20, 180));
	    inputCosts.setLabel("Costs");
	    inputCosts.addParent(inputDecision);
	    for (int i = 0; i < 3; i++) {
		// Each purchase is an immediate cost: reward -i * batteryCosts, output weight 1, time 0
		// and duration 0.
		inputCosts.getTable().setDataItem(i, -i * batteryCosts);
		inputCosts.getOutputTable().setDataItem(i, 1);
		inputCosts.getTimeTable().setDataItem(i, 0);
		inputCosts.getDurationTable().setDataItem(i, 0.0);
	    }

	    LabeledLimidChanceNode[] batteries = new LabeledLimidChanceNode[stages];
	    LabeledLimidChanceNode location[] = new LabeledLimidChanceNode[stages];
	    DiscreteDecisionChanceNode lActions[] = new DiscreteDecisionChanceNode[stages];
	    TimeUtilityNode costs[] = new TimeUtilityNode[stages];

	    for (int n = 0; n < stages; n++) {
		batteries[n] = new LabeledLimidChanceNode(aRobot);
		batteries[n].setLabel("b" + n);

		batteries[n].setNumberOfStates(11);
		batteries[n].setPosition(new Point((n + 1) * 100, 80));
		for (int s = 0; s < 11; s++) {
		    batteries[n].setStateLabel(s, batLabels[s]);
		}

		location[n] = new LabeledLimidChanceNode(aRobot);
		location[n].setLabel("l" + n);

		location[n].setNumberOfStates(16);
		location[n].setPosition(new Point((n + 1) * 100, 260));
		for (int s = 0; s < 16; s++) {
		    location[n].setStateLabel(s, locLabels[s]);
		}

		//utility node for stage n
		costs[n] = new TimeUtilityNode(aRobot);
		costs[n].setLabel("u" + n);
		costs[n].setPosition(new Point((n + 1) * 100, 170));
		// Parents are added as battery then location, so index 0 of a reward entry is the battery
		// level and index 1 is the location.
		costs[n].addParent(batteries[n]);
		costs[n].addParent(location[n]);
		//decision
		if (n < stages - 1) {
		    lActions[n] = new DiscreteDecisionChanceNode(aRobot);
		    lActions[n].setNumberOfStates(4);
		    lActions[n].setLabel("d" + n);
		    lActions[n].setPosition(new Point((n + 1) * 100 + 50, 110));
		    for (int s = 0; s < 4; s++) {
			lActions[n].setStateLabel(s, decLabels[s]);
		    }
		    // The decision sees the current battery and location, which is what makes the state
		    // fully observed.
		    lActions[n].addParent(batteries[n]);
		    lActions[n].addParent(location[n]);
		}
		//battery
		if (n > 0) {
		    // The next battery level depends on the previous level and the previous location, not
		    // on the move chosen.
		    batteries[n].addParent(batteries[n - 1]);
		    batteries[n].addParent(location[n - 1]);
		    if (n == 1) {
			DefaultProbabilityPotential table = (DefaultProbabilityPotential) batteries[n].getTable();
			table.initialize();
			int[] nodeStates;
			int target;
			int pIndex;
			while (table.hasNextState()) {
			    nodeStates = table.nextState();
			    // The code reads each entry as (previous battery, previous location, own state).
			    // It handles only entries whose own state is 0, so each parent configuration is
			    // given exactly one deterministic distribution, found through
			    // convertToParentIndex. At the station or the goal the level is kept; anywhere
			    // else it drops one unit, floored at 0. For example, level 4 at location 5 becomes
			    // 3, and level 0 stays 0.
			    if (nodeStates[2] == 0) {
				if (nodeStates[1] == 3 || nodeStates[1] == 12) {
				    //battery station or goal state
				    target = nodeStates[0];
				} else {
				    target = Math.max(0, nodeStates[0] - 1);
				}
				pIndex = table.convertToParentIndex(nodeStates);
				table.setProbabilityProvider(pIndex, new DeterministicProbabilityDistribution(target));
			    }
			}
		    } else {
			// Copies the previous stage's provider for each parent configuration by index. This
			// relies on both tables having the same parent layout.
			for (int s = 0; s < batteries[n].getTable().getParentStateCount(); s++) {
			    ((DefaultProbabilityPotential) batteries[n].getTable()).setProbabilityProvider(s,
				    ((DefaultProbabilityPotential) batteries[n - 1].getTable())
				    .getProbabilityProvider(s));
			}
			if (n == 2) {
			    // Rewrites the providers of b1, not b2. In this version only the goal keeps the
			    // level, and the battery station drains like any other cell. The copy into b2
			    // above has already run, and b3 onward copy from b2, not from this rewritten
			    // table.
			    DefaultProbabilityPotential table = (DefaultProbabilityPotential) batteries[n - 1].getTable();
			    table.initialize();
			    int[] nodeStates;
			    int target;
			    int pIndex;
			    while (table.hasNextState()) {
				nodeStates = table.nextState();
				if (nodeStates[2] == 0) {
				    if (nodeStates[1] == 12) {
					//success state
					target = nodeStates[0];
				    } else {
					target = Math.max(0, nodeStates[0] - 1);
				    }
				    pIndex = table.convertToParentIndex(nodeStates);
				    table.setProbabilityProvider(pIndex, new DeterministicProbabilityDistribution(target));
				}
			    }
			}
		    }
		    //location
		    location[n].addParent(location[n - 1]);
		    // Parent order is previous location, previous battery, previous move, so entries read
		    // as (location, battery, move, own state).
		    location[n].addParent(batteries[n - 1]);
		    location[n].addParent(lActions[n - 1]);
		    if (n == 1) {
			int[] nodeStates;
			int x1, y1, x2, y2, target;
			DefaultProbabilityPotential table = (DefaultProbabilityPotential) location[n].getTable();
			table.initialize();
			while (table.hasNextState()) {
			    nodeStates = table.nextState();
			    // If the battery was empty or the robot was at the station, the robot is placed at
			    // the station with probability 1, whatever move was chosen.
			    if (nodeStates[1] == 0 || nodeStates[0] == 3) {
				if (nodeStates[3] == 3) {
				    table.setDataItem(nodeStates, 1.0);
				} else {
				    table.setDataItem(nodeStates, 0.0);
				}
			    } else {
				// Clears the entry first. Only the two cells reached by the chosen move get a
				// nonzero value, so each parent configuration sums to 0.9 + 0.1.
				table.setDataItem(nodeStates, 0);
				// location = [0,1,2,3
				//             4,5,6,7
				//            8,9,10,11
				//            12 13 14 15]
				x1 = nodeStates[0] / 4;
				y1 = nodeStates[0] % 4;
				// Move west (2) goes one column left with 0.9 and one column right with 0.1,
				// clamped at the edges. From 5 (x=1, y=1) that is 4 with 0.9 and 6 with 0.1. From
				// column 0, the 0.9 stays in place.
				if (nodeStates[2] == 2) {
				    x2 = x1;
				    y2 = Math.max(y1 - 1, 0);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.9);
				    }
				    y2 = Math.min(y1 + 1, 3);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.1);
				    }
				}
				// Move east (3) mirrors west: 0.1 to the left and 0.9 to the right.
				if (nodeStates[2] == 3) {
				    x2 = x1;
				    y2 = Math.max(y1 - 1, 0);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.1);
				    }
				    y2 = Math.min(y1 + 1, 3);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.9);
				    }
				}
				// Move north (0) goes one row up with 0.9 and one row down with 0.1. From 5 that
				// is 1 with 0.9 and 9 with 0.1.
				if (nodeStates[2] == 0) {
				    x2 = Math.max(x1 - 1, 0);
				    y2 = y1;
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.9);
				    }
				    x2 = Math.min(x1 + 1, 3);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.1);
				    }
				}
				// Move south (1) mirrors north: 0.1 up and 0.9 down.
				if (nodeStates[2] == 1) {
				    x2 = Math.max(x1 - 1, 0);
				    y2 = y1;
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.1);
				    }
				    x2 = Math.min(x1 + 1, 3);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.9);
				    }
				}
			    }
			    // Checked last, so it overrides the cases above: from the goal the robot always
			    // moves to the station.
			    if (nodeStates[0] == 12) {
                                //success state
				if (nodeStates[3] == 3) {
				    table.setDataItem(nodeStates, 1.0);
				} else {
				    table.setDataItem(nodeStates, 0.0);
				}
			    }
			}
		    } else {
		    for (int s = 0; s < location[n].getTable().getParentStateCount(); s++) {
			((DefaultProbabilityPotential) location[n].getTable()).setProbabilityProvider(s,
				((DefaultProbabilityPotential) location[n - 1].getTable()).getProbabilityProvider(s));
		    }

		    if (n == 2) {
			// Builds a fresh table over the nodes of l1. Here only an empty battery forces the
			// station, so a robot at the station moves normally. Its providers then replace those
			// of l1. As with the battery, l2 has already copied the earlier l1 version, and later
			// stages copy from l2.
			DefaultProbabilityPotential table = new DefaultProbabilityPotential(
				location[n - 1].getTable().getNodes());
			table.initialize();
			int[] nodeStates;
			int x1, y1, x2, y2, target;
			while (table.hasNextState()) {
			    nodeStates = table.nextState();
			    if (nodeStates[1] == 0) {
				if (nodeStates[3] == 3) {
				    table.setDataItem(nodeStates, 1.0);
				} else {
				    table.setDataItem(nodeStates, 0.0);
				}
			    } else {
				table.setDataItem(nodeStates, 0);
				// location = [0,1,2,3
				//             4,5,6,7
				//             8,9,10,11
				//             12 13 14 15]
				x1 = nodeStates[0] / 4;
				y1 = nodeStates[0] % 4;
				if (nodeStates[2] == 2) {
				    x2 = x1;
				    y2 = Math.max(y1 - 1, 0);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.9);
				    }
				    y2 = Math.min(y1 + 1, 3);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.1);
				    }
				}
				if (nodeStates[2] == 3) {
				    x2 = x1;
				    y2 = Math.max(y1 - 1, 0);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.1);
				    }
				    y2 = Math.min(y1 + 1, 3);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.9);
				    }
				}
				if (nodeStates[2] == 0) {
				    x2 = Math.max(x1 - 1, 0);
				    y2 = y1;
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.9);
				    }
				    x2 = Math.min(x1 + 1, 3);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.1);
				    }
				}
				if (nodeStates[2] == 1) {
				    x2 = Math.max(x1 - 1, 0);
				    y2 = y1;
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.1);
				    }
				    x2 = Math.min(x1 + 1, 3);
				    target = (x2 * 4) + y2;
				    if (nodeStates[3] == target) {
					table.setDataItem(nodeStates, 0.9);
				    }
				}
			    }
			    if (nodeStates[0] == 12) {
                                //success state
				if (nodeStates[3] == 3) {
				    table.setDataItem(nodeStates, 1.0);
				} else {
				    table.setDataItem(nodeStates, 0.0);
				}
			    }
			}
			// Hands the new table's providers to l1 by parent index. The temporary table is used
			// only for this.
			for (int s = 0; s < location[n - 1].getTable().getParentStateCount(); s++) {
			    ((DefaultProbabilityPotential) location[n - 1].getTable()).setProbabilityProvider(s, table.getProbabilityProvider(s));
			}
		    }
		    }
		} else {
		    //first node
		    batteries[n].addParent(input);
		    // Stage 0 battery entries read as (SI, Buy option, own state). Each option adds 5
		    // units, capped at 10.
		    batteries[n].addParent(inputDecision);
		    //if buy 0  SI = SO
		    //if buy 5 SI+5 = SO 
		    //if buy 10 SI+10 = SO

		    batteries[n].getTable().initialize();
		    int[] nodeStates;
		    int target;
		    int parentIndex;
		    while (batteries[n].getTable().hasNextState()) {
			nodeStates = batteries[n].getTable().nextState();
			if (nodeStates[2] == 0) {
			    // For example, SI 8 with option 2 (buy 10) gives min(10, 18) = 10, and SI 3 with
			    // option 1 gives 8.
			    target = Math.min(10, nodeStates[0] + nodeStates[1] * 5);
			    parentIndex = ((DefaultProbabilityPotential) batteries[n].getTable()).convertToParentIndex(nodeStates);
			    ((DefaultProbabilityPotential) batteries[n].getTable()).setProbabilityProvider(parentIndex,
				    new DeterministicProbabilityDistribution(target));
			}
		    }
		    //location
		    for (int s = 0; s < 16; s++) {
			// The robot always starts at the battery station.
			if (s == 3) {//initial probability is one for the battery station
			    location[n].getTable().setDataItem(s, 1.0);
			} else {//other locations are zero
			    location[n].getTable().setDataItem(s, 0.0);
			}
		    }
		}

		//costs
		Potential duration = costs[n].getDurationTable();
		Potential reward = costs[n].getTable();
		Potential time = costs[n].getTimeTable();

		// Every entry starts with time n, duration 1 and reward 0. The checks below then override
		// it, and the later checks win.
		reward.initialize();
		int[] nodeStates;
		while (reward.hasNextState()) {
		    nodeStates = reward.nextState();
		    time.setDataItem(nodeStates, n);
		    duration.setDataItem(nodeStates, 1.0);
		    reward.setDataItem(nodeStates, 0.0);
		    //penalty for failing
		    if (nodeStates[0] == 0 && nodeStates[1] != 3 && nodeStates[1] != 12) {
			reward.setDataItem(nodeStates, -100);
			duration.setDataItem(nodeStates, 0.0);
		    }
		    //goal state
		    if (nodeStates[1] == 12) {
			reward.setDataItem(nodeStates, 100);
			duration.setDataItem(nodeStates, 0.0);
		    }
		    //fail start situation zero battery start at battery loading station
		    if (nodeStates[1] == 3) {
			// At the station, only stage 0 with an empty battery is penalised (-500). Every other
			// station entry gets reward 0 and duration 0, which also replaces the failure value.
			if (n == 0 && nodeStates[0] == 0) {
			    reward.setDataItem(nodeStates, -500);
			} else {
			    reward.setDataItem(nodeStates, 0.0);
			}
			duration.setDataItem(nodeStates, 0.0);
		    }
		}

	    }
	    output.addParent(batteries[stages - 1]);
	    DefaultProbabilityPotential table = (DefaultProbabilityPotential) output.getTable();
	    table.initialize();
	    int[] nodeStates;
	    while (table.hasNextState()) {
		nodeStates = table.nextState();
		// Identity table: SO takes exactly the level of the last battery node.
		if (nodeStates[0] == nodeStates[1]) {
		    table.setDataItem(nodeStates, 1.0);
		} else {
		    table.setDataItem(nodeStates, 0.0);
		}
	    }
	    Potential time = outputUtility.getTimeTable();
	    time.initialize();
	    // Marks SI and SO as the nodes through which this model connects to neighbouring stages of
	    // the hierarchy.
	    aRobot.setInputOutputNodes(input, output);
	    // Decisions are listed from the last stage back to the first, followed by the purchase
	    // decision, matching a backward solution order.
	    for (int n = stages - 2; n >= 0; n--) {  //Specify ordering for probabilistic part
		//Starting with last 
		ordering.add(lActions[n]);
	    }
	    ordering.add(inputDecision);
	    // Moralization runs after all parents and tables are set, because adding links afterwards
	    // would not be reflected in the moral graph.
	    aRobot.moralize();
	    aRobot.setInputDecision(inputDecision);
	} catch (MLPDuplicateNodeNameException ex) {
	    System.out.println(ex.getMessage());
	} catch (MLPOperationNotAllowedException ex) {
	    System.out.println(ex.getMessage());
	}

	// The LIMID becomes the only stage of the founder process, carrying the decision ordering
	// built above.
	LimidStage mainStage = new LimidStage(aRobot);
	mainStage.setOrdering(ordering);
	founder.insert(mainStage, 0);
	System.out.println("Created");
	System.out.print(Runtime.getRuntime().totalMemory());
	System.out.print(", ");
	System.out.println(Runtime.getRuntime().freeMemory());
	// Creates the hierarchy from the founder process, using the model name returned by getName.
	hmp = new Hierarchy(founder, 1, getName(), 1.0f);

	System.out.println("Compiled");
	Iterator ite = hmp.getLimids().iterator();
	LimidDomain lim;
	while (ite.hasNext()) {
	    lim = (LimidDomain) ite.next();
	    try {
		// A model is reported soluble when isSoluble returns without throwing; otherwise the
		// exception message is printed instead.
		lim.isSoluble();
		System.out.println(lim.getName() + " is soluble");
	    } catch (MLPOperationNotAllowedException ex) {
		System.out.println(ex.getMessage());
	    }
	}
	System.out.print(Runtime.getRuntime().totalMemory());
	System.out.print(", ");
	System.out.println(Runtime.getRuntime().freeMemory());
	// Names indices 0 and 1 of the hierarchy as Reward and Output through static calls, so the
	// names apply beyond this instance.
	Hierarchy.setName(0, "Reward");
	Hierarchy.setName(1, "Output");
    }

    /**
     * @return the name of the model
     */
    @Override
    public String getName() {
	return "Robot navigation with full observability";
    }

    /**
     * @return the HMP
     */
    @Override
    public Hierarchy getHierarchicModel() {
	// Builds the whole model again on every call and returns the new hierarchy.
	build();
	return hmp;
    }

}
