/*
 * Loads and saves the timing model's parameters as a plain text file made of sections, each a
 * header line (Clock, Instructions, Memory, CRT, L1Cache, L2Cache), a Begin line, indented "name
 * value..." lines, an End line and a blank line. openFile and saveFileAs ask for a file with a
 * Swing chooser and store its name and path in the window parameters, which saveFile and openFile
 * then use. On reading, readFile dispatches on each header to a section reader, and these share
 * one cursor (line, words, index) filled by readALine, splitLine and getWord. The readers call
 * setters on the cached parameter objects, and the writers emit the same keys in a fixed order so
 * a saved file reads back.
 */
package TimeModel.Parser;

import TimeModel.Parameters.CacheParm;
import TimeModel.Parameters.InstrCatParm;
import TimeModel.Parameters.InstrParm;
import TimeModel.Parameters.InstrSingleParm;
import TimeModel.Parameters.MemCacheIOParm;
import TimeModel.Parameters.MemIOParm;
import TimeModel.Parameters.Parms;
import TimeModel.Parameters.WindowParm;
import TimeModel.Specification.TimeEditWin;
import TimeModel.TimingModel;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class Parser
{
  /**
   * Parameter objects are fetched once here; the readers and writers call their setters and
   * getters.
   */
  private TimingModel timingModel;
  private Parms       parms;
  private WindowParm  winParm;
  private TimeEditWin editWin;
  private InstrParm   instrParm;
  private MemCacheIOParm   memAllParm;

  /**
   * Open only while saveFile is writing.
   */
  private FileWriter          out;

  /**
   * Shared read cursor: line holds the current line with leading blanks removed, words its
   * whitespace-separated tokens, and index the next token getWord returns.
   */
  private String     line, words[];
  private int        index;
  /**
   * Open only while openFile is reading.
   */
  private FileReader fr;
  private BufferedReader br;
  private static final String strBegin = "Begin";
  private static final String strEnd = "End";


 /*****************************************************************************************************************
  *                                            Constructor section                                                *
  *****************************************************************************************************************/
  public Parser (TimingModel timingModel)
  {
    this.timingModel = timingModel;
    this.parms      = timingModel.getParms();
    this.winParm    = parms.getWinParm();
    this.editWin    = timingModel.getTimeEditWin();
    this.instrParm  = parms.getInstrParms();
    this.memAllParm = parms.getMemCacheIOParm();
  }

 /*****************************************************************************************************************
  *                                             Read Section                                                       *
  *****************************************************************************************************************/
  public boolean openFile()
  {
    // Sections parsed before a failure keep their new values, because each setter runs as soon as
    // its line is read.
    boolean b = true;
    // Cancelling the chooser returns false, as a read failure does, and leaves the parameters
    // unchanged, so the editor keeps its panels and its unsaved-changes mark.
    if(getFileNameFromUser(OPEN_FILE) == false)
      return false;
    
    try
    {
      File file = new File (winParm.getFilePath());
      fr = new FileReader(file);
      br = new BufferedReader (fr);
      readFile();
      br.close();
      fr.close();
    }
    catch (Exception e)
    {
      System.out.println("Exception: " + e.getMessage());
      System.out.println("There was a problem while reading the file: " + winParm.getFileName());
      b = false;
      // Closes the file when the read stopped at a malformed line.
      try { if (br != null) br.close(); } catch (IOException x) { }
    }
    return b;
  }



  /**
   * Header lines must match exactly after leading blanks are removed, so trailing spaces or other
   * case make a header unrecognized. Unknown lines, blank lines and stray End lines between
   * sections are skipped.
   */
  private void readFile() throws IOException
  {
    while (readALine() == true)
    {
      if (line.length() == 0)
        continue;

      if (line.equals(strClock))
        readClock();
      else if (line.equals(strInstructions))
        readInstructions();
      else if (line.equals(strMemory))
          readMemory();
      else if (line.equals(strCRT))
          readCRT();
      else if (line.equals(strL1Cache))
        readCache(1);
      else if (line.equals(strL2Cache))
        readCache(2);
      else
        continue;
    }
  }

  /**
   * Reads only the single line after Begin. Its End line is left for readFile, which skips it as
   * an unrecognized line.
   */
  private void readClock() throws IOException
  {
    readBegin();
    readALine();
    splitLine();
    // A line other than Frequency here leaves the frequency unchanged.
    if (getWord().equals(strFreq))
    {
       double d = Double.parseDouble(getWord());
       parms.getInstrParms().setFrequency(d);
    }
  }

  /**
   * The loop test sees "Begin" first, so the body always runs at least once. It stops only after
   * the End line has been read. Entries may appear in any order, because updateInstr and updateCat
   * locate their target by name.
   */
  private void readInstructions() throws IOException
  {
    readBegin();
    while (!line.equals(strEnd))
    {
      readALine();
      splitLine();
      String s = getWord();
      if (s.equals(strInstr))
      {
        // Instr lines carry name, checked flag and clocks, e.g. "Instr ADD true 1.5" sets ADD to
        // checked with 1.5 clocks.
        String instr = getWord();
        boolean b = getBoolean (getWord());
        double d = Double.parseDouble (getWord());
        instrParm.updateInstr (instr, b, d);
        continue;
      }
      if (s.equals(strCat))
      {
        String cat = getWord();
        double d = Double.parseDouble (getWord());
        instrParm.updateCat (cat, d);
        continue;
      }
      if (s.equals(strDefault))
      {
        double d = Double.parseDouble (getWord());
        parms.getInstrParms().setClocks(d);
      }
    }
  }

  /**
   * Keys other than MemRead and MemWrite, including blank lines, yield no match and are skipped
   * until End.
   */
  private void readMemory() throws IOException
  {
    readBegin();
    while (!line.equals(strEnd))
    {
      readALine();
      splitLine();
      String s = getWord();
      if (s.equals(strMemRead))
      {
        double d = Double.parseDouble (getWord());
        memAllParm.getMemIOParm().setMemRead(d);
        continue;
      }
      if (s.equals(strMemWrite))
      {
        double d = Double.parseDouble (getWord());
        memAllParm.getMemIOParm().setMemWrite(d);
        continue;
      }
    }
  }

  private void readCRT() throws IOException
  {
    readBegin();
    while (!line.equals(strEnd))
    {
      readALine();
      splitLine();
      String s = getWord();
      if (s.equals(strCRTReadyTime))
      {
        double d = Double.parseDouble (getWord());
        memAllParm.getMemIOParm().setCRTReady(d);
        continue;
      }
    }
  }

  /**
   * Level 1 selects the L1 parameters; any other level selects L2.
   */
  private void readCache (int level) throws IOException
  {
    CacheParm cp;
    String s;
    if (level == 1)
      cp = memAllParm.getL1Parm();
    else
      cp = memAllParm.getL2Parm();

    readBegin();
    while (!line.equals(strEnd))
    {
      readALine();
      splitLine();
      s = getWord();
      if (s.equals(strEnable))
      {
        cp.setEnabled(getBoolean(getWord()));
      }
      else if (s.equals(strCacheSize))
      {
        // Integer.parseInt rejects a value such as "1.5" with NumberFormatException, which stops
        // the whole read and makes openFile return false.
        cp.setCacheSize(Integer.parseInt(getWord()));
      }
      else if (s.equals(strBlockSize))
      {
        cp.setBlockSize(Integer.parseInt(getWord()));
      }
      else if (s.equals(strBusWidth))
      {
        cp.setBusWidth(Integer.parseInt(getWord()));
      }
      else if (s.equals(strAssociativity))
      {
        cp.setAssociativity(Integer.parseInt(getWord()));
      }
      else if (s.equals(strReplaceAlg))
      {
        cp.setReplaceAlg(Integer.parseInt(getWord()));
      }
      else if (s.equals(strReadHitTime))
      {
        cp.setReadHit(Double.parseDouble(getWord()));
      }
      else if (s.equals(strReadMissTime))
      {
        cp.setReadMiss(Double.parseDouble(getWord()));
      }
      else if (s.equals(strWriteTime))
      {
        cp.setWriteTime(Double.parseDouble(getWord()));
      }
      else if (s.equals(strWritePolicy))
      {
        cp.setWritePolicy(Integer.parseInt(getWord()));
      }
      else if (s.equals(strWriteAllocation))
      {
        cp.setWriteAllocation(Integer.parseInt(getWord()));
      }
      else
      {
        continue;
      }
    }
  }

  /**
   * Returns false at end of file. Otherwise it strips leading spaces and tabs, so indentation in
   * the file never reaches the token split.
   */
  private boolean readALine() throws IOException
  {
    line = br.readLine();
    if (line == null)
      return false;
    // remove possible space(s) at the beginning of the line
    while (line.startsWith(strOneSpace) || line.startsWith("\t"))
      line = line.substring(1);
    if (line == null)
      return false;
    return true;
  }

  /**
   * Takes whatever line follows the header as the Begin line without checking its text.
   */
  private void readBegin() throws IOException
  {
    readALine();
  }

  private void splitLine()
  {
    // Since leading blanks are already gone, the first token is never empty, and split drops
    // trailing empty tokens. For example "Cat ALU 2.0" gives ["Cat", "ALU", "2.0"] and index
    // restarts at 0.
    words = line.split("[\\s]+"); // regular expression for space(s)
    index = 0;
  }

  /**
   * Past the last token it returns "", so a short line makes Double.parseDouble or
   * Integer.parseInt throw, while getBoolean gives false.
   */
  private String getWord()
  {
    String s = "";
    if (index < words.length)
    {
      s = words[index];
      index++;
    }
    return s;
  }

  /**
   * Only the exact lowercase "true" counts as true; "TRUE", "yes" or "" all give false. This
   * matches Boolean.toString used when saving.
   */
  private boolean getBoolean (String s)
  {
    if (s.equals("true"))
      return true;
    else
      return false;
  }

  /*****************************************************************************************************************
    *                                                Save to a File Section                                          *
    *****************************************************************************************************************/
  public boolean saveFile()
  {
    // With no file name yet, the user is asked first; saveFileAs then calls back into this method
    // to do the write.
    if (winParm.fileNameIsNotSet())
    return saveFileAs();

    try
    {
      File file = new File(winParm.getFilePath());
      // Opened without append, so an existing file is truncated and fully rewritten.
      out = new FileWriter(file,false);
      // Sections are written in the order the reader accepts them. readFile dispatches by header,
      // so the order itself is not required for reading.
      writeClock();
      writeInstructions();
      writeMemCRT();
      writeCache(1);
      writeCache(2);
      out.close();
    }
    catch (Exception e)
    {
      System.out.println("Exception: " + e.getMessage());
      System.out.println("There was a problem while reading the file: " + winParm.getFileName());
      return false;
    }
    return true;
  }

  public boolean saveFileAs()
  {
    // A cancelled chooser returns false before anything is written, and the stored file name and
    // path stay as they were.
    if (getFileNameFromUser(SAVE_FILE) == false)
      return false;
    return saveFile();
  }

  private boolean getFileNameFromUser (int mode)
  {
    JFileChooser chooser = new JFileChooser();
    boolean b = false;
    int chooserResult;
    // The edit window is read from the timing model on each call, not taken from the copy cached
    // in the constructor.
    editWin = timingModel.getTimeEditWin();
    setChooserLocation(editWin, chooser);

    // Any mode other than OPEN_FILE shows the save dialog.
    if (mode == OPEN_FILE)
      chooserResult = chooser.showOpenDialog(editWin);
    else
      chooserResult = chooser.showSaveDialog(editWin);

    if (chooserResult == JFileChooser.APPROVE_OPTION) 
    {
      File file = chooser.getSelectedFile();
      // The name and path are stored before any read or write happens. A failed read therefore
      // still leaves the chosen file as the current one.
      winParm.setFileName(file.getName());
      winParm.setFilePath(file.getPath());
      b = true;
    }
    chooser = null;
    return b;
  }

  /***********************************************************
    * Set the location of this dialog to be at the center of  *   
    * the frame. It also not to cover  with Taskbar
    ***********************************************************/
  private void setChooserLocation(JFrame receivedFrame, JFileChooser receivedChooser)
  {
    // spaceBar keeps 60 pixels free at the bottom of the screen for the taskbar.
    int newLocationX, newLocationY, spaceBar=60;
    Point frameLocation   = receivedFrame.getLocation();
    Dimension chooserDim  = receivedChooser.getSize();
    Dimension frameDim = receivedFrame.getSize();
    Dimension availableDim = Toolkit.getDefaultToolkit().getScreenSize();

    // Centres the chooser on the frame, e.g. a frame at (100, 500) sized 800x600 with a 500x400
    // chooser gives x = 100+400-250 = 250 and y = 500+300-200 = 600.
    newLocationX = frameLocation.x + frameDim.width/2 - chooserDim.width/2;
    newLocationY = frameLocation.y + frameDim.height/2 - chooserDim.height/2;

    if (newLocationX + chooserDim.width > availableDim.width)
      newLocationX = availableDim.width - chooserDim.width;
    if (newLocationX < 0)
      newLocationX = 0;

    // Continuing the example on a 1024x768 screen, 600+400 = 1000 exceeds 768-60 = 708, so y
    // becomes 768-400-60 = 308.
    if (newLocationY + chooserDim.height > availableDim.height-spaceBar)
      newLocationY = availableDim.height - chooserDim.height-spaceBar;
    // The lower bound is checked last, so a chooser taller than the usable screen is pinned to the
    // top edge.
    if (newLocationY < 0)
      newLocationY = 0;

    receivedChooser.setLocation(newLocationX, newLocationY);
  }

  /**********************************************************
    * Write all parameter data model to a text file.
    **********************************************************/
  private void writeClock() throws IOException
  {
    out.write(strClock + endl);
    writeBegin();
    writeParm(strFreq, Double.toString(instrParm.getFrequency()));
    writeEnd();
  }

  private void writeInstructions() throws IOException
  {
    out.write(strInstructions + endl);
    writeBegin();
    // Default is written before the categories, giving the default clock count in the same section
    // as the per-category values.
    writeParm (strDefault, Double.toString(instrParm.getClocks()));

    //for all category
    int size1 = instrParm.getNumCategory();
    for (int i1=0; i1<size1; i1++)
      writeCategory(instrParm.getCatParm(i1));

    writeEnd();
  }

  private void writeCategory (InstrCatParm cat) throws IOException
  {
    //for each category
    int size = cat.getNumInstr();
    // Each Cat line is followed by its own instructions. The reader does not depend on this
    // grouping, since each Instr line names its instruction.
    writeParm(strCat, cat.getName(), Double.toString(cat.getClocks()));
    for (int i=0; i<size; i++)
      writeInstr(cat.getInstr(i));
  }

  private void writeInstr (InstrSingleParm instr) throws IOException
  {
    // The extra two spaces indent instruction lines four spaces under their category. readALine
    // strips this indentation again.
    writeParm("  " + strInstr, instr.getName(), Boolean.toString(instr.getChecked()), Double.toString(instr.getClocks()));
  }

  private void writeMemCRT() throws IOException
  {
    MemIOParm mIO = memAllParm.getMemIOParm();
    out.write(strMemory + endl);
    writeBegin();
    writeParm(strMemRead, Double.toString(mIO.getMemRead()));
    writeParm(strMemWrite, Double.toString(mIO.getMemWrite()));
    writeEnd();

    out.write(strCRT + endl);
    writeBegin();
    writeParm(strCRTReadyTime, Double.toString(mIO.getCRTReady()));
    writeEnd();
  }

  private void writeCache(int level) throws IOException
  {
    CacheParm cp;
    if (level == 1)
    {
      cp = memAllParm.getL1Parm();
      out.write(strL1Cache + endl);
    }
    else
    {
      cp = memAllParm.getL2Parm();
      out.write(strL2Cache + endl);
    }

    writeBegin();
    writeParm(strEnable, Boolean.toString(cp.getEnabled()));
    writeParm(strCacheSize, Integer.toString(cp.getCacheSize()));
    writeParm(strBlockSize, Integer.toString(cp.getBlockSize()));
    writeParm(strBusWidth, Integer.toString(cp.getBusWidth()));
    writeParm(strAssociativity, Integer.toString(cp.getAssociativity()));
    writeParm(strReplaceAlg, Integer.toString(cp.getReplaceAlg()));
    writeParm(strReadHitTime, Double.toString(cp.getReadHit()));
    writeParm(strReadMissTime, Double.toString(cp.getReadMiss()));
    writeParm(strWriteTime, Double.toString(cp.getWriteTime()));
    writeParm(strWritePolicy, Integer.toString(cp.getWritePolicy()));
    writeParm(strWriteAllocation, Integer.toString(cp.getWriteAllocation()));
    writeEnd();
  }

  private void writeBegin() throws IOException
  {
    out.write(strBegin + endl);
  }

  private void writeEnd() throws IOException
  {
    // The blank line after End separates sections; readFile skips blank lines.
    out.write(strEnd + endl);
    out.write(endl);
  }

  /**
   * Values go through Double.toString, Integer.toString or Boolean.toString, which
   * Double.parseDouble, Integer.parseInt and getBoolean read back unchanged.
   */
  private void writeParm(String parmName, String value) throws IOException
  {
    out.write(strTwoSpace + parmName + strOneSpace + value + endl);
  }

  private void writeParm(String parmName, String attribute, String value) throws IOException
  {
    out.write(strTwoSpace + parmName + strOneSpace + attribute + strOneSpace + value + endl);
  }

  private void writeParm(String parmName, String attribute, String value1, String value2) throws IOException
  {
    out.write(strTwoSpace + parmName + strOneSpace + attribute + strOneSpace + value1 + strOneSpace + value2 + endl);
  }

  /**
   * Saved files use the platform line separator. BufferedReader.readLine accepts \n, \r and \r\n,
   * so files from either convention load.
   */
  private static final String endl           = System.getProperty("line.separator");
  private static final String strOneSpace    = " ";
  private static final String strTwoSpace    = "  ";
  private static final String strClock       = "Clock";
  private static final String strFreq        = "Frequency";
  private static final String strInstructions = "Instructions";
  private static final String strDefault     = "Default";
  private static final String strInstr       = "Instr";
  private static final String strCat         = "Cat";

  private static final String strMemory      = "Memory";
  private static final String strMemRead     = "MemRead";
  private static final String strMemWrite    = "MemWrite";
  private static final String strCRT         = "CRT";
  private static final String strCRTReadyTime = "CRTReadyTime";
  private static final String strL1Cache     = "L1Cache";
  private static final String strL2Cache     = "L2Cache";
  private static final String strEnable      = "Enabled";
  private static final String strCacheSize   = "CacheSize";
  private static final String strBlockSize   = "BlockSize";
  private static final String strBusWidth    = "BusWidth";
  private static final String strAssociativity = "Associativity";
  private static final String strReplaceAlg  = "ReplacementAlgorithm";
  private static final String strReadHitTime = "ReadHitTime";
  private static final String strReadMissTime= "ReadMissTime";
  private static final String strWriteTime    = "WriteTime";
  private static final String strWritePolicy = "WritePolicy";
  private static final String strWriteAllocation = "WriteAllocation";

  /**
   * Any value other than OPEN_FILE makes getFileNameFromUser show the save dialog.
   */
  private static final int OPEN_FILE = 0;
  private static final int SAVE_FILE = 1;
}
