package nba.GalleryPuzzle;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class RecycleUtils {

	/**
	 * Lets go of the drawables of a closed screen's view tree, so that their bitmaps can be freed.
	 * The bitmaps are not recycled here: drawables from resources share them with the next screen
	 * that loads the same resource.
	 */
	public static void recursiveRecycle(View root) {
		Drawable background = root.getBackground();
		if (background != null) {
			// The callback is cleared too, so the drawable no longer refers back to a view of the
			// closed screen.
			background.setCallback(null);
			root.setBackground(null);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
		}
	}
}
