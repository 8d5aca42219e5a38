package TimeModel.Specification;

import TimeModel.Parameters.InstrSingleParm;
import TimeModel.Parameters.Parms;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
** Each instruction panel is that row that sits inside of a InstrCategory
** component if the category is expanded.  It contains a check box, the name
** of the instruction that the row describes and a clocks spinner to set
** the number of clock ticks the instruction consumes.
*/
public class InstrPanel extends JPanel
{
    /**
     * Also serves as the name label; setParms puts the instruction name in its text.
     */
    private JCheckBox chkSelect;//Is this guy to be changed too?
    private JPanel
            jpClocksPanel;//surrounds clocks stuff for expand/contract
    private JPanel jpLabelPanel;
    private DoubleSpinner
            jspinClocks;//how many clocks
    private JLabel lblClocks;

    private InstrSingleParm instrParm;//the actual parameters for this guy

 
    /*
    ** Constructor with no arguments.
    */
    public InstrPanel()
    {
        initComponents();
    }


    /*
    ** Call this version during intializing, after the GUI is built.
    */
    public void setParms( InstrSingleParm newSParms )
    {
        // Call after initComponents. Only type 1 replaces the clocks label; other types keep
        // "Clks" from initComponents.
        instrParm = newSParms;
        
        //set name of the instruction on GUI
        chkSelect.setText( instrParm.getName() );

        //set plural clocks for type 1
        if ( instrParm.getType() == Parms.INSTR_TYPE_SHIFT )
            lblClocks.setText( "+ (n - 1) Clks" );
        
        ParmsToGUI();//fill GUI with the previously set parameter object
    }


    /*
    ** Build the GUI components.
    */
    private void initComponents()
    {
        jpLabelPanel = new JPanel();
        chkSelect = new JCheckBox();
        jpClocksPanel = new JPanel();
        jspinClocks = new DoubleSpinner();
        lblClocks = new JLabel();

        setLayout( new FlowLayout( FlowLayout.LEFT ) );

        jpLabelPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

        chkSelect.setText( "InstrName" );
        jpLabelPanel.add( chkSelect );

        add( jpLabelPanel );

        jpClocksPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

        jpClocksPanel.add( jspinClocks );

        lblClocks.setText( "Clks" );
        jpClocksPanel.add( lblClocks );

        add( jpClocksPanel );

    }


    /*
    ** Call this to transfer the state of GUI elements to the
    ** instruction parameter data class (storage thing).
    */
    public void GUIToParms( )
    {
        // The checked state and the clock count are written together in one call.
        instrParm.set( chkSelect.isSelected(), jspinClocks.getDoubleValue() );
    }


    /*
    ** Set the GUI elements from the storage parameter class.
    ** Take the classes data and plop it into the GUI.
    */
    public void ParmsToGUI( )
    {
        chkSelect.setSelected( instrParm.getChecked() );
        jspinClocks.setValue( instrParm.getClocks() );
    }


    /*
    ** Look at the checkbox and determine if it's checked.
    */
    public boolean isChecked()
    {
        return chkSelect.isSelected();
    }


    /*
    ** Set the checked status of this guy.
    */
    public void setChecked( boolean checked )
    {
        chkSelect.setSelected( checked );
    }


    /*
    ** Modify the clocks for this instruction from "outside".
    */
    public void setValue( double clocks )
    {
        // Changes only the spinner. The parameter object is updated later by GUIToParms.
        jspinClocks.setValue( clocks );
    }


    /*
    ** For expanding, get our label panel so it can go on the
    ** bigger panel.
    */
    public JPanel getLabelPanel()
    {
        return jpLabelPanel;
    }
    

    /*
    ** For expanding, get our clocks panel so it can go on the
    ** bigger panel.
    */
    public JPanel getClocksPanel()
    {
        return jpClocksPanel;
    }


    /*
    ** Do whatever it takes for this guy to expand or contract.
    */
    public void doExpansion( boolean expand )
    {
        // Only the two sub-panels are hidden, because they are what InstrListPanel places in its
        // grid. Once added there, this panel no longer contains them.
        jpLabelPanel.setVisible( expand );
        jpClocksPanel.setVisible( expand );
    }
}
