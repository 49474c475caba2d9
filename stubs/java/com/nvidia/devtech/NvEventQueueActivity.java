// Stand-in for the game engine's activity (the engine is not on this machine): it shows
// main_render_screen, starts GUIManager and prints each call the interface makes into the engine
// (with the system property engine.log set, also appending it to that file).
package com.nvidia.devtech;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belnevio.mobile.databinding.MainRenderScreenBinding;
import com.meldarex.gui.GUIManager;

import java.io.FileWriter;
import java.io.IOException;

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

	private static void say(String call)
	{
		System.out.println("engine: " + call);
		String path = System.getProperty("engine.log");
		if (path == null) return;
		try (FileWriter log = new FileWriter(path, true)) {
			log.write("engine: " + call + "\n");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void keyUpEvent(int key) { say("keyUpEvent(" + key + ")"); }

	public void toggleTab(boolean show) { say("toggleTab(" + show + ")"); }

	public void sendTabClickPlayer(int playerId) { say("sendTabClickPlayer(" + playerId + ")"); }

	public void onEditObjectSave() { say("onEditObjectSave()"); }

	public void onEditObjectProcess(int mode, int axis, int delta)
	{
		say("onEditObjectProcess(" + mode + ", " + axis + ", " + delta + ")");
	}
}
