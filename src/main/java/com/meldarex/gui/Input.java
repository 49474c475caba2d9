/*
 * Holds an input-mode flag that toggleInputMode sets and isInputMode reads; update does nothing.
 */
package com.meldarex.gui;

public class Input
{
	private boolean inputModeActive = false;

	public Input() {
		inputModeActive = false;
	}

	public void toggleInputMode(boolean bActivate)
	{
		inputModeActive = bActivate;
	}

	public boolean isInputMode()
	{
		return inputModeActive;
	}

	public void update()
	{

	}
}
