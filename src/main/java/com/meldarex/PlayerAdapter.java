/*
 * Shows a list of Player objects as RecyclerView rows inflated from list_item_player, one text
 * field each for id, nickname, ping and score, all tinted with the player's color. A click on a
 * row reports its adapter position to the listener supplied at construction. The adapter reads the
 * caller's list directly on every bind and count, so the caller must notify the adapter after
 * changing that list.
 */
package com.meldarex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevio.mobile.R;

import java.util.List;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {
    private List<Player> playerList; // Список игроков
	private OnPlayerListItemClickListener listener;

    // Конструктор
    public PlayerAdapter(List<Player> playerList, OnPlayerListItemClickListener listener) 
	{
        this.playerList = playerList;
		this.listener = listener; // Устанавливаем слушатель
    }

    // ViewHolder для хранения в памяти представлений
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView idTextView;
        TextView nicknameTextView;
        TextView pingTextView;
        TextView scoreTextView;

        public ViewHolder(View itemView, OnPlayerListItemClickListener listener) {
            super(itemView);

            // Находим все TextView в шаблоне элемента
            idTextView = itemView.findViewById(R.id.playerIdTextView);
            nicknameTextView = itemView.findViewById(R.id.playerNicknameTextView);
            pingTextView = itemView.findViewById(R.id.playerPingTextView);
            scoreTextView = itemView.findViewById(R.id.playerScoreTextView);
			
			// установим обработчик клика для элемента
			itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while a row is being removed or data changes are
                    // still waiting for layout, so such clicks are dropped.
                    int position = getAdapterPosition(); // Получаем позицию выбранного элемента
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position); // Вызываем метод обработки клика
                    }
                }
            });
        }
    }

    // Метод для создания представления (ViewHolder)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_player, parent, false);
        // Each holder keeps its own reference to the listener passed here.
        return new ViewHolder(itemView, listener);
    }

    // Метод для связывания данных с представлением
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Player player = playerList.get(position);

        // String.valueOf turns the numbers into text; setText with a bare int would treat it as a
        // string resource id.
        holder.idTextView.setText(String.valueOf(player.getId()));
        holder.nicknameTextView.setText(player.getNickname());
        holder.pingTextView.setText(String.valueOf(player.getPing()));
        holder.scoreTextView.setText(String.valueOf(player.getScore()));
		
		
		// The color is set on every bind because a recycled row would otherwise keep the previous
		// player's color.
		holder.idTextView.setTextColor(player.getColor());
		holder.nicknameTextView.setTextColor(player.getColor());
		holder.pingTextView.setTextColor(player.getColor());
		holder.scoreTextView.setTextColor(player.getColor());
    }

    // Метод для получения количества элементов в списке
    @Override
    public int getItemCount() {
        return playerList.size();
    }
}
