/*
 * Builds and holds the game's GUI layer for one activity, and turns colour-coded text into HTML.
 * The constructor publishes the object through the static getInstance before it builds anything,
 * because the panel helpers look up their views through getInstance().getNVInstance() while they
 * are constructed. Four controllers are registered with a GUIViewObserver under tokens and fetched
 * back by casting getters. Pause and play state changes hide or restore the action keys, the
 * settings and the object editor.
 */
package com.meldarex.gui;

import android.content.res.Resources;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import com.belnevio.mobile.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.meldarex.gui.gui_controller.GUIView;
import com.meldarex.gui.gui_controller.GUIViewObserver;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.belnevio.launcher.controllers.ChatController;
import ru.belnevio.launcher.controllers.DialogController;
import ru.belnevio.launcher.controllers.HudController;
import ru.belnevio.launcher.controllers.NotifyController;

public class GUIManager
{
	/**
	 * Set by each constructor call, so it holds the most recent manager and stays null until the
	 * first one is built.
	 */
	private static GUIManager instance = null;

	private GUIViewObserver              guiObserver = null;

	private ActionKeys                   pActionKeys = null;

	private ObjectEditor                 pObjEditor = null;

	private Input pInput = null;

	private InnerClientSettings          pClientSettings = null;

	private PlayerList 					 pPlayerList = null;

	private NvEventQueueActivity 		 nvInstance = null;

	/**
	 * State codes read by onGameStateChanged, where state 2 matches neither branch and leaves
	 * visibility as it is.
	 */
	private final int GAME_STATE_PLAY   = 0;
	private final int GAME_STATE_PAUSE   = 1;
	private final int GAME_STATE_TEXTDRAW   = 2;

	/**
	 * Height from the previous onHeightChanged call; it starts at 0, so the first report gives 0
	 * as the old height.
	 */
	private int lastHeight = 0;
	public final int rootViewId = R.id.main_fl_root;

	private float scaleX, scaleY;

	/**
	 * For example, on a 2400 px wide screen scaleX is 2400 * 0.0005208333, about 1.25, so
	 * ScaleX(100) returns about 125.
	 */
	public float ScaleX(float f) { return scaleX * f; }
	public float ScaleY(float f) { return scaleY * f; }

	public GUIViewObserver getGuiObserver() {
		return guiObserver;
	}


	public GUIManager(NvEventQueueActivity activity) throws IllegalAccessException, java.lang.InstantiationException
	{
		// Must stay ahead of initialiseGUI: the ObjectEditor and PlayerList constructors call
		// getInstance().getNVInstance(), which would fail if instance or nvInstance were still
		// null.
		instance = this;
		nvInstance = activity;

		initialiseGUI();

	}

	public static GUIManager getInstance() { return instance; }

	public void initialiseGUI() {
		// scale factors relative to a 1920x1080 reference layout
		scaleX = Resources.getSystem().getDisplayMetrics().widthPixels * 0.0005208333f;
		// On a 1080 px tall screen this gives a scaleY of about 1.0.
		scaleY = Resources.getSystem().getDisplayMetrics().heightPixels * 0.0009259259f;

		guiObserver = new GUIViewObserver();



		// The getters below fetch controllers by these tokens and cast them, so each token has to
		// stay paired with the controller class its getter expects.
		guiObserver.registerGUI(GUIView.TOKEN_HUD, new HudController());
		guiObserver.registerGUI(GUIView.TOKEN_CHAT, new ChatController());
		guiObserver.registerGUI(GUIView.TOKEN_DIALOG, new DialogController());
		guiObserver.registerGUI(GUIView.TOKEN_NOTIFY, new NotifyController());

		pActionKeys = new ActionKeys();
		pObjEditor = new ObjectEditor();
		pInput = new Input();
		pClientSettings = new InnerClientSettings();
		pPlayerList = new PlayerList();
	}

	public InnerClientSettings getInnerClientSettings() { return pClientSettings; }
	public HudController getHudController() { return (HudController) guiObserver.getClass(GUIView.TOKEN_HUD); }
	public ChatController getChatController() { return (ChatController) guiObserver.getClass(GUIView.TOKEN_CHAT); }
	public NotifyController getNotifyController() { return (NotifyController) guiObserver.getClass(GUIView.TOKEN_NOTIFY); }
	public DialogController getDialogController() { return (DialogController) guiObserver.getClass(GUIView.TOKEN_DIALOG); }

	public ActionKeys getActionKeys() { return pActionKeys; }
	public ObjectEditor getObjectEditor() { return pObjEditor; }
	public PlayerList getPlayerList() { return pPlayerList; }

	public NvEventQueueActivity getNVInstance() { return nvInstance; }


