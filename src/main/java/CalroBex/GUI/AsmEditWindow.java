package CalroBex.GUI;

import CalroBex.SRCSim;
import CalroBex.Parser.ASTSourceFile;
import CalroBex.Parser.FirstVisitor;
import CalroBex.Parser.ParseException;
import CalroBex.Parser.SRCParser;
import CalroBex.Parser.SecondVisitor;
import CalroBex.Simulator.Message;
import CalroBex.Simulator.OutputWriter;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;

/**
 * The assembler window: edits an SRC source, assembles it into OutputWriter's buffers, loads the
 * result into the simulator and saves the .asm, .lst and .bin files. SRCSim creates it for its
 * Edit button and shows it by running it on a thread of its own.
 */
public class AsmEditWindow extends Frame implements Runnable, ActionListener, TextListener {

	static final Font TEXT_FONT = new Font("Monospaced", Font.PLAIN, 12);

	TextArea sourceArea = new TextArea(20, 80);
	TextArea listingArea = new TextArea(12, 80);

	Button openButton = new Button("Open");
	Button assembleButton = new Button("Assemble");
	Button loadButton = new Button("Load");
	Button saveButton = new Button("Save");
	Button saveAsButton = new Button("Save As");
	Button closeButton = new Button("Close");

	private String fileName;      // the .asm file, or null until Save As names one
	private String savedText;     // source text as last read or saved, to tell unsaved changes
	private int errorCount = 0;   // errors found by the last assembly
	private boolean closed = false;
	private int answer;           // button chosen in the save prompt

