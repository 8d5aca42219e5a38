/*
 * Shows a Swing frame with the simulator's execution and L1/L2 cache statistics, an accumulating
 * Time Trace log and two cache graphics, with checkboxes that choose what gets refreshed. The
 * simulator calls updateStatsWin and the checkboxes call refreshStatsWin. Both read fresh stats
 * from the TimeSim, rebuild the text under textLock, set flags and hand display to showLatestText.
 * Text reaches the text areas only through showText on the event thread, which copies a snapshot
 * under the lock and sets it after releasing it. Updates from another thread that arrive while a
 * run is queued share that run. Closing the window marks it closed, which stops updates until it
 * is opened again, and saves its bounds in static fields for the next window.
 */
package TimeModel.SimView;

import TimeModel.Cache.CacheStats;
import TimeModel.Const;
import TimeModel.RunTime.TimeSim;
import TimeModel.RunTime.TimeStats;
import TimeModel.TimingModel;

import java.awt.Dimension;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class StatsWindow extends javax.swing.JFrame implements Runnable {

    // Simulation References
    private TimingModel timingModel;
    /**
     * Source of the TimeStats and cache stats read on each update; fetched once in the
     * constructor.
     */
    private TimeSim timeSim;
    // GUI Display
    private boolean closed = false;
    // GUI Dimension
    private static int DEFAULT_WIDTH = 560;
    /**
     * Static and not final: windowIsClosing writes the closed window's bounds here, so the next
     * StatsWindow opens with the same size and position.
     */
    private static int DEFAULT_HEIGHT = 910;
    private static int DEFAULT_X = 615;
    private static int DEFAULT_Y = 25;
    // General String Info
    private static final String strTitle = "TimeModel Version 1.0 - Statistics Window";
    /**
     * Platform line separator used to join every line of the built text and of the console log.
     */
    private static final String endl = System.getProperty("line.separator");
    // String buffers for console and stats textareas
    private String wholeConsoleString = "";
    /**
     * Latest built text for each panel, rebuilt on each update while the window is open even when
     * it is not shown; wholeConsoleString grows by one block per logged update until clearConsole
     * empties it.
     */
    private String strTimeStats = "";
    private String strL1Stats = "";
    private String strL2Stats = "";
    // The strings above and the flags below are guarded by textLock. Only the event thread sets
    // the text, by showText, and it sets it after letting go of textLock, so the simulator does
    // not wait while a long Time Trace is set.
    private final Object textLock = new Object();
    private final AtomicBoolean textPending = new AtomicBoolean();   // an update is queued
    /**
     * Set by an update or by clearConsole and reset only by showText, so a queued showText sets
     * only the areas some update asked for; a flag set by one call stays set until shown, even if
     * a later call would not set it.
     */
    private boolean showStats = false;
    private boolean showConsole = false;
    /**
     * Reads the strings and flags in one locked step and clears the flags, then sets the text
     * outside the lock. L1 and L2 text are set only together with the time text, so the three
     * stats areas always show the same update. For example, if only the console flag is set, only
     * textConsole changes and the stats areas keep their old text.
     */
    private final Runnable showText = new Runnable() {
        public void run() {
            String time, l1, l2, console;
            synchronized (textLock) {
                time = showStats ? strTimeStats : null;
                l1 = strL1Stats;
                l2 = strL2Stats;
                console = showConsole ? wholeConsoleString : null;
                showStats = false;
                showConsole = false;
            }
            if (time != null) {
                textTimeStats.setText(time);
                L1TextStats.setText(l1);
                L2TextStats.setText(l2);
            }
            if (console != null)
                textConsole.setText(console);
        }
    };
    // Member references to timing statistics
    private TimeStats timeStats;
    /**
     * Last stats objects read from timeSim; written outside textLock and used only to build the
     * strings.
     */
    private CacheStats L1Stats;
    private CacheStats L2Stats;
  
	/**
	 * Created in initComponents, then given their timing model and level in postInit.
	 */
	private CacheGraphicWrapper L1Graphic;
	private JPanel L1StatPanel;
	private JTextArea L1TextStats;
	private CacheGraphicWrapper L2Graphic;
	private JPanel L2StatPanel;
	private JTextArea L2TextStats;
    private JCheckBox chkDontLog;
    private JCheckBox chkUpdateAllGUI;
    private JCheckBox chkUpdateConsol;
    private JCheckBox chkUpdateText;
    private JScrollPane jScrollPane;
    private JScrollPane jScrollPane1;
    private JButton jbClearConsole;
    private JPanel jpConsole;
    private JPanel jpMain;
    private JPanel jpNorth;
    private JPanel jpTextStats;
    private JPanel jpUpdateGUI1;
    private JPanel jpUpdateGUI2;
    private JPanel jpWest;
    private JTextArea textConsole;
    private JTextArea textTimeStats;
    private JPanel timeStatsPanel;
    
    /**
     * Order matters: initComponents creates the graphics that postInit configures, and
     * setWindowSizeLocation runs after pack so the saved bounds replace the packed size before the
     * frame is shown.
     */
    public StatsWindow(TimingModel timingModel) {
        this.timingModel = timingModel;
        this.timeSim = this.timingModel.getTimeSim();
        initData();
        initComponents();
        postInit();
        setWindowSizeLocation();
        this.show();
    }

    private void initData() {
        this.setTitle(strTitle);
        this.closed = false;
    }
    
    /**
     * Must run after initComponents, since L1Graphic and L2Graphic are null before it.
     */
    private void postInit() {
    	L1Graphic.setTimingModel( timingModel );
		L2Graphic.setTimingModel( timingModel );
		L1Graphic.setLevel(1);
		L2Graphic.setLevel(2);
    }
    
    /**
     * Checked at the start of every update; true from windowClosed until the window is opened
     * again.
     */
    public boolean isClosed() { return this.closed; }
    
    public void run() { }
    
    private void setWindowSizeLocation() {
        //Set the window size
        this.setBounds(DEFAULT_X, DEFAULT_Y, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    /**
     * jpMain is a single GridBag column holding, in rows 0 to 5, the update checkboxes, the stats
     * panels, the console controls, the Time Trace and the L1 and L2 graphics.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
                
        jScrollPane = new javax.swing.JScrollPane();
        jpNorth = new javax.swing.JPanel();
        jpWest = new javax.swing.JPanel();
        jpMain = new javax.swing.JPanel();
        jpUpdateGUI1 = new javax.swing.JPanel();
        chkUpdateAllGUI = new javax.swing.JCheckBox();
        chkUpdateText = new javax.swing.JCheckBox();
        jpTextStats = new javax.swing.JPanel();
        timeStatsPanel = new javax.swing.JPanel();
        textTimeStats = new javax.swing.JTextArea();
        L1StatPanel = new javax.swing.JPanel();
        L1TextStats = new javax.swing.JTextArea();
    	L2StatPanel = new javax.swing.JPanel();
        L2TextStats = new javax.swing.JTextArea();
        jpUpdateGUI2 = new javax.swing.JPanel();
        chkUpdateConsol = new javax.swing.JCheckBox();
        chkDontLog = new javax.swing.JCheckBox();
        jbClearConsole = new javax.swing.JButton();
        jpConsole = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        textConsole = new javax.swing.JTextArea();
        L1Graphic = new TimeModel.SimView.CacheGraphicWrapper();
        L2Graphic = new TimeModel.SimView.CacheGraphicWrapper();

        // Disposing on close is what fires windowClosed, the event that marks the window closed
        // and saves its bounds.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        }
        );

        
        jpNorth.setLayout(new java.awt.BorderLayout());

        
        jpWest.setLayout(new java.awt.BorderLayout());

        
        jpMain.setLayout(new java.awt.GridBagLayout());

        
        // All three update checkboxes start selected, so updateStatsWin shows every update until
        // the user unchecks one; Don't Log starts clear.
        chkUpdateAllGUI.setSelected(true);
        chkUpdateAllGUI.setText("Update Screen (All / None)");
        // A ChangeListener runs on any change of the button model, such as rollover or press, not
        // only on selection, so the handler can run several times per click.
        chkUpdateAllGUI.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                chkUpdateAllGUIStateChanged(evt);
            }
        }
        );

        jpUpdateGUI1.add(chkUpdateAllGUI);

        chkUpdateText.setSelected(true);
        chkUpdateText.setText("Update Text Statistics");
        chkUpdateText.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                chkUpdateTextStateChanged(evt);
            }
        }
        );

        jpUpdateGUI1.add(chkUpdateText);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 2, 0, 2);
        jpMain.add(jpUpdateGUI1, gridBagConstraints1);

        jpTextStats.setLayout(new java.awt.GridBagLayout());

        timeStatsPanel.setBorder(new javax.swing.border.TitledBorder("Execution Statistics"));
        textTimeStats.setColumns(22);
        textTimeStats.setEditable(false);
        textTimeStats.setRows(10);
        timeStatsPanel.add(textTimeStats);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A gridheight of 0 equals GridBagConstraints.REMAINDER, so the execution panel takes the
        // rest of column 0 while the two cache panels sit in column 1 beside it.
        gridBagConstraints.gridheight = 0;
        jpTextStats.add(timeStatsPanel, gridBagConstraints);

        L1StatPanel.setBorder(new javax.swing.border.TitledBorder("L1 Statistics"));
        L1TextStats.setColumns(22);
        L1TextStats.setEditable(false);
        L1TextStats.setRows(3);
        L1StatPanel.add(L1TextStats);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        jpTextStats.add(L1StatPanel, gridBagConstraints);

        L2StatPanel.setBorder(new javax.swing.border.TitledBorder("L2 Statistics"));
        L2TextStats.setColumns(22);
        L2TextStats.setEditable(false);
        L2TextStats.setRows(3);
        L2StatPanel.add(L2TextStats);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        jpTextStats.add(L2StatPanel, gridBagConstraints);

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        jpMain.add(jpTextStats, gridBagConstraints8);

        
        chkUpdateConsol.setSelected(true);
        chkUpdateConsol.setText("Update Console");
        chkUpdateConsol.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                chkUpdateConsolStateChanged(evt);
            }
        }
        );

        jpUpdateGUI2.add(chkUpdateConsol);

        // Read only when updateStatsWin logs; refreshStatsWin never logs, whatever its state.
        chkDontLog.setText("Don't Log Console");
        jpUpdateGUI2.add(chkDontLog);

        
        jbClearConsole.setText("Clear Console");
        jbClearConsole.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbClearConsoleMouseClicked(evt);
            }
        }
        );

        jpUpdateGUI2.add(jbClearConsole);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        jpMain.add(jpUpdateGUI2, gridBagConstraints1);

        
        jpConsole.setBorder(new javax.swing.border.TitledBorder("Time Trace"));
        textConsole.setColumns(30);
        textConsole.setEditable(false);
        textConsole.setRows(5);
        // Only the Time Trace area has its own scroll pane, since it grows with every logged
        // update.
        jScrollPane1.setViewportView(textConsole);

        jpConsole.add(jScrollPane1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        jpMain.add(jpConsole, gridBagConstraints1);
        
        //Add Cache Graph
        gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 4;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        jpMain.add(L1Graphic, gridBagConstraints8);
        
        gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 5;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        jpMain.add(L2Graphic, gridBagConstraints8);

        jpWest.add(jpMain, java.awt.BorderLayout.WEST);

        jpNorth.add(jpWest, java.awt.BorderLayout.NORTH);

        // The whole content sits in jScrollPane, so it scrolls when the frame is smaller than the
        // packed layout; nesting jpMain WEST in jpWest and jpWest NORTH in jpNorth keeps it at its
        // preferred size in the top-left corner.
        jScrollPane.setViewportView(jpNorth);

        this.getContentPane().add(jScrollPane, java.awt.BorderLayout.CENTER);

        // Sizes the frame to the layout; setWindowSizeLocation replaces this size afterwards.
        pack();
    }

    final void jbClearConsoleMouseClicked(java.awt.event.ActionEvent evt) {
        clearConsole();
    }

    /**
     * Both text checkboxes only refresh: the current text and graphics are shown at once without
     * adding a log block.
     */
    private void chkUpdateConsolStateChanged(javax.swing.event.ChangeEvent evt) {
        refreshStatsWin();
    }

    private void chkUpdateAllGUIStateChanged(javax.swing.event.ChangeEvent evt) {
        chkUpdateAllGUI_StateChanged();
    }

    private void chkUpdateTextStateChanged(javax.swing.event.ChangeEvent evt) {
        refreshStatsWin();
    }

    /**
     * Resets closed so a window opened again accepts updates.
     */
    final void formWindowOpened(java.awt.event.WindowEvent evt) {
        this.closed = false;
    }
    
    final void formWindowClosed(java.awt.event.WindowEvent evt) {
        windowIsClosing();
    }
    
    private void chkUpdateAllGUI_StateChanged()
    {
        // Copies the master state to both text checkboxes, which fires their own listeners when
        // their state changes and so refreshes the window, and to both graphics.
        boolean select = this.chkUpdateAllGUI.isSelected();
        this.chkUpdateText.setSelected( select );
        this.chkUpdateConsol.setSelected( select );
		this.L1Graphic.setUpdateGUI(select);
		this.L2Graphic.setUpdateGUI(select);
    }
    
    private void windowIsClosing()
    {
    	// remember the size and position before close
    	this.closed = true;
        // Runs after dispose; the frame keeps its last bounds, which become the defaults for the
        // next window.
        Dimension dim = this.getSize();
        DEFAULT_X = this.getX();
        DEFAULT_Y = this.getY();
        DEFAULT_WIDTH = dim.width;
        DEFAULT_HEIGHT = dim.height;
    }
    
    public void refreshStatsWin()
    {
        // refreshOnly with no logging: shows both text areas and forces a graphic repaint,
        // whatever the checkboxes say.
        updateStatsWinLogic( true, false );
    }
    
    public void updateStatsWin()
    {
        // Nothing is forced: each text area is shown only if its checkbox is selected, the
        // graphics get the plain repaintCache, and the stats are appended to the Time Trace unless
        // Don't Log is checked.
        updateStatsWinLogic( false, true );
    }
    
    /**
     * The stats are fetched and formatted even when nothing will be shown, so the strings and the
     * log stay current for a later refresh.
     */
    private void updateStatsWinLogic(boolean refreshOnly, boolean logStatsToConsole)
    {
        // exit early if window is closed
    	if(isClosed())
    		return;
        //Collect statistics
    	timeStats = timeSim.getTimeStats();
        // Read before taking textLock, so the lock is held only while building strings.
        L1Stats = timeSim.getL1CacheStats();
        L2Stats = timeSim.getL2CacheStats();
        boolean show;
        // Strings and flags change together in one locked step, so showText never sees a
        // half-built update. A logged block is a line of stars, then the time, L1 and L2 text,
        // each followed by a blank line. Flags are only set here, never cleared: with Update Text
        // off and Update Console on, updateStatsWin leaves showStats as it was and sets
        // showConsole, so showText changes only the Time Trace. show is read inside the lock so it
        // matches the flags just set.
        synchronized (textLock) {
            // Build strings
            strTimeStats = buildTimeStatsString( timeStats );
            strL1Stats = buildCacheStatsString( L1Stats );
            strL2Stats = buildCacheStatsString( L2Stats );
            // Repaint or update
            //------------------
            // Log to console
            if( logStatsToConsole && !chkDontLog.isSelected() )
                wholeConsoleString+= "********************************" + endl +
                    strTimeStats + endl + endl + strL1Stats + endl + endl +
                    strL2Stats + endl + endl;
            // Update Stats Text
            if(refreshOnly || this.chkUpdateText.isSelected() )
                showStats = true;
            // Update Console
            if( refreshOnly || this.chkUpdateConsol.isSelected() )
                showConsole = true;
            show = showStats || showConsole;
        }
        // When neither flag is set, nothing is queued.
        if( show )
            showLatestText();
        // Update Cache Graph
		if( refreshOnly ) {
			// A refresh uses the forced repaint, and a normal update uses repaintCache.
			L1Graphic.repaintCacheForce();
			L2Graphic.repaintCacheForce();
		} else {
			L1Graphic.repaintCache();
			L2Graphic.repaintCache();
		}
    }
    
    /**
     * Addresses are printed in hex through Integer.toHexString, so an instrAddr of 4096 reads
     * 0x1000, and a negative int prints as its unsigned 32-bit value.
     */
    private String buildTimeStatsString( TimeStats timeStats )
    {
        // Build upper frame string
        String out = "";
        out += "Total Clocks: ";
        out += timeStats.totalClocks + " clks";
        out += endl;
        out += "Total Time:   ";
        out += timeStats.totalTime;
        out += endl;
        out += "Total Instruction Clocks: ";
        out += timeStats.totalInstrClocks + " clks" + endl;
        out += endl;
        out += "Instruction: ";
        out += timeStats.instrName + "(op=" +timeStats.opCode +  ")" + endl;
        out += "Executed from: 0x" + Integer.toHexString(timeStats.instrAddr) + endl;
        out += "Instruction Fetch: ";
        out += timeStats.instrFetchClocks + "clks" + endl;
        out += "Instruction Execution: ";
        out += timeStats.instrExecClocks + "clks" + endl;
        // A memOp matching none of the three constants adds no label, leaving "Memory Operation :
        // ". The address line is added only when memOp is not MEM_OP_NONE, so an instruction with
        // no memory operation ends on the clocks line.
        out += "Memory Operation ";
        // memOp: 0 = none, 1 = read, 2 = write
        if( timeStats.memOp == Const.MEM_OP_NONE ) {
            out += "(None)";
        }
        else if( timeStats.memOp == Const.MEM_OP_READ ) {
            out += "(Read)";
        }
        else if( timeStats.memOp == Const.MEM_OP_WRITE ){
            out += "(Write)";
        }
        out += ": ";
        out += timeStats.memOpClocks + "clks";
        if( timeStats.memOp != Const.MEM_OP_NONE ){
            out += endl;
            out += "Memory Addr: 0x" + Integer.toHexString(timeStats.memAddr);
        }
        return out;
    }
    
    private String buildCacheStatsString( CacheStats cs )
    {
        // Null stats give an empty string, which blanks that cache panel the next time it is
        // shown.
        if(cs==null)
            return "";
        // Build Middle frame string
        String out = "";
        out+= "Reads: " + cs.statNumReadReq +
            ",   Hits: " + cs.statNumReadHit +
            ",   Misses: " + cs.statNumReadMiss + endl;
        out+= "Writes: " + cs.statNumWriteReq + endl;
        out+= "Lines Evicted: " + cs.statNumEvicted +
            ",   Dirty Lines Evicted: " + cs.statNumEvictedDirty;
        return out;
    }
    
    /**
     * Empties the log and forces the Time Trace to show it, even when Update Console is off; the
     * stats areas change only if a stats display was already pending.
     */
    public void clearConsole()
    {
        synchronized (textLock) {
            wholeConsoleString = "";
            showConsole = true;
        }
        showLatestText();
    }

    /**
     * Shows the latest text at once on the event thread; from another thread, queues showText
     * unless it is already queued, and does not wait for it.
     */
    private void showLatestText()
    {
        // On the event thread the text is set at once, so a checkbox or button handler sees its
        // change without waiting.
        if (javax.swing.SwingUtilities.isEventDispatchThread())
            showText.run();
        else if (textPending.compareAndSet(false, true))
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // The pending mark is cleared before the snapshot, so an update made after the
                    // snapshot queues another run instead of being lost.
                    textPending.set(false);
                    showText.run();
                }
            });
    }
            
}
