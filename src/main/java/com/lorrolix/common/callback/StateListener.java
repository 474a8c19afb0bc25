package com.lorrolix.common.callback;

/**
 * Listener for reset events and for toggles, where isOn gives the toggled state.
 */
public interface StateListener {
	public void onReset();

	public void onToggle(boolean isOn);
}
