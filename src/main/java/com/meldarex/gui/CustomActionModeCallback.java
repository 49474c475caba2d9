package com.meldarex.gui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import com.belnevio.mobile.R;

// Кастомный Callback для добавления кнопок в стандартное меню
public class CustomActionModeCallback implements ActionMode.Callback {

	private EditText editText;

	public CustomActionModeCallback(EditText editText) {
		this.editText = editText;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Add a private menu with more options
		MenuInflater menuInflater = mode.getMenuInflater();
		// Items are inflated into the menu the system supplies, so they appear alongside the
		// standard text actions.
		menuInflater.inflate(R.menu.context_menu, menu);
		// Return true to tell the system to keep the action mode active
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// Returning false reports that the menu was not changed during preparation.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

		String curText = editText.getText().toString();
		String result = "";

		int itemId = item.getItemId(); // Получаем ID нажатого элемента
		// Every listed item produces non-empty text even when the field is empty. result stays
		// empty only for items not handled here.
		if (itemId == R.id.add_slash) {
			result = "/" + curText;
		} else if (itemId == R.id.add_i) {
			result = curText + "/i";
		} else if (itemId == R.id.add_tasks) {
			result = curText + "/tasks";
		}

		// Если результат не пустой изменяем текст
		if (!result.equals("")) {
			editText.setText(result);
			// Moves the cursor to the end of the new text.
			editText.setSelection(result.length());

			return true;
		}

		// Returning false leaves system items such as copy and paste to their default handling.
		return false; // Если результат не менялся, вернуть false
	}

	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
	}
}
