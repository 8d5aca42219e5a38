package TimeModel.Specification;

import TimeModel.Parameters.InstrCatParm;

import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
** Each Instruction Category as it appears on the left side of the main
** slider panel.  It contains a button to expand/collapse, a category
** name label, and a spinner to set the number of clocks.  As well, 
** there are apply buttons to set the instructions in the category
** to the same number of clocks, a "check all/none" button and it also 
** contains a vector of all of the instructions for that category.
*/
public class InstrCategory extends JPanel
{
    /**
     * Null until setParms. Most methods below read it or instrList, so they need setParms first.
     */
    private InstrCatParm
            catParms;//instruction category parameters from somewhere
    private Vector
            instrList;//instruction list of InstrPanels
    /**
     * The button text doubles as the expansion state and is compared against these exact
     * constants. Both are eight characters. The text names the next action, so EXPAND means the
     * sublist is hidden.
     */
    private static final String
            EXPAND = "Expand  ",//two button states (text used too single button)
            COLLAPSE = "Collapse";
    private JButton
            jbApplyAll,//Apply to ALL instructions
            jbApplySome,//Apply to CHECKED instructions
            jbCheckAllNone,//Toggles check state of the instructions
            jbExpand;//Normally expand/collapse for sublist of instructions
    private JPanel
            jpButtonsPanel,//Panel containing the apply buttons
            jpCategory,//The whole thing
            jpCheckAllNone,//Panel for check all/none
            jpCheckAllNonePanel,//inner flowlayout
            jpClocksPanel,//Clocks are in here 
            jpExpandPanel,//should the instruction list appear?
            jpLabelPanel;//contains category name
    private DoubleSpinner
            jspinClocks;//Number of clocks for all instructions in the category
    private JLabel
            lblClocks,
            lblInstrCat;


    /*
    ** Constructor with no arguments.
    ** Does nothing interesting.
    */
    public InstrCategory()
    {
        initComponents();
    }


    /*
    ** Set the paramters that belong with this category.
    ** Separated from constructor so that we can defer until GUI is ready.
    */
    public void setParms( InstrCatParm newCatParm )
    {
        catParms = newCatParm;

        // customizeComponents builds instrList, which ParmsToGUI indexes, so it must run first.
        customizeComponents();//put date related stuff in GUI
        ParmsToGUI();//translate all parameters into GUI
    }


    /*
    ** Create the default set of GUI components and their listeners.
    */
    private void initComponents()
    {
        jpCategory = new JPanel();
        jpExpandPanel = new JPanel();
        jbExpand = new JButton();
        jpLabelPanel = new JPanel();
        lblInstrCat = new JLabel();
        jpClocksPanel = new JPanel();
        jspinClocks = new DoubleSpinner();
        lblClocks = new JLabel();
        jpButtonsPanel = new JPanel();
        jbApplySome = new JButton();
        jbApplyAll = new JButton();
        jpCheckAllNone = new JPanel();
        jpCheckAllNonePanel = new JPanel();
        jbCheckAllNone = new JButton();

        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );

        jpCategory.setLayout( new FlowLayout( FlowLayout.LEFT ) );

        jpExpandPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

        jbExpand.setText( "Expand" );
        jbExpand.addMouseListener( new java.awt.event.MouseAdapter()
        {
            public void mouseClicked( java.awt.event.MouseEvent evt )
            {
                jbExpandMouseClicked( evt );
            }
        } );
        jpExpandPanel.add( jbExpand );

        jpCategory.add( jpExpandPanel );

        jpLabelPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

        lblInstrCat.setText( "Category" );
        jpLabelPanel.add( lblInstrCat );

        jpCategory.add( jpLabelPanel );

        jpClocksPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

        jpClocksPanel.add( jspinClocks );

        lblClocks.setText( "Clks" );
        jpClocksPanel.add( lblClocks );

        jpCategory.add( jpClocksPanel );

        jpButtonsPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

        jbApplySome.setText( "Apply to Checked" );
        jbApplySome.addMouseListener( new java.awt.event.MouseAdapter()
        {
            public void mouseClicked( java.awt.event.MouseEvent evt )
            {
                jbApplySomeMouseClicked( evt );
            }
        } );
        jpButtonsPanel.add( jbApplySome );

        jbApplyAll.setText( "Apply All" );
        jbApplyAll.addMouseListener( new java.awt.event.MouseAdapter()
        {
            public void mouseClicked( java.awt.event.MouseEvent evt )
            {
                jbApplyAllMouseClicked( evt );
            }
        } );
        jpButtonsPanel.add( jbApplyAll );

