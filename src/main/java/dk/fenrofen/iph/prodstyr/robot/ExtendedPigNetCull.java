/*
 * Builds one LIMID for an animal's life over four health periods and wraps it in a one-level
 * Hierarchy. The LIMID has a unit input node, a vaccination input decision, three test-then-decide
 * steps (Leave, Treat, Sell) and time-based utilities. build() creates every node and fills its
 * tables inline, then links each later decision to all earlier tests and decisions. It then
 * registers the input/output nodes and input decision, sets a decision ordering, places the domain
 * in a Process, stores the resulting Hierarchy in hmp and compiles the first LIMID it returns if
 * it is not yet compiled. getHierarchicModel() calls build() anew on each call and returns hmp.
 */
package dk.fenrofen.iph.prodstyr.robot;

import dk.esthauge.limid.api.BooleanLimidChanceNode;
import dk.esthauge.limid.api.DiscreteDecisionChanceNode;
import dk.esthauge.limid.api.DiscreteNode;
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
import dk.ku.life.iph.mlhmp.api.Hierarchy;
import dk.ku.life.iph.mlhmp.api.InputDecisionNode;
import dk.ku.life.iph.mlhmp.api.LimidStage;
import dk.ku.life.iph.mlhmp.gui.MlhmpFrame;
import dk.ku.life.iph.mlhmp.plugins.ModelProvider;

import java.awt.Point;
import java.util.Iterator;

public class ExtendedPigNetCull extends ModelProvider 
{
	/**
	 * Set only by build(); it stays null until build() has run once.
	 */
	Hierarchy hmp;
	
	int stages;
	
	public ExtendedPigNetCull()
	{
		
	}
	
	public ExtendedPigNetCull(MlhmpFrame frame)
	{
		super(frame);
	}
	
