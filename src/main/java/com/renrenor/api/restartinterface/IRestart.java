/*
 * Callback contract for restarting with a caller-supplied integer argument.
 */
package com.renrenor.api.restartinterface;

public interface IRestart {
	public void restart(int num);
}
