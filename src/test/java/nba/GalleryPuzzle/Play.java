/*
 * tap reads MyGameView's static layout fields, so it needs a view that has been sized; solve turns
 * boards into strings, searches them and plays the path back through tap.
 */
package nba.GalleryPuzzle;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Intent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;

/** Test helpers: a puzzle button's intent from the menu, a tap on a place, a 3x3 solver. */
final class Play {

	/**
	 * The click stores the board size in the shared GlobalVars before the intent is returned
	 * unlaunched.
	 */
	static Intent menuIntent(int button) {
		GalleryMain main = Robolectric.buildActivity(GalleryMain.class).setup().get();
		main.findViewById(button).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	static void tap(MyGameView view, int pos) {
		// On a 3 by 3 board pos 5 is column 2, row 1, so x = mgnLeft + 2.5 * sWidth, which
		// onTouchEvent floors back to column 2.
		float x = MyGameView.mgnLeft + (pos % MyGameView.xCnt + 0.5f) * MyGameView.sWidth;
		float y = MyGameView.mgnTop + (pos / MyGameView.xCnt + 0.5f) * MyGameView.sHeight;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Finds the shortest solution of a small board breadth first and taps it. */
	static void solve(MyGameView view) {
		int w = MyGameView.xCnt, n = view.board.length;
		char[] start = new char[n], goal = new char[n];
		for (int i = 0; i < n; i++) {
			start[i] = (char) view.board[i];
			goal[i] = (char) i;
		}
		String first = new String(start), end = new String(goal);
		Map<String, String> parent = new HashMap<>();
		Deque<String> queue = new ArrayDeque<>();
		parent.put(first, first);
		queue.add(first);
		while (!parent.containsKey(end)) {
			String state = queue.remove();
			int gap = state.indexOf(n - 1);
			// Left and right use -1 at a row's edge so no move wraps onto the next row.
			for (int pos : new int[] {gap - w, gap + w, gap % w > 0 ? gap - 1 : -1, gap % w < w - 1 ? gap + 1 : -1}) {
				if (pos >= 0 && pos < n) {
					char[] next = state.toCharArray();
					next[gap] = next[pos];
					next[pos] = (char) (n - 1);
					// putIfAbsent returns null only for an unseen board, and records how it was
					// reached.
					if (parent.putIfAbsent(new String(next), state) == null) {
						queue.add(new String(next));
					}
				}
			}
		}
		List<Integer> taps = new ArrayList<>();
		for (String state = end; !state.equals(first); state = parent.get(state)) {
			// Each step's tap is where the gap stands after it; inserting at the front turns the
			// walk back from the goal into play order.
			taps.add(0, state.indexOf(n - 1));
		}
		for (int pos : taps) {
			tap(view, pos);
		}
	}
}