	/**
	 * All probabilities, utilities and times are hard-coded locals. Node-building exceptions are
	 * printed and the method goes on with whatever nodes exist, and compile exceptions are
	 * dropped, so no checked exception reaches the caller.
	 */
	public void build()
	{
		// Risk of turning unhealthy per unit: suffix 0 is the first draw, L applies after Leave
		// and T after Treat, with A and B following sexI's state. vacEffect scales only unit B's
		// risk in the tables below. pAllL and pAllT are the chances that an unhealthy animal stays
		// unhealthy after Leave or Treat.
		double pHerdA0=0.05, pHerdB0=0.1,
		pHerdAL=0.1, pHerdBL=0.2,
		pHerdAT=0.05, pHerdBT=0.1,
		vacEffect=0.5,
		vacCost=-40,
		treatCost=-100,
		pAllL=0.9, pAllT=0.5;

		
		// Sale value for a Healthy animal (startPrice) and an Unhealthy one (suffix S) grows per
		// stage: at s=2 this is 550+2*150=850 and 210+2*30=270.
		double startPrice = 550, monthlyIncrease = 150;
		double startPriceS = 210, monthlyIncreaseS = 30;
		// Stage s is placed at initialPeriod+s*daysPerUnit, so with these values the stages fall
		// at 6, 7 and 8, and the end node at 9.
		double initialPeriod = 6, endPeriod =0;
		int daysPerUnit=1;
		
		
		LimidDomain extendedPigNet;
		BooleanLimidChanceNode sexI, sexO;
		LimidChanceNode h[], t[]; // H=health = state, T=Tests result
		DiscreteDecisionChanceNode d[];
		InputDecisionNode vac;
		TimeUtilityNode vc, u[], v[], fut;
		Potential table;
		
		dk.ku.life.iph.mlhmp.api.Process founder = new dk.ku.life.iph.mlhmp.api.Process();
		
		LimidStage mainStage;
		// Replaced once all nodes are built; if an exception is caught first, this empty list is
		// the one that reaches mainStage.setOrdering.
		NodeList ordering = new NodeList();
		
		extendedPigNet = new LimidDomain("Life span of a pig");
		try {
			sexI = new BooleanLimidChanceNode(extendedPigNet);
			sexO = new BooleanLimidChanceNode(extendedPigNet);
			sexI.setPosition(new Point(20,20));
			sexI.setStateLabel(0, "Unit A");
			sexI.setStateLabel(1, "Unit B");
			new PotentialTable(extendedPigNet.getNodes());
			// Prior over the unit: each state equally likely.
			table = sexI.getTable();
			table.setDataItem(0, 0.5);
			table.setDataItem(1, 0.5);

			vac = new InputDecisionNode(extendedPigNet);
			vac.setNumberOfStates(2);
			vac.setPosition(new Point(20,180));
			vac.setStateLabel(0, "Leave");
			vac.setStateLabel(1, "Vaccinate");
			vac.addParent(sexI);
			
			// Charges vacCost (-40) only for Vaccinate; both output entries are 1 and both
			// durations are 0.
			vc = new TimeUtilityNode(extendedPigNet);
			vc.setPosition(new Point(20,260));
			vc.addParent(vac);
			table = vc.getTable();
			table.setDataItem(0, 0);
			table.setDataItem(1, vacCost);
			table = vc.getOutputTable();
			table.setDataItem(0, 1);
			table.setDataItem(1, 1);
			table = vc.getDurationTable();
			table.setDataItem(0, 0);
			table.setDataItem(1, 0);
			
			// h has one node more than t, d and the stage utilities; h[3] is the final state read
			// by v[3], sexO and fut.
			h = new LimidChanceNode[4];
			t = new LimidChanceNode[3];
			d = new DiscreteDecisionChanceNode[3];
			u = new TimeUtilityNode[3];
			v = new TimeUtilityNode[4];

			
			for(int s=0; s<4; s++)
			{
				// state
				h[s] = new LimidChanceNode(extendedPigNet);
				// h[s] has 2+s states: Healthy, Unhealthy, then one Culled state per earlier
				// decision, so Culled k marks a sale at decision d[k-1].
				h[s].setNumberOfStates(2+s);
				h[s].setPosition(new Point(100+80*s,100));
				h[s].setStateLabel(0, "Healthy");
				h[s].setStateLabel(1, "Unhealthy");
				if(s>0)
				{
					h[s].setStateLabel(2, "Culled 1");
				}
				if(s>1)
				{
					h[s].setStateLabel(3, "Culled 2");
				}
				if(s>2)
				{
					h[s].setStateLabel(4, "Culled 3");
				}
				h[s].setName("h"+(s+1));
				h[s].setLabel("h"+(s+1));
				
				if(s==0)
				{
					h[s].addParent(vac);
					h[s].addParent(sexI);
					
					// h[0] depends only on vac and sexI. Its eight entries are four
					// Healthy/Unhealthy pairs, and only the last pair scales the risk by
					// vacEffect: 1-0.1*0.5=0.95 and 0.05.
					h[s].createTable();
					// initial state
					table = h[s].getTable();
					table.setDataItem(0, 1-pHerdA0);
					table.setDataItem(1, pHerdA0);
					table.setDataItem(2, 1-pHerdB0);
					table.setDataItem(3, pHerdB0);
					table.setDataItem(4, 1-pHerdA0);
					table.setDataItem(5, pHerdA0);
					table.setDataItem(6, 1-(pHerdB0*vacEffect));
					table.setDataItem(7, pHerdB0*vacEffect);
				}
				
				
				// Later stages fill every parent combination through nextState(); stateI holds one
				// index per parent in the order added, with the node's own state last.
				if(s>0)
				{
					h[s].addParent(h[s-1]);
					h[s].addParent(d[s-1]);
					h[s].addParent(sexI);
					h[s].addParent(vac);
					int stateI[], maximums[]={0,0,0,0,0};
					maximums[1] = d[s-1].getNumberOfStates();
					maximums[0] = h[s-1].getNumberOfStates();
					maximums[2] = h[s].getNumberOfStates();
					maximums[3] = sexI.getNumberOfStates();
					maximums[4] = vac.getNumberOfStates();
					table = h[s].getTable();
					for(table.initialize(); table.hasNextState(); )
					{
						stateI = table.nextState();
						// state[0] = previous h
						// state[1] = d
						// state[2] = sex indicator
						// state[3] = vaccination indicator
						// state[4] = current h
						if(stateI[0]==0) // healthy
						{
							// A healthy animal left alone turns unhealthy with pHerdAL in unit A
							// or pHerdBL in unit B. Vaccination only lowers unit B's risk, e.g.
							// 0.2*0.5=0.1. Culled states get 0 because an animal that was not sold
							// cannot become culled.
							if(stateI[1]==0) // leave
							{
								if(stateI[2]==0)
								{
									if(stateI[3]==0)
									{
										if(stateI[4]==0)
										{
											table.setDataItem(stateI, 1-pHerdAL);
										}
										else
											if(stateI[4]==1) 
											{
												table.setDataItem(stateI, pHerdAL);
											}
											else
											{
												table.setDataItem(stateI, 0);
											}
									}
									else
									{
										if(stateI[4]==0)
										{
											table.setDataItem(stateI, 1-pHerdAL);
										}
										else
											if(stateI[4]==1) 
											{
												table.setDataItem(stateI, pHerdAL);
											}
											else
											{
												table.setDataItem(stateI, 0);
											}
									}
								}
								else
								{
									if(stateI[3]==0)
									{
										if(stateI[4]==0)
										{
											table.setDataItem(stateI, 1-pHerdBL);
										}
										else
											if(stateI[4]==1) 
											{
												table.setDataItem(stateI, pHerdBL);
											}
											else
											{
												table.setDataItem(stateI, 0);
											}
									}
									else
									{
										if(stateI[4]==0)
										{
											table.setDataItem(stateI, 1-(pHerdBL*vacEffect));
										}
										else
											if(stateI[4]==1) 
											{
												table.setDataItem(stateI, (pHerdBL*vacEffect));
											}
											else
											{
												table.setDataItem(stateI, 0);
											}
									}
								}
									
							}
							else
							{
								// Treat uses the lower pHerdAT/pHerdBT risks under the same unit
								// and vaccination split.
								if(stateI[1]==1)
								{
									if(stateI[2]==0)
									{
										if(stateI[3]==0)
										{
											if(stateI[4]==0)
											{
												table.setDataItem(stateI, 1-pHerdAT);
											}
											else
												if(stateI[4]==1) 
												{
													table.setDataItem(stateI, pHerdAT);
												}
												else
												{
													table.setDataItem(stateI, 0);
												}
										}
										else
										{
											if(stateI[4]==0)
											{
												table.setDataItem(stateI, 1-pHerdAT);
											}
											else
												if(stateI[4]==1) 
												{
													table.setDataItem(stateI, pHerdAT);
												}
												else
												{
													table.setDataItem(stateI, 0);
												}
										}
									}
									else
									{
										if(stateI[3]==0)
										{
											if(stateI[4]==0)
											{
												table.setDataItem(stateI, 1-pHerdBT);
											}
											else
												if(stateI[4]==1) 
												{
													table.setDataItem(stateI, pHerdBT);
												}
												else
												{
													table.setDataItem(stateI, 0);
												}
										}
										else
										{
											if(stateI[4]==0)
											{
												table.setDataItem(stateI, 1-(pHerdBT*vacEffect));
											}
											else
												if(stateI[4]==1) 
												{
													table.setDataItem(stateI, (pHerdBT*vacEffect));
												}
												else
												{
													table.setDataItem(stateI, 0);
												}
										}
									}
								}
								else
								{
									// Sell (decision index 2) moves the animal with certainty to
									// the last state of h[s], which is the Culled state new at
									// this stage; at s=2 that is index 3, Culled 2.
									if(stateI[4]==h[s].getNumberOfStates()-1)
									{
										table.setDataItem(stateI, 1);
									}
									else
									{
										table.setDataItem(stateI, 0);
									}
								}
							}
						}
						else
						{
							if(stateI[0]==1) // unhealthy
							{
								// An unhealthy animal ignores unit and vaccination: it stays
								// unhealthy with pAllL (0.9) after Leave or with pAllT (0.5) after
								// Treat, and otherwise recovers.
								if(stateI[1] == 0) // leave
								{
									if(stateI[4]==0)
									{
										table.setDataItem(stateI, 1-pAllL);
									}
									else
										if(stateI[4]==1)
										{
											table.setDataItem(stateI, pAllL);
										}
										else
										{
											table.setDataItem(stateI, 0);
										}
								}
								else
								{
									if(stateI[1] == 1) // treat
									{
										if(stateI[4]==0)
										{
											table.setDataItem(stateI, 1-pAllT);
										}
										else
											if(stateI[4]==1)
											{
												table.setDataItem(stateI, pAllT);
											}
											else
											{
												table.setDataItem(stateI, 0);
											}
									}
									else
									{
										if(stateI[4]==h[s].getNumberOfStates()-1)
										{
											table.setDataItem(stateI, 1);
										}
										else
										{
											table.setDataItem(stateI, 0);
										}
									}
								}
							}
							else
							{
								// An animal already culled keeps its index whatever the decision.
								// h[s] repeats h[s-1]'s states at the same indices, so Culled k
								// stays Culled k, and the new last state is reached only by Sell.
								if(stateI[4]==stateI[0])
								{
									table.setDataItem(stateI, 1);
								}
								else
								{
									table.setDataItem(stateI, 0);
								}
							} 
						}
					}
				}
	
				if(s<3)
				{
					// test
					t[s] = new LimidChanceNode(extendedPigNet);
					
					// t[0] has no Culled result because h[0] has no Culled state; later tests add
					// one so that a sold animal gives that result.
					if(s>0)
					{
						t[s].setNumberOfStates(3);
					}
					else
					{
						t[s].setNumberOfStates(2);
					}
					
					t[s].addParent(h[s]);
					t[s].setPosition(new Point(120+80*s,180));
					t[s].setName("t"+(s+1));
					t[s].setLabel("t"+(s+1));
					t[s].setStateLabel(0, "Negative");
					t[s].setStateLabel(1, "Positive");
					if(s>0)
					{
						t[s].setStateLabel(2, "Culled");
					}
					
					int maximums[]={0,0};
					maximums[0] = h[s].getNumberOfStates();
					maximums[1] = t[s].getNumberOfStates();
					table = t[s].getTable();
					// A healthy animal tests negative with 0.9 and an unhealthy one tests positive
					// with 0.8. Every Culled health state maps to the Culled result with
					// certainty; at s=0 the j==2 branches never run.
					for(int i=0; i<maximums[0]; i++)
					{
						for(int j=0; j<maximums[1]; j++)
						{
							// Row-major index with the test state innermost; at s=1, Culled 1
							// (i=2) with result Culled (j=2) gives 2*3+2=8.
							int index = i*maximums[1]+j;
							if(i==0) // H=healthy
							{
								if(j==0) // T=negative
								{
									table.setDataItem(index, 0.9);
								}
								else
								{
									if(j==1) // T=positive
									{
										table.setDataItem(index, 0.1);
									}
									else
									{
										table.setDataItem(index, 0);
									}
								}
							}
							else
							{
								if(i==1) // H = unhealthy
								{
									if(j==0) // T=negative
									{
										table.setDataItem(index, 0.2);
									}
									else
									{
										if(j==1) // T=positive
										{
											table.setDataItem(index, 0.8);
										}
										else
										{
											table.setDataItem(index, 0);
										}
									}
								}
								else
								{
									if(j==2) // T=culled
									{
										table.setDataItem(index, 1);
									}
									else
									{
										table.setDataItem(index, 0);
									}
								}
							}
						}
					}
					
					// At first d[s] sees only t[s]; its other parents are added after the loop,
					// once every test and decision exists.
					d[s] = new DiscreteDecisionChanceNode(extendedPigNet);
					d[s].setNumberOfStates(3);
					d[s].addParent(t[s]);
					d[s].setPosition(new Point(120+80*s,260));
					d[s].setName("d"+(s+1));
					d[s].setLabel("d"+(s+1));
					d[s].setStateLabel(0, "Leave");
					d[s].setStateLabel(1, "Treat");
					d[s].setStateLabel(2, "Sell");
					
					
					v[s] = new TimeUtilityNode(extendedPigNet);
					v[s].addParent(d[s]);
					v[s].addParent(h[s]);
					v[s].setPosition(new Point(80+80*s,340));
					v[s].setName("u"+(s+1));
					v[s].setLabel("u"+(s+1));
					
					// The offsets treat d[s] as the outer dimension and h[s] (s+2 states) as the
					// inner one, so Treat entries start at s+2 and Sell entries at 2*(s+2). At
					// s=1, Treat costs -100 at entries 3 and 4, and Sell pays 700 (healthy) at 6
					// and 240 (unhealthy) at 7. Leave entries are not written here.
					table = v[s].getTable();
					table.setDataItem(s+2, treatCost);
					table.setDataItem(s+3, treatCost);
					table.setDataItem((s+2)*2, startPrice+(s*monthlyIncrease));
					table.setDataItem((s+2)*2+1, startPriceS+(s*monthlyIncreaseS));
					
					// At later stages Leave and Treat last one unit. At s=0 they last
					// initialPeriod+1=7 and Sell lasts initialPeriod=6.
					table = v[s].getDurationTable();
					if(s>0)
					{
						table.setDataItem(0, (1*daysPerUnit));
						table.setDataItem(1, (1*daysPerUnit));
						table.setDataItem(2+s, (1*daysPerUnit));
						table.setDataItem(3+s, (1*daysPerUnit));
					}
					else
					{
						for(int i=0; i<4; i++)
						{
							table.setDataItem(i, initialPeriod+(1*daysPerUnit));
						}
						table.setDataItem(4, initialPeriod);
						table.setDataItem(5, initialPeriod);
					}

					// Treat and Sell are timed at initialPeriod+s*daysPerUnit, e.g. 6+2=8 at s=2.
					table = v[s].getTimeTable();
					table.setDataItem(s+2, initialPeriod+s*daysPerUnit);
					table.setDataItem(s+3, initialPeriod+s*daysPerUnit);
					table.setDataItem((s+2)*2, initialPeriod+s*daysPerUnit);
					table.setDataItem((s+2)*2+1, initialPeriod+s*daysPerUnit);
				}
				// The end utility has only h[3] as parent. Healthy pays 550+3*150=1000, Unhealthy
				// pays 210+3*30=300 and Culled 1 pays 0, with zero duration at time 9; indices 3
				// and 4 are not written.
				if(s==3)
				{
					v[s] = new TimeUtilityNode(extendedPigNet);
					v[s].addParent(h[s]);
					v[s].setPosition(new Point(80+80*s,340));
					v[s].setName("v"+(s+1));
					v[s].setLabel("uD");
					
					table = v[s].getTable();
					table.setDataItem(0, startPrice+(s*monthlyIncrease));
					table.setDataItem(1, startPriceS+(s*monthlyIncreaseS));
					table.setDataItem(2, 0);
					table = v[s].getDurationTable();
					table.setDataItem(0, endPeriod);
					table.setDataItem(1, endPeriod);
					table = v[s].getTimeTable();
					table.setDataItem(0, s*daysPerUnit+initialPeriod);
					table.setDataItem(1, s*daysPerUnit+initialPeriod);
				}
			}
			
			// sex output
			sexO.setPosition(new Point(420, 20));
			sexO.addParent(h[3]);
			sexO.addParent(sexI);
			sexO.setStateLabel(0, "Unit A");
			sexO.setStateLabel(1, "Unit B");
			// Only the listed entries are written, each set to 0; the other entries keep whatever
			// the table already holds.
			table = sexO.getTable();
			table.setDataItem(0, 0);
			table.setDataItem(3, 0);
			table.setDataItem(4, 0);
			table.setDataItem(7, 0);
			table.setDataItem(9, 0);
			table.setDataItem(10, 0);
			table.setDataItem(13, 0);
			table.setDataItem(14, 0);
			table.setDataItem(17, 0);
			table.setDataItem(18, 0);
			
			// future slaughter utility
			fut = new TimeUtilityNode(extendedPigNet);
			fut.setPosition(new Point(420, 100));
			fut.addParent(sexO);
			fut.addParent(h[3]);

			table = fut.getTimeTable();
			int stateI[];
			// stateI[1] is h[3]'s state. Healthy or Unhealthy gives 6+3+0=9, while Culled k gives
			// 6+(k-1), e.g. Culled 1 gives 6 and Culled 3 gives 8, the time of the stage where the
			// sale happened.
			for(table.initialize(); table.hasNextState(); )
			{
				stateI = table.nextState();
				if(stateI[1]<2)
				{
					table.setDataItem(stateI, (initialPeriod+(3*daysPerUnit)+endPeriod));
				}
				else
				{
					table.setDataItem(stateI, initialPeriod+((stateI[1]-2)*daysPerUnit)+endPeriod);
				}
			}
			
			// Every decision also sees sexI and vac, and d[1] and d[2] get all earlier tests and
			// decisions as parents.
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
			
			// Registers the input, output and input decision; the compile step below reads these
			// values back.
			extendedPigNet.setInputOutputNodes(sexI, sexO);
			extendedPigNet.setInputDecision(vac);
			
			System.out.println("PigNet created");
	
			// Decisions are listed last to first, ending with vac; this list is what mainStage
			// receives.
			ordering = new NodeList();
			ordering.add(d[2]);
			ordering.add(d[1]);
			ordering.add(d[0]);
			ordering.add(vac);
			
			sexI.setLabel("sI");
			sexO.setLabel("sO");
			fut.setLabel("uT");
			vac.setLabel("dI");
			vc.setLabel("uI");
		
		}
		catch(MLPDuplicateNodeNameException ex)
		{
			System.out.println(ex.getMessage());
		}
		catch(MLPOperationNotAllowedException ex)
		{
			System.out.println(ex.getMessage());
		}

		// This line runs even after a caught exception, so the stage may then wrap a partly built
		// domain.
		mainStage = new LimidStage(extendedPigNet);
		founder.insert(mainStage, 0);
		
		System.out.println("Created");
		System.out.println("Input node = "+extendedPigNet.getInputNode());
		System.out.println("Output node = "+extendedPigNet.getOutputNode());
		
		mainStage.setOrdering(ordering);
		// Prints total and free heap in bytes, here and again after compilation.
		System.out.print(Runtime.getRuntime().totalMemory());
		System.out.print(", ");
		System.out.println(Runtime.getRuntime().freeMemory());
		
		// Replaces any Hierarchy left by an earlier build() call.
		hmp = new Hierarchy(founder, 1, getName(), 1.f);
		
		System.out.println("Compiled");

		// Only the first LIMID is handled; if the hierarchy has none, ite.next() throws
		// NoSuchElementException, which none of the handlers below catch.
		Iterator ite = hmp.getLimids().iterator();
		// The three caught compile exceptions have empty handlers, so build() continues to the
		// naming, basis and interest settings.
		try { 

			LimidDomain lim = (LimidDomain) ite.next();
			LimidChanceNode inp, out;
			DiscreteNode inD;
			NodeList order;
			// These four settings are read before compiling and written back, so compile runs with
			// the values the domain already held.
			inp = lim.getInputNode();
			out = lim.getOutputNode();
			inD = lim.getInputDecision();
			order = lim.getDefaultOrdering();
			boolean soluble = lim.isSoluble();
			if(soluble)
			{
				System.out.println(lim.getName()+" is soluble");
				lim.setInputOutputNodes(inp, out);
				lim.setInputDecision(inD);
				if(!lim.isCompiled())
				{
					lim.compile(inp, out);
				}
			}
			else
			{
				System.out.println(lim.getName()+" is NOT soluble");
				lim.setInputOutputNodes(inp, out);
				lim.setInputDecision(inD);
				if(!lim.isCompiled())
				{
					lim.compile(inp, out);
				}
				// Only in this branch is the default ordering set back to the value read before
				// compiling.
				lim.setDefaultOrdering(order);
			}
				
		}
		catch(MLPOperationNotAllowedException e)
		{
			
		}
		catch(MLPGraphNotConnectedException e)
		{
			
		}
		catch(MLPInvalidNodeListException e)
		{
			
		}
		System.out.print(Runtime.getRuntime().totalMemory());
		System.out.print(", ");
		System.out.println(Runtime.getRuntime().freeMemory());
		
		// Called on the Hierarchy class rather than on hmp.
		Hierarchy.setName(0, "Reward");
		Hierarchy.setName(1, "Output");
		
		hmp.setBasis(12);
		hmp.setInterest(0.1f);
	}
	
	/**
	 * Also passed to the Hierarchy constructor in build().
	 */
	public String getName()
	{
		return "Extended Pig Breeder Example with Culling";
	}
	
	/**
	 * Each call reruns build(), which creates a fresh domain and Hierarchy and replaces hmp.
	 */
	public Hierarchy getHierarchicModel()
	{
		build();
		return hmp;
	}
 }
