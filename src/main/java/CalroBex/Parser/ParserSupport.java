package CalroBex.Parser;

import CalroBex.Simulator.Message;
import CalroBex.Simulator.OutputWriter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class provides useful methods for the assembler to perform common tasks such as
 * adding to the symbol table, and getting values from it.
 * It is accessible anywhere in the parser.
 * Provides methods for registering errors, getting/setting the start symbol, and printing
 * symbol table contents.
 *
 * All methods and variables have a static modifier.
 */
public class ParserSupport {

    /**
     * -1 marks "unset", so a start symbol set to -1 cannot be told apart from no start symbol.
     */
    private static long startSymbol;
    private static Hashtable symbolTable;
    private static Hashtable lineErrors;
    private static final String errorPrefix = "ERROR on line above: ";

    /**
     * Initializes the information about the program being parsed.
     */
    public static void initialize() {
        // Must run before any other method here, since the tables are null until then; calling it
        // again discards all symbols and errors.
        startSymbol = -1;
        symbolTable = new Hashtable();
        lineErrors = new Hashtable();
    }
    /**
     * Appends a newline to the target String then sends it to the listing file output.
     * @param s String to print
     */
    public static void lstPrintln(String s) {
        OutputWriter.outputString(s + "\n", OutputWriter.LST);
    }
    /**
     * Appends a newline to the target String then sends it to the binary file output.
     * @param s String to print
     */
    public static void binPrintln(String s) {
        OutputWriter.outputString(s + "\n", OutputWriter.BIN);
    }

    /**
     * Determines whether a number is within specified bounds: n-bits or signed n-bits
     * @param value value to be bounds-checked
     * @param numberBits how many bits to contain value
     * @param isSigned if true, it can range -2^(n-1) to 2^(n-1)-1, where n=numberBits
     * @return true if value doesn't exceed the bounds, false otherwise
     */
    public static boolean withinBounds(long value, long numberBits, boolean isSigned) {
        if (isSigned) {
            // Worked bounds: numberBits 16 signed allows -32768..32767, unsigned allows 0..65535.
            if (value < -Math.pow(2, numberBits - 1) || value > Math.pow(2, numberBits - 1) - 1) {
                return false;
            }
        }
        else {
            if (value < 0 || value > Math.pow(2, numberBits) - 1) {
                return false;
            }
        }
        return true;
    }
    /**
     * Sign extends a numberBits-bit number out to a long (64-bit) number.
     * @param value value to be sign-extended
     * @param numberBits number of bits to represent the number
     * @return the sign-extended value of the number
     */
    public static long signExtend(long value, long numberBits) {
        // A non-positive width is only reported; the method still goes on and computes a result.
        if (numberBits <= 0)
            Message.Out(0, "Internal Error: Value of '" + numberBits + "' given for numberBits.");
        // Bit numberBits-1 is the sign bit. With numberBits 5, value 0x1F has it set and gives
        // 0x1F | ~0x1F = -1, and 0x0F gives 0x0F & 0x1F = 15.
        long bitToExtend = value >> (numberBits - 1) & 0x1;
        if (bitToExtend == 0) {
            // Clears every bit above the field, so stray high bits in value never survive.
            return value & (long)(Math.pow(2, numberBits) - 1);
        }
        else {
            return value | ~ (long)(Math.pow(2, numberBits) - 1);
        }
    }
    /**
     * Divides two 32-bit constants as signed values, truncating toward zero: -6/3 is -2. A zero
     * divisor is an error on the line and gives 0.
     */
    public static long divide(long dividend, long divisor, long lineNum) {
        if (divisor == 0) {
            addLineError(lineNum, "Division by zero.");
            return 0;
        }
        return signExtend(dividend, 32) / signExtend(divisor, 32);
    }
    /**
     * Adds an error line to the hashtable with its message as the contents.
     * If it already exists, the message is appended to the end of the messages that came before it.
     * @param lineNum The line on which the error occurred
     * @param message Error message to be output on the line above.
     */
    public static void addLineError(long lineNum, String message) {
        // Every call is reported, and a repeated message is stored again rather than merged.
        Message.reportMessage(2);
        Long lineNumber = new Long(lineNum);
        Vector messages; //contain all error messages for this line number

        if (lineErrors.containsKey(lineNumber)) {
            messages = (Vector) lineErrors.get(lineNumber);
        }
        else {
            messages = new Vector();
        }
        messages.addElement(message);
        // The put is what stores a newly created list; for an existing one it puts back the same
        // list.
        lineErrors.put(lineNumber, messages);
    }
    /**
     * If the specified line in the file has any errors, each is printed to the listing
     * output, prefixed with errorPrefix.
     * If no errors exist for this line, nothing is printed.
     * @param lineNum Line-number to see if there are any error messages for
     */
    public static void lstPrintLineErrors(long lineNum) {
        Long lineNumber = new Long(lineNum);
        if (lineErrors.containsKey(lineNumber)) {
            Vector messages = (Vector) lineErrors.get(lineNumber);

            // Messages print in the order they were added for that line.
            for (int i = 0; i != messages.size(); i++) {
                lstPrintln(errorPrefix + (String)messages.elementAt(i));
            }
        }
    }
    /**
     * @return true if there is currently some errors that has occurred.
     */
    public static boolean errorsExist() {
        // Only errors recorded through addLineError count here.
        return (!lineErrors.isEmpty());
    }

    /**
     * Does the symbol table already contain this label?
     * @param label label to search for
     * @return true if the symbol table contains a value for this label
     */
    public static boolean inSymTab(String label) {
        return symbolTable.containsKey(label);
    }
    /**
     * Adds a symbol to the symbol table hashtable.
     *
     * @param label The symbol to add to the symbol table
     * @param value The value associated with the label
     */
    public static void addToSymTab(String label, long value) {
        // Redefining a label silently replaces its value; check inSymTab first if a duplicate must
        // be refused.
        symbolTable.put(label, new Long(value));
    }
    /**
     * Return the long value in the hashtable associated with a symbol
     * @param label The label to search for as a key in the hashtable
     * @return Long value associated with the symbol_table symbol, or 0 if no value exists
     */
    public static long getSymTabVal(String label) {
        // An unknown label yields 0, the same as a label defined as 0; use inSymTab to tell them
        // apart.
        if (inSymTab(label)) {
            return ((Long) symbolTable.get(label)).longValue();
        }
        else {
            return 0;
        }
    }
    /**
     * Outputs the key/value pairs in the symbol table to the listing output
     */
    public static void lstPrintSymTab() {
        lstPrintln("");
        lstPrintln("--- Symbol Table ---");
        // Hashtable enumeration order is unspecified, so the listing is neither sorted nor in
        // definition order.
        Enumeration keys = symbolTable.keys();
        String key;
        while(keys.hasMoreElements()) {
            key = (String) keys.nextElement();
            lstPrintln(key + ": " + symbolTable.get(key));
        }
    }
    /**
     * @return true if startSymbol is unset; false, if existing symbol definition should be used.
     */
    public static boolean startSymbolIsUnset() {
        return startSymbol == -1;
    }
    /**
     * @return Symbol value for program's starting PC (default = 0)
     */
    public static long getStartSymbol() {
        // An unset start symbol reads as 0.
        if (startSymbol == -1)
            return 0;
        else
            return startSymbol;
    }
    /**
     * Sets startSymbol to param
     */
    public static void setStartSymbol(long symbolValue) {
        startSymbol = symbolValue;
    }
}
