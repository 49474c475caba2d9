// Stand-in for the game engine's activity (the engine is not on this machine): it shows
// main_render_screen, starts GUIManager and prints each call the interface makes into the engine.
package com.nvidia.devtech;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belnevio.mobile.databinding.MainRenderScreenBinding;
import com.meldarex.gui.GUIManager;

public class NvEventQueueActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(MainRenderScreenBinding.inflate(getLayoutInflater()).getRoot());
		try {
			new GUIManager(this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void keyUpEvent(int key) { System.out.println("engine: keyUpEvent(" + key + ")"); }

	public void toggleTab(boolean show) { System.out.println("engine: toggleTab(" + show + ")"); }

	public void sendTabClickPlayer(int playerId) { System.out.println("engine: sendTabClickPlayer(" + playerId + ")"); }

	public void onEditObjectSave() { System.out.println("engine: onEditObjectSave()"); }

	public void onEditObjectProcess(int mode, int axis, int delta)
	{
		System.out.println("engine: onEditObjectProcess(" + mode + ", " + axis + ", " + delta + ")");
	}
}
