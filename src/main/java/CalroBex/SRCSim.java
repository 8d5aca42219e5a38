/*
 * Builds the simulator window and executes machine words held in a shared memory module, one
 * instruction per loop pass, on a thread started from main. Handlers on the event thread set the
 * volatile running_flag and stop_flag, and the polling loop in run picks these up to call runSRC.
 * runSRC fetches at the PC panel's address, decodes fields through Instruction, updates the
 * register, memory and interrupt panels, and reports each cycle to the timing model. Programs
 * arrive as hex address/value text, from a file through loadBinFile or from OutputWriter's buffer
 * through loadFromBuffer, and both loaders reset the interrupt flags and set the PC to the start
 * address. Keys typed in the console and printer stores raise an interrupt request, which the next
 * cycle acknowledges when exceptions are allowed and enabled.
 */
package CalroBex;

import CalroBex.GUI.AsmEditWindow;
import CalroBex.GUI.AssemblyViewPanel;
import CalroBex.GUI.DataViewPanel;
import CalroBex.GUI.GUIConstants;
import CalroBex.GUI.GridBagUtil;
import CalroBex.GUI.InterruptPanel;
import CalroBex.GUI.MemoryCellView;
import CalroBex.GUI.PCRegisterPanel;
import CalroBex.GUI.RegisterFilePanel;
import CalroBex.GUI.SimClipboard;
import CalroBex.Simulator.Instruction;
import CalroBex.Simulator.MemoryModule;
import CalroBex.Simulator.OpCodes;
import CalroBex.Simulator.OutputWriter;
import CalroBex.Simulator.PrinterInterrupt;

import TimeModel.Const;
import TimeModel.Parameters.Parms;
import TimeModel.TimingModel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as its own simulation thread body through run, as the listener for every button,
 * checkbox, window event and console key, and as the Printable that draws the window for the Print
 * button.
 */
