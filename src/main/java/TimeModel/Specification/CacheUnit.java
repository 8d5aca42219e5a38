/*
 * A Swing panel that edits one CacheParm object: setParms links the panel to a parameter object, a
 * cache level and a MemoryIOTiming parent, then copies the parameters into the widgets. ParmsToGUI
 * and GUIToParms copy all values in one direction or the other. They hand size, associativity,
 * replacement, write policy and allocation to paired helper methods, and copy block size, bus
 * width and timing directly. The enable checkbox is wired to the parent: its change events call
 * the parent's validateEnables with this panel's level, gated by the doValidate flag. setEnabled
 * and disableValidation clear that flag so that the next event only re-arms it. Edits in the
 * widgets reach the parameters only when GUIToParms is called.
 */
package TimeModel.Specification;

import TimeModel.Parameters.CacheParm;

/**
 *  CacheUnit
 * 
 *  Holds parameters specific to a single cache unit (for
 *  Example L1 or L2).  The MemoryIOTiming panel holds two
 *  of these units (L1 and L2).
 */
public class CacheUnit extends javax.swing.JPanel
{
    // static items
    static private final String[] strUnits={"KB","MB"};
    
    // for update purposes
    private MemoryIOTiming parent;
    /**
     * The object both copy directions read and write; it is null until setParms runs, so
     * ParmsToGUI, GUIToParms and every helper below need setParms to have been called first.
     */
    private CacheParm cacheParm;
    /**
     * Cache level from setParms, documented as 1 or 2; it is passed back to the parent on every
     * forwarded enable change and drives the label text.
     */
    private int level;
    /**
     * When false, the next checkbox change event only sets this back to true instead of calling
     * the parent; it starts false, so the first event after construction is never forwarded.
     */
    private boolean doValidate=false;
    
    // constructor
    public CacheUnit ()
    {
        // Builds the widgets only; until setParms is called the panel shows the built-in defaults
        // and has no parameters or parent.
        initComponents();
    }
    
    // set the comp to the given cache parms
    // @parm: parmsLevel - either 1 (L1 Cache) or 2 (L2 Cache)
    // @parm: parmsToSet - the parms to link the GUI to.
    // @parm: newParent - the parent to queue for updates.
    public void setParms(int parmsLevel,CacheParm parmsToSet,MemoryIOTiming newParent)
    {
        // All three fields are set before the two calls below because ParmsToGUI reads cacheParm,
        // and a checkbox change it causes can reach parent through validateEnables.
        cacheParm=parmsToSet;
        level=parmsLevel;
        parent=newParent;
        this.customizeComponents(level);
        this.ParmsToGUI();
    }
    
    // customize the components to the cache level
    // @parm: level of cache to interact with
    private void customizeComponents(int cacheLevel)
    {
        // For level 2 the checkbox reads "Enable L2 Cache".
        chkEnabled.setText("Enable L"+cacheLevel+" Cache");
        // Only levels 1 and 2 relabel the bus width; any other level keeps the "Bus Width:" text
        // set in initComponents while still getting its own checkbox text.
        if (cacheLevel==1)
            lblBusWidth.setText("L1 to L2 Bus Width:");
        if (cacheLevel==2)
            lblBusWidth.setText("L2 to Memory Bus Width:");
    }
 
