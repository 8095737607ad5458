package com.talletra.sdk;

import android.os.AsyncTask;

import com.plug.track.UserExtraData;

/**
 * Sends the game's extra data to tracking in the background: the ULU events of upTrackFuntion,
 * then the GameTrack posts of TrackRun. "kor" is the role info that JsonTool reads the event data by.
 */
public class TrackTask extends AsyncTask<Void, Void, Void> {
    private final UserExtraData uED;

    public TrackTask(UserExtraData uED) {
        this.uED = uED;
    }

    @Override
    protected Void doInBackground(Void... params) {
        PlugnSdk.getInstance().upTrackFuntion(uED);
        GameTrackApply.getInstance().TrackRun(uED, "kor");
        return null;
    }
}
