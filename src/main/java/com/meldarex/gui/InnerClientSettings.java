/*
 * Builds a settings panel inside an already-inflated layout and ties each of its sliders and its
 * switch to one persisted key in Storage. The constructor writes a default for any missing key,
 * loads every widget from storage, and then attaches listeners that write each change straight
 * back and refresh the matching label, so there is no separate commit step. While any slider is
 * dragged, toggleAlphaBG makes the panel backgrounds translucent. resetSettings rewrites all
 * defaults and calls updateInfo, which reloads every widget on the UI thread.
 * toggleVisibility(true) runs that same reload before showing the panel.
 */
package com.meldarex.gui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnevio.mobile.R;
import com.belnevio.mobile.utils.Storage;

/**
 * Must be constructed after the activity returned by getNVInstance has its content view in place,
 * because the field initializers look views up as soon as the object is created. A view id that is
 * not found gives null, and the next findViewById or setter call on it throws.
 */
public class InnerClientSettings
{
    /**
     * Root of the included panel. It is declared first because field initializers run in textual
     * order and every later lookup searches inside it.
     */
    private View includedInnerClientSettingsGeneric = GUIManager.getInstance().getNVInstance().findViewById(R.id.includedInnerClientSettingsGeneric);
    private LinearLayout bg_ics = includedInnerClientSettingsGeneric.findViewById(R.id.bg_ics);
    private LinearLayout title_ics_bg = includedInnerClientSettingsGeneric.findViewById(R.id.title_ics_bg);
    /**
     * Labels for the chat size and position values, each written with the "%d%%" pattern, so a
     * stored 70 reads "70%".
     */
    private TextView textViewChatSizeX = includedInnerClientSettingsGeneric.findViewById(R.id.textViewChatSizeX);
    private TextView textViewChatSizeY = includedInnerClientSettingsGeneric.findViewById(R.id.textViewChatSizeY);
    private TextView textViewChatPosX = includedInnerClientSettingsGeneric.findViewById(R.id.textViewChatPosX);
    private TextView textViewChatPosY = includedInnerClientSettingsGeneric.findViewById(R.id.textViewChatPosY);

