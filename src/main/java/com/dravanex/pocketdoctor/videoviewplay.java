/*
 * Plays a raw video resource, named by the "videoname" intent extra, with on-screen playback
 * controls, and sets its volume from GWL.globalSound once it is ready. The close button stores the
 * video's length in GWL and finishes, and any pause also finishes the activity.
 */
package com.dravanex.pocketdoctor;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

public class videoviewplay extends Activity {
	VideoView	vv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String videofile = getIntent().getStringExtra("videoname");
		// getIdentifier returns 0 when no raw resource has that name, so the URI below would then
		// end in /0.
		final int vid = this.getResources().getIdentifier(videofile, "raw",
				"com.dravanex.pocketdoctor");

		setContentView(R.layout.videoplay);
		this.vv = (VideoView) findViewById(R.id.myvideo);

		final MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(this.vv);
		final Uri video = Uri.parse("android.resource://com.dravanex.pocketdoctor/" + vid);

		this.vv.setMediaController(mediaController);
		this.vv.setVideoURI(video);
		this.vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {

				// globalSound set means the sound is muted
				if (GWL.globalSound) {

					// Volume is set here, after preparation and just before start, so playback
					// never begins at the wrong level.
					mp.setVolume(0, 0);
					mp.start();

				}
				else {

					mp.setVolume(1, 1);

					mp.start();
				}

			}
		});

		ImageButton closevideo = (ImageButton) findViewById(R.id.closevideo);
		closevideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getDuration gives the total length in milliseconds, not the current position.
				GWL.currentdurationofvideo = vv.getDuration();
				vv.pause();
				finish();
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on every pause means this activity never resumes and must be launched again.
		this.finish();
	}

}