	/**
	 * A file that does not exist yet opens an empty editor under its name; a null name opens an
	 * empty, unnamed one.
	 * @param asmFile source file to edit, or null
	 * @throws IOException if the file exists but cannot be read
	 */
	public AsmEditWindow(String asmFile) throws IOException {
		super("SRC Assembler");

		fileName = asmFile;
		savedText = "";
		if (asmFile != null && new File(asmFile).exists())
			readFile(asmFile);
		setTitle("SRC Assembler: " + (fileName == null ? "untitled" : fileName));

		sourceArea.setFont(TEXT_FONT);
		listingArea.setFont(TEXT_FONT);
		listingArea.setEditable(false);

		Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.LEFT));
		Button[] buttons = { openButton, assembleButton, loadButton, saveButton, saveAsButton,
				closeButton };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setFont(GUIConstants.BUTTON_FONT);
			buttons[i].addActionListener(this);
			buttonPanel.add(buttons[i]);
		}

		Panel textPanel = new Panel(new GridLayout(2, 1));
		textPanel.add(sourceArea);
		textPanel.add(listingArea);

		setLayout(new BorderLayout());
		add(buttonPanel, BorderLayout.NORTH);
		add(textPanel, BorderLayout.CENTER);

		sourceArea.addTextListener(this);
		SRCSim.addFocusChanger(sourceArea);
		SRCSim.addFocusChanger(listingArea);

		// The close box acts as the Close button.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		pack();
	}

	public void run() {
		setVisible(true);
	}

	public boolean isClosed() {
		return closed;
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == openButton) {
			String name = chooseFile("Open", FileDialog.LOAD);
			if (name != null) {
				try {
					readFile(name);
					setTitle("SRC Assembler: " + fileName);
				} catch (IOException e) {
					Message.Out(0, "Cannot read " + name);
				}
			}
		} else if (event.getSource() == assembleButton) {
			assemble();
		} else if (event.getSource() == loadButton) {
			if (OutputWriter.isOutOfSync())
				assemble();
			if (errorCount > 0)
				SRCSim.addMessage("Program has errors; not loaded.\n");
			else
				SRCSim.loadFromBuffer();
		} else if (event.getSource() == saveButton) {
			if (fileName == null)
				saveAs();
			else
				save();
		} else if (event.getSource() == saveAsButton) {
			saveAs();
		} else if (event.getSource() == closeButton) {
			close();
		}
	}

	/** Any change to the source leaves the listing and binary buffers out of date. */
	public void textValueChanged(TextEvent e) {
		OutputWriter.setOutOfSync();
	}

	/**
	 * With unsaved changes, asks whether to save them first; then ends the program, unless the
	 * user cancels or a Save As is abandoned.
	 */
	public void exitSimulator() {
		if (changesSavedOrDropped())
			System.exit(0);
	}

	/**
	 * With unsaved changes, asks Save / Don't Save / Cancel and saves on Save.
	 * @return false if the user cancels or a Save As is abandoned
	 */
	private boolean changesSavedOrDropped() {
		if (!sourceArea.getText().equals(savedText)) {
			askSave();
			if (answer == 0) {
				if (fileName == null)
					saveAs();
				else
					save();
				if (!sourceArea.getText().equals(savedText))
					return false;
			} else if (answer != 1)
				return false;
		}
		return true;
	}

	/**
	 * Assembles the source into OutputWriter's buffers, shows the listing and reports the error
	 * counts on the console.
	 */
	void assemble() {
		String source = sourceArea.getText();
		Message.clearCounts();
		OutputWriter.clearAllFiles();
		OutputWriter.writeAsmBuffer(source);
		try {
			ASTSourceFile root = new SRCParser(new StringReader(source)).SourceFile();
			root.jjtAccept(new FirstVisitor(), null);
			root.jjtAccept(new SecondVisitor(), null);
		} catch (ParseException e) {
			Message.Out(1, e.getMessage());
		}
		listingArea.setText(OutputWriter.lstBuffer.toString());
		errorCount = Message.getCount(2) + Message.getCount(1);
		SRCSim.addMessage("Assembled: " + Message.getCount(2) + " error(s) in the listing, "
				+ Message.getCount(1) + " reported by the parser.\n");
		OutputWriter.setInSync();
	}

	/** Writes name.asm, name.lst and name.bin, assembling first if the source has changed. */
	private void save() {
		if (OutputWriter.isOutOfSync())
			assemble();
		try {
			OutputWriter.writeAllBuffersToFiles(fileName);
			savedText = OutputWriter.asmBuffer.toString();
			SRCSim.addMessage("Saved " + fileName + "\n");
		} catch (IOException e) {
			Message.Out(0, "Cannot save " + fileName);
		}
	}

	private void saveAs() {
		String name = chooseFile("Save As", FileDialog.SAVE);
		if (name != null) {
			fileName = name;
			setTitle("SRC Assembler: " + fileName);
			save();
		}
	}

	/** Asks about unsaved changes first, as exitSimulator does. */
	private void close() {
		if (!changesSavedOrDropped())
			return;
		setVisible(false);
		closed = true;
	}

	/** Puts the file's text into the editor and makes it the file being edited. */
	private void readFile(String name) throws IOException {
		BufferedReader input = new BufferedReader(new FileReader(name));
		StringBuffer text = new StringBuffer();
		String line;
		try {
			while ((line = input.readLine()) != null)
				text.append(line + "\n");
		} finally {
			input.close();
		}
		sourceArea.setText(text.toString());
		savedText = sourceArea.getText();
		fileName = name;
		// setText may not report the change before the window is shown.
		OutputWriter.setOutOfSync();
	}

	/** @return the chosen file's path, or null if the dialog was cancelled */
	private String chooseFile(String title, int mode) {
		FileDialog dialog = new FileDialog(this, title, mode);
		dialog.setVisible(true);
		if (dialog.getDirectory() == null || dialog.getFile() == null)
			return null;
		return dialog.getDirectory() + dialog.getFile();
	}

	/** Sets answer to 0 for Save, 1 for Don't Save and 2 for Cancel or the close box. */
	private void askSave() {
		final Dialog dialog = new Dialog(this, "Save changes?", true);
		final String[] labels = { "Save", "Don't Save", "Cancel" };
		answer = 2;
		dialog.setLayout(new BorderLayout());
		dialog.add(new Label("Save the changes to " + (fileName == null ? "untitled" : fileName)
				+ "?"), BorderLayout.CENTER);
		Panel buttonPanel = new Panel();
		for (int i = 0; i < labels.length; i++) {
			final int choice = i;
			Button button = new Button(labels[i]);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					answer = choice;
					dialog.dispose();
				}
			});
			buttonPanel.add(button);
		}
		dialog.add(buttonPanel, BorderLayout.SOUTH);
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dialog.dispose();
			}
		});
		dialog.pack();
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
	}
}
