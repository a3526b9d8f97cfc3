package org.pelrolor.monster.widgets.free.interfaces;

/**
 * Initialize the components
 * 
 */
public interface IComponentsInitialize {

	/**
	 * Get the user interface components
	 */
	public void initComponents();
}
