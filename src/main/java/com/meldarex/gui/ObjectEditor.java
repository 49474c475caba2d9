/*
 * Runs the object-editing panel. The pos, rot and scale buttons set editMode to 1, 2 or 3 and
 * highlight the chosen button. A GestureDetector turns drags on the three axis buttons into
 * onEditObjectProcess(mode, axis 0 to 2, ±1) calls on the activity. Save forwards to
 * onEditObjectSave. The GUIManager instance and its activity must already exist, because the
 * constructor and the helpers reach views and the UI thread through them.
 */
package com.meldarex.gui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.belnevio.mobile.R;

public class ObjectEditor
{
	private Button buttonPosX, buttonPosY, buttonPosZ, save_btn, pos_btn, rot_btn, scale_btn, back_btn;
	private GestureDetector gestureDetector;
	/**
	 * The axis button touched last. Each touch listener sets it before passing the event on, so
	 * that onScroll knows which axis to change.
	 */
	private Button activeButton;
	/**
	 * updateParamValue casts the step to int, so a fractional step such as 0.5 would send 0.
	 */
	private float stepSize = 1.0f;

	/**
	 * -1 means the editor is inactive, and GUIManager.hideAll(false) will not reshow the panel. 1,
	 * 2 and 3 are the values set by the pos, rot and scale buttons.
	 */
	private int editMode = -1;

	private View includedEditObjectGeneric;

	public ObjectEditor() {

		includedEditObjectGeneric = GUIManager.getInstance().getNVInstance().findViewById(R.id.includedEditObjectGeneric);

		includedEditObjectGeneric.setVisibility(View.GONE);

		buttonPosX = includedEditObjectGeneric.findViewById(R.id.buttonPosX);
		buttonPosY = includedEditObjectGeneric.findViewById(R.id.buttonPosY);
		buttonPosZ = includedEditObjectGeneric.findViewById(R.id.buttonPosZ);
		save_btn = includedEditObjectGeneric.findViewById(R.id.save_btn);
		pos_btn = includedEditObjectGeneric.findViewById(R.id.pos_btn);
		rot_btn = includedEditObjectGeneric.findViewById(R.id.rot_btn);
		scale_btn = includedEditObjectGeneric.findViewById(R.id.scale_btn);
		back_btn = includedEditObjectGeneric.findViewById(R.id.back_btn);

		resetButtonsDrawable();

		pos_btn.setBackgroundResource(R.drawable.dialog_button_bg);
		// Starting at -1 keeps a later hideAll(false) from showing the panel before show(true) is
		// called.
		editMode = -1;

		save_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				GUIManager.getInstance().getNVInstance().onEditObjectSave();
			}
		});

		pos_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				resetButtonsDrawable();
				pos_btn.setBackgroundResource(R.drawable.gaming_button_background);
				editMode = 1;
			}
		});

		scale_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				resetButtonsDrawable();
				scale_btn.setBackgroundResource(R.drawable.gaming_button_background);
				editMode = 3;

			}
		});

		rot_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				resetButtonsDrawable();
				rot_btn.setBackgroundResource(R.drawable.gaming_button_background);
				editMode = 2;

			}
		});

		// Returns to mode 1 with pos_btn highlighted, the same result as pressing pos_btn.
		back_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				editMode = 1;
				resetButtonsDrawable();
				pos_btn.setBackgroundResource(R.drawable.gaming_button_background);

			}
		});

		setupGestureDetector();
	}

	public void resetButtonsDrawable()
	{
		GUIManager.getInstance().getNVInstance().runOnUiThread(()->{
			pos_btn.setBackgroundResource(R.drawable.dialog_button_bg);
			scale_btn.setBackgroundResource(R.drawable.dialog_button_bg);
			rot_btn.setBackgroundResource(R.drawable.dialog_button_bg);
		});
	}

	/**
	 * show(true) starts in mode 1 with pos_btn highlighted. show(false) sets mode -1, so a later
	 * hideAll(false) keeps the panel hidden. Visibility is set on the calling thread, while
	 * toggleVisibility posts it to the UI thread.
	 */
	public void show(boolean bShow)
	{
		resetButtonsDrawable();
		editMode = bShow ? 1 : -1;
		pos_btn.setBackgroundResource(R.drawable.gaming_button_background);
		includedEditObjectGeneric.setVisibility(bShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Changes visibility only and leaves editMode alone, so hideAll can hide and restore the panel
	 * without losing the mode.
	 */
	public void toggleVisibility(boolean bActive) {
		GUIManager.getInstance().getNVInstance().runOnUiThread(()->{
			includedEditObjectGeneric.setVisibility(bActive ? View.VISIBLE : View.GONE);
		});
	}

	public int getEditMode() { return editMode;  }

	/**
	 * Builds the detector and the axis-button touch listeners on the UI thread. Each listener
	 * returns the detector's result, which decides whether the touch is consumed.
	 */
	private void setupGestureDetector()
	{
		GUIManager.getInstance().getNVInstance().runOnUiThread(()->{
			gestureDetector = new GestureDetector(GUIManager.getInstance().getNVInstance(), new MyGestureListener());

			buttonPosX.setOnTouchListener((v, event)->{
				activeButton = buttonPosX;
				return gestureDetector.onTouchEvent(event);
			});

			buttonPosY.setOnTouchListener((v, event)->{
				activeButton = buttonPosY;
				return gestureDetector.onTouchEvent(event);
			});

			buttonPosZ.setOnTouchListener((v, event)->{
				activeButton = buttonPosZ;
				return gestureDetector.onTouchEvent(event);
			});
		});
	}

	/**
	 * Maps the button id to axis index 0, 1 or 2 and sends it with the current editMode. Other ids
	 * send nothing.
	 */
	private void updateParamValue(Button btn, float delta)
	{ 
		int id = btn.getId();

		if (id == R.id.buttonPosX)
		{
			GUIManager.getInstance().getNVInstance().onEditObjectProcess(editMode, 0, (int) delta);
		} else if (id == R.id.buttonPosY)
		{
			GUIManager.getInstance().getNVInstance().onEditObjectProcess(editMode, 1, (int) delta);
		} else if (id == R.id.buttonPosZ)
		{
			GUIManager.getInstance().getNVInstance().onEditObjectProcess(editMode, 2, (int) delta);
		}
	}

	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {


		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			if (activeButton != null)
			{

				// Calculate movement direction
				float diffX = e2.getX() - e1.getX();
				float diffY = e2.getY() - e1.getY();

				// Horizontal or vertical swipe
				if (Math.abs(diffX) > Math.abs(diffY))
				{
					if (diffX > 0)
					{
						updateParamValue(activeButton, stepSize);
					} else
					{
						updateParamValue(activeButton, -stepSize);
					}
				} else
				{
					if (diffY > 0)
					{
						updateParamValue(activeButton, -stepSize);
					} else
					{
						updateParamValue(activeButton, stepSize);
					}
				}
			}

			// Returns true even when no axis button is active, so every scroll counts as handled.
			return true;
		}
	}
}
