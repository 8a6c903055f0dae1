package nba.GalleryPuzzle;

import java.util.Random;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The puzzle board: picture CurrentNum cut into X by Y slices from GlobalVars, shuffled. A tap on
 * a slice next to the gap swaps the two. A solved board shows the whole picture until the next
 * tap, which sets up the next picture.
 */
public class MyGameView extends View {

	/** Pictures coloring_100 to coloring_121 and their titles coloring_code_000 to 021. */
	static final int PICTURES = 22;

	// Read by Slice: one slice's size, the board's offset in the view, the board's width in
	// slices, the number of slices and the picture scaled to the board.
	static int sWidth, sHeight, mgnLeft, mgnTop, xCnt, sMax;
	/**
	 * Static like the fields above, so every MyGameView shares these values and the view sized
	 * last sets them.
	 */
	static Bitmap imgOrg;

	public int CurrentNum = 0;
	public Bitmap[] imgFrame = new Bitmap[1];
	public Bitmap imgThumb;
	public boolean isThumb = false;

	int yCnt;
	/** board[pos] is the slice standing at place pos; slice sMax - 1 is the gap. */
	int[] board;
	int gap;
	Slice[] slices;
	private final Random random = new Random();

	public MyGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GlobalVars vars = (GlobalVars) context.getApplicationContext();
		xCnt = vars.getXCount();
		yCnt = vars.getYCount();
		// The gap is always slice sMax - 1, so sMax must count every place on the board.
		sMax = xCnt * yCnt;
		imgFrame[0] = BitmapFactory.decodeResource(getResources(), R.drawable.frame1);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The board fills the view inside a border where the frame shows.
		int border = Math.min(w, h) / 20;
		// Integer division leaves spare pixels. For example, w 480 and h 800 on a 3x3 board give
		// border 24, sWidth 144, sHeight 250, mgnLeft 24 and mgnTop 25.
		sWidth = (w - 2 * border) / xCnt;
		sHeight = (h - 2 * border) / yCnt;
		mgnLeft = (w - xCnt * sWidth) / 2;
		mgnTop = (h - yCnt * sHeight) / 2;
		// Only the first sizing shuffles. Later size changes keep the board and only cut the
		// picture again at the new slice size.
		if (board == null) {
			shuffle();
		}
		cutPicture();
	}

	/** Moves the gap at random from the solved order, so that the board can always be solved. */
	void shuffle() {
		board = new int[sMax];
		for (int i = 0; i < sMax; i++) {
			board[i] = i;
		}
		gap = sMax - 1;
		// Only legal moves are made, so the board stays solvable. The walk repeats if it happens
		// to end solved.
		do {
			for (int i = 0; i < sMax * 20; i++) {
				int step = random.nextBoolean() ? 1 : -1;
				if (random.nextBoolean()) {
					// A step off the board is refused by slide and simply wastes that move.
					slide(gap % xCnt + step, gap / xCnt);
				} else {
					slide(gap % xCnt, gap / xCnt + step);
				}
			}
		} while (isSolved());
	}

	/** Scales picture CurrentNum to the board and cuts each slice where it stands. */
	private void cutPicture() {
		// Needs the ids of coloring_100 to coloring_121 to follow one another, and CurrentNum to
		// stay below PICTURES.
		Bitmap picture = BitmapFactory.decodeResource(getResources(), R.drawable.coloring_100 + CurrentNum);
		imgOrg = Bitmap.createScaledBitmap(picture, xCnt * sWidth, yCnt * sHeight, true);
		// createScaledBitmap can return its source when no scaling is needed, and recycling it
		// then would free imgOrg.
		if (picture != imgOrg) {
			picture.recycle();
		}
		slices = new Slice[sMax];
		for (int pos = 0; pos < sMax; pos++) {
			// slices is indexed by slice number, so slices[sMax - 1] is always the gap's slice.
			slices[board[pos]] = new Slice(board[pos], pos);
		}
		invalidate();
	}

	/** Swaps the slice at column col, row row with the gap if it stands next to it. */
	private boolean slide(int col, int row) {
		// Also refuses the gap itself (distance 0) and diagonal neighbours (distance 2).
		if (col < 0 || col >= xCnt || row < 0 || row >= yCnt
				|| Math.abs(col - gap % xCnt) + Math.abs(row - gap / xCnt) != 1) {
			return false;
		}
		int pos = row * xCnt + col;
		board[gap] = board[pos];
		board[pos] = sMax - 1;
		gap = pos;
		return true;
	}

	boolean isSolved() {
		for (int i = 0; i < sMax; i++) {
			if (board[i] != i) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Moves and lifts are consumed too, so only a press acts.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (isThumb) {
			imgThumb.recycle();
			imgThumb = null;
			isThumb = false;
			// After the last picture the first follows: 21 + 1 wraps to 0.
			CurrentNum = (CurrentNum + 1) % PICTURES;
			shuffle();
			cutPicture();
			return true;
		}
		// slide moves the gap, so its old place is kept to find the moved slice.
		int oldGap = gap;
		// Math.floor rather than a cast alone, so a tap left of or above the board gives -1 and is
		// refused instead of rounding to 0.
		if (slide((int) Math.floor((event.getX() - mgnLeft) / sWidth),
				(int) Math.floor((event.getY() - mgnTop) / sHeight))) {
			// The tapped slice and the gap trade places on screen too.
			Slice piece = slices[board[oldGap]], hole = slices[sMax - 1];
			int x = piece.x, y = piece.y;
			piece.x = hole.x;
			piece.y = hole.y;
			hole.x = x;
			hole.y = y;
			if (isSolved()) {
				// A separate copy, so recycling imgThumb on the next tap leaves imgOrg intact.
				imgThumb = imgOrg.copy(imgOrg.getConfig(), false);
				isThumb = true;
			}
			invalidate();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(imgFrame[0], null, new Rect(0, 0, getWidth(), getHeight()), null);
		if (isThumb) {
			canvas.drawBitmap(imgThumb, mgnLeft, mgnTop, null);
		} else if (slices != null) {
			for (Slice slice : slices) {
				canvas.drawBitmap(slice.imgPic, slice.x, slice.y, null);
			}
		}
	}
}
