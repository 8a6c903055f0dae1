/*
 * Cuts one tile out of MyGameView's shared image, places it at a screen grid slot, and embosses
 * it; the last tile number is instead covered with translucent blue.
 */
package nba.GalleryPuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;

public class Slice {

	private int w = MyGameView.sWidth;
	private int h = MyGameView.sHeight;
	
	public Bitmap imgPic;
	public int x, y;
	
	public Slice(int sliceNum, int pos) {
		//从屏幕网格中的位置计算出实际的x,y坐标	
		x = (pos % MyGameView.xCnt) * w + MyGameView.mgnLeft;
		// With xCnt 3, pos 5 gives column 2, row 1.
		y = (pos / MyGameView.xCnt) * h + MyGameView.mgnTop;

		//从原始图片中的位置计算出x,y坐标
		int px = (sliceNum % MyGameView.xCnt) * w;
		int py = (sliceNum / MyGameView.xCnt) * h;
		
		//先从原始图片中分割图片
		imgPic = Bitmap.createBitmap(MyGameView.imgOrg, px, py, w, h);
		
		//加入emboss特性的画笔
		Paint paint = new Paint();
		EmbossMaskFilter emboss = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.5f, 1, 1);
		paint.setMaskFilter(emboss);
		
		Canvas canvas = new Canvas();
		canvas.setBitmap(imgPic);
		if (sliceNum == MyGameView.sMax - 1) {
			paint.setColor(Color.BLUE);
			paint.setAlpha(160);
			canvas.drawRect(0, 0, w, h, paint);
		} else {
			// Drawing the tile onto its own bitmap through the emboss paint gives it raised edges.
			canvas.drawBitmap(imgPic,0,0,paint);
		}
		
	}
}
