package CalroBex.GUI;

import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * Static helpers that route copy, cut and paste for an AWT TextComponent through the shared system
 * clipboard.
 */
public class SimClipboard {

	private static Clipboard clipboard;

	static {
		clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	}

	public static void copy(TextComponent text) {

		// Save the start and end of the selection
		int selectionStart = text.getSelectionStart();
		int selectionEnd = text.getSelectionEnd();

		// Obtain the text selected
		String selection = text.getSelectedText();

		// Send the content to the system clipboard
		StringSelection data = new StringSelection(selection);
		// A null owner means no callback runs when another program later replaces the clipboard
		// contents.
		clipboard.setContents(data, null);

		// Reset start and end in order to keep the text selected
		text.setSelectionStart(selectionStart);
		text.setSelectionEnd(selectionEnd);
	}

	/**
	 * copy() restores the selection before returning, so the indices read below still cover the
	 * copied text.
	 */
	public static void cut(TextComponent text) {

		// Copy the content
		copy(text);

		// Clear the content
		replaceRange(text, "", // Paste empty string
				text.getSelectionStart(), text.getSelectionEnd());
	}

	public static void paste(TextComponent text) {

		// A null result or non-text content makes the cast or lookup throw, which the catch turns
		// into a no-op.
		Transferable content = clipboard.getContents(null);
		try {

			// Obtain the content
			String selection = (String) content
					.getTransferData(DataFlavor.stringFlavor);

			// Paste the content over the current selected text
			replaceRange(text, selection, text.getSelectionStart(), text
					.getSelectionEnd());
		} catch (Exception e) {
			// If something goes wrong, do nothing
		}
	}

	private static void replaceRange(TextComponent text, String newContent,
			int startIndex, int endIndex) {

		// Example: text "abcdef", selection 1..3 with the caret at 3, pasting "XY" gives 3+2-2 =
		// 3, right after the "XY" inserted at 1.
		int newCursor = text.getCaretPosition() + newContent.length();

		// If the cursor sits at the end of the selection,
		// move it back by the length of the replaced text
		if (text.getCaretPosition() == endIndex) {
			newCursor -= endIndex - startIndex;
		}
		String originalContent = text.getText();
		text.setText(originalContent.substring(0, startIndex) + newContent
				+ originalContent.substring(endIndex));

		// Put cursor after the inserted text
		text.setCaretPosition(newCursor);
	}

}