    // initalize the components for the cache.
    private void initComponents()
    {
        // Every widget is created before any layout work, and the four button groups make the
        // radio buttons within each group mutually exclusive.
        bgAssoc = new javax.swing.ButtonGroup();
        bgReplaceAlg = new javax.swing.ButtonGroup();
        bgWritePolicy = new javax.swing.ButtonGroup();
        bgAllocate = new javax.swing.ButtonGroup();
        jpMain = new javax.swing.JPanel();
        chkEnabled = new javax.swing.JCheckBox();
        jpConfigPanel = new javax.swing.JPanel();
        jpConfig1 = new javax.swing.JPanel();
        lblCacheSize = new javax.swing.JLabel();
        // The size value and unit spinners are read and written together by CacheSizeToGUI and
        // GUIToCacheSize; the unit spinner takes its choices from strUnits and starts at "KB".
        jspinSizeVal = new DoubleSpinner();
        jspinSizeUnit = new StringSpinner(strUnits,"KB");
        lblBlockSize = new javax.swing.JLabel();
        combBlockSize = new IntPow2ComboBox(16,64);
        lblBlockBytes = new javax.swing.JLabel();
        jpConfig2 = new javax.swing.JPanel();
        lblBusWidth = new javax.swing.JLabel();
        combBusWidth = new IntPow2ComboBox(16,64);
        lblBusBytes = new javax.swing.JLabel();
        jpConfig3 = new javax.swing.JPanel();
        lblAssoc = new javax.swing.JLabel();
        rdoFullyAssoc = new javax.swing.JRadioButton();
        rdoSetAssoc = new javax.swing.JRadioButton();
        combAssoc = new IntPow2ComboBox(16);
        jpConfig4 = new javax.swing.JPanel();
        lblReplaceAlg = new javax.swing.JLabel();
        rdoLRU = new javax.swing.JRadioButton();
        rdoLFU = new javax.swing.JRadioButton();
        rdoRandom = new javax.swing.JRadioButton();
        jpReadingPanel = new javax.swing.JPanel();
        lblHitTime = new javax.swing.JLabel();
        jspinHitTime = new DoubleSpinner();
        lblHitClocks = new javax.swing.JLabel();
        lblMissTime = new javax.swing.JLabel();
        jspinMissTime = new DoubleSpinner();
        lblMissClocks = new javax.swing.JLabel();
        jpWritingPanel = new javax.swing.JPanel();
        jpWriting1 = new javax.swing.JPanel();
        lblWriteTime = new javax.swing.JLabel();
        jspinWriteTime = new DoubleSpinner();
        lblWriteClocks = new javax.swing.JLabel();
        jpWriting2 = new javax.swing.JPanel();
        lblPolicy = new javax.swing.JLabel();
        rdoWriteThrough = new javax.swing.JRadioButton();
        rdoWriteBack = new javax.swing.JRadioButton();
        jpWriting3 = new javax.swing.JPanel();
        lblAllocatePolicy = new javax.swing.JLabel();
        rdoAllocate = new javax.swing.JRadioButton();
        rdoNoAllocate = new javax.swing.JRadioButton();

        // A left-aligned FlowLayout keeps jpMain at its preferred size at the panel's left edge
        // rather than stretching it.
        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(5, 5, 5, 5)));
        // jpMain is a single GridBag column: row 0 holds the checkbox, row 1 the configuration
        // panel, row 2 the reading panel and row 3 the writing panel, each anchored WEST with no
        // fill.
        jpMain.setLayout(new java.awt.GridBagLayout());

        // The listener is added only after this initial selection, so this setSelected call never
        // reaches chkEnabledStateChanged.
        chkEnabled.setSelected(true);
        chkEnabled.setText("Enabled");
        // A button ChangeListener fires on any change to the button model, such as rollover, press
        // or arm, not only on selection, so validateCacheEnabling can run several times during one
        // click.
        chkEnabled.addChangeListener(new javax.swing.event.ChangeListener()
        {
            public void stateChanged(javax.swing.event.ChangeEvent evt)
            {
                chkEnabledStateChanged(evt);
            }
        }
        );

        jpMain.add(chkEnabled, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        // Inside the configuration panel, rows 0 to 3 hold size plus block size, bus width,
        // associativity and the replacement algorithm.
        jpConfigPanel.setLayout(new java.awt.GridBagLayout());

        jpConfigPanel.setBorder(new javax.swing.border.TitledBorder("Cache Configuration"));
        lblCacheSize.setText("Cache Size:");
        jpConfig1.add(lblCacheSize);

        jpConfig1.add(jspinSizeVal);

        jpConfig1.add(jspinSizeUnit);

        lblBlockSize.setText("Block Size:");
        // The 15-pixel left inset separates the block size group from the cache size group on the
        // same row.
        lblBlockSize.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(0, 15, 0, 0)));
        jpConfig1.add(lblBlockSize);

        jpConfig1.add(combBlockSize);

        lblBlockBytes.setText("Bytes");
        jpConfig1.add(lblBlockBytes);

        jpConfigPanel.add(jpConfig1, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        lblBusWidth.setText("Bus Width:");
        jpConfig2.add(lblBusWidth);

        jpConfig2.add(combBusWidth);

        lblBusBytes.setText("Bytes");
        jpConfig2.add(lblBusBytes);

        jpConfigPanel.add(jpConfig2, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        lblAssoc.setText("Associativity:");
        jpConfig3.add(lblAssoc);

        bgAssoc.add(rdoFullyAssoc);
        rdoFullyAssoc.setText("Fully Associative");
        jpConfig3.add(rdoFullyAssoc);

        bgAssoc.add(rdoSetAssoc);
        // Set associative, LRU, write through and no-allocate are only the starting choices;
        // ParmsToGUI replaces them from the parameters.
        rdoSetAssoc.setSelected(true);
        rdoSetAssoc.setText("Set Associative:");
        jpConfig3.add(rdoSetAssoc);

        jpConfig3.add(combAssoc);

        jpConfigPanel.add(jpConfig3, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        lblReplaceAlg.setText("Replacement Algorithm:");
        jpConfig4.add(lblReplaceAlg);

        bgReplaceAlg.add(rdoLRU);
        rdoLRU.setSelected(true);
        rdoLRU.setText("LRU");
        jpConfig4.add(rdoLRU);

        bgReplaceAlg.add(rdoLFU);
        rdoLFU.setText("LFU");
        jpConfig4.add(rdoLFU);

        bgReplaceAlg.add(rdoRandom);
        rdoRandom.setText("Random");
        jpConfig4.add(rdoRandom);

        jpConfigPanel.add(jpConfig4, new java.awt.GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        jpMain.add(jpConfigPanel, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        // The reading panel keeps the default JPanel flow layout, so the hit and miss pairs sit on
        // one row; the 15-pixel right inset on the hit "Clks" label separates them.
        jpReadingPanel.setBorder(new javax.swing.border.TitledBorder("Reading"));
        lblHitTime.setText("Hit Time:");
        jpReadingPanel.add(lblHitTime);

        jpReadingPanel.add(jspinHitTime);

        lblHitClocks.setText("Clks");
        lblHitClocks.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(0, 0, 0, 15)));
        jpReadingPanel.add(lblHitClocks);

        lblMissTime.setText("Miss Time:");
        jpReadingPanel.add(lblMissTime);

        jpReadingPanel.add(jspinMissTime);

        lblMissClocks.setText("Clks");
        jpReadingPanel.add(lblMissClocks);

        jpMain.add(jpReadingPanel, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        // The writing panel stacks write time, write policy and allocation in GridBag rows 0 to 2.
        jpWritingPanel.setLayout(new java.awt.GridBagLayout());

        jpWritingPanel.setBorder(new javax.swing.border.TitledBorder("Writing"));
        lblWriteTime.setText("Write Time:");
        jpWriting1.add(lblWriteTime);

        jpWriting1.add(jspinWriteTime);

        lblWriteClocks.setText("Clks");
        jpWriting1.add(lblWriteClocks);

        jpWritingPanel.add(jpWriting1, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        lblPolicy.setText("Write Policy:");
        jpWriting2.add(lblPolicy);

        bgWritePolicy.add(rdoWriteThrough);
        rdoWriteThrough.setSelected(true);
        rdoWriteThrough.setText("Write Through");
        jpWriting2.add(rdoWriteThrough);

        bgWritePolicy.add(rdoWriteBack);
        rdoWriteBack.setText("Write Back");
        jpWriting2.add(rdoWriteBack);

        jpWritingPanel.add(jpWriting2, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        lblAllocatePolicy.setText("Write Allocation:");
        jpWriting3.add(lblAllocatePolicy);

        bgAllocate.add(rdoAllocate);
        rdoAllocate.setText("Write Allocate");
        jpWriting3.add(rdoAllocate);

        bgAllocate.add(rdoNoAllocate);
        rdoNoAllocate.setSelected(true);
        rdoNoAllocate.setText("Write No-Allocate");
        jpWriting3.add(rdoNoAllocate);

        jpWritingPanel.add(jpWriting3, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        jpMain.add(jpWritingPanel, new java.awt.GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        // Only jpMain is added to this panel; every other widget sits inside it.
        add(jpMain);

    }

    // queue for event generation test, and possible turn on/off the
    // other level of cache.
    private void chkEnabledStateChanged(javax.swing.event.ChangeEvent evt)
    {
        this.validateCacheEnabling();
    }
    
    // validate that it is okay to disable
    private void validateCacheEnabling()
    {
        // Example: after setEnabled(false) the flag is false, so the change event from that call
        // only sets it to true; a later user toggle then calls parent.validateEnables(level). Any
        // forwarded event needs parent to have been set by setParms.
        if (doValidate)
            parent.validateEnables(level);
        else
            doValidate=true;
    }
    
    // tell object not to validate for cache disabling
    // should be used when enabling cache, instead of disabling.
    public void disableValidation()
    {
        // Unlike setEnabled, this leaves the checkbox untouched; the next change event, from any
        // source, is swallowed and re-arms the flag.
        doValidate=false;
    }
    
    //------------------------------------------------------------
    // public get / set selection routines
    // ------------------------------------------------------------
    
    // get state of cache enable (true = enabled)
    public boolean getEnabled()
    {
        // Reads the checkbox, not cacheParm, so this can differ from the stored parameter until
        // GUIToParms runs.
        return (chkEnabled.isSelected());
    }
    
    // set state of cache enable (true = enabled)
    public void setEnabled(boolean enabled)
    {
        // The flag is cleared first, so the change event from setSelected below re-arms it instead
        // of reaching the parent. If no event follows, the flag stays false and the next event
        // from any source is the one swallowed.
        doValidate=false;
        chkEnabled.setSelected(enabled);
    }
    
    //------------------------------------------------------------
    // update routines to keep memory and GUI in sync
    // ------------------------------------------------------------
    
    // update all GUI's from the memory
    public void ParmsToGUI()
    {
        // cache stuff
        chkEnabled.setSelected(cacheParm.getEnabled());
        // The checkbox assignment just above does not clear doValidate, so when it changes the
        // selection while the flag is set, parent.validateEnables runs in the middle of this copy.
        CacheSizeToGUI();
        combBlockSize.setValue(cacheParm.getBlockSize());
        combBusWidth.setValue(cacheParm.getBusWidth());
        AssociativityToGUI();
        ReplaceAlgToGUI();
        
        // timing stuff
        jspinHitTime.setValue(cacheParm.getReadHit());
        jspinMissTime.setValue(cacheParm.getReadMiss());
        jspinWriteTime.setValue(cacheParm.getWriteTime());
        
        // write stuff
        WritePolicyToGUI();
        WriteAllocationToGUI();
    }
    
    // update parms memory with gui
    public void GUIToParms()
    {
        // cache stuff
        cacheParm.setEnabled(chkEnabled.isSelected());
        // Every field is written even when the checkbox is cleared, so a disabled cache keeps its
        // size, timing and policy values.
        GUIToCacheSize();
        cacheParm.setBlockSize(combBlockSize.getInt());
        cacheParm.setBusWidth(combBusWidth.getInt());
        GUIToAssociativity();
        GUIToReplaceAlg();
        
        // timing stuff
        cacheParm.setReadHit(jspinHitTime.getDoubleValue());
        cacheParm.setReadMiss(jspinMissTime.getDoubleValue());
        cacheParm.setWriteTime(jspinWriteTime.getDoubleValue());
        
        // write stuff
        GUIToWritePolicy();
        GUIToWriteAllocation();
    }
    
    //------------------------------------------------------------
    //  update for cache size
    // ------------------------------------------------------------
    
    // update gui's to match cache parms
    public void CacheSizeToGUI()
    {
        // find best preferred size
        int tempInt = cacheParm.getCacheSize();
        // The byte count from the parameters is split into a value and a unit for the two
        // spinners.
        double lValue;
        String szUnit;
        
        // bigger than one MB
        if (tempInt>1048576)
        {
            lValue=tempInt/1048576.0;
            szUnit="MB";
        }
        else
        {
            lValue=tempInt/1024.0;
            szUnit="KB";
        }
        jspinSizeVal.setValue(lValue);
        jspinSizeUnit.setValue(szUnit);
    }
    
    // update cache parms with gui settings
    public void GUIToCacheSize()
    {
        // The shown value is scaled back to bytes by its unit: 2 MB gives 2097152 and 1.5 KB gives
        // 1536. A unit matching neither branch leaves the value unscaled, and the int cast drops
        // any fraction of a byte.
        double dValue=jspinSizeVal.getDoubleValue();
        String szUnit=jspinSizeUnit.getString();

        if (szUnit=="MB")
        {
            dValue=dValue*1024.0*1024.0;
        }
        else if (szUnit=="KB")
        {
            dValue=dValue*1024.0;
        }
        // CacheSizeToGUI shows fractions of a KB or MB, e.g. 0.5 KB for 512 bytes, so they come
        // back here unchanged.
        cacheParm.setCacheSize((int)dValue);
    }
    
    //------------------------------------------------------------
    //  update for associativity
    // ------------------------------------------------------------
    
    // update associativity gui to match parms
    public void AssociativityToGUI()
    {
        // Both radio buttons are set explicitly even though the button group would deselect the
        // other one.
        if (cacheParm.getAssociativity()==CacheParm.FULLY_ASSOC)
        {
            rdoFullyAssoc.setSelected(true);
            rdoSetAssoc.setSelected(false);
        }
        else
        {
            rdoFullyAssoc.setSelected(false);
            rdoSetAssoc.setSelected(true);
            // The combo is updated only in the set associative case; for a fully associative cache
            // it keeps whatever value it had before.
            combAssoc.setValue(cacheParm.getAssociativity());
        }
    }
    
    // update associativity parm with GUI
    public void GUIToAssociativity()
    {
        // The combo's value is ignored while Fully Associative is selected, so it is stored only
        // for set associative caches.
        if (rdoFullyAssoc.isSelected())
            cacheParm.setAssociativity(CacheParm.FULLY_ASSOC);
        else
            cacheParm.setAssociativity(combAssoc.getInt());
    }
    
    //------------------------------------------------------------
    // update replacement algorithm
    // ------------------------------------------------------------
    
    // update replacement algorithm GUI to match parms
    public void ReplaceAlgToGUI()
    {
        // A value matching none of the three constants leaves the radio buttons as they were,
        // which is LRU if nothing has changed them yet.
        int alg=cacheParm.getReplaceAlg();
        if (alg==CacheParm.LFU) // least frequently used
        {
            rdoLFU.setSelected(true);
            rdoLRU.setSelected(false);
            rdoRandom.setSelected(false);
        }
        else if (alg==CacheParm.LRU) // least recently used
        {
            rdoLFU.setSelected(false);
            rdoLRU.setSelected(true);
            rdoRandom.setSelected(false);
        }
        else if (alg==CacheParm.RANDOM) // random
        {
            rdoLFU.setSelected(false);
            rdoLRU.setSelected(false);
            rdoRandom.setSelected(true);
        }
    }
    
    // update replacement algorithm parm to match GUI
    public void GUIToReplaceAlg()
    {
        // Anything other than LFU or LRU is stored as RANDOM, so the parameter always receives one
        // of the three constants.
        if (rdoLFU.isSelected())
            cacheParm.setReplaceAlg(CacheParm.LFU);
        else if (rdoLRU.isSelected())
            cacheParm.setReplaceAlg(CacheParm.LRU);
        else
            cacheParm.setReplaceAlg(CacheParm.RANDOM);
    }
    
    //------------------------------------------------------------
    // update Write policy
    // ------------------------------------------------------------
    
    // update write policy GUI to match parms
    public void WritePolicyToGUI()
    {
        // Any stored value other than WRITE_THROUGH is shown as Write Back.
        if (cacheParm.getWritePolicy()==CacheParm.WRITE_THROUGH) // Write Through
        {
            rdoWriteThrough.setSelected(true);
            rdoWriteBack.setSelected(false);
        }
        else //  WriteBack
        {
            rdoWriteThrough.setSelected(false);
            rdoWriteBack.setSelected(true);
        }
    }
    
    // update write policy parm to match GUI
    public void GUIToWritePolicy()
    {
        // Only the two policy constants are ever written back.
        if (rdoWriteThrough.isSelected())
            cacheParm.setWritePolicy(CacheParm.WRITE_THROUGH);
        else
            cacheParm.setWritePolicy(CacheParm.WRITE_BACK);
    }
    
    //------------------------------------------------------------
    // update write allocation policy
    // ------------------------------------------------------------
    
    // update write Allocation GUI to match parms
    public void WriteAllocationToGUI()
    {
        // Any stored value other than WRITE_ALLOCATE is shown as Write No-Allocate.
        if (cacheParm.getWriteAllocation()==CacheParm.WRITE_ALLOCATE) // write allocate
        {
            rdoAllocate.setSelected(true);
            rdoNoAllocate.setSelected(false);
        }
        else //  No Write Allocate
        {
            rdoAllocate.setSelected(false);
            rdoNoAllocate.setSelected(true);
        }
    }
    
    // update write Allocation parm to match GUI
    public void GUIToWriteAllocation()
    {
        // As with the write policy, this writes only one of the two allocation constants.
        if (rdoAllocate.isSelected())
            cacheParm.setWriteAllocation(CacheParm.WRITE_ALLOCATE);
        else
            cacheParm.setWriteAllocation(CacheParm.WRITE_NO_ALLOCATE);
    }
    
    //------------------------------------------------------------
    // GUI declarations
    // ------------------------------------------------------------
    
    private javax.swing.ButtonGroup bgAllocate;
    private javax.swing.ButtonGroup bgAssoc;
    private javax.swing.ButtonGroup bgReplaceAlg;
    private javax.swing.ButtonGroup bgWritePolicy;
    /**
     * The checkbox is both the panel's enable state and the only source of the events that reach
     * the parent's validateEnables.
     */
    private javax.swing.JCheckBox chkEnabled;
    private IntPow2ComboBox combAssoc;
    private IntPow2ComboBox combBlockSize;
    private IntPow2ComboBox combBusWidth;
    private javax.swing.JPanel jpConfig1;
    private javax.swing.JPanel jpConfig2;
    private javax.swing.JPanel jpConfig3;
    private javax.swing.JPanel jpConfig4;
    private javax.swing.JPanel jpConfigPanel;
    private javax.swing.JPanel jpMain;
    private javax.swing.JPanel jpReadingPanel;
    private javax.swing.JPanel jpWriting1;
    private javax.swing.JPanel jpWriting2;
    private javax.swing.JPanel jpWriting3;
    private javax.swing.JPanel jpWritingPanel;
    private DoubleSpinner jspinHitTime;
    private DoubleSpinner jspinMissTime;
    /**
     * Paired with jspinSizeVal: the unit chosen here sets the scale GUIToCacheSize applies to that
     * value.
     */
    private StringSpinner jspinSizeUnit;
    private DoubleSpinner jspinSizeVal;
    private DoubleSpinner jspinWriteTime;
    private javax.swing.JLabel lblAllocatePolicy;
    private javax.swing.JLabel lblAssoc;
    private javax.swing.JLabel lblBlockBytes;
    private javax.swing.JLabel lblBlockSize;
    private javax.swing.JLabel lblBusBytes;
    private javax.swing.JLabel lblBusWidth;
    private javax.swing.JLabel lblCacheSize;
    private javax.swing.JLabel lblHitClocks;
    private javax.swing.JLabel lblHitTime;
    private javax.swing.JLabel lblMissClocks;
    private javax.swing.JLabel lblMissTime;
    private javax.swing.JLabel lblPolicy;
    private javax.swing.JLabel lblReplaceAlg;
    private javax.swing.JLabel lblWriteClocks;
    private javax.swing.JLabel lblWriteTime;
    private javax.swing.JRadioButton rdoAllocate;
    private javax.swing.JRadioButton rdoFullyAssoc;
    private javax.swing.JRadioButton rdoLFU;
    private javax.swing.JRadioButton rdoLRU;
    private javax.swing.JRadioButton rdoNoAllocate;
    private javax.swing.JRadioButton rdoRandom;
    private javax.swing.JRadioButton rdoSetAssoc;
    private javax.swing.JRadioButton rdoWriteBack;
    private javax.swing.JRadioButton rdoWriteThrough;
    
}
