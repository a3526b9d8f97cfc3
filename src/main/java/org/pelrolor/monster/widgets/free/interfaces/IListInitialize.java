package org.pelrolor.monster.widgets.free.interfaces;

/**
 * Initialize the list
 * 
 */
public interface IListInitialize {

	/**
	 * Initialize the list
	 */
	public void initList();
}
