/*
 * Robolectric tests of MyGameView's board logic on real puzzle screens: they tap places through
 * Play and read board, gap and slices directly to check moves, the solved-picture cycle and
 * shuffles.
 */
package nba.GalleryPuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	/**
	 * Opens the screen with the intent the menu button starts, so GlobalVars holds that button's
	 * board size when the view is made.
	 */
	private static MyGameView open(int button) {
		return Robolectric.buildActivity(SlidingPuzzle.class, Play.menuIntent(button)).setup().get().mGameView;
	}

	@Test
	public void tapNextToTheGapMovesThatPieceAndOtherTapsMoveNothing() {
		MyGameView view = open(R.id.puzzle45);
		assertEquals(20, view.slices.length);
		// On the 4 by 5 board a place 8 away is two rows off in the same column, so slide refuses
		// it; gap 3 gives 11, gap 17 gives 9.
		int gap = view.gap, far = gap < 10 ? gap + 8 : gap - 8;
		int[] before = view.board.clone();
		Play.tap(view, far);
		assertArrayEquals(before, view.board);

		// A place 4 away is directly above or below the gap; a gap in the top row uses the one
		// below.
		int next = gap < 4 ? gap + 4 : gap - 4, piece = view.board[next];
		int x = view.slices[MyGameView.sMax - 1].x, y = view.slices[MyGameView.sMax - 1].y;
		Play.tap(view, next);
		assertEquals(piece, view.board[gap]);
		assertEquals(MyGameView.sMax - 1, view.board[next]);
		assertEquals(x, view.slices[piece].x);
		assertEquals(y, view.slices[piece].y);
	}

	@Test
	public void solvingTheLastPictureShowsItWholeThenTheFirstFollows() {
		MyGameView view = open(R.id.puzzle33);
		view.CurrentNum = MyGameView.PICTURES - 1;
		Play.solve(view);
		assertTrue(view.isThumb);
		assertEquals(MyGameView.PICTURES - 1, view.CurrentNum);
		Play.tap(view, 0);
		assertFalse(view.isThumb);
		assertEquals(0, view.CurrentNum);
		assertFalse(view.isSolved());
	}

	@Test
	public void newBoardsAreShuffledAndCanBeSolved() {
		MyGameView view = open(R.id.puzzle45);
		for (int round = 0; round < 50; round++) {
			view.shuffle();
			assertFalse(view.isSolved());
			// Each move swaps two slices and moves the gap one place, so a board can be solved
			// only when its parity is that of the gap's distance from its own place.
			int inversions = 0;
			for (int i = 0; i < 20; i++) {
				for (int j = i + 1; j < 20; j++) {
					inversions += view.board[i] > view.board[j] ? 1 : 0;
				}
			}
			// The expected parity is the gap's column plus row distance from place 19; a gap at 6
			// (column 2, row 1) gives 1 + 3 = 4, so inversions must be even.
			assertEquals((3 - view.gap % 4 + 4 - view.gap / 4) % 2, inversions % 2);
		}
	}
}
