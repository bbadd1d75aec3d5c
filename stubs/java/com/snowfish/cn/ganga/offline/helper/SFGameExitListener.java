package com.snowfish.cn.ganga.offline.helper;

/** Stand-in for the channel SDK's exit listener: true when the player confirms the exit. */
public interface SFGameExitListener {
	public void onGameExit(boolean exit);
}