public class SRCSim extends Frame
	implements Runnable, ActionListener, ItemListener, WindowListener, KeyListener, Printable
{
  /**
   * The pause is a loop count rather than a time, so how long the acknowledge stays shown depends
   * on the machine running the simulator.
   */
  static final int DELAY = 25000000;    // busy-wait iterations during interrupt animation
  public static final String versionStamp = "(CalroBex Version 3.1.1)";

  /**
   * Path of the program file given on the command line or picked with Load; loadFromBuffer sets it
   * to null, which sends a later Reload back to the buffer.
   */
  static String FileName = null;

  /**
   * The panels and memory are static so that the static loadFromBuffer and the instance handlers
   * update the same objects.
   */
  static RegisterFilePanel regFilePanel = new RegisterFilePanel();
  static PCRegisterPanel   pcPanel = new PCRegisterPanel("PC");
  static MemoryModule      memoryModule = new MemoryModule();

  static AssemblyViewPanel asmViewPanel = new AssemblyViewPanel(memoryModule, 8);
  static DataViewPanel     dataViewPanel = new DataViewPanel(memoryModule, 0);

  Panel mainPanel = new Panel();
  ScrollPane scrollMainPanel = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);

  static AsmEditWindow editwindow = null;
  static Thread editwindowthread = null;

  /**
   * Created in the constructor before anything else uses it; every instruction cycle and every
   * program load reports to it.
   */
  public static TimingModel timeModel = null;

  /**
   * Set on the event thread by Step and Stop and read by the simulation thread after each
   * instruction; volatile so each thread sees the other's writes. When true, runSRC halts after
   * the current instruction and clears it.
   */
  volatile boolean stop_flag;
  /**
   * True while runSRC executes; Run and Step set it to ask the polling loop in run to start, and
   * runSRC clears it on return. The clear register, breakpoint and memory buttons do nothing while
   * it is true.
   */
  volatile boolean running_flag;

  /**
   * Cleared by each program load; Step starts a single instruction only while it is false.
   */
  static boolean done = false;

  /**
   * Radix last pushed to all panels by the Hex/Dec checkboxes, 16 at start to match the Hex box
   * being selected.
   */
  int display_radix = 16;
  /**
   * When false, runSRC stores register results with setRegValue only and skips per-instruction
   * view writes and highlighting; the register view is refreshed in full when the run halts.
   */
  boolean do_updates;

  // interrupt support:
  public static boolean cpu_ienabled = false; 
                          // indicates the state of interrupt enable bit
                          //  true indicates interrupts enabled
                          //  false indicates interrupts disabled

  static volatile boolean ireq = false;    // false is ireq line low, true is ireq line high

  /**
   * Mirrors the Allow Exceptions checkbox; while false, the interrupt instructions have no effect
   * and no new interrupt request is raised.
   */
  boolean exceptions_allowed = false; // false indicates exceptions not allowed
                           // true indicates exceptions are allowed

  // data for iack:
  int iack_data;   // word of the form YYXXXX received during iAck: the low 16 bits XXXX
                   //  go to the interrupt information field, and YY shifted into place
                   //  gives the handler address 16*YY.


  Button exitButton = new Button("Exit");
  Button printButton = new Button("Print");
  Button loadButton = new Button("Load");
  /**
   * Static because the static loadFromBuffer toggles it; it stays disabled until a program has
   * been loaded.
   */
  static Button reloadButton = new Button("Reload");
  Button editButton = new Button("Edit");
  Button stepButton = new Button("Step");
  Button runButton = new Button("Run");
  Button stopButton = new Button("Stop");
  Button clearRegisterButton = new Button("Clear RegFile");
  Button clearBreakButton = new Button("Clear BreakPts");
  Button clearMemoryButton = new Button("Clear Memory");
  Button clearConsoleButton = new Button("Clear Console");
  Button timeEditButton = new Button("Time Model Editor");
  Button timeStatsButton = new Button("Timing Statistics");

  CheckboxGroup hexdecGroup = new CheckboxGroup();
  Checkbox hexButton = new Checkbox("Hex", hexdecGroup, true);
  Checkbox decButton = new Checkbox("Dec", hexdecGroup, false);
  /**
   * Drives do_updates through itemStateChanged.
   */
  Checkbox updateButton = new Checkbox("Update Screen", null, true);
  /**
   * Drives exceptions_allowed and whether the interrupt panel is shown.
   */
  Checkbox exceptionButton = new Checkbox("Allow Exceptions", null, false);

  public static TextArea msgArea = new TextArea(versionStamp + "\n", 2, 82, TextArea.SCROLLBARS_VERTICAL_ONLY);
	                      // TextArea msgArea is for error message and console output
  private static final StringBuffer messages = new StringBuffer();   // console text not yet shown
  private static final AtomicBoolean messagesPending = new AtomicBoolean();   // an update is queued
  /**
   * Runs on the event thread: it appends everything buffered so far and empties the buffer, so
   * text given to addMessage is shown once and in order.
   */
  private static final Runnable showMessages = new Runnable() {
      public void run() {
          msgArea.append(messages.toString());
          messages.setLength(0);
      }
  };
  Panel msgPanel  = new Panel();
  Panel buttonPanel1 = new Panel();
  Panel buttonPanel2 = new Panel();
  Panel buttonPanel3 = new Panel();
  Panel buttonPanel4 = new Panel();

  static InterruptPanel interruptPanel = new InterruptPanel();  // For CPU_IReq, ICause register

  /**
   * Created on the first Load press and reused for later ones.
   */
  FileDialog loadFileDialog = null;

  /**
   * The text component that the Cut, Copy and Paste menu items act on.
   */
  public static TextComponent focusedComponent;

  /**
   * Static so that the static setFocusedCompEdit can enable or disable Cut and Paste.
   */
  private static MenuItem cutItem, copyItem, pasteItem;

  /**
   * Builds the window, optionally loads binFile, wires the listeners and shows the frame; the
   * simulation thread is started separately by main.
   */
  SRCSim(String binFile)
    {
    super("SRC Simulator " + versionStamp);

  //create the timing model object
    timeModel = new TimingModel();
    // Registers the instruction categories and default delays with the timing model just created,
    // so it must follow the TimingModel construction.
    addTimeModelInstr();

    exitButton.setFont(GUIConstants.BUTTON_FONT);
    printButton.setFont(GUIConstants.BUTTON_FONT);
    reloadButton.setFont(GUIConstants.BUTTON_FONT);
    loadButton.setFont(GUIConstants.BUTTON_FONT);
    editButton.setFont(GUIConstants.BUTTON_FONT);
    stepButton.setFont(GUIConstants.BUTTON_FONT);
    runButton.setFont(GUIConstants.BUTTON_FONT);
    stopButton.setFont(GUIConstants.BUTTON_FONT);
    clearRegisterButton.setFont(GUIConstants.BUTTON_FONT);
    clearBreakButton.setFont(GUIConstants.BUTTON_FONT);
    clearMemoryButton.setFont(GUIConstants.BUTTON_FONT);
    clearConsoleButton.setFont(GUIConstants.BUTTON_FONT);
    timeEditButton.setFont(GUIConstants.BUTTON_FONT);
    timeStatsButton.setFont(GUIConstants.BUTTON_FONT);
    hexButton.setFont(GUIConstants.BUTTON_FONT);
    decButton.setFont(GUIConstants.BUTTON_FONT);
    updateButton.setFont(GUIConstants.BUTTON_FONT);
    exceptionButton.setFont(GUIConstants.BUTTON_FONT);

    // Hidden until the Allow Exceptions box is checked, and that box also starts unchecked.
    interruptPanel.setVisible(false);

    //create the object mainPanel for Layout

    mainPanel.setLayout(new GridBagLayout());

    setLayout(new BorderLayout(0,0));
    // Rows of the main grid from top to bottom: PC, interrupt panel, register file, the four
    // button rows, assembly view, data view and console.
    GridBagUtil.makeButton(mainPanel, pcPanel, 0, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(mainPanel, interruptPanel, 0, 1, 1, 1, 0, 0);
    GridBagUtil.makeButton(mainPanel, regFilePanel, 0, 2, 1, 1, 0, 0);

    buttonPanel1.setLayout(new GridBagLayout());
    buttonPanel2.setLayout(new GridBagLayout());
    buttonPanel3.setLayout(new GridBagLayout());
    buttonPanel4.setLayout(new GridBagLayout());

    GridBagUtil.makeButton(buttonPanel1, exitButton, 0, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel1, printButton, 1, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel1, loadButton, 2, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel1, reloadButton, 3, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel1, editButton, 4, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel1, stepButton, 5, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel1, runButton, 6, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel1, stopButton, 7, 0, 1, 1, 0, 0);

    GridBagUtil.makeButton(buttonPanel2, clearRegisterButton, 0, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel2, clearBreakButton, 1, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel2, clearMemoryButton, 2, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel2, clearConsoleButton, 3, 0, 1, 1, 0, 0);

    GridBagUtil.makeButton(buttonPanel3, timeEditButton, 0, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel3, timeStatsButton, 1, 0, 1, 1, 0, 0);

    GridBagUtil.makeButton(buttonPanel4, hexButton, 0, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel4, decButton, 1, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel4, updateButton, 2, 0, 1, 1, 0, 0);
    GridBagUtil.makeButton(buttonPanel4, exceptionButton, 3, 0, 1, 1, 0, 0);

    GridBagUtil.makeButton(mainPanel, buttonPanel1, 0, 3, 1, 1, 0, 0);
    GridBagUtil.makeButton(mainPanel, buttonPanel2, 0, 4, 1, 1, 0, 0);
    GridBagUtil.makeButton(mainPanel, buttonPanel3, 0, 5, 1, 1, 0, 0);
    GridBagUtil.makeButton(mainPanel, buttonPanel4, 0, 6, 1, 1, 0, 0);
    GridBagUtil.makeButton(mainPanel, asmViewPanel, 0, 7, 1, 1, 0, 0);
    GridBagUtil.makeButton(mainPanel, dataViewPanel, 0, 8, 1, 1, 0, 0);

    msgArea.setEditable(false);
    msgPanel.add(msgArea);
    GridBagUtil.makeButton(mainPanel, msgPanel, 0, 9, 1, 1, 0, 0);

// disable the reloadButton to prevent reload
    reloadButton.setEnabled(false);

    // A program named on the command line is loaded before the window is shown; loadBinFile
    // enables Reload only once the file has opened.
    if(binFile != null)
	loadBinFile(binFile);

    stop_flag = false;
    do_updates = true;

    exitButton.addActionListener(this);
    printButton.addActionListener(this);
    loadButton.addActionListener(this);
    reloadButton.addActionListener(this);
    editButton.addActionListener(this);
    stepButton.addActionListener(this);
    runButton.addActionListener(this);
    stopButton.addActionListener(this);
    clearRegisterButton.addActionListener(this);
    clearBreakButton.addActionListener(this);
    clearMemoryButton.addActionListener(this);
    clearConsoleButton.addActionListener(this);
    timeEditButton.addActionListener(this);
    timeStatsButton.addActionListener(this);
    hexButton.addItemListener(this);
    decButton.addItemListener(this);
    updateButton.addItemListener(this);
    exceptionButton.addItemListener(this);
    pcPanel.addActionListener(this);
    dataViewPanel.addActionListener(this);
    addWindowListener(this);

    // Keys pressed in the console feed the simulated keyboard through keyPressed.
    msgArea.addKeyListener(this);

    // Add "cut", "copy", "paste" in "edit" in the menu bar
    cutItem = new MenuItem("Cut");
    copyItem = new MenuItem("Copy");
    pasteItem = new MenuItem("Paste");

    cutItem.addActionListener(new CutMenuListener());
    copyItem.addActionListener(new CopyMenuListener());
    pasteItem.addActionListener(new PasteMenuListener());

    MenuBar mb = new MenuBar();
    Menu editMenu = new Menu("Edit");

    editMenu.add(cutItem);
    editMenu.add(copyItem);
    editMenu.add(pasteItem);
    mb.add(editMenu);
    setMenuBar(mb);

    addFocusChanger(msgArea);

    scrollMainPanel.add(mainPanel);

    add(scrollMainPanel, BorderLayout.CENTER);

    pack();

    // Centers the packed frame, then places it at (50, 25) sized to the main panel plus a 30 by 70
    // margin if the screen is big enough, else to the screen less 20 each way. For a 1280x1024
    // screen and an 800x900 panel the frame becomes 830x970.
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    this.setLocation((dim.width - this.getBounds().width)/2, (dim.height - this.getBounds().height)/2);
    Dimension panelDim = mainPanel.getPreferredSize();
    if (dim.width >= (panelDim.width + 30) && (dim.height >= (panelDim.height + 70))) {
	  this.setBounds(50, 25, panelDim.width + 30, panelDim.height+70);
    } else {
	  this.setBounds(50, 25, dim.width - 20, dim.height - 20);
    }
    // Makes the frame visible; the following invalidate and validate redo its layout.
    show();
    invalidate();
    validate();
    }

// If exceptions are not allowed by the GUI then EEN, EDI, RFI, SVI and RI do nothing.

  private void runSRC()
  {
    // The last fetched word; it is read again after the switch to detect a stop instruction.
    int instr = 0;
    boolean cond_true = false;  // keeps its value when the condition field is not recognized

    int opCode = -1;    // -1 indicates no opcode executed

    running_flag = true;
    // running_flag = TRUE indicates the processor is running
    int halt_flag = 0;

    // Each pass executes one instruction or one interrupt acknowledge; the loop ends on stop, an
    // unknown opcode, a Stop or Step request, or a breakpoint at the next PC.
    while (halt_flag == 0)
      {
	// These per-cycle values feed timeModel.simInstr at the end of the pass and keep their
	// no-access defaults unless a load or store sets them.
	int trap = 0;
	int mem_access = Const.MEM_OP_NONE;      // 0 no memory access, 1 load, 2 store
	int memAddr = 0;
	int num_of_shifts = -1;  // -1 indicates not a shift operation
	boolean stalled = false; // passed to the timing model, always false for now

	int current_pc;
	int instr_addr;          // address of the instruction handled in this cycle

// -------------------------------------------------------------
// Iack
// if condition is (interrupt enabled && interrupt requested)
//
	if (exceptions_allowed && ireq && cpu_ienabled)
	{
           // An acknowledge replaces the fetch: the interrupted PC is saved in the interrupt
           // panel's IPC field so rfi can return to it, and the PC becomes the handler address
           // taken from iack_data.
           int temp = pcPanel.read();             // store original PC before feeding Iack to it
           interruptPanel.setIPCField(temp);   // store true PC

           temp = iack_data & 0x0000FFFF;      // low 16 bits of the word aaxxxx
           interruptPanel.setIIField(temp);

           interruptPanel.setIack(true);
	  // Busy-waits while the acknowledge line is shown in the interrupt panel.
	  for(int waitCnt = 0; waitCnt < DELAY; waitCnt++){}
           interruptPanel.setIreq(false); // reset the ireq line
           // Together with clearing ireq below, this keeps the same request from being
           // acknowledged again on the next cycle; interrupts stay off until the handler runs een
           // or rfi.
           cpu_ienabled = false;          // interrupts globally disabled
           interruptPanel.setIEField(0);   // also show this in GUI
           invalidate();
           validate();

           // For iack_data 0x00030041, masking gives 0x00030000 and shifting right by 12 gives
           // 0x30, so the handler starts at 48 = 16*3, while 0x0041 went to the II field above.
           temp = iack_data & 0x00FF0000;      // should be "aa" from memory
           current_pc = temp >>> 12;               // get int 16*aa
           instr_addr = current_pc;

           // Clears both the simulator's request line and the keyboard's request held by the
           // memory module.
           ireq = false;  // ireq line released
           memoryModule.resetKeyBoardIreq();
           interruptPanel.setIack(false);

	} // end interrupt stuff

// ------------------------------------------
// End Of Iack Logic


	else
	{
        // fetch
	    current_pc = pcPanel.read();
	    // instr_addr keeps the fetch address for the timing model, since current_pc is advanced
	    // next and may be replaced by a branch target.
	    instr_addr = current_pc;
	    instr = memoryModule.load(current_pc);
	    // current_pc now points at the next word; relative addresses, brl links and the default
	    // next PC all use this value.
	    current_pc += 4;

	    // decode
	    int ra = Instruction.ra(instr);
	    int rb = Instruction.rb(instr);
	    int rc = Instruction.rc(instr);
	    int c1 = Instruction.c1(instr);
	    int c2 = Instruction.c2(instr);

	    // read
	    int r_ra;
	    int r_rb;
	    int r_rc;	    
	    // All three register fields are read for every instruction, used or not; do_updates only
	    // chooses which panel method does the reading.
	    if (do_updates) {
 	    	r_ra = regFilePanel.read(ra);
     	    r_rb = regFilePanel.read(rb);
     	    r_rc = regFilePanel.read(rc);
	    } else {
 	    	r_ra = regFilePanel.getRegValue(ra);
     	    r_rb = regFilePanel.getRegValue(rb);
     	    r_rc = regFilePanel.getRegValue(rc);
	    } 

	    // calculate offset
	    int phy_addr = (rb == 0) ? c2 : (r_rb + c2); // implicit assumption that unsigned int true value wrap around 32 bits
	    // Relative to the already advanced PC: an instruction at 0x100 with c1 = 8 gives 0x104 + 8
	    // = 0x10C.
	    int rel_addr = current_pc + c1;

	    // check condition
	    if (Instruction.cond(instr) == 0)      // Never jump
		cond_true = false;
	    else if (Instruction.cond(instr) == 1) // Unconditional Jump
		cond_true = true;
	    else if (Instruction.cond(instr) == 2) // Jump if ==0
		cond_true = (r_rc == 0) ? true : false;
	    else if (Instruction.cond(instr) == 3) // Jump if != 0
		cond_true = (r_rc != 0) ? true : false;
	    else if (Instruction.cond(instr) == 4) // Jump if >= 0
		cond_true = (0 <= r_rc) ? true : false;
	    else if (Instruction.cond(instr) == 5) // Jump if < 0
		cond_true = (r_rc < 0) ? true : false;
	    
	    // check count
	    int count;
	    // A zero count field takes the shift count from the low five bits of rc, so rc = 37 gives
	    // 5; a nonzero field is used as given.
	    if (Instruction.count(instr) == 0)
		count = (r_rc & 0x1F);
	    else 
		count = Instruction.count(instr);

	    int result;
        
	    // opCode is kept for the timing model call after the switch.
	    opCode = Instruction.op(instr);
	    switch(opCode) {
	        case OpCodes.NOP:     // nop
	            break;

	        // The result is always stored with setRegValue and written to the visible panel only
	        // when screen updates are on; every other register-writing case below follows the same
	        // pattern.
	        case OpCodes.LD:     // ld
	            result = memoryModule.load(phy_addr);
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            if (phy_addr == MemoryModule.KBD_DATA)         // refresh the keyboard cells after reading
	            {
                	dataViewPanel.updateOneCell(MemoryModule.KBD_CONTROL);
                	dataViewPanel.updateOneCell(MemoryModule.KBD_DATA);
	            }
	            mem_access = Const.MEM_OP_READ;
	            memAddr = phy_addr;
	            break;

	        case OpCodes.LDR:     // ldr
	            result = memoryModule.load(rel_addr);
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            if (rel_addr == MemoryModule.KBD_DATA)         // refresh the keyboard cells after reading
	            {
                	dataViewPanel.updateOneCell(MemoryModule.KBD_CONTROL);
                	dataViewPanel.updateOneCell(MemoryModule.KBD_DATA);
	            }
	            mem_access = Const.MEM_OP_READ;
	            memAddr = rel_addr;
	            break;
	            
	        // If the store raises PrinterInterrupt, the views and timing fields are not updated,
	        // and an interrupt request is raised only when exceptions are allowed.
	        case OpCodes.ST:     // st
	            try {
	                memoryModule.store(phy_addr, r_ra);
	                // A store at an address not a multiple of 4 spans two words: for 0x103 the
	                // base becomes 0x100 and cells 0x100 and 0x104 are redrawn in both views. The
	                // rounded address is also what the timing model receives.
	                if ((phy_addr & 3) != 0) {
		                phy_addr &= 0xFFFFFFFC;   // unaligned store touches two words
		                asmViewPanel.updateOneCell(phy_addr);
		                asmViewPanel.updateOneCell(phy_addr+4);
		                dataViewPanel.updateOneCell(phy_addr);
		                dataViewPanel.updateOneCell(phy_addr+4);
	                } else {
		                asmViewPanel.updateOneCell(phy_addr);
		                dataViewPanel.updateOneCell(phy_addr);
	                }
	                mem_access = Const.MEM_OP_WRITE;
		            memAddr = phy_addr;
	            } catch (PrinterInterrupt pe) {
					if(exceptions_allowed) {
						raisePrinterInterrupt();
					}
				}
	            break;
	            
	        // Same as st but at the PC-relative address.
	        case OpCodes.STR:     // str
	            try {
	                memoryModule.store(rel_addr, r_ra);
	            	if ((rel_addr & 3) != 0) {
		                rel_addr &= 0xFFFFFFFC;   // unaligned store touches two words
		                asmViewPanel.updateOneCell(rel_addr);
		                asmViewPanel.updateOneCell(rel_addr+4);
		                dataViewPanel.updateOneCell(rel_addr);
		                dataViewPanel.updateOneCell(rel_addr+4);
	                } else {
		                asmViewPanel.updateOneCell(rel_addr);
		                dataViewPanel.updateOneCell(rel_addr);
	                }
	            	mem_access = Const.MEM_OP_WRITE;
	            	memAddr = rel_addr;
	            } catch (PrinterInterrupt pe) {
					if(exceptions_allowed) {
						raisePrinterInterrupt();
					}
				}	            
	            break;
	            
	        // la and lar put the computed address itself in ra without touching memory.
	        case OpCodes.LA:     // la
                regFilePanel.setRegValue(ra, phy_addr);
                if (do_updates) {
                	regFilePanel.write(ra, phy_addr);
                }
                break;
	            
	        case OpCodes.LAR:     // lar
                regFilePanel.setRegValue(ra, rel_addr);
                if (do_updates) {
                	regFilePanel.write(ra, rel_addr);
                }
                break;

	        // The target comes from rb; the branch variants differ only in the condition field,
	        // which set cond_true above.
	        case OpCodes.BR:     // br
	            if (cond_true) current_pc = r_rb;
	            break;

	        // The link is the advanced PC, written to ra whether or not the branch is taken.
	        case OpCodes.BRL:     // brl
	            result = current_pc;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            if (cond_true) current_pc = r_rb;
	            break;

	        // Setting cpu_ienabled lets a pending ireq be acknowledged at the start of the next
	        // cycle.
	        case OpCodes.EEN:    // een
	            if (exceptions_allowed)
	            {
	                interruptPanel.setIEField(1);
	                cpu_ienabled = true;
	            }
	            break;
	            
	        // Only the displayed request line is lowered here; the ireq flag keeps its value, so a
	        // held request waits until interrupts are enabled again.
	        case OpCodes.EDI:    // edi
	            if (exceptions_allowed)
	            { interruptPanel.setIEField(0);   // disable iRequests from I/O devices
	                cpu_ienabled = false;          // disable iRequests from CPU internal conditions
                    interruptPanel.setIreq(false); // zero the ireq line
                    invalidate();
                    validate();

	            }
	            break;

	        case OpCodes.ADD:    // add
	            result = r_rb + r_rc;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            break;

	        case OpCodes.ADDI:    // addi
	            result = r_rb + c2;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            break;

	        case OpCodes.SUB:    // sub
	            result = r_rb - r_rc;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            break;

	        case OpCodes.NEG:    // neg
	            result = -r_rc;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            break;

	        // Saves the interrupt state into registers, the II field's low 16 bits into ra and the
	        // saved PC into rb, writing through the panel directly whatever do_updates says.
	        case OpCodes.SVI:    // svi
	            if (exceptions_allowed)
	            {
                    int temp;

                    // The left shift and then unsigned right shift by 16 keep only the low half:
                    // 0xABCD1234 becomes 0x00001234.
                    temp = interruptPanel.readIIField() << 16 >>>16;  // zero out all but low order 16 bits
                    regFilePanel.write(ra,temp);

                    temp = interruptPanel.readIPCField();
                    regFilePanel.write(rb,temp);
	            }
	            break;

	        // The reverse of svi: ra's low 16 bits go back to the II field and rb to the IPC
	        // field, so a handler can restore state before rfi.
	        case OpCodes.RI:    // ri
	            if (exceptions_allowed)
	            {
                    int temp;

                    temp = regFilePanel.read(ra) << 16 >>> 16;   // clear high order 16 bits
                    interruptPanel.setIIField(temp);

                    temp = regFilePanel.read(rb);
                    interruptPanel.setIPCField(temp);
	            }
                break;

	        case OpCodes.AND:    // and
	            result = r_rb & r_rc;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            break;

	        case OpCodes.ANDI:    // andi
	            result = r_rb & c2;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            break;

	        case OpCodes.OR:    // or
	            result = r_rb | r_rc;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            break;

	        case OpCodes.ORI:    // ori
	            result = r_rb | c2;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            break;

	        case OpCodes.NOT:    // not
	            result = ~ r_rc;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            break;

	        // shr shifts in zeros while shra copies the sign bit: shifting 0x80000000 by 4 gives
	        // 0x08000000 with shr and 0xF8000000 with shra.
	        case OpCodes.SHR:    // shr
	            result = r_rb >>> count;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            num_of_shifts = count;
	            break;

	        case OpCodes.SHRA:    // shra
	            result = r_rb >> count;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            num_of_shifts = count;
	            break;

	        case OpCodes.SHL:    // shl
	            result = r_rb << count;
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            num_of_shifts = count;
	            break;

	        // A rotate left: with count 8, 0x12345678 becomes 0x34567812. With count 0, Java
	        // reduces the shift of 32 to 0, so the result is r_rb unchanged.
	        case OpCodes.SHC:    // shc
	            result = (r_rb << count) | (r_rb >>> (32-count));
                regFilePanel.setRegValue(ra, result);
                if (do_updates) {
                	regFilePanel.write(ra, result);
                }
	            num_of_shifts = count;
	            break;

	        // Returns to the PC saved at acknowledge time or restored by ri, and re-enables
	        // interrupts.
	        case OpCodes.RFI:    // rfi
	            if (exceptions_allowed)
	            {
	                current_pc = interruptPanel.readIPCField();       // restore normal program counter
	                cpu_ienabled = true;    // globally enable all cpu iRequests
	                interruptPanel.setIEField(1);
	            }
	            break;

	        // Halts after this pass; the PC already points past the stop word.
	        case OpCodes.STOP:    // stop
	            halt_flag = 1;
	            break;

	        // An unknown opcode ends the run and drops any pending Stop request.
	        default:
	            addMessage("Encountered unsupported opcode at " + current_pc + ". Simulation Ended.");
	            halt_flag = 1;
	            stop_flag = false;
	            break;
	    } // end of switch

	}  // end else section that handles not doing IAck.
	
	// Written after every pass, acknowledges and halts included, so the breakpoint test below
	// checks the address of the next instruction.
	pcPanel.write(current_pc);

	//checking if any breakpoints have been hit
	if ((stop_flag) || (memoryModule.isBreakPoint(pcPanel.read())))
    {
	    halt_flag = 1;
	    stop_flag = false;
    }

        // At a halt the register view is refreshed in full, covering values stored while screen
        // updates were off; after a stop instruction the assembly view is set to begin two words
        // before the PC.
        if (halt_flag != 0) {
        	regFilePanel.updateAllView();
        	if (Instruction.op(instr) == OpCodes.STOP) {
        		asmViewPanel.setStartLocation(pcPanel.read()-8);
        	}
        	asmViewPanel.highLight(pcPanel.read());
        } else {
        	// With updates off the highlight is skipped during a run; timing statistics are still
        	// recorded below on each pass.
        	if (do_updates) {
        		asmViewPanel.highLight(pcPanel.read());
        	}
        }
        
	//now on to the updating of the GUIs parts that show the performance stats
	timeModel.simInstr(instr_addr, opCode, mem_access, memAddr, num_of_shifts, stalled);
   }
  // Lets the polling loop in run and the button handlers see that the processor is idle.
  running_flag = false;
}


  /**
   * Handles the four checkboxes; a radix change applies to every panel at once.
   */
  public void itemStateChanged(ItemEvent event)
    {
	if (event.getSource() == decButton)
	  {
	    // display_radix records the radix pushed to every panel, 10 here and 16 below.
	    display_radix = 10;
	    regFilePanel.displayChg(10);
	    dataViewPanel.displayChg(10);
	    pcPanel.displayChg(10);
	    asmViewPanel.displayChg(10);
	    interruptPanel.displayChg(10);
	  }
	else if (event.getSource() == hexButton)
	  {
	    display_radix = 16;
	    regFilePanel.displayChg(16);
	    dataViewPanel.displayChg(16);
	    pcPanel.displayChg(16);
	    asmViewPanel.displayChg(16);
	    interruptPanel.displayChg(16);
	  }
	else if (event.getSource() == updateButton)
	  {
	    // Takes effect from the next instruction, since runSRC checks do_updates on each cycle.
	    do_updates = updateButton.getState();
	  }
      else if (event.getSource() == exceptionButton) // revalidate the main window after
      {                                              // showing or hiding the interrupt panel
	      // Only gates the interrupt instructions and new requests; the current cpu_ienabled and
	      // ireq values are left as they are.
	      exceptions_allowed  = exceptionButton.getState();
	      interruptPanel.setVisible(exceptions_allowed);
	      
	      // Refits the frame as the constructor does but with a 37-pixel vertical margin: a
	      // 900-high panel on a 1024-high screen gives a 937-high frame.
	      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		  this.setLocation((dim.width - this.getBounds().width)/2, (dim.height - this.getBounds().height)/2);
		  Dimension panelDim = mainPanel.getPreferredSize();
		  if (dim.width >= (panelDim.width + 30) && (dim.height >= (panelDim.height + 37))) {
			  this.setBounds(50, 25, panelDim.width + 30, panelDim.height+37);
		  } else {
			  this.setBounds(50, 25, dim.width - 20, dim.height - 20);
		  }

      invalidate();
      validate();
      }

    }

// The methods below update the main window when
// keyboard input or printer output occur.


  public void keyPressed(KeyEvent k)
      {
          // A printable key pressed in the console goes to the keyboard device only when it
          // reports ready. The request line is raised separately, whenever exceptions are allowed
          // and isKeyBoardEnabled holds, even if the key was not accepted.
          if (k.getSource() == msgArea){
            if ( memoryModule.isPrintable(k.getKeyChar()) )
            {
                if (memoryModule.isKeyBoardReady())
                {
	                memoryModule.keyBoardInput(k.getKeyChar());
	                dataViewPanel.updateOneCell(MemoryModule.KBD_CONTROL);
	                dataViewPanel.updateOneCell(MemoryModule.KBD_DATA);
                }
            	if (exceptions_allowed && memoryModule.isKeyBoardEnabled())
                {
            		ireq = true;
                    // The keyboard's word becomes the acknowledge data, so its bits 16 to 23
                    // choose the handler address at the next acknowledge.
                    iack_data = memoryModule.getKeyBoardData();

                    interruptPanel.setIreq(true);
                }

            }
          }
      }
  /**
   * Only keyPressed is used for console input.
   */
  public void keyTyped(KeyEvent k) {}
  public void keyReleased(KeyEvent k) {}

  /**
   * Called from st and str when a store raises PrinterInterrupt and exceptions are allowed; the
   * request is acknowledged at the start of a later cycle once cpu_ienabled is true.
   */
  public void raisePrinterInterrupt()
  {
	  	ireq = true;
      iack_data = memoryModule.getPrinterData();

      interruptPanel.setIreq(true);
  }

  /**
   * Draws the whole window on one page, centered in the imageable area and shrunk to fit but never
   * enlarged.
   */
  public int print(Graphics g, PageFormat pf, int pi) throws PrinterException
     {
      // Only page index 0 exists.
      if (pi != 0) return Printable.NO_SUCH_PAGE;
      Graphics2D g2d = (Graphics2D)g;
      g2d.translate(pf.getImageableX(), pf.getImageableY());
      g2d.translate(pf.getImageableWidth()/2, pf.getImageableHeight()/2);

      Dimension size = getSize();
      // For a 1000x600 window and a 500x400 imageable area the scale is min(0.5, 0.667) = 0.5; a
      // window smaller than the page keeps a scale of 1.
      double scale = Math.min(pf.getImageableWidth()/size.width,
			      pf.getImageableHeight()/size.height);
      if (scale < 1.0) {
        g2d.scale(scale, scale);
      }
      g2d.translate(-size.width/2.0, -size.height/2.0);
      printAll(g2d);
      return Printable.PAGE_EXISTS;
     }

  /**
   * Dispatches each button and panel action by its source.
   */
  public void actionPerformed(ActionEvent event)
    {
     String fileLocation = null;

     // An edit to a memory cell needs only the matching assembly cell redrawn, and only when the
     // cell reports a change.
     if (event.getSource() instanceof MemoryCellView) {
       MemoryCellView mcv = (MemoryCellView)event.getSource();
       if (mcv.isChanged()) {
	       asmViewPanel.updateOneCell(mcv.getAddress());
       }
       return;
     } else if (event.getSource() == pcPanel) {
	    // Rewrites the PC with the panel's current value and moves the highlight to that address.
	    pcPanel.write(pcPanel.read());
	    asmViewPanel.highLight(pcPanel.read());
     } else if(event.getSource() == exitButton) {
      // The timing model can veto closing; with an open editor window that window is asked to
      // exit, otherwise the program exits here.
      if (!timeModel.okToClose())
	return;
	    if (editwindow != null)
			if (!editwindow.isClosed())
				editwindow.exitSimulator();
			else
				System.exit(0);
			else
				System.exit(0);
	} else if(event.getSource() == printButton) {
	    PrinterJob pj = PrinterJob.getPrinterJob();

	    PageFormat pfdef = pj.defaultPage();
	    Paper ppr = new Paper();
	    // The paper's imageable area is set to the whole default page, then validatePage adjusts
	    // it to what the printer supports; print failures are reported in the console.
	    ppr.setImageableArea(0,0,pfdef.getWidth(),pfdef.getHeight());
	    pfdef.setPaper(ppr);
	    PageFormat pf = PrinterJob.getPrinterJob().validatePage(pfdef);
	    Book b = new Book();
	    b.append(this, pf);
	    pj.setPageable(b);

	    if (pj.printDialog()) {
	        try {
		    pj.print();
	        } catch (Exception e) {
		    addMessage("Print failed: " + e.getMessage() + "\n");
	        }
	    }
	} else if(event.getSource() == editButton) {
        // The editor opens the .asm beside a loaded .bin, so prog.bin gives prog.asm; other names
        // pass unchanged, and null opens the editor with no file.
        fileLocation = FileName;
        int dotLoc;
        if (FileName == null)
            fileLocation = null;
        else if (FileName.endsWith(".bin")) {
            dotLoc = FileName.lastIndexOf(".bin");
            fileLocation = FileName.substring(0,dotLoc);
            fileLocation = fileLocation + ".asm";
        }

	    // Keeps at most one live editor window: a closed one is replaced by a new one on its own
	    // thread, and an open one is brought to the front.
	    if (editwindow == null) {
		    try {
		        editwindow = new AsmEditWindow(fileLocation);
		        editwindowthread = new Thread(editwindow);
		        editwindowthread.start();
		    } catch (IOException e) {
				addMessage("Cannot read " + fileLocation + "\n");
				return;
		    }
	    } else if (!editwindow.isClosed()) {
	        editwindow.toFront();
	    } else {
		    try {
		        editwindow = new AsmEditWindow(fileLocation);
		        editwindowthread = new Thread(editwindow);
		        editwindowthread.start();
		    } catch (IOException e) {
				addMessage("Cannot read " + fileLocation + "\n");
				return;
		    }
	    }
	} else if(event.getSource() == reloadButton) {
	    // A null FileName means the program came from OutputWriter's buffer or none was loaded, so
	    // Reload rebuilds from the buffer; otherwise memory, registers and interrupt state are
	    // cleared, the PC is set to 0 and the file is read again.
	    if (FileName == null)
	        loadFromBuffer();
        else {
            memoryModule.clearAll();
            asmViewPanel.updateAllView();
            dataViewPanel.updateAllView();
	    regFilePanel.clearAll();
	    interruptPanel.clearAll();
	    pcPanel.write(0x0000);
	    loadBinFile(FileName);
        }
	} else if(event.getSource() == loadButton) {
	    // Memory and panels are cleared only after a file is chosen; cancelling the dialog leaves
	    // everything as it was.
	    if (loadFileDialog == null) {
		loadFileDialog = new FileDialog(this, "SRC Load", FileDialog.LOAD);
	    }
	    loadFileDialog.show();
	    String dir = loadFileDialog.getDirectory();
	    String file = loadFileDialog.getFile();
	    if ((dir != null) && (file != null)) {
		memoryModule.clearAll();
	        asmViewPanel.updateAllView();
	        dataViewPanel.updateAllView();
		regFilePanel.clearAll();
		interruptPanel.clearAll();

		FileName = dir + file;

		loadBinFile(dir + file);
	    }
	} else if(event.getSource() == stepButton) {
	    // A step is a run with stop_flag already set, so runSRC halts after one instruction;
	    // pressed during a run, Step acts like Stop.
	    if (!running_flag && !done)	// step only if not running
	    {
	        running_flag = true;
	        stop_flag = true;
	    }
	    else // Stop the simulator
	    {
	        stop_flag = true;
	        done = false;
	    }

	} else if(event.getSource() == runButton) {
	    // Ignored while already running; clearing stop_flag lets the run continue until a stop
	    // instruction, a breakpoint or the Stop button.
	    if (!running_flag) {
		stop_flag = false;
		running_flag = true;
	    }

	} else if(event.getSource() == stopButton) {
	    stop_flag = true;
	} else if(event.getSource() == clearRegisterButton) {
	    // These clear buttons, unlike Clear Console, act only while no run is in progress.
	    if (!running_flag)
		regFilePanel.clearAll();
	} else if(event.getSource() == clearBreakButton) {
	    if (!running_flag) {
		memoryModule.clearAllBreakPoint();
	        asmViewPanel.updateAllView();
	    }
	} else if(event.getSource() == clearMemoryButton) {
	    if (!running_flag) {
		memoryModule.clearAll();
	        asmViewPanel.updateAllView();
	        dataViewPanel.updateAllView();
		interruptPanel.clearAll();
	    }
	} else if(event.getSource() == clearConsoleButton) {
      // Resets the console to the version line.
      msgArea.setText(versionStamp + "\n");
	} else if(event.getSource() == timeEditButton) {
    timeModel.launchEditor();
	} else if(event.getSource() == timeStatsButton) {
    timeModel.launchStatsWindow();
	}
    }

  public void windowOpened(WindowEvent k) {}
  /**
   * Applies the same close rules as the Exit button.
   */
  public void windowClosing(WindowEvent k) {
        if (!timeModel.okToClose())
            return;
	    if (editwindow != null)
		if (!editwindow.isClosed())
		  editwindow.exitSimulator();
		else
		  System.exit(0);
	    else
		System.exit(0);
      }
  /**
   * Applies the same close rules again once the window has closed.
   */
  public void windowClosed(WindowEvent k) {
        if (!timeModel.okToClose())
            return;
	    if (editwindow != null)
		if (!editwindow.isClosed())
		  editwindow.exitSimulator();
		else
		  System.exit(0);
	    else
		System.exit(0);
      }
  public void windowIconified(WindowEvent k) { }
  public void windowDeiconified(WindowEvent k) { }
  public void windowActivated(WindowEvent k) { }
  public void windowDeactivated(WindowEvent k) { }

  /**
   * Reads a hex text program into memory, sets the PC and assembly view to its start address, and
   * enables Reload. The timing model, done flag and interrupt flags are reset first, even when the
   * name is null or empty and nothing is read.
   */
  void loadBinFile(String fileName)
    {
      timeModel.beginProgram();
      //reset the done flag, b/c we should be running the program now
      done = false;
      // A new program starts with interrupts disabled and no request, as the cleared panel shows.
      cpu_ienabled = false;
      ireq = false;

      if (fileName == null)
	return;
      if (fileName.length() == 0)
	return;

      FileInputStream fis = null;
      try
      {
	  //
	  // first open the file
	  //
	  fis = new FileInputStream(fileName);
      }
      catch (FileNotFoundException e)
      {
        // A missing file is reported and the method returns at the null check below, leaving
        // Reload and memory as they were.
        msgArea.append("File not found: " + fileName + "\n");
      }
      catch (IOException e) {
      return;
      }

      if(fis == null)
	return;

      BufferedReader input;
      // Lines are read as text; the printer is initialised right after, before any word is stored.
      input = new BufferedReader(new InputStreamReader (fis));



      //
      // next, initialize the printer
      //
      MemoryModule.initPrinter();



      //
      // The first line holds the start address in hex.
      // Each following line has the form:
      //   FFFFFFFF xxxxxxxx
      // that is, a 4 byte address in hex, followed by a single space,
      //  followed by a value of up to 4 bytes in hex.
      //  These values are read in, converted to an int and stored in memory.
      //

      int address = -1;
      int data = 0x00000000;
      int topAddr = -1;

      String line = null;
      StringTokenizer tokens;
      int wordSize = -1;
      int start = -1;

      try
      {
	// Only the first token of the first line is read, as a hex start address; if it does not
	// parse, the PC is left unchanged.
	line = input.readLine();
      }
      catch (IOException e) { }

      if (line != null)
	{
	  tokens = new StringTokenizer(line);

	  try
	    {
	      String tok = tokens.nextToken();
	      // Parsing as long lets eight-digit values exceed int range; the cast then wraps them, so
	      // 80000000 becomes -2147483648.
	      address = (int) Long.parseLong(tok, 16);
	    }
	  catch (NumberFormatException e)
	    {
	      address = -1;
	    }

	  // check for starting address
	  if((start == -1) && (address != -1))
	  	 start = address;
	  line = null;
	}

      try
	{
	  line = input.readLine();
	}
      catch (IOException e) { }

      // Each remaining line gives an address and a value; a line missing either, or with a token
      // that does not parse, sets address to -1 and stores nothing.
      while (line != null)
	{
	  tokens = new StringTokenizer(line);

	  if (tokens.hasMoreTokens())
	    {
	      try
		{
		  String tok = tokens.nextToken();
		  address = (int) Long.parseLong(tok, 16);
		}
	      catch (NumberFormatException e)
		{
		  address = -1;
            }
	    }

	  if (tokens.hasMoreTokens())
	    {
	      try
		{
		  // The value's digit count sets the store width: ab is width 1, 1234 width 2, 12345678 a
		  // full word, and an odd count rounds down, so abc counts as width 1.
		  String tok = tokens.nextToken();

		  // there are no longer leading zeros
		    /*get the size of the word and store the word an byte at a time*/
		    wordSize = tok.length()/2;
                    data = (int) Long.parseLong(tok, 16);
		}
	      catch (NumberFormatException e)
		{
		  address = -1;
	        }
	    }
	  else
	    address = -1;


	  // Widths under 4 use the sized store; full words use the word store, whose PrinterInterrupt
	  // is ignored while loading.
	  if (address != -1)
	    {
		//store accordingly to wordsize
	      if(wordSize < 4)
		  memoryModule.store(address, data, wordSize);
	      else
		  try {
		      memoryModule.store(address, data);
		  }
		  catch (PrinterInterrupt e) { }
	      topAddr = address;
	    }



	  line = null;
	  try
	    {
	      line = input.readLine();
	    }
	  catch (IOException e) { }

	}

      try { input.close(); } catch (IOException e) { }

      // set the starting address
      if(start != -1)
      {
	// Without a valid start address the PC keeps whatever it held before the load.
	pcPanel.write(start);
	asmViewPanel.setStartLocation(start);
      }

        // Reload is enabled only after a file has been opened.
        reloadButton.setEnabled(true);


        // Redraws both views after all stores and highlights the start instruction.
        asmViewPanel.updateAllView();
        dataViewPanel.updateAllView();
	asmViewPanel.highLight(pcPanel.read());
    }

  /**
  * A replica of the loadBinFile(String fileName) method.
  * Instead of Loading the .BIN file, we load the binBuffer String
  * from the OutputWriter class.
  */
  public static void loadFromBuffer()
    {

      int address = -1;
      int data = 0x00000000;
      int wordSize = -1;
      int topAddr = -1;

      StringTokenizer token;
      // The whole buffer is one token stream, so line breaks do not matter: the first token is the
      // start address and the rest are read as address/value pairs.
      token = new StringTokenizer(OutputWriter.binBuffer.toString());
      int desiredStartAddr = -1;

      // Unlike loadBinFile, this clears memory, registers and the PC itself before reading, then
      // resets the printer and flags.
      timeModel.beginProgram();
      memoryModule.clearAll();
      asmViewPanel.updateAllView();
      dataViewPanel.updateAllView();
      regFilePanel.clearAll();
      pcPanel.write(0);

      MemoryModule.initPrinter();
      done = false;
      cpu_ienabled = false;
      ireq = false;


      if(token.hasMoreTokens())
        {
          try
            {
              String tok = token.nextToken();
              address = (int) Long.parseLong(tok, 16);
            }
          catch(NumberFormatException e)
            {
	      address = -1;
	    }
          // Set here from the first token; if that does not parse, the loop below takes the first
          // stored address as the start.
          if ((desiredStartAddr == -1) && (address != -1))
	    desiredStartAddr = address;
	}


      // A trailing address with no value after it stores nothing, because address is set to -1
      // when the value token is missing.
      while(token.hasMoreTokens())
        {
          if (token.hasMoreTokens())
            {
              try
                {
                  String tok = token.nextToken();
                  address = (int) Long.parseLong(tok, 16);
                }
              catch (NumberFormatException e)
                {
                  address = -1;
                }
            }
          if (token.hasMoreTokens())
            {
              try
                {
                  // The value's width comes from its digit count, as in loadBinFile.
                  String tok = token.nextToken();



                  /*get the size of the word and store
                    the word an byte at a time*/
		    wordSize = tok.length()/2;
                    data = (int) Long.parseLong(tok, 16);
                }
              catch(NumberFormatException e)
                {
                  address = -1;
                }

            }
          else address = -1;

          if (address != -1)
            {

              //store accordingly to wordsize
	      if(wordSize < 4)
		  memoryModule.store(address, data, wordSize);
	      else
		  {try {
		      memoryModule.store(address, data);
		  }
		  catch (PrinterInterrupt e) { }}
	      topAddr = address;
	    }


          // Can only fire when the first token did not parse.
          if ((desiredStartAddr == -1) && (address != -1))
            {
	      desiredStartAddr = address;
            }
        }

      // With no start at all the PC stays 0 and an error is shown.
      if (desiredStartAddr != -1)
        {
	  pcPanel.write(desiredStartAddr);
	  asmViewPanel.setStartLocation(desiredStartAddr);
        }
      else msgArea.append("\nERROR:  Unable to load from buffer.");

        // FileName becomes null so a later Reload comes back here rather than to a file; Reload
        // ends up enabled.
        FileName = null;
        reloadButton.setEnabled(false);
	  asmViewPanel.updateAllView();
	  dataViewPanel.updateAllView();
	  asmViewPanel.highLight(pcPanel.read());

	  reloadButton.setEnabled(true);
	//clear the interrupt panel
	interruptPanel.clearAll();

    } //loadFromBuffer() method ends


  /**
   * The first argument, if any, is the program file; keeping it in FileName lets Reload and Edit
   * use it.
   */
  public static void main(String[] args) {
    if (args != null) {
      if (args.length != 0) {
        FileName = args[0];
      }
    }

    // The constructor builds and shows the window on the main thread; the simulator loop then runs
    // on its own thread.
    SRCSim src = new SRCSim(FileName);
    Thread t = new Thread(src);
    t.start();
 }

  /**
   * Polls every 100 ms for running_flag and runs the program on this thread, bracketing each run
   * with the timing model's running and stopped calls; an interrupt of this thread ends the loop.
   */
  public void run()
  {
      while (true) {
          try {
	      Thread.sleep(100);
	      if(running_flag) {
          timeModel.simRunning();
		runSRC();
          timeModel.simStopped();
      }
          } catch (InterruptedException e) {
	          break;
          }
      }
  }

    /**
     * Appends s to the console: at once on the event thread, else by an update queued there
     * that appends, in order, all the text added before it runs.
     */
    public static void addMessage(String s) {
        // Text goes into the shared buffer under its lock before the display update is requested.
        synchronized (messages) {
            messages.append(s);
            GUIConstants.showOnEventThread(messages, messagesPending, showMessages);
        }
    }

	/**
	 * Each text component passed here gets its own FocusChanger bound to it.
	 */
	public static void addFocusChanger(TextComponent tc) {
        tc.addFocusListener(new FocusChanger(tc));
    }

	/**
	 * Turns Cut and Paste on or off together; Copy is left enabled in all cases.
	 */
	public static void setFocusedCompEdit (boolean bool) {
        cutItem.setEnabled(bool);
        pasteItem.setEnabled(bool);
    }

    /**
     * The three menu listeners hand the current focusedComponent to SimClipboard.
     */
    class CutMenuListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            SimClipboard.cut(focusedComponent);
        }
    }
    class CopyMenuListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            SimClipboard.copy(focusedComponent);
        }
    }
    class PasteMenuListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            SimClipboard.paste(focusedComponent);
        }
    }

