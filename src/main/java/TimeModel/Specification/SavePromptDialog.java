/*
 * Shows a dialog asking whether to save before closing, with Save, Save As, Don't Save and Cancel
 * buttons. Each button records one of the four answer constants and disposes the dialog. setParm
 * fills the two message lines from the WindowParm, depending on whether it has a file name, then
 * repacks the dialog and recentres it on the owner frame. A caller shows the dialog and reads
 * getAnswer afterwards; for a modal dialog, setVisible(true) returns once the dialog is disposed,
 * so the answer is already set by then.
 */
package TimeModel.Specification;

import TimeModel.Parameters.WindowParm;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 *
 * Purpose: A pop up dialog that asks if the user would like to save before closing.
 *
 */
public class SavePromptDialog extends JDialog {

	/**
	 * The four values answer can hold, one per button.
	 */
	public static final int SAVE = 0, SAVE_AS = 1, DONT_SAVE = 2, CANCEL = 3;
	/**
	 * Starts as CANCEL, so closing the window from its title bar, which only disposes it, reports
	 * Cancel.
	 */
	private int answer = CANCEL;
	private WindowParm winParm;

	/**
	 * Creates a new instance of SavePromptDialog
	 * @param parent The parent window
	 * @param modal whether this is a modal window
	 */
	public SavePromptDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// The position uses the size packed in initComponents. setParm repacks with new text and
		// centres the dialog again.
		setTheLocation(parent);
	}

//--------------------------------------------------------------------
	/**
	 * Set this dialog's parameter
	 * @param winParm Window parameter
	 */
	public void setParm(WindowParm winParm) {
		this.winParm = winParm;
		// With a file name, the first line names that file and the second line asks; otherwise the
		// second line is emptied and the dialog shows a single question.
		if (this.winParm.fileNameIsSet()) {
			String name = this.winParm.getFileName();
			lblMsg.setText("You have made changes to the file: " + name);
			lblMsg2.setText("Would you like to save these changes?");
		} else {
			lblMsg.setText("Would you like to save these configurations to a file?");
			lblMsg2.setText("");
		}
		// Packing must come before recentring, because setTheLocation uses the current size and
		// the new text may change it.
		pack();
		setTheLocation((JFrame) getOwner());
	}

//--------------------------------------------------------------------
// Set the location of this dialog, centered on the parent
	private void setTheLocation(JFrame parent) {
		// Obtain parent's and this window's coords and dims

		Point pFrame = parent.getLocation();
		Dimension dFrame = getSize();
		Dimension dParent = parent.getSize();
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();

		// Centres the dialog on the parent. Example: a parent at (100, 50) sized 800 by 600 and a
		// dialog of 300 by 100 give x = 100 + 400 - 150 = 350 and y = 50 + 300 - 50 = 300.
		int x_pos = pFrame.x + dParent.width / 2 - dFrame.width / 2;
		int y_pos = pFrame.y + dParent.height / 2 - dFrame.height / 2;

		// Test for out-of-screen bounds
		if (x_pos + dFrame.width > screenDim.width) {
			x_pos = screenDim.width - dFrame.width;
		}
		// The left clamp runs after the right one, so a dialog wider than the screen ends at x = 0
		// with its left edge visible.
		if (x_pos < 0) {
			x_pos = 0;
		}
		// The bottom keeps 60 pixels clear of the screen edge; the top clamp that follows wins if
		// the dialog is taller than the room left.
		if (y_pos + dFrame.height > screenDim.height - 60) {
			y_pos = screenDim.height - dFrame.height - 60;
		}
		if (y_pos < 0) {
			y_pos = 0;
		}

		setLocation(x_pos, y_pos);
	}

	/**
	 * Disposing right after storing the answer closes the dialog and releases a blocked modal
	 * setVisible call, so getAnswer then reads the chosen value.
	 */
	private void setAnswer(int number) {
		this.answer = number;
		this.dispose();
	}

	/**
	 *
	 * Returns the user's answer
	 * @return The number the user input
	 */
	public int getAnswer() {
		return answer;
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		labelPanel1 = new javax.swing.JPanel();
		lblMsg = new javax.swing.JLabel();
		labelPanel2 = new javax.swing.JPanel();
		lblMsg2 = new javax.swing.JLabel();
		buttonPanel = new javax.swing.JPanel();
		jbSave = new javax.swing.JButton();
		jbSaveAs = new javax.swing.JButton();
		jbDontSave = new javax.swing.JButton();
		jbCancel = new javax.swing.JButton();
		java.awt.GridBagConstraints gridBagConstraints1;

		getContentPane().setLayout(new java.awt.GridBagLayout());

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Do you want to save?");
		labelPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		lblMsg.setText("Label");
		labelPanel1.add(lblMsg);

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		getContentPane().add(labelPanel1, gridBagConstraints1);

		labelPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		labelPanel2.add(lblMsg2);

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		getContentPane().add(labelPanel2, gridBagConstraints1);

		buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jbSave.setText("Save");
		// An ActionListener fires on a mouse click and also on keyboard activation of the button.
		jbSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jbSaveMouseClicked(evt);
			}
		});

		buttonPanel.add(jbSave);

		jbSaveAs.setText("Save As");
		jbSaveAs.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jbSaveAsMouseClicked(evt);
			}
		});

		buttonPanel.add(jbSaveAs);

		jbDontSave.setText("Don't Save");
		jbDontSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jbDontSaveMouseClicked(evt);
			}
		});

		buttonPanel.add(jbDontSave);

		jbCancel.setText("Cancel");
		jbCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jbCancelMouseClicked(evt);
			}
		});

		buttonPanel.add(jbCancel);

		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
		getContentPane().add(buttonPanel, gridBagConstraints1);

		pack();
	}

	final void jbCancelMouseClicked(java.awt.event.ActionEvent evt) {
		setAnswer(CANCEL);
	}

	final void jbDontSaveMouseClicked(java.awt.event.ActionEvent evt) {
		setAnswer(DONT_SAVE);
	}

	final void jbSaveAsMouseClicked(java.awt.event.ActionEvent evt) {
		setAnswer(SAVE_AS);
	}

	final void jbSaveMouseClicked(java.awt.event.ActionEvent evt) {
		setAnswer(SAVE);
	}

	/**
	 * Standalone demo: builds the dialog on the event thread with a new empty frame as its owner
	 * and shows it modally.
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {

			public void run() {
				new SavePromptDialog(new javax.swing.JFrame(), true).setVisible(true);
			}
		});
	}

	private javax.swing.JPanel buttonPanel;
	private javax.swing.JButton jbCancel;
	private javax.swing.JButton jbDontSave;
	private javax.swing.JButton jbSave;
	private javax.swing.JButton jbSaveAs;
	private javax.swing.JPanel labelPanel1;
	private javax.swing.JPanel labelPanel2;
	private javax.swing.JLabel lblMsg;
	private javax.swing.JLabel lblMsg2;
}
