/*
 * Slides the goal sideways 2 pixels a frame, bouncing between the screen edges; gx is its right
 * edge.
 */
package com.valtavik.basketball;

import android.graphics.Bitmap;

public class goal {
		
	Bitmap img;
	int Width, Height;
	int gh;
	int gw;
	int gx;
	int gy;
	int sx, sy;
	
	public goal(Bitmap img, int width, int height) {
		this.img = img;
		this.Width = width;
		this.Height = height;
		
		// Starting at Width, the first move clamps gx to Width-gw and sends it left.
		gx = Width;
		gy = Height/5;
		gw = img.getWidth();
		gh = img.getHeight();
		sx = 2;	
	}

	void move() {
		gx += sx;
		if(gx < gw) 
		{
			gx = gw;
			sx = -sx;
		}
			
		if(gx > Width-gw) 
		{
			gx = Width-gw;
			sx = -sx;
		}
	}
}
