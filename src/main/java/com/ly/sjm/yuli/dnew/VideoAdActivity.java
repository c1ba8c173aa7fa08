/*
 * Only inflates the video ad layout; it attaches no ad or listener logic.
 */
package com.ly.sjm.yuli.dnew;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class VideoAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ad);
    }
}
