/*
 * Builds a single-stage hierarchic decision model of a pig's life span and returns it through
 * getHierarchicModel. build fills one LIMID domain with a sex input node, an input vaccination
 * decision with its cost, and four monthly health nodes linked by test, treatment decision and
 * utility nodes. It ends with an output sex node that feeds a future-utility node. The domain is
 * wrapped in a stage inside a process, the process becomes the Hierarchy kept in hmp, and the
 * first LIMID of that hierarchy is then compiled. getHierarchicModel runs build before returning
 * hmp, so each call rebuilds the whole model.
 */
package dk.fenrofen.iph.prodstyr.robot;

import dk.esthauge.limid.api.BooleanDiscreteDecisionChanceNode;
import dk.esthauge.limid.api.BooleanLimidChanceNode;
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

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

public class ExtendedPigNet extends ModelProvider {
	
    JTree modelTree;
    DefaultTreeModel treeModel;
    /**
     * Hierarchy produced by build; it stays null until build has run.
     */
    Hierarchy hmp;
    int stages = 11;
    int gridX;
    int gridY;
    double batteryCosts = 10.0;
    
    public ExtendedPigNet() {
        super();
    }
    
    /**
     * Hands the frame to ModelProvider; the no-argument constructor leaves that to the superclass
     * default.
     */
    public ExtendedPigNet( MlhmpFrame mlhmpFrame ) {
        super( mlhmpFrame );
    }
    
    
    public void build() {
        //--------------------------------------------------------------------------------
        // Build Extended Pig Breeder Net
        //--------------------------------------------------------------------------------
    	double pSow0 =0.1;
    	double pBoar0=0.15;
    	double pSowL =0.2;
    	double pBoarL =0.25;
    	double pSowT =0.1;
    	double pBoarT =0.15;
    	double vacEffect =0.5;
    	// Negative, because it is stored directly as the utility of the Vaccinate state in vc.
    	double vacCost=-125;
    	double pAllL =0.9;
    	double pAllT =0.5;
 		

    	Vector identity = new Vector();
		dk.ku.life.iph.mlhmp.api.Process p = new dk.ku.life.iph.mlhmp.api.Process(identity);
  
    	
    	// Starts empty so that setOrdering after the try block still gets a list if node creation
    	// throws.
    	NodeList ord = new NodeList(); 
        LimidDomain ld = new LimidDomain("Life span of a pig");
        try {
            // sows and boars
        	BooleanLimidChanceNode sexI = new BooleanLimidChanceNode( ld );
            BooleanLimidChanceNode sexO = new BooleanLimidChanceNode( ld );
            // Set up nodes
            sexI.setPosition( new java.awt.Point( 20, 20 ) );
            sexI.setStateLabel( 0, "Sow" );
            sexI.setStateLabel( 1, "Boar" );
            new PotentialTable( ld.getNodes() );
            Potential table = sexI.getTable();
            // Uniform prior, so an incoming pig is a sow or a boar with probability 0.5 each.
            table.setDataItem( 0, 0.5 ); 
            table.setDataItem( 1, 0.5 );
            
            //Vaccination
            InputDecisionNode vac= new InputDecisionNode( ld);
            vac.setNumberOfStates( 2 );
            vac.setPosition( new java.awt.Point( 20, 180 ) );
            vac.setStateLabel( 0, "Leave" );
            vac.setStateLabel( 1, "Vaccinate" );
            vac.addParent(sexI);
            TimeUtilityNode vc = new TimeUtilityNode( ld );
            vc.setPosition( new java.awt.Point( 20, 260 ) );
            vc.addParent(vac);
            // Leave carries no cost and Vaccinate carries vacCost, while both states get 1 in the
            // output and duration tables.
            table = vc.getTable();
            table.setDataItem( 0, 0.0);
            table.setDataItem( 1, vacCost );
            table=vc.getOutputTable();
            table.setDataItem( 0, 1 );
            table.setDataItem( 1, 1 );
            table=vc.getDurationTable();
            table.setDataItem( 0, 1 );
            table.setDataItem( 1, 1 );

            
            
            
            //Health states
            LimidChanceNode h[] = new LimidChanceNode[4];
            //Test
            BooleanLimidChanceNode[] t=new BooleanLimidChanceNode[3];
            //Action
            BooleanLimidChanceNode[] a=new BooleanLimidChanceNode[3];
            //d-node
            BooleanDiscreteDecisionChanceNode[] d=   new  BooleanDiscreteDecisionChanceNode[3];
        	TimeUtilityNode[] u=new TimeUtilityNode[4];

        	// Each pass builds month s+1, placing nodes 80 pixels apart so month 1 sits at x=100
        	// and month 4 at x=340.
        	for(int s=0; s<4;s++){
            	h[s]= new LimidChanceNode( ld );
            	h[s].setNumberOfStates( 2 );
            	h[s].setPosition( new java.awt.Point( 100+80*s, 100 ) );
            	h[s].setStateLabel( 0, "Healthy" );
            	h[s].setStateLabel( 1, "Unhealthy" );
            	h[s].setName("h"+(s+1));
            	h[s].setLabel("h"+(s+1));
            	//first month
            	if(s==0){
            		h[s].addParent( vac );
            		h[s].addParent( sexI );
            		h[s].createTable();
            		table = h[s].getTable();
            		// Entries come in healthy/unhealthy pairs, sow first and then boar, and items
            		// 4 to 7 repeat them scaled by vacEffect. For example, item 5 is 0.1*0.5 =
            		// 0.05 and item 4 is 1-0.05 = 0.95.
            		table.setDataItem( 0, 1-pSow0 );
            		table.setDataItem( 1, pSow0 );
            		table.setDataItem( 2, 1-pBoar0 );
            		table.setDataItem( 3, pBoar0);
            		table.setDataItem( 4, 1-pSow0*vacEffect );
            		table.setDataItem( 5, pSow0*vacEffect );
            		table.setDataItem( 6, 1-pBoar0*vacEffect );
            		table.setDataItem( 7, pBoar0*vacEffect);
            	}
            	//rest
            	if(s>0){
            		// h[s] takes d[s-1] as a parent, so the decision of the previous pass must
            		// already exist; this is why months are built in increasing s.
            		h[s].addParent(h[s-1]);
            		h[s].addParent(d[s-1]);
            		h[s].addParent(sexI);
            		h[s].addParent(vac);
            		int[] numberOfStates = new  int[5];
            		numberOfStates[1] = d[s-1].getNumberOfStates();
            		numberOfStates[0] = h[s-1].getNumberOfStates();
            		numberOfStates[2] = h[s].getNumberOfStates();
            		numberOfStates[3] = sexI.getNumberOfStates();
            		numberOfStates[4] = vac.getNumberOfStates();
            		table = h[s].getTable();
            		// The table is reset and then walked state by state, with stateI holding one
            		// index per table dimension; the nested branches below pick the value for each
            		// combination.
            		table.initialize();
            		while (table.hasNextState()) {
            			int[] stateI = table.nextState();
            			// A zero first index selects the sex-specific L or T rates; any other
            			// value falls to pAllL or pAllT, whatever the sex or scaling indices are.
            			if(stateI[0]==0)
            			{
            				// The second index chooses the L set (0) or the T set (1), both for
            				// the sex-specific rates and in the pAll branch at 219.
            				if(stateI[1]==0)
            				{
                				// The third index picks the sow rate (0) or the boar rate (1).
                				if(stateI[2]==0)
                				{
	                				// A nonzero fourth index multiplies the rate by vacEffect. The
	                				// fifth index stores the complement at 0 and the rate itself
	                				// at 1, so each pair sums to 1. Example: [0,0,0,1,1] gives
	                				// 0.2*0.5 = 0.1, and [0,0,0,1,0] gives 0.9.
	                				if(stateI[3]==0)
	                					if(stateI[4]==0)
	                						table.setDataItem( stateI, (1-pSowL ));
	                					else
	                						table.setDataItem( stateI, pSowL );
	                				else
	                					if(stateI[4]==0)
	                						table.setDataItem( stateI, (1-pSowL*vacEffect) );
	                					else
	                						table.setDataItem( stateI, (pSowL*vacEffect) );
	                					
                				}
                				else
                				{
	                				if(stateI[3]==0)
	                					if(stateI[4]==0)
	                						table.setDataItem( stateI, (1-pBoarL) );
	                					else
	                						table.setDataItem( stateI, (pBoarL) );
	                				else
	                					if(stateI[4]==0)
	                						table.setDataItem( stateI, (1-pBoarL*vacEffect) );
	                					else
	                						table.setDataItem( stateI, (pBoarL*vacEffect) );
                				}
            				}
            				else
            				{
                				if(stateI[2]==0)
                				{
	                				if(stateI[3]==0)
	                					if(stateI[4]==0)
	                						table.setDataItem( stateI, (1-pSowT ));
	                					else
	                						table.setDataItem( stateI, pSowT );
	                				else
	                					if(stateI[4]==0)
	                						table.setDataItem( stateI, (1-pSowT*vacEffect) );
	                					else
	                						table.setDataItem( stateI, (pSowT*vacEffect) );
                				}
                				else
                				{
	                				if(stateI[3]==0)
	                					if(stateI[4]==0)
	                						table.setDataItem( stateI, (1-pBoarT) );
	                					else
	                						table.setDataItem( stateI, (pBoarT) );
	                				else
	                					if(stateI[4]==0)
	                						table.setDataItem( stateI, (1-pBoarT*vacEffect) );
	                					else
	                						table.setDataItem( stateI, (pBoarT*vacEffect) );
                				}
            				}
            			}
            			else
            			{
            				// Example: [1,1,x,x,0] stores 1-0.5 = 0.5, and [1,0,x,x,1] stores 0.9.
            				if(stateI[1]==0)
            					if(stateI[4]==0)
            						table.setDataItem( stateI, (1-pAllL) );
            					else
            						table.setDataItem( stateI, (pAllL) );
            				else
            					if(stateI[4]==0)
            						table.setDataItem( stateI, (1-pAllT) );
            					else
            						table.setDataItem( stateI, (pAllT) );
            			}
            		}
            	
            	
            	}
            	

            	// Months 1 to 3 get a test, a decision and a cost node; month 4 instead gets the
            	// terminal reward built at 291.
            	if(s<3){
                	t[s]= new BooleanLimidChanceNode(ld);
                	t[s].addParent(h[s]);
                	t[s].setPosition( new java.awt.Point( 100+80*s, 180 ) );
                	t[s].setName("t"+(s+1));
                	t[s].setLabel("t"+(s+1));
                	t[s].setStateLabel( 0, "Negative" );
                	t[s].setStateLabel( 1, "Positive" );
                    int[] numberOfStates = new  int[2];
                    numberOfStates[0] = h[s].getNumberOfStates();
                    numberOfStates[1] = t[s].getNumberOfStates();
                    table = t[s].getTable();
                	for(int i=0;i<numberOfStates[0];i++)
                		for(int j=0;j<numberOfStates[1];j++)
                		{
                			// Row-major layout with the health state as the row. For example, i=1,
                			// j=0 gives index 2, which holds 0.2, and i=1, j=1 gives index 3,
                			// which holds 0.8.
                			int index=(i*numberOfStates[1]+j);
                			if(i==0)
                			{
                				if(j==0)
                					table.setDataItem( index, (0.9) );
                				else
                					table.setDataItem( index, (0.1) );
                			}
                			else{
                				if(j==0)
                					table.setDataItem( index, (0.2) );
                				else
                					table.setDataItem( index, (0.8) );
                			}
                		}
                	//decision node	  
                	
                	d[s]= new BooleanDiscreteDecisionChanceNode(ld);
                	// The decision sees only this month's test result; its choice reaches the next
                	// month through h[s+1]'s parent list.
                	d[s].addParent(t[s]);
                	d[s].setPosition( new java.awt.Point( 120+80*s, 260 ) );
                	d[s].setName("d"+(s+1));
                	d[s].setLabel("d"+(s+1));
                	d[s].setStateLabel( 0, "Leave" );
                	d[s].setStateLabel( 1, "Treat" );
            	
                	u[s] = new TimeUtilityNode(ld);
                	u[s].addParent(d[s]);
                	u[s].setPosition( new java.awt.Point( 100+80*s, 340 ) );
                	u[s].setName("u"+(s+1));
                	u[s].setLabel("u"+(s+1));
                	table = u[s].getTable();
            		// Leave costs nothing and Treat costs 100. Both last one time unit, and the
            		// time table stamps the cost at month s+1.
            		table.setDataItem( 0,  0);
            		table.setDataItem( 1,  -100);
            		table = u[s].getDurationTable();
            		table.setDataItem( 0,  (1));
            		table.setDataItem( 1,  (1));
            		table = u[s].getTimeTable();
            		table.setDataItem( 0,  (s+1)); //current month
            		table.setDataItem( 1,  (s+1));
            	}
            	if(s==3)
            	{
            		u[s] = new TimeUtilityNode(ld);
                	u[s].addParent(h[s]);
                	u[s].setPosition( new java.awt.Point( 340, 180) );
                	u[s].setName("u"+(s+1));
                	u[s].setLabel("u"+(s+1));
                	table = u[s].getTable();
            		// State 0 earns 1000 and state 1 earns 300, with zero duration, at time 4.
            		table.setDataItem( 0,  (1000));
            		table.setDataItem( 1,  (300));
            		table = u[s].getDurationTable();
            		table.setDataItem( 0,  (0));
            		table.setDataItem( 1,  (0));
            		table = u[s].getTimeTable();
            		table.setDataItem( 0,  (s+1)); //current month
            		table.setDataItem( 1,  (s+1));
            	}
        	}
        	
        	// Set up final nodes
            //sexO
            sexO.setPosition( new java.awt.Point(420, 20) );
            sexO.addParent(h[3]);
            sexO.setStateLabel( 0, "Sow" );
            sexO.setStateLabel( 1, "Boar" );
            // Four entries, two per h4 state, all 0.5, so the outgoing sex probabilities are the
            // same whatever the h4 state.
            table = sexO.getTable();
        	table.setDataItem(0,  0.5);
            table.setDataItem(1,  0.5);  
            table.setDataItem(2,  0.5);
            table.setDataItem(3,  0.5);  

            // Future utility node
            TimeUtilityNode fut= new TimeUtilityNode(ld);
            fut.setPosition( new java.awt.Point(420, 100) );
            fut.addParent( sexO); 
            // Declares sexI and sexO as the domain's input and output nodes and vac as its input
            // decision; the compile step below reads these back from the hierarchy's LIMID.
            ld.setInputOutputNodes(sexI, sexO);
            ld.setInputDecision(vac);
            System.out.println( "PigNet created" );

            // Lists the decisions from last to first, ending with the input decision vac; the list
            // is handed to the stage at 356.
            ord = new NodeList();
            ord.add( d[2] );
            ord.add( d[1] );
            ord.add( d[0] );
            ord.add( vac);
            
        	sexI.setLabel("Sex");
        	sexO.setLabel("Next");
            fut.setLabel("Fut.");
        	vac.setLabel("Vac.");
        	vc.setLabel("Cost");

        }
        catch( MLPDuplicateNodeNameException ex ) {
            System.out.println( ex.getMessage() );
        }
        catch( MLPOperationNotAllowedException ex ) {
            System.out.println( ex.getMessage() );
        }

        // Built even when the try block failed, wrapping whatever nodes ld holds at that point,
        // and placed at position 0 of the process.
        LimidStage main = new LimidStage( ld );
        p.insert( main, 0); 
        System.out.println( "Created" );
        System.out.println( "Input node = " + ld.getInputNode() );
        System.out.println( "Output node = " + ld.getOutputNode() );
        
        main.setOrdering( ord );
        
        // Prints total and free heap before the hierarchy is built; the same pair is printed again
        // after compilation for comparison.
        System.out.print( Runtime.getRuntime().totalMemory() );
        System.out.print( ", " );
        System.out.println( Runtime.getRuntime().freeMemory() );
        
        hmp = new Hierarchy( p, 1, getName(), 1.0f );
        
        System.out.println( "Compiled" );
        
        Iterator ite = hmp.getLimids().iterator();

        try {
	        // Only the first LIMID of the hierarchy is prepared here.
	        LimidDomain lim = (LimidDomain) ite.next();
			LimidChanceNode inp = lim.getInputNode();
			LimidChanceNode out = lim.getOutputNode();
			DiscreteNode inD = lim.getInputDecision();
			// Read before compiling so the non-soluble branch can put the same ordering back after
			// compile.
			NodeList ordr = lim.getDefaultOrdering();
			
			boolean soluble = lim.isSoluble();
			
			if ( soluble ) {
			    System.out.println( lim.getName() + " is soluble" );
			    
			    lim.setInputOutputNodes( inp, out );
			    lim.setInputDecision( inD );
			    // Compiles with the input and output nodes just re-set, and skips this when the
			    // domain is already compiled.
			    if( !lim.isCompiled() )	    lim.compile( inp, out );
			}
			else {
			    //LIMID is not soluble
			    System.out.println( lim.getName() + " is NOT soluble" );

			    lim.setInputOutputNodes( inp, out );
			    lim.setInputDecision( inD );
			    if( !lim.isCompiled() )		lim.compile( inp, out );
			    
			    lim.setDefaultOrdering( ordr );
			}
        }
        catch (MLPOperationNotAllowedException e) {}
        catch (MLPGraphNotConnectedException e) {}
        catch (MLPInvalidNodeListException e) {}
        
        System.out.print( Runtime.getRuntime().totalMemory() );
        System.out.print( ", " );
        System.out.println( Runtime.getRuntime().freeMemory() );

        // Labels index 0 as Reward and index 1 as Output through static calls on Hierarchy.
        Hierarchy.setName( 0, "Reward" );
        Hierarchy.setName( 1, "Output" );
     }

     // Describe plugin function
     public String getName() {
        return "Extended Pig Breeder Example";
     }
     
     /**
      * Rebuilds on every call, so each caller receives a newly created Hierarchy.
      */
     public Hierarchy getHierarchicModel() {
         build();
         return hmp;
     }
    
}