    /**
     * Font size is stored as a float but shown on an int slider, so reading it back casts away any
     * fraction: a stored 12.7 would show as 12 on both the bar and the label.
     */
    private SeekBar seekBarChatFontSize = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarChatFontSize);
    private TextView textViewChatFontSize = includedInnerClientSettingsGeneric.findViewById(R.id.textViewChatFontSize);
    private Switch switchTimestamp = includedInnerClientSettingsGeneric.findViewById(R.id.switchTimestamp);

    /**
     * These four bars are resolved in the constructor body rather than here. They are searched
     * under the same root, so the result is the same.
     */
    private SeekBar seekBarChatSizeX;
    private SeekBar seekBarChatSizeY;
    private SeekBar seekBarChatPosX;
    private SeekBar seekBarChatPosY;


    private TextView infoChatInputSize;
    private SeekBar seekBarChatInputSizeX;
    private TextView textViewChatInputSizeX;
    private SeekBar seekBarChatInputSizeY;
    private TextView textViewChatInputSizeY;

    private TextView infoChatInputPos;
    private SeekBar seekBarChatInputPosX;
    private TextView textViewChatInputPosX;
    private SeekBar seekBarChatInputPosY;
    private TextView textViewChatInputPosY;

    private TextView infoActionKeysPos;
    private SeekBar seekBarActionKeysPosX;
    private TextView textViewActionKeysPosX;
    private SeekBar seekBarActionKeysPosY;
    private TextView textViewActionKeysPosY;

    private TextView textViewTimestamp;
    /**
     * Slider for the int key samp_dialog_input_mult, whose default is 5. It is resolved at field
     * time like the font bar.
     */
    private SeekBar seekBarDialogInputMult = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarDialogInputMult);
    private TextView textViewDialogInputMult = includedInnerClientSettingsGeneric.findViewById(R.id.textViewDialogInputMult);


    /**
     * Order matters here. Buttons are wired first, then missing defaults are written, and then
     * each widget's progress or checked state is loaded before its listener is attached. That way
     * the initial load does not fire a listener or write anything back.
     */
    public InnerClientSettings()
    {
        Button reset_ics_btn = includedInnerClientSettingsGeneric.findViewById(R.id.reset_ics_btn);
        reset_ics_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // Reset goes through a confirmation dialog built on the activity from
                // getNVInstance. Only the positive button calls resetSettings, and the negative
                // button just dismisses the dialog, so nothing changes on cancel.
                new AlertDialog.Builder(GUIManager.getInstance().getNVInstance()).setTitle("Подтверждение").setMessage("Вы уверены, что хотите сбросить настройки?").setPositiveButton("Сбросить", new DialogInterface.OnClickListener()
                {
                    @Override public void onClick(DialogInterface dialog, int which)
                    {
                        resetSettings();
                    }
                }).setNegativeButton("Отменить", new DialogInterface.OnClickListener()
                {
                    @Override public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        reset_ics_btn.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override public boolean onLongClick(View v)
            {
                // Returning false leaves the long press unconsumed, so this listener adds no
                // behavior of its own.
                return false;
            }
        });

        Button save_ics_btn = includedInnerClientSettingsGeneric.findViewById(R.id.save_ics_btn);
        save_ics_btn.setOnClickListener((v)->
        {
            // Save only hides the panel. Every value was already written to storage when its
            // control changed, so hiding loses nothing.
            toggleVisibility(false);
        });

        seekBarChatSizeX = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarChatSizeX);
        seekBarChatSizeY = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarChatSizeY);
        seekBarChatPosX = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarChatPosX);
        seekBarChatPosY = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarChatPosY);

        // One Storage handle, captured by every listener created below. Each of them reads and
        // writes through it.
        Storage storage = Storage.getInstance(GUIManager.getInstance().getNVInstance());

        // Each key gets its default only when it is absent, so values the user already saved
        // survive a new construction. The same default numbers appear again as the getInt/getFloat
        // fallbacks and in resetSettings, and changing one without the others makes the panel
        // disagree with itself.
        if(!storage.doesValueExist("samp_chat_pos_perc_x"))
            storage.putInt("samp_chat_pos_perc_x", 18);

        if(!storage.doesValueExist("samp_chat_pos_perc_y"))
            storage.putInt("samp_chat_pos_perc_y", 0);

        if(!storage.doesValueExist("samp_chat_size_perc_x"))
            storage.putInt("samp_chat_size_perc_x", 70);

        if(!storage.doesValueExist("samp_chat_size_perc_y"))
            storage.putInt("samp_chat_size_perc_y", 33);


        // This is the only float key; the timestamp key is boolean and all other keys here are
        // ints. Reading it with getFloat matches the putFloat used here, in the listener and in
        // reset.
        if(!storage.doesValueExist("samp_chat_fontsize"))
            storage.putFloat("samp_chat_fontsize", 12);

        if(!storage.doesValueExist("samp_chat_input_pos_perc_x"))
            storage.putInt("samp_chat_input_pos_perc_x", 17);

        if(!storage.doesValueExist("samp_chat_input_pos_perc_y"))
            storage.putInt("samp_chat_input_pos_perc_y", 28);

        if(!storage.doesValueExist("samp_chat_input_size_perc_x"))
            storage.putInt("samp_chat_input_size_perc_x", 84);

        if(!storage.doesValueExist("samp_chat_input_size_perc_y"))
            storage.putInt("samp_chat_input_size_perc_y", 80);

        if (!storage.doesValueExist("samp_action_keys_pos_perc_x"))
            storage.putInt("samp_action_keys_pos_perc_x", 0);

        if (!storage.doesValueExist("samp_action_keys_pos_perc_y"))
            storage.putInt("samp_action_keys_pos_perc_y", 37);

        if (!storage.doesValueExist("samp_chat_use_timestamp"))
            storage.putBoolean("samp_chat_use_timestamp", false);

        if (!storage.doesValueExist("samp_dialog_input_mult"))
            storage.putInt("samp_dialog_input_mult", 5);


        // The checked state is loaded before the listener is attached, so this initial set does
        // not write the value back.
        switchTimestamp.setChecked(storage.getBoolean("samp_chat_use_timestamp", false));

        // Each toggle stores the new state at once. Nothing else happens on change in the shown
        // code.
        switchTimestamp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                storage.putBoolean("samp_chat_use_timestamp", isChecked);
            }
        });

        // Slider and label read the same key, so with the default 12.0 the bar sits at 12 and the
        // label shows "12%".
        seekBarChatFontSize.setProgress((int) storage.getFloat("samp_chat_fontsize", 12));
        textViewChatFontSize.setText(String.format("%d%%", (int) storage.getFloat("samp_chat_fontsize", 12)));

        // If a stored value lies beyond a bar's maximum, SeekBar shows it clamped, while storage
        // keeps the original number until the bar is moved.
        seekBarChatPosX.setProgress(storage.getInt("samp_chat_pos_perc_x", 18));
        seekBarChatPosY.setProgress(storage.getInt("samp_chat_pos_perc_y", 0));
        seekBarChatSizeX.setProgress(storage.getInt("samp_chat_size_perc_x", 70));
        seekBarChatSizeY.setProgress(storage.getInt("samp_chat_size_perc_y", 33));

        textViewChatPosX.setText(String.format("%d%%", storage.getInt("samp_chat_pos_perc_x", 18)));
        textViewChatPosY.setText(String.format("%d%%", storage.getInt("samp_chat_pos_perc_y", 0)));
        textViewChatSizeX.setText(String.format("%d%%", storage.getInt("samp_chat_size_perc_x", 70)));
        textViewChatSizeY.setText(String.format("%d%%", storage.getInt("samp_chat_size_perc_y", 33)));

        // Chat size and position bars only store and relabel. Unlike the action-key bars further
        // down, they do not push the change to any other component here.
        seekBarChatSizeX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // The value is written on every progress step, not only on release, so storage
                // follows the thumb while it moves. The label is then re-read from storage rather
                // than taken from progress, so it shows what was saved.
                storage.putInt("samp_chat_size_perc_x", progress);
                textViewChatSizeX.setText(String.format("%d%%", storage.getInt("samp_chat_size_perc_x", 70)));
            }
            // A drag's start and stop switch the panel between translucent and opaque. Every
            // slider in this class repeats this same pair of calls.
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });

        seekBarChatSizeY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                storage.putInt("samp_chat_size_perc_y", progress);
                textViewChatSizeY.setText(String.format("%d%%", storage.getInt("samp_chat_size_perc_y", 33)));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });

        seekBarChatPosX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                storage.putInt("samp_chat_pos_perc_x", progress);
                textViewChatPosX.setText(String.format("%d%%", storage.getInt("samp_chat_pos_perc_x", 18)));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });

        seekBarChatPosY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                storage.putInt("samp_chat_pos_perc_y", progress);
                textViewChatPosY.setText(String.format("%d%%", storage.getInt("samp_chat_pos_perc_y", 0)));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });


        // The chat input widgets are resolved here and then loaded and wired in the same pattern
        // as the chat bars above. Progress is set before the listeners are attached.
        infoChatInputSize = includedInnerClientSettingsGeneric.findViewById(R.id.infoChatInputSize);
        seekBarChatInputSizeX = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarChatInputSizeX);
        textViewChatInputSizeX = includedInnerClientSettingsGeneric.findViewById(R.id.textViewChatInputSizeX);
        seekBarChatInputSizeY = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarChatInputSizeY);
        textViewChatInputSizeY = includedInnerClientSettingsGeneric.findViewById(R.id.textViewChatInputSizeY);

        infoChatInputPos = includedInnerClientSettingsGeneric.findViewById(R.id.infoChatInputPos);
        seekBarChatInputPosX = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarChatInputPosX);
        textViewChatInputPosX = includedInnerClientSettingsGeneric.findViewById(R.id.textViewChatInputPosX);
        seekBarChatInputPosY = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarChatInputPosY);
        textViewChatInputPosY = includedInnerClientSettingsGeneric.findViewById(R.id.textViewChatInputPosY);


        // These fallbacks (17, 28, 84, 80) match the defaults written above, so even a failed read
        // shows the same numbers that were seeded.
        seekBarChatInputPosX.setProgress(storage.getInt("samp_chat_input_pos_perc_x", 17));
        seekBarChatInputPosY.setProgress(storage.getInt("samp_chat_input_pos_perc_y", 28));
        seekBarChatInputSizeX.setProgress(storage.getInt("samp_chat_input_size_perc_x", 84));
        seekBarChatInputSizeY.setProgress(storage.getInt("samp_chat_input_size_perc_y", 80));

        textViewChatInputPosX.setText(String.format("%d%%", storage.getInt("samp_chat_input_pos_perc_x", 17)));
        textViewChatInputPosY.setText(String.format("%d%%", storage.getInt("samp_chat_input_pos_perc_y", 28)));
        textViewChatInputSizeX.setText(String.format("%d%%", storage.getInt("samp_chat_input_size_perc_x", 84)));
        textViewChatInputSizeY.setText(String.format("%d%%", storage.getInt("samp_chat_input_size_perc_y", 80)));

        seekBarChatInputPosX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                storage.putInt("samp_chat_input_pos_perc_x", progress);
                textViewChatInputPosX.setText(String.format("%d%%", storage.getInt("samp_chat_input_pos_perc_x", 17)));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });

        seekBarChatInputPosY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                storage.putInt("samp_chat_input_pos_perc_y", progress);
                textViewChatInputPosY.setText(String.format("%d%%", storage.getInt("samp_chat_input_pos_perc_y", 28)));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });

        seekBarChatInputSizeX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                storage.putInt("samp_chat_input_size_perc_x", progress);
                textViewChatInputSizeX.setText(String.format("%d%%", storage.getInt("samp_chat_input_size_perc_x", 84)));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });

        seekBarChatInputSizeY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                storage.putInt("samp_chat_input_size_perc_y", progress);
                textViewChatInputSizeY.setText(String.format("%d%%", storage.getInt("samp_chat_input_size_perc_y", 80)));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });


        // The action-key position widgets follow the same load-then-wire order as the other
        // groups.
        infoActionKeysPos = includedInnerClientSettingsGeneric.findViewById(R.id.infoActionKeysPos);
        seekBarActionKeysPosX = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarActionKeysPosX);
        textViewActionKeysPosX = includedInnerClientSettingsGeneric.findViewById(R.id.textViewActionKeysPosX);
        seekBarActionKeysPosY = includedInnerClientSettingsGeneric.findViewById(R.id.seekBarActionKeysPosY);
        textViewActionKeysPosY = includedInnerClientSettingsGeneric.findViewById(R.id.textViewActionKeysPosY);


        seekBarActionKeysPosX.setProgress(storage.getInt("samp_action_keys_pos_perc_x", 0));
        seekBarActionKeysPosY.setProgress(storage.getInt("samp_action_keys_pos_perc_y", 37));

        textViewActionKeysPosX.setText(String.format("%d%%", storage.getInt("samp_action_keys_pos_perc_x", 0)));
        textViewActionKeysPosY.setText(String.format("%d%%", storage.getInt("samp_action_keys_pos_perc_y", 37)));
        seekBarActionKeysPosX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // The value is stored before updatePos is called, so the reposition runs after the
                // new value is in storage. The label is then refreshed from storage, so a move to
                // 50 stores 50, repositions the keys and shows "50%".
                storage.putInt("samp_action_keys_pos_perc_x", progress);
                GUIManager.getInstance().getActionKeys().updatePos();
                textViewActionKeysPosX.setText(String.format("%d%%", storage.getInt("samp_action_keys_pos_perc_x", 0)));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });

        seekBarActionKeysPosY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // This mirrors the X bar: store, then reposition, then relabel, all on each
                // progress step while the thumb moves.
                storage.putInt("samp_action_keys_pos_perc_y", progress);
                GUIManager.getInstance().getActionKeys().updatePos();
                textViewActionKeysPosY.setText(String.format("%d%%", storage.getInt("samp_action_keys_pos_perc_y", 37)));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });


        // The font slider has the same drag-alpha behavior as the others but stores a float.
        seekBarChatFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // The int progress is widened to float for storage, so progress 14 is saved as
                // 14.0. The label casts it back and shows "14%".
                storage.putFloat("samp_chat_fontsize", progress);
                textViewChatFontSize.setText(String.format("%d%%", (int) storage.getFloat("samp_chat_fontsize", 12)));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });


        // The multiplier is loaded before its listener is attached. The label uses the "%d.0f"
        // pattern, so the default 5 produces the text "5.0f".
        seekBarDialogInputMult.setProgress(storage.getInt("samp_dialog_input_mult", 5));
        textViewDialogInputMult.setText(String.format("%d.0f", storage.getInt("samp_dialog_input_mult", 5)));
        seekBarDialogInputMult.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // As with the other bars, the value is written on every step and the label is
                // re-read from storage with the same pattern.
                storage.putInt("samp_dialog_input_mult", progress);
                textViewDialogInputMult.setText(String.format("%d.0f", storage.getInt("samp_dialog_input_mult", 5)));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(true);
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar)
            {
                toggleAlphaBG(false);
            }
        });
    }

    /**
     * Overwrites every key with its default regardless of its current value, unlike the
     * constructor, which writes only missing keys. The keys and numbers here mirror that seeding
     * block exactly.
     */
    private void resetSettings()
    {
        // Storage is looked up again here instead of reusing the constructor's local handle, which
        // is not kept in a field.
        Storage storage = Storage.getInstance(GUIManager.getInstance().getNVInstance());

        storage.putInt("samp_chat_pos_perc_x", 18);
        storage.putInt("samp_chat_pos_perc_y", 0);
        storage.putInt("samp_chat_size_perc_x", 70);
        storage.putInt("samp_chat_size_perc_y", 33);
        storage.putInt("samp_chat_input_pos_perc_x", 17);
        storage.putInt("samp_chat_input_pos_perc_y", 28);
        storage.putInt("samp_chat_input_size_perc_x", 84);
        storage.putInt("samp_chat_input_size_perc_y", 80);
        storage.putInt("samp_action_keys_pos_perc_x", 0);
        storage.putInt("samp_action_keys_pos_perc_y", 37);
        storage.putBoolean("samp_chat_use_timestamp", false);

        storage.putFloat("samp_chat_fontsize", 12);
        storage.putInt("samp_dialog_input_mult", 5);

        // Without this refresh the widgets would keep their old positions while storage holds the
        // defaults. Moving any bar afterwards would then overwrite that default with the bar's
        // position.
        updateInfo();
    }

    // Semi-transparent backgrounds while a slider is being dragged
    private void toggleAlphaBG(boolean state)
    {
        // The color changes are posted through runOnUiThread, so this method is safe to call from
        // any thread. The drag state uses alpha 0xAA (170 of 255) and the rest state uses opaque
        // 0xFF, with the same RGB in both, so only transparency changes.
        GUIManager.getInstance().getNVInstance().runOnUiThread(()->
        {
            title_ics_bg.setBackgroundColor(state ? 0xAAFF4081 : 0xFFFF4081);
            bg_ics.setBackgroundColor(state ? 0xAAFFFFFF : 0xFFFFFFFF);
        });
    }

    /**
     * Reads every key and pushes it into its widget inside one UI-thread task. Because the
     * listeners are attached by the time this runs, any setProgress or setChecked that actually
     * changes a widget fires that widget's listener. That listener writes the same value back, and
     * for the action-key bars it also calls updatePos.
     */
    public void updateInfo()
    {
        // Storage is resolved on the calling thread, but all reads happen later inside the posted
        // task, so they see whatever is stored when the task runs.
        Storage storage = Storage.getInstance(GUIManager.getInstance().getNVInstance());
        GUIManager.getInstance().getNVInstance().runOnUiThread(()->
        {
            // The font value is truncated by the cast exactly as in the constructor, so bar and
            // label stay consistent.
            seekBarChatFontSize.setProgress((int) storage.getFloat("samp_chat_fontsize", 12));
            textViewChatFontSize.setText(String.format("%d%%", (int) storage.getFloat("samp_chat_fontsize", 12)));

            switchTimestamp.setChecked(storage.getBoolean("samp_chat_use_timestamp", false));

            seekBarChatPosX.setProgress(storage.getInt("samp_chat_pos_perc_x", 18));
            seekBarChatPosY.setProgress(storage.getInt("samp_chat_pos_perc_y", 0));
            seekBarChatSizeX.setProgress(storage.getInt("samp_chat_size_perc_x", 70));
            seekBarChatSizeY.setProgress(storage.getInt("samp_chat_size_perc_y", 33));

            seekBarChatInputPosX.setProgress(storage.getInt("samp_chat_input_pos_perc_x", 17));
            seekBarChatInputPosY.setProgress(storage.getInt("samp_chat_input_pos_perc_y", 28));
            seekBarChatInputSizeX.setProgress(storage.getInt("samp_chat_input_size_perc_x", 84));
            seekBarChatInputSizeY.setProgress(storage.getInt("samp_chat_input_size_perc_y", 80));

            textViewChatPosX.setText(String.format("%d%%", storage.getInt("samp_chat_pos_perc_x", 18)));
            textViewChatPosY.setText(String.format("%d%%", storage.getInt("samp_chat_pos_perc_y", 0)));
            textViewChatSizeX.setText(String.format("%d%%", storage.getInt("samp_chat_size_perc_x", 70)));
            textViewChatSizeY.setText(String.format("%d%%", storage.getInt("samp_chat_size_perc_y", 33)));

            textViewChatInputPosX.setText(String.format("%d%%", storage.getInt("samp_chat_input_pos_perc_x", 17)));
            textViewChatInputPosY.setText(String.format("%d%%", storage.getInt("samp_chat_input_pos_perc_y", 28)));
            textViewChatInputSizeX.setText(String.format("%d%%", storage.getInt("samp_chat_input_size_perc_x", 84)));
            textViewChatInputSizeY.setText(String.format("%d%%", storage.getInt("samp_chat_input_size_perc_y", 80)));

            seekBarActionKeysPosX.setProgress(storage.getInt("samp_action_keys_pos_perc_x", 0));
            seekBarActionKeysPosY.setProgress(storage.getInt("samp_action_keys_pos_perc_y", 37));

            textViewActionKeysPosX.setText(String.format("%d%%", storage.getInt("samp_action_keys_pos_perc_x", 0)));
            textViewActionKeysPosY.setText(String.format("%d%%", storage.getInt("samp_action_keys_pos_perc_y", 37)));

            // The multiplier label uses the same "%d.0f" pattern as in the constructor, so both
            // paths produce identical text.
            seekBarDialogInputMult.setProgress(storage.getInt("samp_dialog_input_mult", 5));
            textViewDialogInputMult.setText(String.format("%d.0f", storage.getInt("samp_dialog_input_mult", 5)));

            // This is called last so the action keys are repositioned even when neither action-key
            // bar changed value and so neither listener fired.
            GUIManager.getInstance().getActionKeys().updatePos();
        });
    }

    /**
     * With show true, the widgets are refreshed first. Both updateInfo's task and the visibility
     * change go through runOnUiThread in that order. Off the UI thread they are queued with the
     * refresh ahead of the reveal, and on the UI thread both run immediately in sequence.
     */
    public void toggleVisibility(boolean show)
    {
        if(show)
            updateInfo();

        // Hiding uses GONE rather than INVISIBLE, so the panel also gives up its layout space
        // while hidden.
        GUIManager.getInstance().getNVInstance().runOnUiThread(()->
                includedInnerClientSettingsGeneric.setVisibility(show ? View.VISIBLE : View.GONE));
    }

}
