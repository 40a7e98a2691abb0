/*
 * Plays a voicemail audio file inline with a seek bar and an elapsed/total time label, and falls
 * back to an external player when inline playback fails. The view fields and callNoteManager must
 * be assigned before initialize, which resets the views and registers the download callback.
 * download then either prepares a cached file at once or asks CallNoteManager to fetch it, and the
 * completion callback prepares the file. prepare builds a MediaPlayer and sets playable once
 * preparation finishes; after that, play, pause and the seek bar drive it, and a task that reposts
 * itself moves the seek bar while audio plays.
 */
package de.miverix.android.calls.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import de.miverix.android.R;
import de.miverix.android.calls.CallNoteManager;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.common.FileUtil;
import de.miverix.android.common.tracking.AnalyticsHelper;
import de.miverix.android.common.ui.dialogs.ProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class VoiceView extends LinearLayout implements View.OnClickListener {

    /**
     * Subfolder and extension passed to FileUtil.getFile to form the cache file for a voicemail
     * id.
     */
    public static final String FILE = "Voicemails";
    public static final String FORMAT = ".WAV";

    protected CallNoteManager callNoteManager;

    protected LinearLayout voice;
    protected TextView time;
    protected SeekBar seekBar;
    /**
     * Becomes true only in the player's prepared callback and false again on a playback error;
     * while it is false, play hands the file to another app instead.
     */
    public boolean playable;
    protected ImageView play;
    private MediaPlayer mediaPlayer;
    private File audioFile;
    private ProgressDialog progressDialog;
    /**
     * Error message and store link, shown in place of the seek bar and time after a playback
     * error.
     */
    TextView tvPlayError, tvGetVlc;

    public VoiceView(Context context) {
        super(context);
        playable = false;
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playable = false;
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        playable = false;
    }

    /**
     * Puts the view back in its non-error state and wires the callbacks. It can be called again;
     * in that case a current player is stopped and the icon reset to play.
     */
    public void initialize(final FragmentManager fragmentManager) {
        seekBar.setVisibility(VISIBLE);
        time.setVisibility(VISIBLE);
        tvPlayError.setVisibility(GONE);
        tvGetVlc.setVisibility(GONE);

        progressDialog = new ProgressDialog(fragmentManager);

        // Every finished download reaches prepare through this listener, so a file fetched by
        // download becomes playable without another call.
        callNoteManager.setVoiceDownloadListener(new CallNoteManager.VoiceDownloadListener() {
            @Override
            public void onLoadComplete(File mp3) {
                prepare(mp3);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateTime();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging the thumb pauses playback. Releasing it seeks to the thumb position,
                // resumes playback and restarts the refresh loop.
                if (mediaPlayer.isPlaying()) {
                    pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar max is the player duration in milliseconds, so progress is used
                // directly as the seek position.
                mediaPlayer.seekTo(seekBar.getProgress());
                mediaPlayer.start();
                updateSeekBar(mediaPlayer.getCurrentPosition());
                updatePlayIcon(R.drawable.ic_av_pause);
                updateSeekBar();
            }
        });

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            updatePlayIcon(R.drawable.ic_av_play);
        }

        updateSeekBar(0);
    }

    /**
     * Shares the cached file as a stream through the FileProvider authority used throughout this
     * view; audioFile must already be set by prepare.
     */
    protected void forward() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("Audio/wav");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), "de.miverix.android.provider", audioFile));
        getContext().startActivity(intent);
    }

    /**
     * Returns null until prepare has recorded a file.
     */
    public Uri getFileUri() {
        if (audioFile != null) {
            return FileProvider.getUriForFile(getContext(), "de.miverix.android.provider", audioFile);
        }
        return null;
    }

    /**
     * The cache file is keyed by id, but the download uses the entry's identifier, which must be a
     * decimal integer. If the request throws IOException, the file is deleted, so a later call
     * downloads again instead of treating a partial file as cached.
     */
    public void download(String id, MessageEntry messageEntry) {
        File file = FileUtil.getFile(getContext(), FILE, id, FORMAT);
        if (!file.exists()) {
            try {
                showProgress();
                int documentId = Integer.parseInt(messageEntry.getIdentifier());
                callNoteManager.downloadVoice(documentId, file);
            } catch (IOException ioe) {
                file.delete();
                hideProgress();
            }
        } else {
            prepare(file);
        }
    }

    /**
     * Before the player is prepared, or after an error, the file is opened in another app;
     * otherwise the call toggles between pause and start.
     */
    public void play() {
        if (!playable) {
            intentAudio();
        } else {
            if (mediaPlayer.isPlaying()) {
                pause();
            } else {
                mediaPlayer.start();
                updatePlayIcon(R.drawable.ic_av_pause);
                updateSeekBar();
            }
        }
    }

    public void pause() {
        mediaPlayer.pause();
        updatePlayIcon(R.drawable.ic_av_play);
    }

    /**
     * After release the field is null; isPlaying treats that as not playing, and a new player
     * exists only after the next prepare.
     */
    public void release() {
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        } else {
            return mediaPlayer.isPlaying();
        }
    }

    protected void updatePlayIcon(int resource) {
        play.setImageResource(resource);
    }

    protected void updateSeekBarMax(int duration) {
        seekBar.setMax(duration);
    }

    protected void updateSeekBar() {
        // Keeps refreshing every 100 ms only while playing, and the thumb only ever moves forward
        // here.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (mediaPlayer.getCurrentPosition() > seekBar.getProgress()) {
                updateSeekBar(mediaPlayer.getCurrentPosition());
            }
            // Posting on this view's handler continues the loop, which ends by itself once the
            // player is paused, has completed or has been released.
            postDelayed(() -> updateSeekBar(), 100);
        }
    }

    protected void updateSeekBar(int progress) {
        seekBar.setProgress(progress);
    }

    protected void updateTime() {
        // Formats progress and max, both in milliseconds, as minutes and zero-padded seconds; for
        // example, 75000 ms and 125000 ms give "1:15 / 2:05".
        String i = TimeUnit.MILLISECONDS.toMinutes(seekBar.getProgress()) + ":" + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(seekBar.getProgress()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(seekBar.getProgress())));
        String m = TimeUnit.MILLISECONDS.toMinutes(seekBar.getMax()) + ":" + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(seekBar.getMax()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(seekBar.getMax())));

        time.setText(i + " / " + m);
    }

    /**
     * progressDialog is null before initialize, so showing and hiding it do nothing until then.
     */
    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    protected void setVisible() {
        this.setVisibility(VISIBLE);
    }

    /**
     * audioFile is recorded before anything can fail, so intentAudio and forward still have a file
     * after an error. Preparation is asynchronous, so playable and the seek bar max are set only
     * in the prepared callback.
     */
    private void prepare(File mp3) {
        setVisible();
        audioFile = mp3;
        try {
            // fails with an IOException if the file cannot be opened
            final FileInputStream fileInputStream = new FileInputStream(mp3);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(getContext(), FileProvider.getUriForFile(getContext(), "de.miverix.android.provider", mp3));
            mediaPlayer.setOnPreparedListener(player -> {
                playable = true;
                updateSeekBarMax(mediaPlayer.getDuration());
                hideProgress();
            });
            // When playback finishes, an analytics event is logged and the icon and thumb go back
            // to the start.
            mediaPlayer.setOnCompletionListener(player -> {
                AnalyticsHelper.trackEvent("callnote_play_voicemail", null);
                updatePlayIcon(R.drawable.ic_av_play);
                updateSeekBar(0);
            });
            // Returning true marks the error as handled, so the player does not also call the
            // completion listener; this path also opens the file in an external player.
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                playError(true);
                hideProgress();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // If the file cannot be opened, the error views are shown without launching an
            // external player, unlike the player-error path.
            playError(false);
            e.printStackTrace();
        }
    }

    /**
     * Hides the seek bar and time, shows the error text and store link, and clears playable so
     * later play calls go to an external player. With playErrorHandler true, it also launches that
     * player at once.
     */
    public void playError(boolean playErrorHandler) {
        AnalyticsHelper.trackEvent("callnote_play_voicemail_error", null);
        playable = false;
        seekBar.setVisibility(GONE);
        time.setVisibility(GONE);
        tvPlayError.setVisibility(VISIBLE);
        tvGetVlc.setVisibility(VISIBLE);
        hideProgress();
        if (playErrorHandler) {
            intentAudio();
            updatePlayIcon(R.drawable.ic_av_play);
        }
        tvGetVlc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tries the store app first and falls back to the store's web page when no activity
        // handles the market URI.
        if (v.getId() == R.id.tv_get_vlc) {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.videolan.vlc")));
            } catch (ActivityNotFoundException anfe) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.videolan.vlc")));
            }
        }
    }

    /**
     * Sends the file as a content URI with a read grant so the receiving app can open it;
     * audioFile must already be set by prepare.
     */
    public void intentAudio() {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        Uri data = FileProvider.getUriForFile(getContext(), "de.miverix.android.provider", audioFile);
        intent.setDataAndType(data, "audio/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getContext().startActivity(intent);
    }

}
