/*
 * Sets up the GridBagConstraints for one component from a cell, a span and weights, and the
 * component always fills its cell both ways.
 */
package CalroBex.GUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/**
 * Adds a component to a container laid out by a GridBagLayout.
 */
public class GridBagUtil {

	public static void makeButton(Container container, Component component, int gridx, int gridy,
			int gridwidth, int gridheight, double weightx, double weighty) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = gridx;
		c.gridy = gridy;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.weightx = weightx;
		c.weighty = weighty;
		c.fill = GridBagConstraints.BOTH;
		((GridBagLayout) container.getLayout()).setConstraints(component, c);
		container.add(component);
	}
}
