/*
 * Backs the player-list panel. A list of Player entries is shared with a PlayerAdapter and shown
 * in a RecyclerView; updatePlayer, removePlayerFromList and the update methods change that list in
 * place. The entry whose name matches the stored nickname is kept at the front. Tapping an entry
 * sends its id to the activity and closes the panel, and tapping the title closes it too.
 */
package com.meldarex.gui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnevio.mobile.R;
import com.belnevio.mobile.utils.Storage;
import com.meldarex.OnPlayerListItemClickListener;
import com.meldarex.Player;
import com.meldarex.PlayerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayerList
{
	private View includedPlayerListGeneric;
	private TextView tabtitle;

	/**
	 * This same list object is passed to the adapter, so changes appear once notifyDataSetChanged
	 * runs.
	 */
	private List<Player> playerList = new ArrayList<>();

	/**
	 * Set by toggleVisibility; moveLastPlayerToFirst refreshes the adapter only while this is
	 * true.
	 */
	private boolean bActive = false;
	private PlayerAdapter playerAdapter;
	private RecyclerView recyclerView;

	public PlayerList() {
		includedPlayerListGeneric = GUIManager.getInstance().getNVInstance().findViewById(R.id.includedPlayerListGeneric);

		tabtitle = includedPlayerListGeneric.findViewById(R.id.tabtitle);

		tabtitle.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				toggleVisibility(false);
			}
		});

		recyclerView = includedPlayerListGeneric.findViewById(R.id.recyclerView);
		playerAdapter = new PlayerAdapter(playerList, new OnPlayerListItemClickListener()
		{
			@Override
			public void onItemClick(int position)
			{
				Player clickedPlayer = playerList.get(position);
				if (clickedPlayer != null)
				{
					GUIManager.getInstance().getNVInstance().sendTabClickPlayer(clickedPlayer.getId());
					toggleVisibility(false);
				}
			}
		});

		recyclerView.setLayoutManager(new LinearLayoutManager(GUIManager.getInstance().getNVInstance()));
		recyclerView.setAdapter(playerAdapter);
	}

	/**
	 * Rotates the last entry to index 0, so [2, 5, 9] becomes [9, 2, 5]. The refresh is skipped
	 * while the panel is hidden, because toggleVisibility(true) refreshes anyway.
	 */
	public void moveLastPlayerToFirst() {
		if (!playerList.isEmpty()) {
			// Lấy phần tử cuối cùng của danh sách
			Player lastPlayer = playerList.remove(playerList.size() - 1);
			// Thêm phần tử cuối cùng vào vị trí đầu tiên
			playerList.add(0, lastPlayer);

			GUIManager.getInstance().getNVInstance().runOnUiThread(()->{
				if (bActive)
					if (playerAdapter != null)
						playerAdapter.notifyDataSetChanged();
			});
		}
	}

	public void setTabTitleText(String text)
	{
		GUIManager.getInstance().getNVInstance().runOnUiThread(()->{
			// The fixed suffix tells the user to tap this area to close, which matches the click
			// listener on tabtitle.
			tabtitle.setText(text + " | Нажмите в этой области, чтобы закрыть");
		});
	}

	/**
	 * Showing the panel also refreshes the adapter so edits made while it was hidden appear.
	 * bActive is set on the calling thread, before the posted visibility change runs.
	 */
	public void toggleVisibility(boolean state) {
		GUIManager.getInstance().getNVInstance().runOnUiThread(()->{
			includedPlayerListGeneric.setVisibility(state ? View.VISIBLE : View.GONE);

			if (state)
			{
				if (playerAdapter != null)
					playerAdapter.notifyDataSetChanged();
			}

		});
		bActive = state;
	}

	public boolean isPlayerExists(int playerid)
	{

		boolean resp = false;
		for (Player p: playerList)
		{
			if (p.getId() == playerid)
			{
				resp = true;
				break;
			}
		}

		return resp;
	}

	/**
	 * Removes the first entry with the id. The break is required: continuing the for-each after
	 * remove would throw ConcurrentModificationException.
	 */
	public void removePlayerFromList(int playerId)
	{
		for (Player p: playerList)
		{
			if (p.getId() == playerId)
			{
				playerList.remove(p);
				break;
			}
		}
	}

	/**
	 * Changes only the stored entry; nothing here refreshes the adapter.
	 */
	public void updatePlayerColor(int playerId, int color)
	{
		for (Player p: playerList)
		{
			if (p.getId() == playerId)
			{
				p.setColor(color);
				break;
			}
		}
	}

	public void updatePlayerPingScore(int playerId, int ping, int score)
	{
		for (Player p: playerList)
		{
			if (p.getId() == playerId)
			{
				p.setScore(score);
				p.setPing(ping);
				break;
			}
		}
	}

	/**
	 * Replaces any entry with the same id. A name equal to the stored nickname goes to index 0.
	 * Any other name is added and the list is re-sorted with the local player kept first, so
	 * adding 5 to [2, 9] gives [2, 5, 9].
	 */
	public void updatePlayer(int playerId, String name, int ping, int score, int color)
	{
		// Removing any old entry first keeps one entry per id.
		if (isPlayerExists(playerId))
		{
			removePlayerFromList(playerId);
		}

		String userNick = Storage.getInstance(GUIManager.getInstance().getNVInstance()).getString("samp_username", "android_unknown_name");

		if (!name.equals(userNick))
		{
			playerList.add(new Player(playerId, name, ping, score, color));
			Collections.sort(playerList, new Comparator<Player>()
			{
				@Override
				public int compare(Player p1, Player p2)
				{
					// When exactly one of the two names matches the stored nickname, that entry
					// sorts first; otherwise the lower id comes first.
					if (p1.getNickname().equals(userNick) != p2.getNickname().equals(userNick))
						return p1.getNickname().equals(userNick) ? -1 : 1;
					return Integer.compare(p1.getId(), p2.getId());
				}
			});
		} else
		{
			// The local player is appended and then rotated to index 0; this path skips the sort.
			playerList.add(new Player(playerId, name, ping, score, color));
			moveLastPlayerToFirst();
		}
	}


}
