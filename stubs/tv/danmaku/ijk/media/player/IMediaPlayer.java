package tv.danmaku.ijk.media.player;

/** Stand-in for ijkplayer's player interface (native decoder, not available here). */
public interface IMediaPlayer {
    interface OnTimedTextListener {
        /**
         * The text arrives as a String here; ijkplayer passes an IjkTimedText.
         */
        void onTimedText(IMediaPlayer player, String text);
    }
}
