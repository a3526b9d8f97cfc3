/*
 * Configuration screen whose update step redraws the 2x2 widget with the inherited manager and
 * widget id.
 */
package org.pelrolor.monster.widgets.free;

import org.pelrolor.monster.widgets.free.interfaces.AbstractWidget;

public class AcConfigure2x2 extends AbstractWidget {
	
@Override
public void updateAPPWidget() {
	Widget2x2.updateAppWidget(this, mAppWidgetManager, mAppWidgetId);
}
}