	/**
	 * Works in two passes: first each {RRGGBB} becomes a numbered {replN} placeholder while its
	 * "#RRGGBB" is queued, then the placeholders are swapped for font tags in the same order. For
	 * example, "{FF0000}Hi {00FF00}you" becomes "<font color='#FF0000'>Hi </font><font
	 * color='#00FF00'>you</font>".
	 */
	public static String transformColors(String text) {
		LinkedList<String> colourList = new LinkedList<>();
		int sub = 0;
		String message = text;
		// The bound is re-read on each pass because the rewrite below shortens the string by one
		// character per code.
		for (int i = 0; i < message.length(); i++) {
			// Only a '{' followed by six hex digits and '}' is rewritten; any other brace stays
			// as text.
			if (message.charAt(i) == '{' && (i + 7) < message.length() && message.substring(i + 1, i + 8).matches("[0-9A-Fa-f]{6}\\}")) {
				colourList.addLast("#" + message.substring(i + 1, i + 7));
				// Keeps the original '{' and the '}' at i+7, putting "repl" plus the counter in
				// place of the six hex digits, so "{FF0000}" becomes "{repl0}".
				message = message.substring(0, i + 1) + "repl" + sub + message.substring(i + 7, message.length());
				sub += 1;
			}
		}
		int replMatch = 0;
		for (String currentStr : colourList) {

			if (replMatch == 0) {
				String placeholder = "{repl" + replMatch + "}";
				placeholder = Pattern.quote(placeholder);
				// Pattern.quote is needed because the braces in the placeholder are regex
				// metacharacters.
				message = message.replaceAll(placeholder, "<font color='" + currentStr + "'>");
			} else
			{
				String placeholder = "{repl" + replMatch + "}";
				placeholder = Pattern.quote(placeholder);
				// Each later colour first closes the previous font tag, so tags never nest.
				message = message.replaceAll(placeholder, "</font><font color='" + currentStr + "'>");
			}
			replMatch += 1;
		}
		// The closing tag is added only when at least one colour was opened, so text without codes
		// gets no stray tag.
		if (colourList.size() >= 1)
		{
			message = message + "</font>";
		}
		message = message.replaceAll(Pattern.quote("\n"), "<br>");

		return message;
	}

	/**
	 * Does the colour rewrite in one regex pass and hands the result to HtmlCompat in compact
	 * mode. Unlike transformColors, every code produces a closing tag before its opening tag,
	 * including the first one, no final closing tag is added, and newlines are not converted.
	 */
	public static Spanned transformToColoredText(String message)
	{
		Pattern hexPattern = Pattern.compile("\\{([A-Fa-f0-9]{6})\\}");
		Matcher matcher = hexPattern.matcher(message);
		StringBuffer result = new StringBuffer();

		while (matcher.find()) {
			String color = matcher.group(1);
			String replacement = String.format("</font><font style=\"color: #%s\">", color);
			matcher.appendReplacement(result, replacement);
		}
		matcher.appendTail(result);

		return HtmlCompat.fromHtml(result.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT);
	}

	/**
	 * Runs the same steps as transformColors, so both give the same string for the same input.
	 */
	public static String transformColorsChat(String allChatMessage)
	{
		LinkedList<String> colourList = new LinkedList<>();
		int sub = 0;
		String message = allChatMessage;
		for (int i = 0; i < message.length(); i++) {
			if (message.charAt(i) == '{' && (i + 7) < message.length() && message.substring(i + 1, i + 8).matches("[0-9A-Fa-f]{6}\\}")) {
				colourList.addLast("#" + message.substring(i + 1, i + 7));
				message = message.substring(0, i + 1) + "repl" + sub + message.substring(i + 7, message.length());
				sub += 1;
			}
		}
		int replMatch = 0;
		for (String currentStr : colourList) {

			if (replMatch == 0) {
				String placeholder = "{repl" + replMatch + "}";
				placeholder = Pattern.quote(placeholder);
				message = message.replaceAll(placeholder, "<font color='" + currentStr + "'>");
			} else
			{
				String placeholder = "{repl" + replMatch + "}";
				placeholder = Pattern.quote(placeholder);
				message = message.replaceAll(placeholder, "</font><font color='" + currentStr + "'>");
			}
			replMatch += 1;
		}
		if (colourList.size() >= 1)
		{
			message = message + "</font>";
		}
		message = message.replaceAll(Pattern.quote("\n"), "<br>");

		return message;
	}

	/**
	 * true hides the action keys, settings and editor. false shows the action keys, and shows the
	 * editor only if show(true) left its mode set; the settings stay hidden.
	 */
	public void hideAll(boolean active) {
		if (active) {
			pActionKeys.toggleAllVisibility(false);
			pClientSettings.toggleVisibility(false);
			pObjEditor.toggleVisibility(false);
		} else {
			pActionKeys.toggleAllVisibility(true);
			if (pObjEditor.getEditMode() != -1)
				pObjEditor.toggleVisibility(true);
		}
	}

	/**
	 * lastHeight is updated inside the posted task after the observer call, so the observer gets
	 * the previous value. For example, reports of 1080 and then 720 produce onHeightChanged(720,
	 * 1080).
	 */
	public void onHeightChanged(int height) {
		getInstance().getNVInstance().runOnUiThread(()->{
			guiObserver.onHeightChanged(height, lastHeight);
			lastHeight = height;
		});
	}

	/**
	 * Only the pause and play codes change visibility; any other state code is ignored.
	 */
	public void onGameStateChanged(int state) {
		if (state == GAME_STATE_PAUSE) {
			hideAll(true);
		} else if (state == GAME_STATE_PLAY)
			hideAll(false);
	}

}
