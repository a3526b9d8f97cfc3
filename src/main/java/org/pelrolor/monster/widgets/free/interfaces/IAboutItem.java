package org.pelrolor.monster.widgets.free.interfaces;

/**
 * Interface to make about item
 * 
 */
public interface IAboutItem {

	/**
	 * Make item for about list
	 * 
	 * @param label
	 *            - The label for the about item
	 * @param text
	 *            - The text for the about item
	 */
	public void addItem(String label, String text);
}
