package TimeModel.Specification;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/*
** Contain the contents of the instrution list.
** This consists of a set of cateegory names, each of which may or may not
** have their sublist expanded.
*/
public class InstrListPanel extends JPanel
{
    /**
     * Next free grid row. A category takes two rows and each instruction one, so a category with
     * three instructions fills rows 0 to 4 and the next starts at row 5.
     */
    private int nextRow;


    public InstrListPanel()
    {
        initComponents();
        
        nextRow = 0;
    }


    /*
    ** Set up the initial (static) GUI components.
    */
    private void initComponents()
    {
        this.setLayout( new GridBagLayout() );
    }


    public void addCategory( InstrCategory instrCategory )
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = nextRow;
        c.anchor = GridBagConstraints.WEST;
        // Columns: 0 holds the expander and Check All/None, 1 the name, 2 the clocks, 3 the apply
        // buttons. Instructions reuse columns 1 and 2 to line up under their category.
        c.gridx = 0;//build up horizontal!

        this.add( instrCategory.getExpandPanel(), c );

        c.gridx = 1;
        this.add( instrCategory.getLabelPanel(), c );

        c.gridx = 2;
        this.add( instrCategory.getClocksPanel(), c );

        c.gridx = 3;
        this.add( instrCategory.getButtonsPanel(), c );

        nextRow++;
        c.gridx = 0;
        c.gridy = nextRow;
        this.add( instrCategory.getCheckAllNonePanel(), c );

        nextRow++;
    }


    public void addInstr( InstrPanel instrPanel )
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = nextRow;
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 1;//build up horizontal!

        this.add( instrPanel.getLabelPanel(), c );

        c.gridx = 2;
        this.add( instrPanel.getClocksPanel(), c );

        nextRow++;
    }
}
