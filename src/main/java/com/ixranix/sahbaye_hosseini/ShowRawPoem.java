package com.ixranix.sahbaye_hosseini;

import android.os.Bundle;
import android.view.View;

/**
 * A poem without audio: ShowPoem's text, favorite and share, with the audio controls hidden.
 */
public class ShowRawPoem extends ShowPoem {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        findViewById(R.id.seekBar).setVisibility(View.GONE);
    }
}
