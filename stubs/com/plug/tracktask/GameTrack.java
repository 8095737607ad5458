package com.plug.tracktask;

import android.util.Log;

/**
 * Stand-in for the game's tracking server: each post is logged under the tag "GameTrack".
 */
public class GameTrack {
    private static GameTrack instance;

    public static GameTrack getInstance() {
        if (instance == null) {
            instance = new GameTrack();
        }
        return instance;
    }

    public void Post(String id, String event) {
        Log.i("GameTrack", "Post " + id + " " + event);
    }
}
