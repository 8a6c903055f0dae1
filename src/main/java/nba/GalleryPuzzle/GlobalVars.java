package nba.GalleryPuzzle;

import android.app.Application;

/**
 * Application object that carries the menu's choice to the puzzle screen: the load flag and the
 * X and Y counts of the board, which MyGameView reads when it is made.
 */
public class GlobalVars extends Application {

	private boolean load;
	/**
	 * Stays 0 until a puzzle button sets it; MyGameView divides by both counts, so they must be
	 * set before the puzzle screen opens.
	 */
	private int xCount;
	private int yCount;

	public void setLoad(boolean load) {
		this.load = load;
	}

	public void setXCount(int xCount) {
		this.xCount = xCount;
	}

	public void setYCount(int yCount) {
		this.yCount = yCount;
	}

	public int getXCount() {
		return xCount;
	}

	public int getYCount() {
		return yCount;
	}
}
