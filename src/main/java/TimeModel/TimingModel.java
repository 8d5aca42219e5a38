/*
 * Ties the timing simulator together: it owns the parameter set, the runtime simulator and the
 * file parser, and opens the editor and statistics windows, each run on its own thread. Most
 * public methods just forward to parms, timeSim or parser. main builds the object on the AWT event
 * thread and then opens the editor, opens the stats window and starts the program, in that order.
 * The simRunning flag is pushed to the editor, and a stats refresh is triggered, whenever it
 * changes or the editor is launched.
 */
package TimeModel;

import TimeModel.Parameters.Parms;
import TimeModel.Parser.Parser;
import TimeModel.RunTime.TimeSim;
import TimeModel.SimView.StatsWindow;
import TimeModel.Specification.TimeEditWin;

import java.awt.EventQueue;

/****************************************************************
 *																*
 * This is the main class of the Timing Model simulation.		*
 * It creates a new window and performs various tasks as		*
 * events occur within the window. 								*
 * 																*
 * TimingModel										            *
 * 																*
 ****************************************************************/
public class TimingModel {
	
	/**
	 * Null until the first launchEditor; a closed window is replaced rather than reopened.
	 */
	private TimeEditWin editWin = null;	
	private StatsWindow statsWin;
	private Thread editThread = null;
	private Thread statsThread;
	private boolean simRunning;
	
	private Parms parms;
	private TimeSim timeSim;
	private Parser parser;
	
/****************************************************************
*																*
* Creates the Java Application									*
* 																*
****************************************************************/
	public TimingModel(){
		
		//Mutually references some classes
		parms       = new Parms();
		timeSim     = new TimeSim(this);
		parser      = new Parser(this);
	
		simRunning = false;
	}
	
	public Parms getParms() {
		return parms;
	}
	
	public TimeSim getTimeSim() {
		return timeSim;
	}
	
	public TimeEditWin getTimeEditWin() {
		return editWin;
	}
	
	public StatsWindow getStatsWin() {
		return statsWin;
	}
	
	/**
	 * Creates a window when none exists or the previous one reports closed, and otherwise only
	 * raises the open one; either way the editor then receives the current running state.
	 */
	public void launchEditor() {
		if (editWin == null) {
			editWin = new TimeEditWin(this);
			editThread = new Thread(editWin);
			editThread.start();
		}
		else if (editWin.isClosed()) {
			editWin = new TimeEditWin(this);
			editThread = new Thread(editWin);
			editThread.start();
		}
		else {
			editWin.toFront();
		}
		setSimRunningRule();
	}
	
	public void launchStatsWindow() {
		if (statsWin == null) {
			statsWin = new StatsWindow(this);
			statsThread = new Thread(statsWin);
			statsThread.start();
		}
		else if (statsWin.isClosed()) {
			statsWin = new StatsWindow(this);
			statsThread = new Thread(statsWin);
			statsThread.start();
		}
		else {
			statsWin.toFront();
		}
		// Refreshes statistics even when an existing window was only brought to the front.
		timeSim.refreshStatsWin();
	}
	
	/**
	 * Closing is allowed when no editor is open; otherwise the editor's maybeCloseTimeEditor
	 * decides. The stats window is not consulted.
	 */
	public boolean okToClose() {
		boolean okay = true;
		if (editWinOpen()) {
			if (editWin.maybeCloseTimeEditor()){
				okay = true;
			}
			else{
				okay = false;
			}
		}
		return okay;
	}
	
	private boolean editWinOpen() {
		if (editWin == null)
			return false;
		else
			return (! editWin.isClosed());
	}

	public void addInstrCategory(String name, double time){
		parms.addInstrCategory(name, time);
	}
	public void addInstr(String name, int opCode, boolean checked, double clocks, int type){
		parms.addInstr(name, opCode, checked, clocks, type);
	}
	
	public void beginProgram(){
		timeSim.beginProgram();
	}
	public void simInstr(int pc, int opcode, int memOp, int memAddr, int WBNum, boolean stallCPUforCRT){
		timeSim.simInstr(pc, opcode, memOp, memAddr, WBNum, stallCPUforCRT);
	}
	
	public boolean didCRTBecomeReady(){
		return timeSim.didCRTBecomeReady();
	}
	
	public void simRunning() {
		simRunning = true;
		setSimRunningRule();
	}
	public void simStopped() {
		simRunning = false;
		setSimRunningRule();
	}
	/**
	 * Both windows may still be null before their first launch, hence the checks.
	 */
	private void setSimRunningRule() {
		if (editWin != null) {
			editWin.setSimRunningRule(simRunning);
		}
		if (statsWin != null) {
			statsWin.refreshStatsWin();
		}
	}
	
	public boolean saveFile(){
		return parser.saveFile();
	}
	
	public boolean saveFileAs(){
		return parser.saveFileAs();
	}
	
	public boolean openFile(){
		return parser.openFile();
	}
	
	/**
	 * Only resets the parameter set to its defaults.
	 */
	public void newFile(){
		parms.defaultData();
	}
	
	public void printAll(){
		parms.printAll();
	}
	
	// Main program control
	public static void main(String[] args) { 
	
		// Setup runs on the event-dispatch thread, as AWT window creation expects.
		EventQueue.invokeLater( 
			new Runnable() {
				public void run(){
					//Instantiates the TimingModel constructor, which instantiates other classes
					TimingModel timingModel = new TimingModel();
					//Creates the Edit Window this way because, TimeEditWin needs to refer to TimingModel
					//but TimingModel constructor hasn't finished so its object doesn't exist yet  
					timingModel.launchEditor();
					timingModel.launchStatsWindow();
					
					timingModel.beginProgram();
					
				}
		});
		
	} 

}
