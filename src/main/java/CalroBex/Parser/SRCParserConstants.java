/*
 * Fixes the integer kind of each lexical token and, through tokenImage, the text shown for each
 * kind. ParseException looks up tokenImage by these kinds when it builds its message, so each kind
 * must stay equal to the index of its image.
 */
package CalroBex.Parser;

/**
 * Token kinds and token images used by the parser.
 */
public interface SRCParserConstants
{
  /**
   * Kind 0 is end of input: ParseException stops echoing tokens when it meets it, and adds "..."
   * after an expected sequence only if that sequence does not end in 0.
   */
  int EOF = 0;
  /**
   * Indexes 1 and 2 hold the space and tab images and have no named kind, so the mnemonics start
   * at 3.
   */
  int LD = 3;
  int LDR = 4;
  int ST = 5;
  int STR = 6;
  int LA = 7;
  int LAR = 8;
  int ADD = 9;
  int ADDI = 10;
  int SUB = 11;
  int NEG = 12;
  int OR = 13;
  int ORI = 14;
  int AND = 15;
  int ANDI = 16;
  int NOT = 17;
  int SHR = 18;
  int SHRA = 19;
  int SHL = 20;
  int SHC = 21;
  int BR = 22;
  int BRL = 23;
  int BRLNV = 24;
  int BRNV = 25;
  int BRZR = 26;
  int BRLZR = 27;
  int BRNZ = 28;
  int BRLNZ = 29;
  int BRPL = 30;
  int BRLPL = 31;
  int BRMI = 32;
  int BRLMI = 33;
  int NOP = 34;
  int STOP = 35;
  int EEN = 36;
  int EDI = 37;
  int RFI = 38;
  int SVI = 39;
  int RI = 40;
  int ORG = 41;
  int EQU = 42;
  int DC = 43;
  int DCB = 44;
  int DCH = 45;
  int DB = 46;
  int DH = 47;
  int DW = 48;
  int COMMA = 49;
  int LPAREN = 50;
  int RPAREN = 51;
  int PLUS = 52;
  int MINUS = 53;
  int MULTIPLY = 54;
  int DIVIDE = 55;
  int COLON = 56;
  int EOL = 57;
  int COMMENT = 58;
  int REG = 59;
  int REG_IDENTIFIER = 60;
  int REG_NUMBER = 61;
  int DECIMAL_LITERAL = 62;
  int BINARY_LITERAL = 63;
  int HEX_LITERAL = 64;
  int HEX_DIGIT = 65;
  int TEXT_LITERAL = 66;
  int STRING_LITERAL = 67;
  int CHARACTER_LITERAL = 68;
  int IDENTIFIER = 69;
  int LETTER = 70;
  int DIGIT = 71;

  /**
   * DEFAULT also holds 0 but is a separate name from EOF.
   */
  int DEFAULT = 0;

  /**
   * Fixed words appear quoted and token classes appear in angle brackets. The 72 entries end with
   * DIGIT at 71, so a new kind needs its image at the same index.
   */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"ld\"",
    "\"ldr\"",
    "\"st\"",
    "\"str\"",
    "\"la\"",
    "\"lar\"",
    "\"add\"",
    "\"addi\"",
    "\"sub\"",
    "\"neg\"",
    "\"or\"",
    "\"ori\"",
    "\"and\"",
    "\"andi\"",
    "\"not\"",
    "\"shr\"",
    "\"shra\"",
    "\"shl\"",
    "\"shc\"",
    "\"br\"",
    "\"brl\"",
    "\"brlnv\"",
    "\"brnv\"",
    "\"brzr\"",
    "\"brlzr\"",
    "\"brnz\"",
    "\"brlnz\"",
    "\"brpl\"",
    "\"brlpl\"",
    "\"brmi\"",
    "\"brlmi\"",
    "\"nop\"",
    "\"stop\"",
    "\"een\"",
    "\"edi\"",
    "\"rfi\"",
    "\"svi\"",
    "\"ri\"",
    "\".org\"",
    "\".equ\"",
    "\".dc\"",
    "\".dcb\"",
    "\".dch\"",
    "\".db\"",
    "\".dh\"",
    "\".dw\"",
    "\",\"",
    "\"(\"",
    "\")\"",
    "\"+\"",
    "\"-\"",
    "\"*\"",
    "\"/\"",
    "\":\"",
    "<EOL>",
    "<COMMENT>",
    "<REG>",
    "\"r\"",
    "<REG_NUMBER>",
    "<DECIMAL_LITERAL>",
    "<BINARY_LITERAL>",
    "<HEX_LITERAL>",
    "<HEX_DIGIT>",
    "<TEXT_LITERAL>",
    "<STRING_LITERAL>",
    "<CHARACTER_LITERAL>",
    "<IDENTIFIER>",
    "<LETTER>",
    "<DIGIT>",
  };

}
