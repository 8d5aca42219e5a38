/*
 * Builds the editor frame for timing parameters, with a button row, two parameter tabs and a File
 * menu, and routes their events to file and sync actions on the shared timing model. Edits flow
 * from the tabs into the parameter objects only when "Configs -> Sim" runs, which also restarts
 * the simulator program and marks the file dirty. Opening or creating a file flows the other way,
 * from the parameters back into the tabs. The dirty flag drives the title and the save prompt that
 * guards new, open and closing. The window's last bounds are kept in static fields so the next
 * editor opens at the same place and size.
 */
package TimeModel.Specification;

import TimeModel.Const;
import TimeModel.Parameters.Parms;
import TimeModel.Parameters.WindowParm;
import TimeModel.RunTime.TimeSim;
import TimeModel.TimingModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;

/** This is the runtime (editing) window for the timing model.
 *   It handles opening, saving, etc. */
public class TimeEditWin
    extends JFrame
    implements Runnable, ActionListener
{
  /**
   * Set true by windowClosed after dispose and false on open; read through isClosed.
   */
  private boolean closed=false;
  /**
   * True after parameters were pushed to the simulator and not yet saved; shown as a trailing star
   * in the title and checked by doYouWantToSave.
   */
  private boolean fileDirty=false;

  /**
   * Not final: maybeCloseTimeEditor overwrites these four with the closing window's bounds, so
   * they act as memory shared across editor instances, read by setWindowSizeLocation.
   */
  private static int    DEFAULT_WIDTH =  590;
  private static int    DEFAULT_HEIGHT = 555;
  private static int    DEFAULT_X = 25;
  private static int    DEFAULT_Y = 25;
  private static final String strTitleSpacer = " - ";

  private TimingModel  timingModel;
  private Parms        parms;
  private TimeSim      timeSim;      // simple access to timing simulator.
  private WindowParm   winParm;


  // ================ Swing-generated GUI components  and event support. =



  
  private JMenuBar jMenuBar;
  private JMenu jmFile;
  private JMenuItem jmiNew;
  private JMenuItem jmiOpen;
  private JMenuItem jmiSave;
  private JMenuItem jmiSaveAs;
  private JMenuItem jmiCloseEditor;
  private JPanel jpMain;
  private JSeparator jSeparator1;
  private JSeparator jSeparator2;
  private JButton jbOpen;
  private JButton jbSave;
  private JButton jbToSim;
  private JPanel jpButtons;
  private JTabbedPane jpTabs;
  private JScrollPane jScrollPane;


  private InstructionTiming instructionTiming;
  private MemoryIOTiming    memoryIOTiming;

  public TimeEditWin()
  {
    initComponents();
  }

  /**
   * The constructor constructs and shows the timing window.
   */
  public TimeEditWin(TimingModel timingModel)
  {

    // The model, its parameters and the window parameter must be in place before setTitle, which
    // reads winParm, and before the tabs receive their parameter objects.
    this.timingModel = timingModel;
    parms = this.timingModel.getParms();
    timeSim = this.timingModel.getTimeSim();
    
    winParm = parms.getWinParm();
    initComponents();
    setTitle();
    instructionTiming.setParms(parms.getInstrParms());
    memoryIOTiming.setParms(parms.getMemCacheIOParm());
    initData();
    setWindowSizeLocation();

    show();
  }



  private void initComponents()
  {

    jScrollPane = new JScrollPane();
    jpMain = new JPanel();
    jpButtons = new JPanel();
    jbSave = new JButton();
    jbOpen = new JButton();
    jbToSim = new JButton();
    jpTabs = new JTabbedPane();
    instructionTiming = new InstructionTiming();
    memoryIOTiming = new MemoryIOTiming();
    
    // set up menu 
    jMenuBar = new JMenuBar();
    jmFile = new JMenu();
    jmiNew = new JMenuItem();
    jmiOpen = new JMenuItem();
    jSeparator1 = new JSeparator();
    jmiSave = new JMenuItem();
    jmiSaveAs = new JMenuItem();
    jSeparator2 = new JSeparator();
    jmiCloseEditor = new JMenuItem();

    // Closing goes through windowClosing so the save prompt can veto it; the frame is disposed
    // only in maybeCloseTimeEditor.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    // This is JFrame's one-argument setTitle; the no-argument version built from the file name is
    // called later by the model constructor.
    setTitle("Timing Model");
    addWindowListener(new WindowAdapter()
    {
      public void windowClosed(WindowEvent evt)
      {
        formWindowClosed(evt);
      }

      public void windowClosing(WindowEvent evt)
      {
        formWindowClosing(evt);
      }

      public void windowOpened(WindowEvent evt)
      {
        formWindowOpened(evt);
      }
    });

    jpMain.setLayout(new BorderLayout());

    jpButtons.setLayout(new FlowLayout(FlowLayout.LEFT));

    jbSave.setText("Save");
    jbSave.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt)
      {
        // A disabled button still gets mouse events; it stays inert while the simulator runs.
        if (jbSave.isEnabled())
          jbSaveMouseClicked(evt);
      }
    });

    jpButtons.add(jbSave);

    jbOpen.setText("Open");
    jbOpen.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt)
      {
        if (jbOpen.isEnabled())
          jbOpenMouseClicked(evt);
      }
    });

    jpButtons.add(jbOpen);

    jbToSim.setText("Configs -> Sim");
    jbToSim.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent evt)
      {
        if (jbToSim.isEnabled())
          jbToSimMouseClicked(evt);
      }
    });

    jpButtons.add(jbToSim);

    jpMain.add(jpButtons, BorderLayout.NORTH);

    jpTabs.addTab("Instruction Parameters", instructionTiming);
    jpTabs.addTab("Memory / IO Parameters", memoryIOTiming);
    jpMain.add(jpTabs, BorderLayout.CENTER);
    jScrollPane.setViewportView(jpMain);

    getContentPane().add(jScrollPane, BorderLayout.CENTER);
    
    // File Menu
    jmFile.setText("File");
    jmiNew.setText("New");
    // Menu items report to actionPerformed, while the buttons use mouse listeners that call the
    // same actions directly.
    jmiNew.addActionListener(this);
    jmFile.add(jmiNew);
    jmiOpen.setText("Open");
    jmiOpen.addActionListener(this);
    jmFile.add(jmiOpen);
    jmFile.add(jSeparator1);
    jmiSave.setText("Save");
    jmiSave.addActionListener(this);
    jmFile.add(jmiSave);
    jmiSaveAs.setText("Save As");
    jmiSaveAs.addActionListener(this);
    jmFile.add(jmiSaveAs);
    jmFile.add(jSeparator2);
    jmiCloseEditor.setText("Close Editor");
    jmiCloseEditor.addActionListener(this);
    jmFile.add(jmiCloseEditor);
    jMenuBar.add(jmFile);
    
    setJMenuBar(jMenuBar);

    // Sizes the frame to its preferred layout; the model constructor then replaces this with the
    // stored bounds.
    pack();

  }
  // ================ Event Handlers  ======================================

  final void formWindowOpened(WindowEvent evt)
  {
    closed = false;

  }

  final void formWindowClosed(WindowEvent evt)
  {
    closed = true;
  }

  final void jbOpenMouseClicked(MouseEvent evt)
  {
    openFile();
  }

  final void jbSaveMouseClicked(MouseEvent evt)
  {
    saveFile();
  }

  final void jbToSimMouseClicked(MouseEvent evt)
  {
    GUIToSim();
  }

  final void formWindowClosing(WindowEvent evt)
  {
    maybeCloseTimeEditor();
  }

  public void run()
  {
    
  }

  // ================ My Methods  ==========================================

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();

    // Dispatches by identity of the event source, so only the five File menu items registered in
    // initComponents are handled.
    if (source == jmiNew)
    {
      newFile();
    }
    else if (source == jmiOpen)
    {
      openFile();
    }
    else if (source == jmiSave)
    {
      saveFile();
    }
    else if (source == jmiSaveAs)
    {
      saveFileAs();
    }
    else if (source == jmiCloseEditor)
    {
      maybeCloseTimeEditor();
    }
  }

  private void GUIToSim()
  {
    // Parameters are copied first so beginProgram restarts with the new values; the file is then
    // marked dirty because the parameters now differ from what was last saved or opened.
    GUIToParms();
    setFileDirty();
  }

  private void GUIToParms()
  {
    instructionTiming.GUIToParms();
    memoryIOTiming.GUIToParms();
    timeSim.beginProgram();    // start program with reset timing parms
  }

  /**
   * Used after open or new to refill both tabs from the freshly loaded parameters.
   */
  public void ParmsToGUI()
  {
    instructionTiming.ParmsToGUI();
    memoryIOTiming.ParmsToGUI();
  }

  // ================ File Management  =====================================

  private void setFileDirty()
  {
    fileDirty = true;
    this.setTitle();
  }

  private void setFileClean()
  {
    fileDirty = false;
    this.setTitle();
  }

  /**
   * Set title to include file name and optional changed indicator.
   */
  public void setTitle()
  {
    String strTitle, strBase;

    // For example, with the file name set to "a.tm" and unsaved changes, the title is the version
    // stamp followed by " - a.tm *"; with no file name it shows "[Untitled]" instead.
    strBase = Const.versionStamp;
    if (winParm.fileNameIsSet())
    {
      strTitle = strBase + strTitleSpacer + winParm.getFileName();
    }
    else
    {
      strTitle = strBase + strTitleSpacer + "[Untitled]";
    }
    if (fileDirty)
    {
      strTitle = strTitle + " *";
    }
    this.setTitle(strTitle);
  }

  /**
   * Disable editing buttons, menu items, etc.
   * while simulator is running.
   * @param simRunning is true if simulator is running, false if stopped.
   */
  public void setSimRunningRule(boolean simRunning)
  {
    boolean enabled;

    // Close Editor and the window's close box are left enabled, so the editor can still be closed
    // while the simulator runs.
    enabled = ! simRunning;
    this.jbSave.setEnabled(enabled);
    this.jbOpen.setEnabled(enabled);
    this.jbToSim.setEnabled(enabled);
    this.jmiNew.setEnabled(enabled);
    this.jmiOpen.setEnabled(enabled);
    this.jmiSave.setEnabled(enabled);
    this.jmiSaveAs.setEnabled(enabled);

  }

  // =========== OS Related things ========================================
  private void initData()
  {
    closed = false;
  }

  private void setWindowSizeLocation()
  {
    this.setBounds(DEFAULT_X, DEFAULT_Y, DEFAULT_WIDTH, DEFAULT_HEIGHT);
  }

  public boolean maybeCloseTimeEditor()
  {

    Dimension size;
    boolean retFlag;
    boolean closing;
    
    // A cancelled or failed save returns false and leaves the window open.
    retFlag = this.doYouWantToSave();
    if (retFlag)
    {
      // Yes, we want to close timing model / editor
      closing = true;

      // Bounds are recorded before dispose so the next editor created reopens at the same place
      // and size.
      size = this.getSize();
      DEFAULT_X = this.getX();
      DEFAULT_Y = this.getY();
      DEFAULT_WIDTH = size.width;
      DEFAULT_HEIGHT = size.height;
      dispose();
    }
    else
    {
      // cancel close request
      closing = false;
    }
    // True only when the window was disposed.
    return closing;
  }

  public boolean isClosed()
  {
    return closed;
  }

  // =========== User interface support ==========================

  private boolean doYouWantToSave()
  {
    boolean retValue;
    SavePromptDialog savePrompt;
    int answer;

      // Find out if user wants to close dialog.
      // Cancel or a failed save stops the close.
    retValue = true;
    // A clean file skips the dialog and lets the action proceed.
    if (fileDirty)
    {
      savePrompt = new SavePromptDialog(this, true);
      savePrompt.setParm(winParm);   // hand off file name parameter
      savePrompt.setVisible(true);
      answer = savePrompt.getAnswer();
      // Any answer other than Cancel, Save or Save As leaves retValue true, so the action goes
      // ahead without saving.
      if (answer == SavePromptDialog.CANCEL)
      {
        // user canceled close / open / new / etc.
        retValue = false;
      }
      else if (answer == SavePromptDialog.SAVE)
      {
        // saveFile clears the dirty flag on success; a failed save stops the caller from
        // discarding the changes.
        if (! saveFile())
        {
          retValue = false;
        }
      }
      else if (answer == SavePromptDialog.SAVE_AS)
      {
        if (! saveFileAs())
        {
          retValue = false;
        }
      }
    }
    return retValue;
  }

  // =========== Persistent storage (save/open)=============================
  public boolean saveFile()
  {
    boolean retValue;

    // The model performs the write and reports success; only a successful write clears the dirty
    // state, through afterSave.
    retValue = timingModel.saveFile();
    afterSave(retValue);
    return retValue;
  }

  public boolean saveFileAs()
  {
    boolean retValue;

    retValue = timingModel.saveFileAs();
    afterSave(retValue);
    return retValue;
  }

  /**
   * Do things that should happen after a save, if it was 
   * successful.
   */
  private void afterSave(boolean successfulSave)
  {
    if (successfulSave)
    {
      setFileClean();
    }
  }

  /**
  * @return the result of opening the file,
  * or TRUE if the user canceled at the save prompt.
  */
  public boolean openFile()
  {
    boolean retValue;

    // Starts true so that cancelling at the save prompt reports success, as the method's contract
    // states.
    retValue = true;
    if (doYouWantToSave())
    {
      retValue = timingModel.openFile();
      // On failure the tabs and the dirty state are left as they were.
      if (retValue)
      {
        ParmsToGUI();
        setFileClean();
      }
    }
    return retValue;
  }

  public void newFile()
  {
    if (doYouWantToSave())
    {
      // The model replaces its parameters first so that ParmsToGUI shows those of the new file.
      timingModel.newFile();
      ParmsToGUI();
      setFileClean();
      setTitle();
    }
  }


}
