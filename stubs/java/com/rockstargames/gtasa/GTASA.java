// Stand-in for the game engine's main activity (the engine is not on this machine): the activity
// PagesManager starts; it loads the engine's native library as the engine does.
package com.rockstargames.gtasa;

import com.nvidia.devtech.NvEventQueueActivity;

public class GTASA extends NvEventQueueActivity
{
	static { System.loadLibrary("engine"); }
}
