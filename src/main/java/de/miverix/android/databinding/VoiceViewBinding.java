/*
 * Binds the voice_view layout: play and forward images, a SeekBar, three TextViews and a
 * LinearLayout named voice, under a RelativeLayout root. The inflate overloads create the tree and
 * pass its root to bind. bind looks up the seven children in a fixed order. A complete tree yields
 * the binding through the private constructor; a missing child stops the search and throws with
 * that child's resource name.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class VoiceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * forward and play are both AppCompatImageView, so the layout must declare that type for each
   * lookup to succeed.
   */
  @NonNull
  public final AppCompatImageView forward;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView time;

  /**
   * tvGetVlc and tvPlayError are separate TextViews, each required by bind like every other field.
   */
  @NonNull
  public final TextView tvGetVlc;

  @NonNull
  public final TextView tvPlayError;

  @NonNull
  public final LinearLayout voice;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private VoiceViewBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView forward,
      @NonNull AppCompatImageView play, @NonNull SeekBar seekBar, @NonNull TextView time,
      @NonNull TextView tvGetVlc, @NonNull TextView tvPlayError, @NonNull LinearLayout voice) {
    this.rootView = rootView;
    this.forward = forward;
    this.play = play;
    this.seekBar = seekBar;
    this.time = time;
    this.tvGetVlc = tvGetVlc;
    this.tvPlayError = tvPlayError;
    this.voice = voice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind binds the voice view itself;
    // attaching is handled next.
    View root = inflater.inflate(R.layout.voice_view, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if tv_get_vlc is missing, forward, play, seek_bar and time are found, id
    // becomes R.id.tv_get_vlc, and the break skips tv_play_error, voice and the return.
    missingId: {
      id = R.id.forward;
      AppCompatImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_get_vlc;
      TextView tvGetVlc = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVlc == null) {
        break missingId;
      }

      id = R.id.tv_play_error;
      TextView tvPlayError = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayError == null) {
        break missingId;
      }

      id = R.id.voice;
      LinearLayout voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new VoiceViewBinding((RelativeLayout) rootView, forward, play, seekBar, time, tvGetVlc,
          tvPlayError, voice);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
