/*
 * AdManager click action for a folder video row. When onComplete is called, it opens the player
 * with the row's file path under the extra "URL" and the row position under "pos".
 */
package app.streaming.listeners;

import android.content.Intent;
import android.os.Bundle;

import app.ads.AdManager;

import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_FolderVideos;
import com.zenrevo.casttotv.tvcasting.Streaming_Activity.Streaming_Activity_VideoPlay;

public final class VideoPlayLauncher implements AdManager.ClickAction {
     public final Streaming_Activity_FolderVideos.FolderVideoAdapter adapter;

     /**
      * position is only passed on as "pos"; index alone chooses which item's path is sent, and the
      * two can differ.
      */
     public final int position, index;

     public VideoPlayLauncher(Streaming_Activity_FolderVideos.FolderVideoAdapter adapter, int position, int index) {
         this.adapter = adapter;
         this.position = position;
         this.index = index;
     }

     @Override
     public final void onComplete() {
         Intent intent = new Intent( adapter.activity, Streaming_Activity_VideoPlay.class );
         Bundle bundle = new Bundle();
         bundle.putInt( "pos", position );
         // index is the adapter position, so it indexes the adapter's list with its ad rows.
         intent.putExtra( "URL", adapter.items.get( index ).path );
         // putExtras adds the bundle's "pos" beside the "URL" extra already set, so both extras
         // reach the player.
         intent.putExtras( bundle );
         adapter.activity.startActivity( intent );
     }
}
