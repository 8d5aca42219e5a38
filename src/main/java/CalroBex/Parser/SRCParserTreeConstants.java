/*
 * Numbers each kind of syntax-tree node and maps those numbers, through jjtNodeName, to printable
 * node names. The node ids form their own sequence from 0 to 75 and differ in value from the token
 * kinds in SRCParserConstants. The instruction and directive nodes still follow the same order as
 * their tokens.
 */
package CalroBex.Parser;

public interface SRCParserTreeConstants
{
  /**
   * Each id is the index of its name in jjtNodeName: SourceFile is 0 and Dw is 75, so the array
   * has 76 entries.
   */
  public int JJTSOURCEFILE = 0;
  /**
   * tokenMgrError and asmLineError keep lower-case names, and jjtNodeName repeats them exactly.
   */
  public int JJTTOKENMGRERROR = 1;
  public int JJTASMLINE = 2;
  public int JJTNOLABDEF = 3;
  public int JJTNOINSTR = 4;
  public int JJTNOCOMMENT = 5;
  public int JJTASMLINEERROR = 6;
  public int JJTINSTR = 7;
  public int JJTDCPSEUDO = 8;
  public int JJTNOBINPSEUDO = 9;
  public int JJTMEMORYADDRESSING = 10;
  public int JJTNOREG = 11;
  public int JJTNOCONST = 12;
  public int JJTC1 = 13;
  public int JJTC2 = 14;
  public int JJTC3 = 15;
  public int JJTCONST = 16;
  public int JJTCONSTTERM = 17;
  public int JJTCONSTELEMENT = 18;
  public int JJTLABDEF = 19;
  public int JJTLABUSE = 20;
  public int JJTCOMMENT = 21;
  public int JJTRA = 22;
  public int JJTRB = 23;
  public int JJTRC = 24;
  public int JJTREG = 25;
  public int JJTTEXTLITERAL = 26;
  public int JJTBINARYLITERAL = 27;
  public int JJTDECIMALLITERAL = 28;
  public int JJTHEXLITERAL = 29;
  /**
   * From here on, the ids match the token kinds plus 27. The ld token is kind 3 and JJTLD is 30,
   * and the .dw token is kind 48 and JJTDW is 75.
   */
  public int JJTLD = 30;
  public int JJTLDR = 31;
  public int JJTST = 32;
  public int JJTSTR = 33;
  public int JJTLA = 34;
  public int JJTLAR = 35;
  public int JJTADD = 36;
  public int JJTADDI = 37;
  public int JJTSUB = 38;
  public int JJTNEG = 39;
  public int JJTOR = 40;
  public int JJTORI = 41;
  public int JJTAND = 42;
  public int JJTANDI = 43;
  public int JJTNOT = 44;
  public int JJTSHR = 45;
  public int JJTSHRA = 46;
  public int JJTSHL = 47;
  public int JJTSHC = 48;
  public int JJTBR = 49;
  public int JJTBRL = 50;
  public int JJTBRLNV = 51;
  public int JJTBRNV = 52;
  public int JJTBRZR = 53;
  public int JJTBRLZR = 54;
  public int JJTBRNZ = 55;
  public int JJTBRLNZ = 56;
  public int JJTBRPL = 57;
  public int JJTBRLPL = 58;
  public int JJTBRMI = 59;
  public int JJTBRLMI = 60;
  public int JJTNOP = 61;
  public int JJTSTOP = 62;
  public int JJTEEN = 63;
  public int JJTEDI = 64;
  public int JJTRFI = 65;
  public int JJTSVI = 66;
  public int JJTRI = 67;
  public int JJTORG = 68;
  public int JJTEQU = 69;
  public int JJTDC = 70;
  public int JJTDCB = 71;
  public int JJTDCH = 72;
  public int JJTDB = 73;
  public int JJTDH = 74;
  public int JJTDW = 75;


  /**
   * Adding a node kind means adding its id and its name at the same position. Otherwise every id
   * past the insertion point will map to the wrong name.
   */
  public String[] jjtNodeName = {
    "SourceFile",
    "tokenMgrError",
    "AsmLine",
    "NoLabDef",
    "NoInstr",
    "NoComment",
    "asmLineError",
    "Instr",
    "DCPseudo",
    "NoBinPseudo",
    "MemoryAddressing",
    "NoReg",
    "NoConst",
    "C1",
    "C2",
    "C3",
    "Const",
    "ConstTerm",
    "ConstElement",
    "LabDef",
    "LabUse",
    "Comment",
    "Ra",
    "Rb",
    "Rc",
    "Reg",
    "TextLiteral",
    "BinaryLiteral",
    "DecimalLiteral",
    "HexLiteral",
    "Ld",
    "Ldr",
    "St",
    "Str",
    "La",
    "Lar",
    "Add",
    "Addi",
    "Sub",
    "Neg",
    "Or",
    "Ori",
    "And",
    "Andi",
    "Not",
    "Shr",
    "Shra",
    "Shl",
    "Shc",
    "Br",
    "Brl",
    "Brlnv",
    "Brnv",
    "Brzr",
    "Brlzr",
    "Brnz",
    "Brlnz",
    "Brpl",
    "Brlpl",
    "Brmi",
    "Brlmi",
    "Nop",
    "Stop",
    "Een",
    "Edi",
    "Rfi",
    "Svi",
    "Ri",
    "Org",
    "Equ",
    "Dc",
    "Dcb",
    "Dch",
    "Db",
    "Dh",
    "Dw",
  };
}
