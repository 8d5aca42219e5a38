package CalroBex.GUI;

import java.awt.Font;

/**
 * Fonts shared by the main window's panels.
 */
public class GUIConstants {

	public static final Font BUTTON_FONT = new Font("Dialog", Font.BOLD, 12);
}