        jpCategory.add( jpButtonsPanel );

        add( jpCategory );

        jpCheckAllNone.setLayout( new FlowLayout( FlowLayout.LEFT ) );

        jpCheckAllNonePanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

        jbCheckAllNone.setText( "Check All/None" );
        jbCheckAllNone.addMouseListener( new java.awt.event.MouseAdapter()
        {
            public void mouseClicked( java.awt.event.MouseEvent evt )
            {
                jbCheckAllNoneMouseClicked( evt );
            }
        } );
        jpCheckAllNonePanel.add( jbCheckAllNone );

        jpCheckAllNone.add( jpCheckAllNonePanel );

        add( jpCheckAllNone );

    }


    /*
    ** Called when the check all/none button is clicked.  Calls appropriate
    ** method to check all instructions in the category.
    */
    final void jbCheckAllNoneMouseClicked( MouseEvent evt )
    {
        jbCheckAllNone_MouseClicked();
    }


    /*
    ** Called when apply to checked is clicked.  Applies the clocks value
    ** from the GUI to the checked instructions in the category.
    */
    final void jbApplySomeMouseClicked( MouseEvent evt )
    {
        applyChecked( jspinClocks.getDoubleValue() );
    }


    /*
    ** Called when apply to all is clicked.  Applies the clocks value
    ** from the GUI to all of the instructions in the category.
    */
    final void jbApplyAllMouseClicked( MouseEvent evt )
    {
        applyAll( jspinClocks.getDoubleValue() );
    }


    /*
    ** Called when the expander/contractor is clicked.  Calls the
    ** methods to show/hide the sublist.
    */
    final void jbExpandMouseClicked( MouseEvent evt )
    {
        doExpansion();
    }




    /*
    ** Called when the "Check All/None" is clicked.  If any instruction is
    ** unchecked, then everyone is checked.  If all instructions are
    ** checked, then everyone is unchecked.
    */
    private void jbCheckAllNone_MouseClicked()
    {
        // Example: with three instructions and one unchecked, all three become checked. With all
        // three checked, all become unchecked. An empty list changes nothing.
        int iCheckAll = 1;//if any unchecked, this turns 0

        for ( int i = 0; i < instrList.size(); i++ )
        {//determine who is checked
            if ( ( (InstrPanel)instrList.get( i ) ).isChecked() == false )
                iCheckAll = 0;//someone is not checked
        }
        boolean bolCheck = iCheckAll == 0;//should we be checked
        
        for ( int i = 0; i < instrList.size(); i++ )
        {//check/uncheck all of the instructions
            ( (InstrPanel)instrList.get( i ) ).setChecked( bolCheck );
        }
    }


    /*
    ** Put "clocks" into all of the checked instruction panels.
    */
    public void applyChecked( double clocks )
    {
        for ( int i = 0; i < instrList.size(); i++ )
        {//set only the checked instructions
            InstrPanel instrPanel = (InstrPanel)instrList.get( i );
            if ( instrPanel.isChecked() )
                instrPanel.setValue( clocks );
        }
    }


    /*
    ** Put "clocks" into all of the instruction panels and into
    ** the instructionCategory panel.
    */
    public void applyAll( double clocks )
    {
        // Unlike applyChecked, this also puts the value into the category's own spinner.
        jspinClocks.setValue( clocks );
        for ( int i = 0; i < instrList.size(); i++ )
        {//set all of the instructions
            ((InstrPanel)instrList.get( i )).setValue( clocks );
        }
    }


    /*
    ** Copy all of the GUI data back into the paramter object.
    ** Just calls the same method in the InstrPanels too.
    */
    public void GUIToParms()
    {//Copy component state into the parameter object.
        catParms.setClocks( jspinClocks.getDoubleValue() );
        // instrList entry i was built from catParms.getInstr(i). This loop relies on the
        // instruction count being unchanged since setParms.
        for ( int i = 0; i < catParms.getNumInstr(); i++ )
        {//copy all of the subfield's component values into their parameter objects
            //Assume that the instructions are still in the same order they were before.
            //Call the same method in the instruction to do the real work.
            ((InstrPanel)instrList.get( i )).GUIToParms();
        }
    }


    /*
    ** Copy all data from the parameter object to the GUI components.
    ** This is done for the category and for all of the instructions
    ** right here.
    */
    public void ParmsToGUI()
    {
        jspinClocks.setValue( catParms.getClocks() );
        for ( int i = 0; i < catParms.getNumInstr(); i++ )
        {//copy all of the subfield's parameter object values into their components
            //Assume that they're in the same order
            //Call the same method in the instruction to do the actual parameter copy
            ((InstrPanel)instrList.get( i )).ParmsToGUI();
        }
    }
    

    /*
    ** Put "whatever" is necessary into the GUI that we could not do at
    ** design time.  This stuff goes with the data.
    */
    private void customizeComponents()
    {
        // Start from COLLAPSE so the doExpansion call below hides the sublist and leaves the
        // button reading EXPAND; every category therefore starts collapsed. makeInstrList must run
        // before that call, which walks instrList.
        jbExpand.setText( COLLAPSE );//start out with the entire list visible.
        
        lblInstrCat.setText( catParms.getName() );

        //build the instruction list so we get references for it
        makeInstrList();
        
        //This will collapse everything
        doExpansion();
    }


    /*
    ** Create the list of InstrPanels, one for each instruction
    ** in the category.
    */
    private void makeInstrList()
    {
        instrList = new Vector();
        for ( int i = 0; i < catParms.getNumInstr(); i++ )
        {//add an InstrPanel object to the newly created vector
            InstrPanel instrPanel = new InstrPanel();
            instrPanel.setParms( catParms.getInstr( i ) );
            instrList.addElement( instrPanel );
        }
    }


    /*
    ** Called by other objects to indicate if the sublist should be
    ** visible or not.
    */
    public void setExpansion( boolean set )
    {//set expansion is public, called by parent object.
        // The text is set to the opposite of the wanted state because doExpansion flips it.
        // Passing true writes EXPAND, which doExpansion turns into a shown sublist.
        if ( set == true )
            jbExpand.setText( EXPAND );
        else
            jbExpand.setText( COLLAPSE );
        doExpansion();
    }

    
    /*
    ** For this category, expand or contract the sublist, whatever it is.
    ** In the process of doing that, detect if it's in the expanded state.
    */
    private void doExpansion()
    {
        String sExpand = jbExpand.getText();//text current text from button
        boolean bolExpand = true;//Expand or Contract
        // If the text is neither constant, the sublist is shown and the text is left unchanged.
        if ( sExpand == EXPAND )//check against string
        {//to expand
            bolExpand = true;//set the flag
            jbExpand.setText( COLLAPSE );//next time, hide
        }
        else if ( sExpand == COLLAPSE )
        {//to contract
            bolExpand = false;//set the flag
            jbExpand.setText( EXPAND );//next time, show
        }

        for ( int i = 0; i < catParms.getNumInstr(); i++ )
        {//expand/contract all of the InstrPanel objects too
            //hopefully, they're still in the list in the same order.
            ((InstrPanel)instrList.get( i )).doExpansion( bolExpand );
        }
        // Only the button is hidden; its panel keeps its place in the grid.
        jbCheckAllNone.setVisible( bolExpand );
    } //end method doExpansion


    /*
    ** Find out what state the instruction list is in,
    ** to determine if this category is expanded or contracrted.
    */
    public boolean isExpanded()
    {
        //look at the "button" text, there's a hack to store it.
        if ( jbExpand.getText() == EXPAND )
            return false;//still says expand, meaning it's hidden
        else
            return true;//it must be showing the stuff then.
    }


    /*
    ** Place the category and all of its instructions in the grid bag in the proper order.
    */
    public void catToGridBag( InstrListPanel ilp )
    {
        // A Swing component has only one parent, so adding these sub-panels to the grid moves them
        // out of jpCategory. The category rows go in before its instructions, in list order.
        ilp.addCategory( this );
        for ( int i = 0; i < instrList.size(); i++ )
        {
            ilp.addInstr( (InstrPanel)instrList.elementAt( i ) );
        }
    }


    public JPanel getExpandPanel()
    {
        return jpExpandPanel;
    }
    

    public JPanel getLabelPanel()
    {
        return jpLabelPanel;
    }
    

    public JPanel getClocksPanel()
    {
        return jpClocksPanel;
    }
    

    public JPanel getButtonsPanel()
    {
        return jpButtonsPanel;
    }


    public JPanel getCheckAllNonePanel()
    {
        return jpCheckAllNonePanel;
    }
}