//adds the instructions to the time model
private void addTimeModelInstr(){
  // Registers each instruction name with its opcode under a category; each instruction starts with
  // its category's delay, enable setting and type.
  boolean default_enable;
  double default_delay;
  int instr_type;

  //the default values
  double arithmetic_def = 6.0;
  double shift_def = 8.0;
  double branch_def = 5.0;
  double memory_def = 8.0;
  default_enable = true;
  instr_type = Parms.INSTR_TYPE_NORMAL;

  //clears any previous settings
  timeModel.beginProgram();


//arithmetic category
  default_delay = arithmetic_def;
  // Arithmetic and logic instructions share a default delay of 6.0.
  timeModel.addInstrCategory("Arithmetic", default_delay);
    timeModel.addInstr("add", OpCodes.opcode("add"), default_enable, default_delay, instr_type);
    timeModel.addInstr("addi", OpCodes.opcode("addi"), default_enable, default_delay, instr_type);
    timeModel.addInstr("sub", OpCodes.opcode("sub"), default_enable, default_delay, instr_type);
    timeModel.addInstr("neg", OpCodes.opcode("neg"), default_enable, default_delay, instr_type);
    timeModel.addInstr("and", OpCodes.opcode("and"), default_enable, default_delay, instr_type);
    timeModel.addInstr("andi", OpCodes.opcode("andi"), default_enable, default_delay, instr_type);
    timeModel.addInstr("or", OpCodes.opcode("or"), default_enable, default_delay, instr_type);
    timeModel.addInstr("ori", OpCodes.opcode("ori"), default_enable, default_delay, instr_type);
    timeModel.addInstr("not", OpCodes.opcode("not"), default_enable, default_delay, instr_type);

//shift category
  default_delay = shift_def;
  instr_type = Parms.INSTR_TYPE_SHIFT; //some of the shifts have operations that can be non_default
  timeModel.addInstrCategory("Shift", default_delay);
    timeModel.addInstr("shr", OpCodes.opcode("shr"), default_enable, default_delay, instr_type);
    timeModel.addInstr("shra", OpCodes.opcode("shra"), default_enable, default_delay, instr_type);
    timeModel.addInstr("shl", OpCodes.opcode("shl"), default_enable, default_delay, instr_type);
    timeModel.addInstr("shc", OpCodes.opcode("shc"), default_enable, default_delay, instr_type);

//branch category
  default_delay = branch_def;
  instr_type = Parms.INSTR_TYPE_NORMAL;
  timeModel.addInstrCategory("Branch", default_delay);
    // Each conditional branch name is looked up through OpCodes.opcode and registered with the
    // branch delay of 5.0.
    timeModel.addInstr("br", OpCodes.opcode("br"), default_enable, default_delay, instr_type);
    timeModel.addInstr("brl", OpCodes.opcode("brl"), default_enable, default_delay, instr_type);
    timeModel.addInstr("brzr", OpCodes.opcode("brzr"), default_enable, default_delay, instr_type);
    timeModel.addInstr("brnz", OpCodes.opcode("brnz"), default_enable, default_delay, instr_type);
    timeModel.addInstr("brpl", OpCodes.opcode("brpl"), default_enable, default_delay, instr_type);
    timeModel.addInstr("brmi", OpCodes.opcode("brmi"), default_enable, default_delay, instr_type);
    timeModel.addInstr("brnv", OpCodes.opcode("brnv"), default_enable, default_delay, instr_type);
    timeModel.addInstr("brlzr", OpCodes.opcode("brlzr"), default_enable, default_delay, instr_type);
    timeModel.addInstr("brlnz", OpCodes.opcode("brlnz"), default_enable, default_delay, instr_type);
    timeModel.addInstr("brlpl", OpCodes.opcode("brlpl"), default_enable, default_delay, instr_type);
    timeModel.addInstr("brlmi", OpCodes.opcode("brlmi"), default_enable, default_delay, instr_type);
    timeModel.addInstr("brlnv", OpCodes.opcode("brlnv"), default_enable, default_delay, instr_type);

//memory category
  default_delay = memory_def;
  instr_type = Parms.INSTR_TYPE_NORMAL;
  timeModel.addInstrCategory("Memory", default_delay);
    timeModel.addInstr("ld", OpCodes.opcode("ld"), default_enable, default_delay, instr_type);
    timeModel.addInstr("ldr", OpCodes.opcode("ldr"), default_enable, default_delay, instr_type);
    timeModel.addInstr("st", OpCodes.opcode("st"), default_enable, default_delay, instr_type);
    timeModel.addInstr("str", OpCodes.opcode("str"), default_enable, default_delay, instr_type);
    timeModel.addInstr("la", OpCodes.opcode("la"), default_enable, default_delay, instr_type);
    timeModel.addInstr("lar", OpCodes.opcode("lar"), default_enable, default_delay, instr_type);

//misc category
  default_delay = 1.0;
  instr_type = Parms.INSTR_TYPE_NORMAL;
  // Misc instructions start disabled with delay 1.0, while the other four categories start
  // enabled.
  default_enable = false;
  timeModel.addInstrCategory("Misc", default_delay);
    timeModel.addInstr("nop", OpCodes.opcode("nop"), default_enable, default_delay, instr_type);
    timeModel.addInstr("een", OpCodes.opcode("een"), default_enable, default_delay, instr_type);
    timeModel.addInstr("edi", OpCodes.opcode("edi"), default_enable, default_delay, instr_type);
    timeModel.addInstr("rfi", OpCodes.opcode("rfi"), default_enable, default_delay, instr_type);
    timeModel.addInstr("svi", OpCodes.opcode("svi"), default_enable, default_delay, instr_type);
    timeModel.addInstr("ri", OpCodes.opcode("ri"), default_enable, default_delay, instr_type);
    timeModel.addInstr("stop", OpCodes.opcode("stop"), default_enable, default_delay, instr_type);
}

}
