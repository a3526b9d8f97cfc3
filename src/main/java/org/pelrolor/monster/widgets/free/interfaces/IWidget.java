package org.pelrolor.monster.widgets.free.interfaces;

/**
 * Interface for functions realizing app widget maker
 * 
 */
public interface IWidget {

	/**
	 * Get the widget id
	 */
	public void getWidgetID();

	/**
	 * Show the widget with parameters
	 */
	public void showWidget();

}
