/*
 * Wraps one CacheGraphic panel with a row-count spinner and an Update Cache checkbox, all placed
 * in a titled border. setTimingModel must come before setLevel: for level 2, setLevel resizes the
 * graphic to 16 rows, and that resize asks the timing model for the stats window. Spinner changes
 * resize the graphic and write the clamped value back to the spinner. repaintCache redraws the
 * graphic only while the checkbox is ticked, whereas repaintCacheForce always redraws it.
 */
package TimeModel.SimView;

import TimeModel.Specification.IntSpinner;
import TimeModel.TimingModel;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class will be used as a wrapper for the cache graphic. It will contain
 * the spinner that will be used to change the rows in the cache. It will also
 * contain the CacheGraphic class which will actually paint the graphic.
 *
 * @see CacheGraphic
 */
public class CacheGraphicWrapper extends JPanel {
    private int level;
    private TimingModel timingModel;
    private JCheckBox chkUpdateGUI;
    private CacheGraphic graphic;
    private JPanel jpRows;
    private IntSpinner jspinNumRows;     
    private JLabel lblNumRows;
    
    public CacheGraphicWrapper(){
        initComponents();
    }
    
    public void setTimingModel(TimingModel timeModel){
        timingModel = timeModel;
        graphic.setTimingModel(timingModel);
    }
    
    /**
     * Level 2 defaults to 16 rows while other levels keep the graphic's current count. The spinner
     * is then set to match so that the display agrees with the graphic.
     */
    public void setLevel(int level){
        this.level = level;
        graphic.setLevel(this.level);
        setBorder(new TitledBorder("L" + level + " Cache"));
        if(level == 2)
            graphic.setNumRows(16);
        setSpinnerRows(graphic.getNumRows());
    }
    
    private void setSpinnerRows(int numRows){
        jspinNumRows.setValue(numRows);
    }
    
    private void initComponents(){
        jpRows = new JPanel();
        lblNumRows = new JLabel();
        jspinNumRows = new IntSpinner();
        chkUpdateGUI = new JCheckBox();
        graphic = new CacheGraphic();
        
        setLayout(new BorderLayout());
        setBorder(new TitledBorder(new EmptyBorder(new Insets(5, 5, 5, 5)), "Cache"));
        
        lblNumRows.setText("Number of Rows:");
        jpRows.add(lblNumRows);
                
        jspinNumRows.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                CacheGraphicWrapper.this.jspinNumRowsStateChanged(evt);
            }
        });
        
        jpRows.add(jspinNumRows);
        
        chkUpdateGUI.setSelected(true);
        chkUpdateGUI.setText("Update Cache");
        chkUpdateGUI.setMargin(new Insets(2,10,2,2));
        
        // Toggling the checkbox repaints at once, so the graphic catches up with cache changes
        // that were skipped while it was off.
        chkUpdateGUI.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt){
                CacheGraphicWrapper.this.chkUpdateGUIStateChanged(evt);
            }
        });
        
        jpRows.add(chkUpdateGUI);
        
        add(jpRows,BorderLayout.NORTH);
        add(graphic,BorderLayout.CENTER);
        
    }
    
    private void chkUpdateGUIStateChanged(ChangeEvent evt){
        graphic.repaint();
    }
    
    private void jspinNumRowsStateChanged(ChangeEvent evt) {
        numRowsSpinnerChanged();
    }
    
    /**
     * Row counts below 1 are raised to 1 because CacheGraphic divides by the row count when it
     * sizes the blocks. The clamped value is written back so the spinner shows what the graphic
     * actually uses.
     */
    private void numRowsSpinnerChanged(){
        int newRows;
        newRows = jspinNumRows.getIntValue();
        
        if(newRows < 1)
            newRows = 1;
        
        graphic.setNumRows(newRows);
        setSpinnerRows(newRows);
    }
    
    public void setUpdateGUI (boolean update){
        chkUpdateGUI.setSelected(update);
    }
    
    public void setNumRows(int rows){
        graphic.setNumRows(rows);
    }
    
    /**
     * Simulation-driven redraws are skipped while Update Cache is unticked.
     */
    public void repaintCache(){
        if (chkUpdateGUI.isSelected()){
            graphic.repaintCache();
        }
    }
    
    public void repaintCacheForce(){
        graphic.repaintCache();
    }

}
