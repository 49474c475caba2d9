package com.meldarex;

/**
 * One row of the player list: the id and name from the server, with ping, score and colour updated
 * in place.
 */
public class Player {
    private final int id;
    private final String nickname;
    private int ping;
    private int score;
    private int color;

    public Player(int id, String nickname, int ping, int score, int color) {
        this.id = id;
        this.nickname = nickname;
        this.ping = ping;
        this.score = score;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
