package CalroBex.Simulator;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds the .asm, .lst and .bin text in static buffers, so every caller in the process shares the
 * same content and sync flags.
 */
public class OutputWriter {
	public static StringBuffer asmBuffer = new StringBuffer();
	public static StringBuffer lstBuffer = new StringBuffer();
	public static StringBuffer binBuffer = new StringBuffer();
	
	//Keeps track of whether lstBuffer and binBuffer need to be resynched
	public static boolean LstOutSync = false;
	public static boolean BinOutSync = false;
		
	static boolean WriteToBuffers = false;
	
	public static final int ASM = 1;
	public static final int LST = 2;
	public static final int BIN = 3;
	
	/**
	 * A null string is ignored. A write failure is reported through Message.Out and not thrown to
	 * the caller.
	 */
	public static void outputString(FileOutputStream file, String s ){
		if (s == null) 
			return;
		
		//Turn the string into an array of bytes
		byte[] bArray = s.getBytes(); 
		try {
			file.write(bArray);			
		} catch (IOException e) {
			Message.Out(0, "File output error ");
		}
	}
	
	/**
	 * Appends to the selected buffer. A selector other than ASM, LST or BIN is ignored.
	 */
	public static void outputString(String s, int whichBuffer ){
		if (s == null) 
			return;
		
		if (whichBuffer == ASM)
			asmBuffer.append( s );
		else if (whichBuffer == LST)
			lstBuffer.append( s );
		else if (whichBuffer == BIN)
			binBuffer.append( s );
		
	}
	
	
	public static void clearAllFiles() {
		asmBuffer.setLength(0);
		lstBuffer.setLength(0);
		binBuffer.setLength(0);
	}
	
	public static void clearBinFile() {
		binBuffer.setLength(0);
	}
	
	public static void writeAsmBuffer(String text) {
		asmBuffer.setLength(0);
		asmBuffer.append(text);
	}
	public static void writeLstBuffer(String text) {
		lstBuffer.setLength(0);
		lstBuffer.append(text);
	}
	public static void writeBinBuffer(String text) {
		binBuffer.setLength(0);
		binBuffer.append(text);
	}
	
	//Call this when an operation like inserting or deleting lines from the
	//assembly file occurs so each .bin and .lst lines can be resynched with the
	//sim when it is re-assembled
	public static void setOutOfSync() {
		LstOutSync = true;
		BinOutSync = true;
	}
	
	public static void setInSync() {
		LstOutSync = false;
		BinOutSync = false;
	}
	public static boolean isOutOfSync() {
		return (LstOutSync || BinOutSync);
	}
	
	//This can be used on an open file to write the specificed buffer to the specified file.
	public static void writeBufferToFile(FileOutputStream file, int which){
		// Any selector other than BIN or ASM falls back to the .lst buffer.
		String st;
		if (which == BIN)
			st = binBuffer.toString();
		else if (which == ASM)
			st = asmBuffer.toString();
		else
			st = lstBuffer.toString();
		
		if (st == null) 
			return;
		
		//Turn the string into an array of bytes
		byte[] bArray = st.getBytes(); 
		try {
			file.write(bArray);			
		} catch (IOException e) {
			Message.Out(0, "File output error ");
		}
	}
	
	//This can be used to write to a given filename (without any suffix). This will write
	//every non-empty buffer to its file (.asm, .lst, .bin)
	public static void writeAllBuffersToFiles(String filename) throws IOException {
		String extension, st;
	
		//If they are saving a file with the extension .asm, then take it off since we will add it in again
		//when we parse it out.
		if (filename.endsWith(".asm")) {
			// Strips only a trailing ".asm". For example, "prog.asm" becomes "prog", and the files
			// are then written as prog.bin, prog.asm and prog.lst.
			int where = filename.lastIndexOf(".asm");
			if ( (where == filename.length() - 4) && (where != -1))
				filename = filename.substring(0,where);
		}
		
		
	
		//do for all three files (asmBuffer, lstBuffer, binBuffer)			
		for (int j = 0; j < 3; j++){	
			if (j == 0) {//Bin
				extension = "bin";		
				st = binBuffer.toString();
			}
			else if (j == 1) {//asm
				extension = "asm";		
				st = asmBuffer.toString();
			}
			else{ //lst
				extension = "lst";
				st = lstBuffer.toString();
			}
			
			FileOutputStream file;				
			String completeFilename = filename + "." + extension;				
			
			// An empty buffer creates no file, so an existing file with that name is left
			// unchanged.
			if (st.length() != 0) {
			
				//Turn the buffered string into an array of bytes
				byte[] bArray = st.getBytes();
				
				file = new FileOutputStream(completeFilename);
				file.write(bArray);			
				file.close();
			}
		}
	}
}
