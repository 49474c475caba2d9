/*
 * Runs an on-screen panel of action keys and command buttons taken from a layout that the
 * GUIManager's activity already holds. The constructor wires listeners, sizes fonts, places the
 * panel from stored screen percentages and starts outside a vehicle. Keys in keybarBox fire on
 * touch and repeat while held, and buttons in cmdButtons fire on click. Key and command presses
 * end in sendButtonClick, which maps an index to a code for the activity's keyUpEvent; buttonTAB
 * is the exception and calls toggleTab directly. The bInVehicle flag, set through
 * setInVehicleState, picks between code pairs and relabels the G key.
 */
package com.meldarex.gui;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belnevio.mobile.R;
import com.belnevio.mobile.utils.Storage;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;

public class ActionKeys
{
	/**
	 * Starts hidden and is shown or hidden together with cmdButtons by buttonHideShow.
	 */
	private LinearLayout keybarBox;
	private LinearLayout cmdButtons;
	private Button buttonHideShow;
	private ArrayList<Button> baseKeys; // клавиши деств
	private ArrayList<Button> baseButtons; // базовые кнопки
	private View includedActionKeysLayout;
	
	/**
	 * Picks between paired codes in sendButtonClick and sets the G key label; it changes only
	 * through setInVehicleState.
	 */
	private boolean bInVehicle = false;
	
	
	public ActionKeys()
	{
		// Looks the panel up among the activity's inflated views, so this object must be built
		// after that layout is set; a missing view throws NullPointerException on the lines below.
		includedActionKeysLayout = GUIManager.getInstance().getNVInstance().findViewById(R.id.includedActionKeysLayout);
	
		keybarBox = includedActionKeysLayout.findViewById(R.id.keybarBox);
		cmdButtons = includedActionKeysLayout.findViewById(R.id.cmdButtons);
		
		buttonHideShow = includedActionKeysLayout.findViewById(R.id.buttonHideShow);
		buttonHideShow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Обработка нажатия на кнопку
					keybarBox.setVisibility(keybarBox.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
					// Each box flips on its own, so the two stay in step only if they start alike,
					// as the constructor arranges.
					cmdButtons.setVisibility(cmdButtons.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				}
			});
		buttonHideShow.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Обработка долгого нажатия на кнопку
					GUIManager.getInstance().getInnerClientSettings().toggleVisibility(true);
					// Returning true consumes the long press, so the normal click (box toggle)
					// does not also fire on release.
					return true;
				}
			});
		
		UpdateButtonFontSize(buttonHideShow, 12f);
		
		includedActionKeysLayout.setVisibility(View.VISIBLE);
		keybarBox.setVisibility(View.GONE);
		cmdButtons.setVisibility(View.GONE);
		
		baseKeys = new ArrayList<>();
		baseButtons = new ArrayList<>();
		
		// Must follow the list creation above, since it appends to both lists.
		addButtonsAndKeys();
		
		// A stored percentage outside 0 to 100 throws IllegalArgumentException here and aborts
		// construction.
		updatePos();
		setInVehicleState(false);
		
	}
	
	private void UpdateButtonFontSize(Button btn, float fSize)
	{
		// runOnUiThread runs the lambda at once when already on the UI thread and otherwise queues
		// it, so the size may apply after direct calls such as setText.
		GUIManager.getInstance().getNVInstance().runOnUiThread(() -> {
				// A bare float given to setTextSize is read as sp; the value is whatever ScaleY
				// returns for the requested size.
				btn.setTextSize(GUIManager.getInstance().ScaleY(fSize));
			});
	}
	
	public void updatePos()
	{
		Storage localStorage = Storage.getInstance(GUIManager.getInstance().getNVInstance());
		
		// The defaults give no X offset and a Y offset of 37 percent; on a screen 1080 pixels tall
		// that is (int)(1080 * 0.37) = 399 pixels.
		setTranslationXByPercentage(includedActionKeysLayout, localStorage.getInt("samp_action_keys_pos_perc_x", 0));
		setTranslationYByPercentage(includedActionKeysLayout, localStorage.getInt("samp_action_keys_pos_perc_y", 37));
	}
	
	public void setTranslationXByPercentage(View view, int percentage)
	{
        // Проверка на валидность процента
        if (percentage < 0 || percentage > 100)
		{
            throw new IllegalArgumentException("Percentage should be between 0 and 100.");
        }

        // Получаем ширину экрана
        DisplayMetrics displayMetrics = new DisplayMetrics();
        GUIManager.getInstance().getNVInstance().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        // Вычисляем экранную координату по процентам
        float xPercent = percentage / 100f;
        // Truncates toward zero: 33 percent of 2340 pixels is 772.2, giving 772.
        int x = (int) (screenWidth * xPercent);

        // Устанавливаем X координату начальной точки (translationX)
        view.setTranslationX(x);
    }

    // Метод для установки Y координаты начальной точки (translationY) View по процентам
    public void setTranslationYByPercentage(View view, int percentage)
	{
        // Проверка на валидность процента
        if (percentage < 0 || percentage > 100)
		{
            throw new IllegalArgumentException("Percentage should be between 0 and 100.");
        }

        // Получаем высоту экрана
        DisplayMetrics displayMetrics = new DisplayMetrics();
        GUIManager.getInstance().getNVInstance().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        // Вычисляем экранную координату по процентам
        float yPercent = percentage / 100f;
        int y = (int) (screenHeight * yPercent);

        // Устанавливаем Y координату начальной точки (translationY)
        view.setTranslationY(y);
    }
	
	public void addButtonsAndKeys()
	{
		// Only direct Button children are taken, and calling this again appends the same buttons
		// to the lists a second time.
		for (int i = 0; i < keybarBox.getChildCount(); i++)
		{
            View childView = keybarBox.getChildAt(i); // Получаем дочерний View
            if (childView instanceof Button)
			{
                final Button button = (Button) childView;
				UpdateButtonFontSize(button, 12f);
				baseKeys.add(button);
				setupTouchEvForKey(button);
            }
        }
		
		for (int i = 0; i < cmdButtons.getChildCount(); i++)
		{
            View childView = cmdButtons.getChildAt(i); // Получаем дочерний View
            if (childView instanceof Button)
			{
				final Button button = (Button) childView;
				
				if (button.getId() == R.id.buttonMM)
				{
					UpdateButtonFontSize(button, 18f);
				}
				else if (button.getId() == R.id.buttonGPS)
				{
					UpdateButtonFontSize(button, 18f);
				}
				else
					UpdateButtonFontSize(button, 12f);
				
				baseButtons.add(button);
				button.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View view){
							onCmdButtonClick(button);
						}
					});
				button.setOnLongClickListener(new View.OnLongClickListener(){
						@Override
						public boolean onLongClick(View view){
						onCmdButtonClickLong(button);
						// Returning false leaves the long press unconsumed, so the click listener
						// also fires on release.
						return false;
						}
					});	
            }
        }
	}
	
	private void setupTouchEvForKey(final Button button)
	{
		// The no-argument Handler uses the looper of the constructing thread, where the repeat
		// runnables then run, and it throws on a thread without one.
		final Handler handler = new Handler();
				button.setOnTouchListener((v, event) -> {
						switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
							case MotionEvent.ACTION_HOVER_ENTER: // При наведении на кнопку
							case MotionEvent.ACTION_HOVER_MOVE:  // При движении внутри кнопки
								// Выполнить действие на каждый тап
								onKeyClick(button);
								// Начинаем повторное выполнение через handler с задержкой
								handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											onKeyClick(button);
											// Each repost keeps the chain going until release; a
											// one-second hold gives the first tap plus about 71
											// repeats, at 300 ms and then every 10 ms through
											// 1000.
											handler.postDelayed(this, 10); // Повторяем каждые 10 мс
										}
									}, 300); // Задержка перед повторным выполнением
								break;

							// Any of these ends the repeat by clearing every pending runnable on
							// this button's handler.
							case MotionEvent.ACTION_UP:
							case MotionEvent.ACTION_CANCEL:
							case MotionEvent.ACTION_HOVER_EXIT:  // При наведении курсора за пределы
								// Остановить выполнение при отпускании кнопки или выходе
								handler.removeCallbacksAndMessages(null); // Останавливаем повторное выполнение
								break;
						}
						return false; // Разрешаем дальнейшую обработку события
					});
	}
	
	private void onCmdButtonClickLong(Button button)
	{
	}

	private void onCmdButtonClick(Button button)
	{
		// Unlisted ids do nothing; buttonTAB alone calls the activity directly instead of going
		// through sendButtonClick.
		int id = button.getId();
		if (id == R.id.buttonMM)
			sendButtonClick(11);
		else if (id == R.id.buttonGPS)
			sendButtonClick(12);
		else if (id == R.id.button2)
			sendButtonClick(13);
		else if (id == R.id.buttonESC)
			sendButtonClick(14);

		else if (id == R.id.buttonTAB)
			GUIManager.getInstance().getNVInstance().toggleTab(true);
	}
	
	private void onKeyClick(Button button)
	{
		// The vehicle-dependent code choice for these keys is made in sendButtonClick, not here.
		int id = button.getId();
		if (id == R.id.buttonG)
			sendButtonClick(isInVehicleState() ? 0 : 0);
		else if (id == R.id.buttonAlt)
			sendButtonClick(isInVehicleState() ? 1 : 1);
		else if (id == R.id.buttonH)
			sendButtonClick(isInVehicleState() ? 7 : 7);
		else if (id == R.id.buttonF)
			sendButtonClick(3);
		else if (id == R.id.buttonY)
			sendButtonClick(4);
		else if (id == R.id.buttonN)
			sendButtonClick(5);
		else if (id == R.id.buttonSPC)
			sendButtonClick(isInVehicleState() ? 6 : 6);
	}

	/**
	 * GONE removes the panel from layout without changing the two boxes' own visibility.
	 */
	public void toggleAllVisibility(boolean bToggle)
	{
		if (bToggle)
			includedActionKeysLayout.setVisibility(View.VISIBLE);
		else
			includedActionKeysLayout.setVisibility(View.GONE);
	}
	
	public void toggleKeyBoxVisibility(boolean bToggle)
	{
		if (bToggle)
			keybarBox.setVisibility(View.VISIBLE);
		else
			keybarBox.setVisibility(View.GONE);
	}
	
	public void toggleCmdBoxVisibility(boolean bToggle)
	{
		if (bToggle)
			cmdButtons.setVisibility(View.VISIBLE);
		else
			cmdButtons.setVisibility(View.GONE);
	}
	
	/* R.id.buttonG Helper */
	private Button getButtonById(int id)
	{
        // Returns the first direct Button child of keybarBox with this id, or null.
        for (int i = 0; i < keybarBox.getChildCount(); i++)
		{
            View childView = keybarBox.getChildAt(i); // Получаем дочерний View
            if (childView instanceof Button)
			{
                Button button = (Button) childView;
                if (button.getId() == id)
				{
                    return button; // Возвращаем найденную кнопку
                }
            }
        }
        return null; // Возвращаем null, если кнопка не найдена
    }

	/* R.id.buttonG Helper */
	public void setInVehicleState(boolean bInVehicle)
	{
		this.bInVehicle = bInVehicle;

		// If the G key is absent, both branches leave everything except the flag unchanged.
		Button g_btn = getButtonById(R.id.buttonG);

		if (bInVehicle)
		{
			if (g_btn != null)
			{
				// The size is posted to the UI thread, while the text changes right away.
				g_btn.setText("CTRL");
				UpdateButtonFontSize(g_btn, 12f);
			}
		}
		else
		{
			if (g_btn != null)
			{
				UpdateButtonFontSize(g_btn, 18f);
				g_btn.setText("⎆");
			}
		}
	}
	
	private boolean isInVehicleState()
	{
		return bInVehicle;
	}

	/**
	 * Indices with no case send nothing. Indices 0, 1, 2, 6 and 7 choose by bInVehicle, so index 6
	 * sends 128 in a vehicle and 8 otherwise.
	 */
	public void sendButtonClick(int index)
	{
		NvEventQueueActivity nv_activity = GUIManager.getInstance().getNVInstance();

		switch (index)
		{
			case 0:
			{
				if (isInVehicleState()) nv_activity.keyUpEvent(1);
				else nv_activity.keyUpEvent(777);
			}
			break;

			// ALT
			case 1:
				if (isInVehicleState()) nv_activity.keyUpEvent(4);
				else nv_activity.keyUpEvent(1024);
				break;

			case 2:
				if (isInVehicleState()) nv_activity.keyUpEvent(2);
				else nv_activity.keyUpEvent(262144);
				break;

				// F
			case 3:
				nv_activity.keyUpEvent(16);
				break;

				// Y
			case 4:
				nv_activity.keyUpEvent(65536);
				break;

				// N
			case 5:
				nv_activity.keyUpEvent(131072);
				break;

				// SPACE
			case 6:
				if (isInVehicleState()) nv_activity.keyUpEvent(128);
				else nv_activity.keyUpEvent(8);
				break;

				// H
			case 7:
				// Sends the same codes as case 2.
				if (isInVehicleState()) nv_activity.keyUpEvent(2);
				else nv_activity.keyUpEvent(262144);
				break;

				// MM
			case 11:
				nv_activity.keyUpEvent(1488);
				break;

				// GPS
			case 12:
				nv_activity.keyUpEvent(1489);
				break;

				// cmd
			case 13:
				nv_activity.keyUpEvent(512);
				break;

				// ESC
			case 14:
				nv_activity.keyUpEvent(999);
				break;
		}
	}
	

}
