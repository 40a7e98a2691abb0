/*
 * Gives typed access to the activity_incoming_call_youtube layout, a LinearLayout root holding a
 * YouTubePlayerView from the android-youtube-player library. Both inflate overloads funnel into
 * bind, which must find that player view before it builds the binding.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.miverix.android.R;

/**
 * A view binding class for the layout R.layout.activity_incoming_call_youtube.
 */
public final class ActivityIncomingCallYoutubeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Set once by the constructor; non-null because bind throws before construction when the view is
   * absent.
   */
  public final YouTubePlayerView thirdPartyPlayerView;

  private ActivityIncomingCallYoutubeBinding(LinearLayout rootView,
      YouTubePlayerView thirdPartyPlayerView) {
    this.rootView = rootView;
    this.thirdPartyPlayerView = thirdPartyPlayerView;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityIncomingCallYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIncomingCallYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_incoming_call_youtube, parent, false);
    // attachToParent true needs a non-null parent; the root is added here because inflate was told
    // not to attach it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIncomingCallYoutubeBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: a null lookup throws directly, naming
    // third_party_player_view in the message.
    YouTubePlayerView thirdPartyPlayerView = ((YouTubePlayerView)ViewBindings.findChildViewById(rootView, R.id.third_party_player_view));
    if (thirdPartyPlayerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.third_party_player_view));
    }

    // The root cast happens after the player check, so a missing player is reported even when the
    // root has the wrong type.
    return new ActivityIncomingCallYoutubeBinding((LinearLayout) rootView, thirdPartyPlayerView);
  }
}
