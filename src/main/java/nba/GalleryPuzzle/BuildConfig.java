package nba.GalleryPuzzle;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
